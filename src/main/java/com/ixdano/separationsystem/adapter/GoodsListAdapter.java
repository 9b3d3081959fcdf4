/*
 * Binds product list rows with image, name, price and a commission label, and reports taps on the
 * detail button as child clicks.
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

public class GoodsListAdapter extends BaseQuickAdapter<GoodsListEntity.DataBeanX.DataBean, BaseViewHolder> {
    public GoodsListAdapter(@Nullable List<GoodsListEntity.DataBeanX.DataBean> data) {
        super(R.layout.item_goods_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsListEntity.DataBeanX.DataBean item) {
        // Registering the child click here lets whoever owns this adapter handle the detail button
        // for the row's position.
        helper.addOnClickListener(R.id.tv_detail);
        Glide.with(mContext).asBitmap().load(ImageUtil.imgUrl(item.getProduct_img())).into((ImageView) helper.getView(R.id.iv_img));
        helper.setText(R.id.tv_title,item.getProduct_name());
        helper.setText(R.id.tv_price,item.getProduct_price());

        // Only is_level_buy equal to 1 shows the VIP label; otherwise refer_money is shown after a
        // fixed earning prefix with a yuan sign.
        if (item.getIs_level_buy()==1){
            helper.setText(R.id.tv_commission,"VIP产品");
        }else {
            helper.setText(R.id.tv_commission,"赚：¥"+item.getRefer_money());
        }
    }
}
