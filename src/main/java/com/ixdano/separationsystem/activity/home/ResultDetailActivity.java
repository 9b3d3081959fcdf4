/*
 * Shows a paged list of log rows from HomeModel.txp_level_order for the id passed in the "data"
 * intent extra, parsed with Gson into ResultDetailBean. init prepares the list and calls loadData.
 * Pull-to-refresh resets the page to 1 and load-more advances it; both reuse loadData through the
 * shared page, page_count and isFirst fields. A first-page response replaces the list and its
 * adapter and records the last page from the meta block, while later pages append to the list.
 */
package com.ixdano.separationsystem.activity.home;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.ixdano.separationsystem.R;
import com.ixdano.separationsystem.adapter.ResultDetailAdapter;
import com.ixdano.separationsystem.base.BaseActivity;
import com.ixdano.separationsystem.entity.ResultDetailBean;
import com.ixdano.separationsystem.model.HomeModel;
import com.ixdano.separationsystem.rxhttp.httpcallback.IHttpCallBack;
import com.ixdano.separationsystem.weiget.decoration.FullLLRVDecoration;

import java.util.List;

public class ResultDetailActivity extends BaseActivity implements BaseRefreshListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.cl_layout)
    ConstraintLayout clLayout;
    private HomeModel homeModel;
    private List<ResultDetailBean.DataBean.LogsBean> logsBeans;
    private ResultDetailAdapter resultDetailAdapter;
    /**
     * 1-based page that loadData requests; loadMore raises it before the request and onFailure
     * lowers it again.
     */
    private int page = 1;
    @BindView(R.id.refresh)
    PullToRefreshLayout refresh;
    /**
     * Last page from the newest first-page response; it stays 1 until one arrives, so loadMore
     * refuses page 2 before then.
     */
    private int page_count = 1;
    /**
     * True only for the load started by init, which is the only load that opens the dialog.
     */
    private boolean isFirst = true;

    @Override
    public int setLayout() {
        return R.layout.activity_result_detail;
    }

    @Override
    public String setTopTitle() {
        return "业绩明细";
    }

    @Override
    public void init() {
        loadAgain();
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.addItemDecoration(new FullLLRVDecoration(activity,
                getResources().getDimensionPixelSize(R.dimen.spacing_line), R.color.Bg_gray));
        refresh.setRefreshListener(this);
        loadData();
    }

    @Override
    public void loadData() {
        homeModel = new HomeModel(activity);
        if (isFirst) {
            onDialogStart();
        }
        // The extra is read again on each call, so every page asks for the same id.
        homeModel.txp_level_order(getIntent().getStringExtra("data"), "" + page, new IHttpCallBack() {
            @Override
            public void onSuccess(String result) {
                onDialogEnd();
                refresh.finishRefresh();
                refresh.finishLoadMore();
                ResultDetailBean resultDetailBean = new Gson().fromJson(result, ResultDetailBean.class);
                // Returns early on an empty body or a missing data block; by this point the
                // indicators are already stopped.
                if (resultDetailBean == null || resultDetailBean.getData() == null) {
                    return;
                }
                if (resultDetailBean.getData().getLogs() != null && resultDetailBean.getData().getLogs().size() > 0) {
                    refresh.showView(0);
                    if (page == 1) {//第一页
                        // The last page here comes from the meta block inside data.
                        page_count = resultDetailBean.getData().getMeta().getLast_page();
                        logsBeans = resultDetailBean.getData().getLogs();
                        resultDetailAdapter = new ResultDetailAdapter(logsBeans);
                        recyclerView.setAdapter(resultDetailAdapter);
                    } else {//后面
                        // Appends to logsBeans, the list the current adapter was built with, then
                        // redraws every row.
                        logsBeans.addAll(resultDetailBean.getData().getLogs());
                        resultDetailAdapter.notifyDataSetChanged();
                    }
                } else {
                    // An empty later page keeps the shown rows; only an empty first page switches
                    // to view state 2.
                    if (page == 1) {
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
                onDialogEnd();
                // loadMore raised page before this request, so stepping back makes the next
                // load-more ask for the failed page again, e.g. a failing page 3 returns page to
                // 2.
                if (page > 1) {
                    page--;
                }
                refresh.finishRefresh();
                refresh.finishLoadMore();
            }
        });
    }

    @Override
    public OnLoadingAgainClickListener setOnLoadingAgainClickListener() {
        return loadingAgainListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields after super.onCreate has run.
        ButterKnife.bind(this);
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
        // Example: with page_count 2 and page 2, page becomes 3, which exceeds 2, so it returns to
        // 2 and a toast is shown with no request.
        if (page > page_count) {//最后一页
            page--;
            refresh.finishLoadMore();
            showToast(activity, getString(R.string.no_more_content));
        } else {
            loadData();
        }
    }
}
