/*
 * Binds a product row in the goods list. Glide loads the product image as a bitmap from the URL
 * built by ImageUtil.imgUrl, and the name, price and labelled commission are set as text.
 */
package com.ixdano.separationsystem.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdano.separationsystem.R;
import com.ixdano.separationsystem.entity.GoodsListEntity;
import com.ixdano.separationsystem.utils.ImageUtil;

import java.util.List;

public class IndexGoodsListAdapter extends BaseQuickAdapter<GoodsListEntity.DataBeanX.DataBean, BaseViewHolder> {
    public IndexGoodsListAdapter(@Nullable List<GoodsListEntity.DataBeanX.DataBean> data) {
        super(R.layout.item_index_goods_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsListEntity.DataBeanX.DataBean item) {
        // Registers tv_detail as a child view, so its taps go to the adapter's item-child click
        // listener set by the screen rather than to a listener here.
        helper.addOnClickListener(R.id.tv_detail);
        Glide.with(mContext).asBitmap().load(ImageUtil.imgUrl(item.getProduct_img())).into((ImageView) helper.getView(R.id.iv_img));
        helper.setText(R.id.tv_title, item.getProduct_name());
        helper.setText(R.id.tv_price, item.getProduct_price());
        helper.setText(R.id.tv_commission, "佣金：¥" + item.getRefer_money());
    }
}
