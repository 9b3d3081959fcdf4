// Stand-in for jwenfeng PullToRefresh's BaseRefreshListener, written from the app's calls.
package com.jwenfeng.library.pulltorefresh;

public interface BaseRefreshListener {
    void refresh();

    void loadMore();
}
