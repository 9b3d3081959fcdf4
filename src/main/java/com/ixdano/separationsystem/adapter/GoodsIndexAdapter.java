/*
 * Binds category sections, each with a title, a more link and a three-column grid previewing up to
 * three of its products. convert trims the product list and gives the grid a new inner MyAdapter,
 * or clears it when there are no products. Each product cell loads its image with Glide, shows the
 * price and either a VIP label or an earning amount, and opens GoodsDetailActivity with the
 * product id when tapped.
 */
package com.ixdano.separationsystem.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdano.separationsystem.R;
import com.ixdano.separationsystem.activity.home.GoodsDetailActivity;
import com.ixdano.separationsystem.entity.ClassFragmentEntity;
import com.ixdano.separationsystem.utils.ImageUtil;
import com.ixdano.separationsystem.utils.MathUtil;
import com.ixdano.separationsystem.weiget.decoration.FullVerGLRVDecoration;

import java.util.ArrayList;
import java.util.List;

public class GoodsIndexAdapter extends BaseQuickAdapter<ClassFragmentEntity.DataBean, BaseViewHolder> {
    public GoodsIndexAdapter(@Nullable List<ClassFragmentEntity.DataBean> data) {
        super(R.layout.item_goods_index, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassFragmentEntity.DataBean item) {
        helper.setText(R.id.tv_title, item.getCat_name());
        // The more link is reported as a child click to the adapter's listener, not handled here.
        helper.addOnClickListener(R.id.tv_more);
        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        GridLayoutManager linearLayoutManager = new GridLayoutManager(mContext, 3);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Checking the decoration count keeps a recycled RecyclerView from getting a second
        // decoration on rebind.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new FullVerGLRVDecoration(mContext, mContext.getResources().getDimensionPixelSize(R.dimen.activity_vertical_margin), R.color.white));
        }

        //最多展示前3个产品
        List<ClassFragmentEntity.DataBean.ProductsBean> productsBeans = new ArrayList<>();
        // With null or empty products, the grid's adapter is cleared.
        if (item.getProducts() != null && item.getProducts().size() > 0) {
            // With more than three products only indices 0 to 2 are copied, so five products give
            // a grid of the first three; with three or fewer, the entity's own list is used
            // directly instead of a copy.
            if (item.getProducts().size() > 3) {
                for (int i = 0; i < item.getProducts().size(); i++) {
                    if (i < 3) {
                        productsBeans.add(item.getProducts().get(i));
                    }
                }
            } else {
                productsBeans = item.getProducts();
            }

            MyAdapter myAdapter = new MyAdapter(productsBeans);
            recyclerView.setAdapter(myAdapter);
        } else {
            recyclerView.setAdapter(null);
        }
    }

    public class MyAdapter extends BaseQuickAdapter<ClassFragmentEntity.DataBean.ProductsBean, BaseViewHolder> {
        public MyAdapter(@Nullable List<ClassFragmentEntity.DataBean.ProductsBean> data) {
            super(R.layout.item_goods_index_goods, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ClassFragmentEntity.DataBean.ProductsBean item) {
            Glide.with(mContext).load(ImageUtil.imgUrl(item.getProduct_img())).into((ImageView) helper.getView(R.id.iv_img));
            helper.setText(R.id.tv_name, item.getProduct_name());
            helper.setText(R.id.tv_price, item.getProduct_price());

            // is_level_buy equal to 1 marks a VIP product; any other value shows the earning label
            // built from buy_back_money through MathUtil.div3, with the rmb string as currency
            // sign.
            if (item.getIs_level_buy()==1){
                helper.setText(R.id.tv_get_money, "VIP产品");
            }else {
                helper.setText(R.id.tv_get_money, "赚"+mContext.getString( R.string.rmb) + MathUtil.div3(item.getBuy_back_money(), "1", 2));
            }

            helper.getView(R.id.cl_item).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The product id travels as a string extra under the key "data".
                    Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                    intent.putExtra("data", item.getId()+"");
                    mContext.startActivity(intent);
                }
            });

        }
    }
}
