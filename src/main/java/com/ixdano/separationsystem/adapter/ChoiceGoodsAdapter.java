/*
 * Binds product groups, each holding its own nested RecyclerView whose rows are drawn by the inner
 * MyAdapter. The outer convert builds a new layout manager and adapter on every bind, so a
 * recycled row rebuilds its list from the new item's products. Product rows use the shared goods
 * item layout, and their buy button opens WebViewActivity with the product id.
 */
package com.ixdano.separationsystem.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdano.separationsystem.R;
import com.ixdano.separationsystem.activity.home.WebViewActivity;
import com.ixdano.separationsystem.entity.ChoiceGoodsEntity;
import com.ixdano.separationsystem.utils.ImageUtil;

import java.util.List;

public class ChoiceGoodsAdapter extends BaseQuickAdapter<ChoiceGoodsEntity.DataBean, BaseViewHolder> {

    public ChoiceGoodsAdapter(@Nullable List<ChoiceGoodsEntity.DataBean> data) {
        super(R.layout.item_choice_goods, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChoiceGoodsEntity.DataBean item) {
        // Each group shows its products in a nested, non-scrolling list
        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setNestedScrollingEnabled(false);
        // item.getProduct() becomes the inner adapter's data; BaseQuickAdapter replaces a null
        // list with an empty one, so a group without products shows no rows.
        recyclerView.setAdapter(new MyAdapter(item.getProduct()));
    }

    /**
     * Non-static inner class, so each instance keeps a reference to the outer adapter; the
     * mContext it uses is its own inherited field, not the outer one's.
     */
    public class MyAdapter extends BaseQuickAdapter<ChoiceGoodsEntity.DataBean.ProductBean, BaseViewHolder> {

        public MyAdapter(@Nullable List<ChoiceGoodsEntity.DataBean.ProductBean> data) {
            super(R.layout.item_item_choice_goods, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ChoiceGoodsEntity.DataBean.ProductBean item) {
            helper.setText(R.id.tv_goods_name,item.getProduct_name());
            helper.setText(R.id.tv_price,mContext.getResources().getString(R.string.rmb) + item.getProduct_price());
            Glide.with(mContext).load(ImageUtil.imgUrl(item.getProduct_img())).into((ImageView) helper.getView(R.id.iv_goods_img));
            // The listener is replaced on every bind so the captured product matches the row
            // currently displayed.
            helper.getView(R.id.tv_buy_now).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, WebViewActivity.class);
                    // getId() is stored as is, so the extra's type follows getId's return type and
                    // WebViewActivity must read "data" with the matching getter.
                    intent.putExtra("data", item.getId());
                    mContext.startActivity(intent);
                }
            });
        }
    }
}
