/*
 * Binds endorsed products into the same item layout used by BusinessJoinAdapter and
 * ChoiceGoodsAdapter.MyAdapter, and additionally shows an estimated-earnings line; taps on cl_item
 * come back as child clicks.
 */
package com.ixdano.separationsystem.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdano.separationsystem.R;
import com.ixdano.separationsystem.entity.MyEndorsementEntity;
import com.ixdano.separationsystem.utils.ImageUtil;

import java.util.List;

public class CheckShopAdapter extends BaseQuickAdapter<MyEndorsementEntity.DataBean, BaseViewHolder> {

    public CheckShopAdapter(@Nullable List<MyEndorsementEntity.DataBean> data) {
        super(R.layout.item_item_choice_goods, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyEndorsementEntity.DataBean item) {
        // tv_get_money is made visible on every bind rather than relying on the shared layout's
        // own setting.
        helper.getView(R.id.tv_get_money).setVisibility(View.VISIBLE);
        helper.setText(R.id.tv_goods_name,item.getProduct_name());
        helper.setText(R.id.tv_price,mContext.getResources().getString(R.string.rmb) + item.getProduct_price());
        // Reads as estimated earnings of refer_money yuan.
        helper.setText(R.id.tv_get_money,"预估赚"+item.getRefer_money()+"元");
        Glide.with(mContext).load(ImageUtil.imgUrl(item.getProduct_img())).into((ImageView) helper.getView(R.id.iv_goods_img));

        helper.addOnClickListener(R.id.cl_item);
    }

}
