/*
 * Renders a category sidebar where the row at selectPosition is highlighted with main-colour text,
 * a main-colour indicator line and a white background. Every other row gets grey text colour
 * money_bg, a white line and a grey background. Taps on a row are forwarded through the base
 * adapter's child click listener.
 */
package com.ixdano.separationsystem.adapter;

import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdano.separationsystem.R;
import com.ixdano.separationsystem.entity.ClassFragmentEntity;

import java.util.List;

public class ClassListAdapter extends BaseQuickAdapter<ClassFragmentEntity.DataBean, BaseViewHolder> {
    /**
     * Defaults to the first row. The setter only stores the value, so callers must rebind rows,
     * for example with notifyDataSetChanged, for the highlight to move.
     */
    private int selectPosition = 0;

    public ClassListAdapter(@Nullable List<ClassFragmentEntity.DataBean> data) {
        super(R.layout.item_class_list, data);
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassFragmentEntity.DataBean item) {
        ConstraintLayout cl_item = helper.getView(R.id.cl_item);
        TextView tv_type = helper.getView(R.id.tv_type);
        ImageView line = helper.getView(R.id.line);
        tv_type.setText(item.getCat_name());
        // Each row sets all three colours in both branches, so a recycled view never keeps another
        // row's highlight.
        if (getSelectPosition() == helper.getLayoutPosition()) {
            tv_type.setTextColor(ContextCompat.getColor(mContext, R.color.main_color));
            line.setBackgroundColor(ContextCompat.getColor(mContext, R.color.main_color));
            cl_item.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
        } else {
            tv_type.setTextColor(ContextCompat.getColor(mContext, R.color.money_bg));
            line.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
            cl_item.setBackgroundColor(ContextCompat.getColor(mContext, R.color.Bg_gray));
        }
        // Taps on cl_item reach the listener set with setOnItemChildClickListener, not the item
        // click listener.
        helper.addOnClickListener(R.id.cl_item);
    }
}
