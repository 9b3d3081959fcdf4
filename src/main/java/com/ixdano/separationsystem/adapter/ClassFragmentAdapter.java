/*
 * Binds category rows in one of two modes chosen by type. With type 0, each row is a flat named
 * entry with an optional logo. With any other type, only the row whose id equals type is filled
 * in. That row shows either a three-column grid of its own products, or a vertical list of child
 * categories that each hold their own three-column product grid through the nested adapters. Every
 * tap at any level goes to classMyInterface.onItemClick with the id as a string and a level code:
 * 0 for a flat entry, 1 for a category title and 2 for a product.
 */
package com.ixdano.separationsystem.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdano.separationsystem.R;
import com.ixdano.separationsystem.entity.ClassListEntity;
import com.ixdano.separationsystem.myinterface.ClassMyInterface;
import com.ixdano.separationsystem.utils.ImageUtil;

import java.util.List;

public class ClassFragmentAdapter extends BaseQuickAdapter<ClassListEntity.DataBean, BaseViewHolder> {
    /**
     * Shared with the nested adapters, which are inner classes so that they can report their taps
     * through this same callback.
     */
    private ClassMyInterface classMyInterface;
    /**
     * Zero selects the flat mode; any other value is compared with each item's id to pick the row
     * that gets expanded.
     */
    private int type = 0;

    public ClassFragmentAdapter(int layoutResId, @Nullable List<ClassListEntity.DataBean> data, ClassMyInterface classMyInterface, int type) {
        super(layoutResId, data);
        this.type = type;
        this.classMyInterface = classMyInterface;
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassListEntity.DataBean item) {
        // When type is non-zero and differs from the item id, for example type 3 with id 5,
        // neither branch runs and that row's views are not set in this pass.
        if (type == 0) {
            helper.setText(R.id.tv_text, item.getItem_name());
            // A null logo clears the view instead of loading. This cancels any pending Glide
            // request for a recycled row and removes the previous item's picture.
            if (item.getLogo() != null) {
                Glide.with(mContext).asBitmap().load(ImageUtil.imgUrl(item.getLogo())).into((ImageView) helper.getView(R.id.iv_img));
            } else {
                Glide.with(mContext).clear((ImageView) helper.getView(R.id.iv_img));
                ((ImageView) helper.getView(R.id.iv_img)).setImageDrawable(null);
            }
            helper.getView(R.id.cl_item).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The id becomes a string by concatenation; code 0 marks a flat entry.
                    classMyInterface.onItemClick(item.getId() + "", 0);
                }
            });
        } else if (type == item.getId()) {
            RecyclerView recyclerView = helper.getView(R.id.recyclerView);
            // Turning off nested scrolling makes the inner list move with the outer one instead of
            // scrolling by itself.
            recyclerView.setNestedScrollingEnabled(false);

            // Only a non-null, empty children list shows products; a null children list falls to
            // the else branch. The title stays visible here, with a grid attached only when
            // products exist.
            if (item.getChildren() != null && item.getChildren().size() == 0) {
                if (item.getProducts() != null && item.getProducts().size() > 0) {
                    //0级
                    helper.getView(R.id.tv_title).setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_title, item.getCat_name());
                    recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
                    recyclerView.setAdapter(new MyAdapter(item.getProducts()));
                } else {
                    helper.getView(R.id.tv_title).setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_title, item.getCat_name());
                }
            } else {
                // A linear layout is set even when children is null or empty. An adapter is
                // attached, and the title hidden, only for a non-empty list, since each child row
                // then shows its own title.
                recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                if (item.getChildren() != null && item.getChildren().size() > 0) {
                    helper.getView(R.id.tv_title).setVisibility(View.GONE);
                    //1级
                    recyclerView.setAdapter(new MyAdapter2(item.getChildren()));
                }
            }
            // The listener goes on tv_title in both layouts, including when it has been hidden
            // above.
            helper.getView(R.id.tv_title).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    classMyInterface.onItemClick(item.getId() + "", 1);
                }
            });
        }
    }

    //0级
    class MyAdapter extends BaseQuickAdapter<ClassListEntity.DataBean.ProductsBean, BaseViewHolder> {

        /**
         * Grid cells for the direct products of a category with no children, using the same
         * item_item layout as MyAdapter3.
         */
        public MyAdapter(@Nullable List<ClassListEntity.DataBean.ProductsBean> data) {
            super(R.layout.item_item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ClassListEntity.DataBean.ProductsBean item) {
            // Same null-image handling as the flat mode, because grid cells are recycled too.
            if (item.getProduct_img() != null) {
                Glide.with(mContext).asBitmap().load(ImageUtil.imgUrl(item.getProduct_img())).into((ImageView) helper.getView(R.id.iv_img));
            } else {
                Glide.with(mContext).clear((ImageView) helper.getView(R.id.iv_img));
                ((ImageView) helper.getView(R.id.iv_img)).setImageDrawable(null);
            }
            helper.setText(R.id.tv_text, item.getProduct_name());
            helper.getView(R.id.cl_item).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Code 2 marks a product tap and carries the product's id.
                    classMyInterface.onItemClick(item.getId() + "", 2);
                }
            });
        }
    }


    //1级
    class MyAdapter2 extends BaseQuickAdapter<ClassListEntity.DataBean.ChildrenBean, BaseViewHolder> {

        /**
         * One row per child category: a title above a nested product grid, so the expanded outer
         * row becomes a list of grids.
         */
        public MyAdapter2(@Nullable List<ClassListEntity.DataBean.ChildrenBean> data) {
            super(R.layout.item_class_fm, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ClassListEntity.DataBean.ChildrenBean item) {
            helper.getView(R.id.tv_title).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_title, item.getCat_name());
            RecyclerView recyclerView = helper.getView(R.id.recyclerView);
            recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
            recyclerView.setNestedScrollingEnabled(false);
            // Each bind builds a fresh MyAdapter3 over this child's product list.
            recyclerView.setAdapter(new MyAdapter3(item.getChild_products()));
            helper.getView(R.id.tv_title).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports code 1, the same code as a top-level title, but with the child
                    // category's id.
                    classMyInterface.onItemClick(item.getId() + "", 1);
                }
            });
        }
    }


    class MyAdapter3 extends BaseQuickAdapter<ClassListEntity.DataBean.ChildrenBean.ChildProductsBean, BaseViewHolder> {

        /**
         * Product cells for a child category, shown in the same item_item layout as MyAdapter.
         */
        public MyAdapter3(@Nullable List<ClassListEntity.DataBean.ChildrenBean.ChildProductsBean> data) {
            super(R.layout.item_item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ClassListEntity.DataBean.ChildrenBean.ChildProductsBean item) {
            Glide.with(mContext).asBitmap().load(ImageUtil.imgUrl(item.getProduct_img())).into((ImageView) helper.getView(R.id.iv_img));
            helper.setText(R.id.tv_text, item.getProduct_name());
            helper.getView(R.id.cl_item).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps report code 2 with the product id, matching MyAdapter, so the receiver
                    // handles both grids the same way.
                    classMyInterface.onItemClick(item.getId() + "", 2);
                }
            });
        }
    }

}
