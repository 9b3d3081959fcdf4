/*
 * Reserves a divider of size pixels after every item of a linear list, and before the first item
 * as well, along the list's direction. The parent class draws it.
 */
package com.ixdano.separationsystem.weiget.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.ColorRes;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 线性列表分割线, 两项之间和首尾都有
 */
public class FullLLRVDecoration extends RVDecoration {

    public FullLLRVDecoration(Context context, int size, @ColorRes int color) {
        super(context, size, color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only adapter position 0 gets the leading gap, so two neighbours never get a doubled gap
        // between them.
        int first = parent.getChildAdapterPosition(view) == 0 ? size : 0;
        if (isHorizontal(parent)) {
            outRect.set(first, 0, size, 0);
        } else {
            outRect.set(0, first, 0, size);
        }
    }
}
