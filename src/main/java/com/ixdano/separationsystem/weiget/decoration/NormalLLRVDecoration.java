/*
 * Reserves a divider of size pixels after each item of a linear list except the last. The divider
 * goes on the right in a horizontal list and below the item otherwise.
 */
package com.ixdano.separationsystem.weiget.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.ColorRes;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 线性列表分割线, 只在两项之间 (最后一项后面没有)
 */
public class NormalLLRVDecoration extends RVDecoration {

    public NormalLLRVDecoration(Context context, int size, @ColorRes int color) {
        super(context, size, color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // The last item, at position count - 1 in the current layout pass, keeps a zero offset. So
        // does a view that has no adapter position.
        if (position == RecyclerView.NO_POSITION || position >= state.getItemCount() - 1) {
            return;
        }
        if (isHorizontal(parent)) {
            outRect.right = size;
        } else {
            outRect.bottom = size;
        }
    }
}
