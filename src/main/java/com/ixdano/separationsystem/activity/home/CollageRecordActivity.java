/*
 * Lists the user's group-buy profit records page by page with pull-to-refresh and load-more.
 * loadData requests the current page. A page-1 reply sets page_count and builds a new adapter over
 * its list, and later pages append to that same list. refresh resets page to 1, while loadMore
 * advances it and stops at page_count with a toast.
 */
package com.ixdano.separationsystem.activity.home;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.ixdano.separationsystem.R;
import com.ixdano.separationsystem.adapter.CollageRecordAdapter;
import com.ixdano.separationsystem.base.BaseActivity;
import com.ixdano.separationsystem.entity.CollageRecordEntity;
import com.ixdano.separationsystem.model.HomeModel;
import com.ixdano.separationsystem.rxhttp.httpcallback.IHttpCallBack;
import com.ixdano.separationsystem.weiget.decoration.FullLLRVDecoration;

import java.util.List;

public class CollageRecordActivity extends BaseActivity implements BaseRefreshListener {
    @BindView(R.id.refresh)
    PullToRefreshLayout refresh;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private HomeModel homeModel;
    private CollageRecordAdapter collageRecordAdapter;
    /**
     * Only the first load, from init, shows the blocking dialog. refresh and loadMore clear this
     * flag.
     */
    private boolean isFirst = true;
    private int page = 1;
    /**
     * Taken from meta last_page on page-1 replies. Starting at 1 means a loadMore before any reply
     * only shows the no-more toast.
     */
    private int page_count = 1;
    /**
     * Shared with the adapter, so appending here and notifying shows later pages.
     */
    private List<CollageRecordEntity.DataBean> dataBeans;

    @Override
    public int setLayout() {
        return R.layout.activity_collage_record;
    }

    @Override
    public OnLoadingAgainClickListener setOnLoadingAgainClickListener() {
        return loadingAgainListener;
    }

    @Override
    public String setTopTitle() {
        return "拼团分润";
    }

    @Override
    public void init() {
        loadAgain();
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.addItemDecoration(new FullLLRVDecoration(activity, getResources().getDimensionPixelSize(R.dimen.spacing_small), R.color.Bg_gray));
        refresh.setRefreshListener(this);
        loadData();
    }

    @Override
    public void loadData() {
        homeModel = new HomeModel(activity);
        if (isFirst) {
            onDialogStart();
        }
        homeModel.collage_log("" + page, new IHttpCallBack() {
            @Override
            public void onSuccess(String result) {
                onDialogEnd();
                refresh.finishRefresh();
                refresh.finishLoadMore();
                CollageRecordEntity collageRecordEntity = new Gson().fromJson(result, CollageRecordEntity.class);
                if (collageRecordEntity != null) {
                    if (collageRecordEntity.getStatus().equals("ture")) {
                        // An empty later page leaves the existing rows. An empty first page
                        // switches the layout to view 2, as a non-matching status does.
                        if (collageRecordEntity.getData() != null && collageRecordEntity.getData().size() > 0) {
                            refresh.showView(0);
                            if (page == 1) {
                                // For example, last_page 4 lets loadMore fetch pages 2 to 4.
                                page_count = collageRecordEntity.getMeta().getLast_page();
                                dataBeans = collageRecordEntity.getData();
                                collageRecordAdapter = new CollageRecordAdapter(dataBeans);
                                recyclerView.setAdapter(collageRecordAdapter);
                            } else {
                                dataBeans.addAll(collageRecordEntity.getData());
                                collageRecordAdapter.notifyDataSetChanged();
                            }
                        } else {
                            if (page == 1) {
                                refresh.showView(2);
                            }
                        }
                    } else {
                        refresh.showView(2);
                    }
                }
            }

            @Override
            public void onError(String message) {
                onDialogEnd();
                refresh.finishRefresh();
                refresh.finishLoadMore();
            }

            @Override
            public void onFailure(Throwable e) {
                // Steps back the page advanced by loadMore, so retrying loads the same page. Page
                // 1 is never lowered.
                onDialogEnd();
                if (page > 1) {
                    page--;
                }
                refresh.finishRefresh();
                refresh.finishLoadMore();
            }
        });
    }

    @Override
    public void refresh() {
        isFirst = false;
        page = 1;
        loadData();
    }

    @Override
    public void loadMore() {
        isFirst = false;
        page++;
        // For example, with page_count 3 and page 3 loaded, page becomes 4 here, returns to 3 and
        // no request is made.
        if (page > page_count) {
            page--;
            refresh.finishLoadMore();
            showToast(activity, getString(R.string.no_more_content));
        } else {
            loadData();
        }
    }


}
