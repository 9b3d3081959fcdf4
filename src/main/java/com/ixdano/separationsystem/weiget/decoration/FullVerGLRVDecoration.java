/*
 * Reserves gaps of size pixels between grid cells and around the outside. Each column's share of
 * the gaps is split so that every column loses the same width.
 */
package com.ixdano.separationsystem.weiget.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.ColorRes;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 竖向网格分割线, 格子之间和四周外边都有, 每列宽度相同
 */
public class FullVerGLRVDecoration extends RVDecoration {

    public FullVerGLRVDecoration(Context context, int size, @ColorRes int color) {
        super(context, size, color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int span = getSpanCount(parent);
        int column = position % span;
        // Example with size 12 and span 3: the columns get left/right 12/4, 8/8 and 4/12. Each
        // column totals 16, and facing neighbours add up to 12.
        outRect.left = size - column * size / span;
        outRect.right = (column + 1) * size / span;
        // Only the first row gets a top gap; every row gets a bottom gap.
        outRect.top = position < span ? size : 0;
        outRect.bottom = size;
    }
}
