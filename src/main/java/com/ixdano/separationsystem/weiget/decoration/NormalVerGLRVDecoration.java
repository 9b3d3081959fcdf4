/*
 * Reserves gaps of size pixels only between grid cells, with no outer edge. Every column gets the
 * same total inset.
 */
package com.ixdano.separationsystem.weiget.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.ColorRes;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 竖向网格分割线, 只在格子之间 (没有外边), 每列宽度相同
 */
public class NormalVerGLRVDecoration extends RVDecoration {

    public NormalVerGLRVDecoration(Context context, int size, @ColorRes int color) {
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
        // Example with size 12 and span 3: the columns get left/right 0/8, 4/4 and 8/0. Each
        // column totals 8, and facing neighbours add up to 12.
        outRect.left = column * size / span;
        outRect.right = size - (column + 1) * size / span;
        // Every row except the first gets a top gap.
        outRect.top = position >= span ? size : 0;
    }
}
