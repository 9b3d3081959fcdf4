/*
 * Draws one dot per page of an attached ViewPager, filling the current page's dot in a second
 * colour, and sizes itself to fit the dots. setViewPager links the two: it listens for page
 * selection to trigger a redraw and asks for a new layout. The dot count is read from the pager's
 * adapter at every measure and draw. Without a pager or adapter, the view draws nothing and is
 * only as wide as its padding plus one pixel.
 */
package com.ixdano.separationsystem.weiget.viewpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.ixdano.separationsystem.R;

/**
 * 圆点指示器: 每页一个圆点, 当前页用主色
 */
public class CirclePageIndicator extends View {
    private ViewPager mViewPager;
    private Paint paintFill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint paintNormal = new Paint(Paint.ANTI_ALIAS_FLAG);
    //圆点半径和间距 (px)
    private float radius;
    private float gap;

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The radius of 3 and the gap of 6 are scaled by screen density. At density 2, for
        // example, that gives a 6 px radius and a 12 px gap.
        float density = getResources().getDisplayMetrics().density;
        radius = 3 * density;
        gap = 6 * density;
        paintFill.setColor(ContextCompat.getColor(context, R.color.main_color));
        paintNormal.setColor(ContextCompat.getColor(context, R.color.gray_bg));
    }

    public void setViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
        // Each page selection invalidates the view, so onDraw reads the new current item.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                invalidate();
            }
        });
        // requestLayout re-measures the view for the new dot count, and invalidate redraws it.
        requestLayout();
        invalidate();
    }

    private int getCount() {
        if (mViewPager == null || mViewPager.getAdapter() == null) {
            return 0;
        }
        return mViewPager.getAdapter().getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getCount();
        // The width is count diameters plus count - 1 gaps plus padding, truncated and then
        // increased by one pixel so the truncation cannot clip the last dot. Example: 4 dots at
        // radius 6 with gap 12 give 48 + 36 = 84, so 85 with no padding.
        int width = (int) (getPaddingLeft() + getPaddingRight() + count * 2 * radius + Math.max(count - 1, 0) * gap) + 1;
        int height = (int) (getPaddingTop() + getPaddingBottom() + 2 * radius) + 1;
        // resolveSize lets an exact parent size, or a smaller at-most limit, win over the desired
        // size.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getCount();
        if (count == 0) {
            return;
        }
        //居中画
        float total = count * 2 * radius + (count - 1) * gap;
        // x starts at the first dot's centre: half of the spare width, plus one radius.
        float x = (getWidth() - total) / 2 + radius;
        float y = getHeight() / 2f;
        int current = mViewPager.getCurrentItem();
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(x, y, radius, i == current ? paintFill : paintNormal);
            x += 2 * radius + gap;
        }
    }
}
