/*
 * Draws a tab strip of subcategory names where one tab, held by index in the position field, is
 * highlighted. convert compares that index with each row's layout position, and the host changes
 * the selection through setPosition.
 */
package com.ixdano.separationsystem.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdano.separationsystem.R;
import com.ixdano.separationsystem.entity.ClassFragmentEntity;

import java.util.List;

public class ProductListTabAdapter extends BaseQuickAdapter<ClassFragmentEntity.DataBean.ChildrenBean, BaseViewHolder> {

    /**
     * Index of the selected tab; 0 highlights the first tab until changed.
     */
    private int position = 0;

    public ProductListTabAdapter(@Nullable List<ClassFragmentEntity.DataBean.ChildrenBean> data) {
        super(R.layout.item_product_list_tab, data);
    }

    public int getPosition() {
        return position;
    }

    /**
     * Only stores the index; tabs already on screen keep their colors until the adapter rebinds
     * them, for example after a notify call.
     */
    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassFragmentEntity.DataBean.ChildrenBean item) {
        helper.setText(R.id.tv_tab, item.getCat_name());

        // The selected tab gets the main color for text and underline; every other tab gets gray
        // text and a white line, so a recycled row never keeps a stale highlight.
        if (getPosition() == helper.getLayoutPosition()) {
            helper.setTextColor(R.id.tv_tab, ContextCompat.getColor(mContext, R.color.main_color));
            helper.setBackgroundColor(R.id.line, ContextCompat.getColor(mContext, R.color.main_color));
        } else {
            helper.setTextColor(R.id.tv_tab, ContextCompat.getColor(mContext, R.color.tab_gray));
            helper.setBackgroundColor(R.id.line, ContextCompat.getColor(mContext, R.color.white));
        }
        helper.addOnClickListener(R.id.cl_item);

    }
}
