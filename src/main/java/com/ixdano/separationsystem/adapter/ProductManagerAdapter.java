/*
 * Binds a product card: image loaded as a bitmap through ImageUtil.imgUrl, name, share URL, price,
 * and two action buttons. The copy and poster buttons report taps to the host through item-child
 * clicks.
 */
package com.ixdano.separationsystem.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdano.separationsystem.R;
import com.ixdano.separationsystem.entity.ProductManagerEntity;
import com.ixdano.separationsystem.utils.ImageUtil;

import java.util.List;

public class ProductManagerAdapter extends BaseQuickAdapter<ProductManagerEntity.DataBeanX.DataBean, BaseViewHolder> {

    public ProductManagerAdapter(@Nullable List<ProductManagerEntity.DataBeanX.DataBean> data) {
        super(R.layout.item_role_store_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductManagerEntity.DataBeanX.DataBean item) {
        Glide.with(mContext).asBitmap().load(ImageUtil.imgUrl(item.getProduct_img())).into((ImageView) helper.getView(R.id.iv_img));
        helper.setText(R.id.tv_name, item.getProduct_name());
        helper.setText(R.id.tv_link, item.getShare_url());
        // The price and its currency label are set visible on each bind rather than relying on the
        // layout's default visibility.
        helper.getView(R.id.tv_money).setVisibility(View.VISIBLE);
        helper.getView(R.id.rmb).setVisibility(View.VISIBLE);

        helper.setText(R.id.tv_money, item.getProduct_price());
        helper.setText(R.id.tv_poster, "推荐产品");

        // Both buttons get the same rounded background from code, overriding whatever the layout
        // declares.
        helper.getView(R.id.tv_copy).setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_5rd_collect_bg));
        helper.getView(R.id.tv_poster).setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_5rd_collect_bg));

        // addOnClickListener returns the holder, so the two registrations chain; the host tells
        // them apart by view id.
        helper.addOnClickListener(R.id.tv_copy).addOnClickListener(R.id.tv_poster);
    }
}
