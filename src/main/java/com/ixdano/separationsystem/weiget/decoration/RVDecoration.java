/*
 * Base of the four list decorations. Subclasses set only offsets in getItemOffsets, and onDraw
 * paints whatever offset each visible child received, so drawing never depends on which layout a
 * subclass handles. The two static helpers let subclasses read the direction and the column count
 * from the layout manager.
 */
package com.ixdano.separationsystem.weiget.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 四个分割线的公共部分: subclasses reserve the offsets, this fills every offset with the colour.
 */
abstract class RVDecoration extends RecyclerView.ItemDecoration {
    //分割线宽度 (px)
    int size;
    /**
     * One paint serves every divider; its colour is resolved from the resource once, in the
     * constructor.
     */
    private Paint paint = new Paint();

    RVDecoration(Context context, int size, @ColorRes int color) {
        this.size = size;
        paint.setColor(ContextCompat.getColor(context, color));
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The decorated bounds include the offsets from getItemOffsets. The space between them
            // and the child's own bounds is therefore exactly the reserved divider.
            int l = lm.getDecoratedLeft(child), t = lm.getDecoratedTop(child);
            int r = lm.getDecoratedRight(child), b = lm.getDecoratedBottom(child);
            //上 下 左 右 四块, 没有偏移的那块是空的
            c.drawRect(l, t, r, child.getTop(), paint);
            c.drawRect(l, child.getBottom(), r, b, paint);
            c.drawRect(l, child.getTop(), child.getLeft(), child.getBottom(), paint);
            c.drawRect(child.getRight(), child.getTop(), r, child.getBottom(), paint);
        }
    }

    //横向列表
    static boolean isHorizontal(RecyclerView parent) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        // GridLayoutManager extends LinearLayoutManager, so a horizontal grid also counts as
        // horizontal here.
        return lm instanceof LinearLayoutManager && ((LinearLayoutManager) lm).getOrientation() == LinearLayoutManager.HORIZONTAL;
    }

    //竖向网格的列数, 其他布局为1
    static int getSpanCount(RecyclerView parent) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        // Any non-grid layout yields 1, so position % span in the grid decorations then treats the
        // list as one column and never divides by zero.
        return lm instanceof GridLayoutManager ? ((GridLayoutManager) lm).getSpanCount() : 1;
    }
}
