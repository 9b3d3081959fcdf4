/*
 * Shows product categories as titled blocks, each with a three-column grid of its child
 * categories. convert binds the title, shows the arrow only when children exist, and puts a new
 * inner MyAdapter over the item's children list. Taps on the block and on a child cell both reach
 * the single ItemClickListener with that category's id as a string, so parent and child ids arrive
 * through the same call.
 */
package com.ixdano.separationsystem.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdano.separationsystem.R;
import com.ixdano.separationsystem.entity.GoodsClassEntity;
import com.ixdano.separationsystem.weiget.decoration.NormalVerGLRVDecoration;

import java.util.List;

public class GoodsClassAdapter extends BaseQuickAdapter<GoodsClassEntity.DataBean, BaseViewHolder> {
    private ItemClickListener itemClickListener;

    /**
     * Callback shared by outer rows and inner cells; the id is the category id turned into text.
     */
    public interface ItemClickListener {
        void onItemClick(String id);
    }

    public GoodsClassAdapter(@Nullable List<GoodsClassEntity.DataBean> data, ItemClickListener itemClickListener) {
        super(R.layout.item_goods_class, data);
        this.itemClickListener = itemClickListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsClassEntity.DataBean item) {
        helper.setText(R.id.tv_title, item.getCat_name());
        if (item.getChildren() != null && item.getChildren().size() > 0) {
            helper.getView(R.id.iv).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.iv).setVisibility(View.GONE);
        }
        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        GridLayoutManager linearLayoutManager = new GridLayoutManager(mContext, 3);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The decoration itself is stored as the tag, so a recycled RecyclerView is decorated only
        // once; adding it on every bind would stack the spacing.
        if (recyclerView.getTag(R.id.recyclerView) == null) {
            NormalVerGLRVDecoration decoration = new NormalVerGLRVDecoration(mContext, mContext.getResources().getDimensionPixelSize(R.dimen.spacing_normal), R.color.white);
            recyclerView.addItemDecoration(decoration);
            recyclerView.setTag(R.id.recyclerView, decoration);
        }
        recyclerView.setNestedScrollingEnabled(false);//避免出现滑动不流畅，可以防止嵌套滚动冲突的问题
        // The children list is handed over as is, so the grid shows the same list object the
        // entity holds.
        MyAdapter myAdapter = new MyAdapter(item.getChildren());
        recyclerView.setAdapter(myAdapter);

        helper.getView(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemClickListener.onItemClick(item.getId()+"");
            }
        });
    }

    /**
     * Inner adapter over one category's children, using the outer itemClickListener.
     */
    class MyAdapter extends BaseQuickAdapter<GoodsClassEntity.DataBean.ChildrenBean, BaseViewHolder> {
        public MyAdapter(@Nullable List<GoodsClassEntity.DataBean.ChildrenBean> data) {
            super(R.layout.item_goods_class_item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, GoodsClassEntity.DataBean.ChildrenBean item) {
            helper.setText(R.id.tv_text, item.getCat_name());
            helper.getView(R.id.tv_text).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Child cell taps report the child's own id, not the parent's.
                    itemClickListener.onItemClick(""+item.getId());
                }
            });
        }
    }

}
