/*
 * Turns pages on a timer by posting a single Runnable through the view's postDelayed every three
 * seconds. setAdapter starts the chain and stopAutoScroll ends it. Touch, attach and detach pause
 * the chain or post it again. isAutoScroll is the shared switch, and the task checks it on each
 * run, so a post already queued does nothing once the flag is false. setAdapter and
 * onAttachedToWindow remove any pending post before posting, so calling them again does not stack
 * a second chain.
 */
package com.ixdano.separationsystem.weiget.autoscrollviewpager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 自动翻页的 ViewPager. Auto scroll starts when an adapter is set and runs until stopAutoScroll.
 * With cycle the last page goes on to the first; without it scrolling stops at the last page.
 */
public class AutoScrollViewPager extends ViewPager {
    //翻页间隔
    private static final int INTERVAL = 3000;
    private boolean isAutoScroll = false;
    private boolean isCycle = false;
    private boolean stopScrollWhenTouch = false;
    private boolean isStopByTouch = false;

    /**
     * Advances one page and posts itself again. Example with 3 pages: from page 2, next is 3,
     * which is not below 3. With cycle set, it jumps to page 0 without animation. Without cycle,
     * it returns without posting, and the chain ends.
     */
    private Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            // With no adapter, or with a single page, there is nothing to turn, so the chain ends
            // without posting again. A later setAdapter or attach starts it anew.
            if (!isAutoScroll || adapter == null || adapter.getCount() <= 1) {
                return;
            }
            int next = getCurrentItem() + 1;
            if (next < adapter.getCount()) {
                setCurrentItem(next, true);
            } else if (isCycle) {
                setCurrentItem(0, false);
            } else {
                return;
            }
            postDelayed(this, INTERVAL);
        }
    };

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        super.setAdapter(adapter);
        isAutoScroll = true;
        removeCallbacks(scrollTask);
        postDelayed(scrollTask, INTERVAL);
    }

    //停止自动翻页
    public void stopAutoScroll() {
        isAutoScroll = false;
        removeCallbacks(scrollTask);
    }

    //最后一页后是否回到第一页
    public void setCycle(boolean isCycle) {
        this.isCycle = isCycle;
    }

    //手指按下时暂停, 抬起后继续
    public void setStopScrollWhenTouch(boolean stopScrollWhenTouch) {
        this.stopScrollWhenTouch = stopScrollWhenTouch;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (stopScrollWhenTouch) {
            int action = ev.getActionMasked();
            // isStopByTouch records that this touch paused the task. An UP therefore resumes only
            // scrolling that was running when the finger went down, and never resumes after
            // stopAutoScroll.
            if (action == MotionEvent.ACTION_DOWN && isAutoScroll) {
                isStopByTouch = true;
                removeCallbacks(scrollTask);
            } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && isStopByTouch) {
                isStopByTouch = false;
                postDelayed(scrollTask, INTERVAL);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (isAutoScroll) {
            // Clears a touch pause whose UP was lost while the view was detached, since the task
            // is posted afresh here anyway.
            isStopByTouch = false;
            removeCallbacks(scrollTask);
            postDelayed(scrollTask, INTERVAL);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removing the task here keeps the pending post from turning pages after the view has left
        // its window.
        removeCallbacks(scrollTask);
        super.onDetachedFromWindow();
    }
}
