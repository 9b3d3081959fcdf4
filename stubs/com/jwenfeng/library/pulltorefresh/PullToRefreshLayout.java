// Stand-in for jwenfeng PullToRefresh's PullToRefreshLayout, written from the app's calls:
// wraps one content view; pull down -> refresh(), pull up or scroll to the end -> loadMore().
package com.jwenfeng.library.pulltorefresh;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * No header or footer views or animations: a drag only shifts the content by half its distance,
 * and finishRefresh and finishLoadMore only clear the flags that block a second call.
 */
public class PullToRefreshLayout extends FrameLayout {

    private View contentView;
    private TextView emptyView;
    private BaseRefreshListener refreshListener;
    private boolean canRefresh = true, canLoadMore = true, refreshing, loading;
    private final int touchSlop, pullDistance;
    private float downY;

    public PullToRefreshLayout(Context context) {
        this(context, null);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        pullDistance = (int) (60 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        contentView = getChildAt(0);
        emptyView = new TextView(getContext());
        emptyView.setText("暂无数据");
        emptyView.setGravity(Gravity.CENTER);
        emptyView.setVisibility(GONE);
        addView(emptyView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (contentView instanceof RecyclerView) {
            // 滑到底部自动加载更多
            ((RecyclerView) contentView).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    // Loading more on reaching the end by scrolling is added here; the library
                    // loads more only on a pull-up.
                    if (recyclerView.canScrollVertically(-1) && !recyclerView.canScrollVertically(1)) {
                        startLoadMore();
                    }
                }
            });
        }
    }

    public void setRefreshListener(BaseRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    public void setCanRefresh(boolean canRefresh) {
        this.canRefresh = canRefresh;
    }

    public void setCanLoadMore(boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
    }

    public void finishRefresh() {
        refreshing = false;
    }

    public void finishLoadMore() {
        loading = false;
    }

    // 0 内容, 2 空布局
    public void showView(int status) {
        // Statuses 1 and 3, loading and error in the library, hide both views here instead of
        // showing their own layouts.
        contentView.setVisibility(status == 0 ? VISIBLE : GONE);
        emptyView.setVisibility(status == 2 ? VISIBLE : GONE);
    }

    private View target() {
        return contentView.getVisibility() == VISIBLE ? contentView : emptyView;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dy = ev.getY() - downY;
            return dy > touchSlop && canRefresh && !target().canScrollVertically(-1)
                    || -dy > touchSlop && canLoadMore && !target().canScrollVertically(1);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                target().setTranslationY(dy / 2);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                target().setTranslationY(0);
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && dy > pullDistance && canRefresh) {
                    if (!refreshing && refreshListener != null) {
                        refreshing = true;
                        refreshListener.refresh();
                    }
                } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && -dy > pullDistance) {
                    startLoadMore();
                }
                break;
        }
        return true;
    }

    private void startLoadMore() {
        if (canLoadMore && !loading && !refreshing && refreshListener != null) {
            loading = true;
            refreshListener.loadMore();
        }
    }
}
