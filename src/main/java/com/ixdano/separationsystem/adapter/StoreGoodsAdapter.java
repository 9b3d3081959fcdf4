/*
 * Binds goods rows with image, title, price and referral earnings, and registers the detail button
 * and the whole row as child-click targets. The button caption depends on the global
 * AppConfig.level_id.
 */
package com.ixdano.separationsystem.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdano.separationsystem.R;
import com.ixdano.separationsystem.entity.GoodsListEntity;
import com.ixdano.separationsystem.utils.AppConfig;
import com.ixdano.separationsystem.utils.ImageUtil;

import java.util.List;

public class StoreGoodsAdapter extends BaseQuickAdapter<GoodsListEntity.DataBeanX.DataBean, BaseViewHolder> {

    public StoreGoodsAdapter(@Nullable List<GoodsListEntity.DataBeanX.DataBean> data) {
        super(R.layout.item_store_goods, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsListEntity.DataBeanX.DataBean item) {
        helper.addOnClickListener(R.id.tv_detail).addOnClickListener(R.id.cl_item);
        Glide.with(mContext).asBitmap().load(ImageUtil.imgUrl(item.getProduct_img())).into((ImageView) helper.getView(R.id.iv_img));
        helper.setText(R.id.tv_title, item.getProduct_name());
        helper.setText(R.id.tv_price, item.getProduct_price());
        // refer_money is shown unchanged after a fixed yuan sign, with no rounding here.
        helper.setText(R.id.tv_commission, "赚：¥" + item.getRefer_money());
        // Only level_id "1" gets the become-store-manager caption, and every other value shows the
        // buy caption. A null level_id throws.
        if (AppConfig.level_id.equals("1")) {
            helper.setText(R.id.tv_detail, "成为店长");
        } else {
            helper.setText(R.id.tv_detail, "购买");
        }
    }
}
