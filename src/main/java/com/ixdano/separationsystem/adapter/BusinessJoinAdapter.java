/*
 * Binds franchise products with name, price and image, and wires the buy button to open
 * WebViewActivity with the product id as the "data" extra.
 */
package com.ixdano.separationsystem.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdano.separationsystem.R;
import com.ixdano.separationsystem.activity.home.WebViewActivity;
import com.ixdano.separationsystem.entity.BusinessJoinEntity;
import com.ixdano.separationsystem.utils.ImageUtil;

import java.util.List;

public class BusinessJoinAdapter extends BaseQuickAdapter<BusinessJoinEntity.DataBean, BaseViewHolder> {

    public BusinessJoinAdapter(@Nullable List<BusinessJoinEntity.DataBean> data) {
        super(R.layout.item_item_choice_goods, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BusinessJoinEntity.DataBean item) {
        helper.setText(R.id.tv_goods_name, item.getProduct_name());
        helper.setText(R.id.tv_price, mContext.getResources().getString(R.string.rmb) + item.getProduct_price());
        Glide.with(mContext).load(ImageUtil.imgUrl(item.getProduct_img())).into((ImageView) helper.getView(R.id.iv_goods_img));
        // A fresh listener is set on every bind and replaces the one a recycled view carried, so
        // the captured item always matches the row on screen.
        helper.getView(R.id.tv_buy_now).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, WebViewActivity.class);
                // The id is concatenated into a String, so the receiving screen has to read "data"
                // with getStringExtra.
                intent.putExtra("data", item.getId() +"");
                mContext.startActivity(intent);
            }
        });
    }
}
