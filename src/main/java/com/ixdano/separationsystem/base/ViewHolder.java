/*
 * Inflates an item layout once and stores the holder in the view's tag. When a ListView recycles
 * the row, getViewHolder can then hand back the same holder instead of inflating again.
 */
package com.ixdano.separationsystem.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * ListView 的 ViewHolder, 存在 item view 的 tag 里复用
 */
public class ViewHolder {
    private View mConventView;

    private ViewHolder(Context context, ViewGroup parent, int layoutId) {
        mConventView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // Needed so that the cast in getViewHolder finds this holder on a recycled view.
        mConventView.setTag(this);
    }

    //convertView 为空时新建, 否则取 tag 里的
    public static ViewHolder getViewHolder(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        if (convertView == null) {
            return new ViewHolder(context, parent, layoutId);
        }
        return (ViewHolder) convertView.getTag();
    }

    public View getConventView() {
        return mConventView;
    }
}
