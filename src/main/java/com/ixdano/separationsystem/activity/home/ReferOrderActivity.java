/*
 * Shows a paged list of orders from HomeModel.refer_order, parsed with Gson into ReferOrderEntity
 * and filtered by one of three tabs. init sets up the list and the tab strip, then calls loadData.
 * Tab clicks, pull-to-refresh and load-more each change the shared type, page and isFirst fields
 * before they call loadData again. A first-page response replaces the list and its adapter and
 * records the last page number, while later pages append to the list. Each request carries a
 * sequence number, so only the newest response updates the screen.
 */
package com.ixdano.separationsystem.activity.home;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.ixdano.separationsystem.R;
import com.ixdano.separationsystem.adapter.ReferOrderAdapter;
import com.ixdano.separationsystem.base.BaseActivity;
import com.ixdano.separationsystem.entity.ReferOrderEntity;
import com.ixdano.separationsystem.model.HomeModel;
import com.ixdano.separationsystem.rxhttp.httpcallback.IHttpCallBack;
import com.ixdano.separationsystem.weiget.decoration.FullLLRVDecoration;

import java.util.ArrayList;
import java.util.List;

public class ReferOrderActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener, BaseRefreshListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * True only until the first tab click, refresh or load-more. While it is true, loadData opens
     * the dialog through onDialogStart; after that a request relies only on the refresh layout's
     * indicators.
     */
    private boolean isFirst = true;
    private ReferOrderAdapter referOrderAdapter;
    private List<ReferOrderEntity.DataBeanX.DataBean> dataBeans;
    /**
     * 1-based page that loadData requests; loadMore raises it before the request and onFailure
     * lowers it again.
     */
    private int page = 1;
    private HomeModel homeModel;
    /**
     * Last page number, taken from the newest first-page response; it stays 1 until one arrives,
     * so loadMore refuses page 2 before then.
     */
    private int page_count = 1;
    /**
     * Raised by every loadData call; each callback compares its captured copy with this field to
     * detect that a newer request exists.
     */
    private int requestSeq;
    @BindView(R.id.refresh)
    PullToRefreshLayout refresh;
    @BindView(R.id.recyclerView_tab)
    RecyclerView recyclerViewType;
    private MyAdapter myAdapter;
    private String type = "1";//1全部2未分3已分

    @Override
    public int setLayout() {
        return R.layout.activity_cash_manager;
    }

    @Override
    public String setTopTitle() {
        return "分销详情";
    }

    @Override
    public void init() {
        loadAgain();
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.addItemDecoration(new FullLLRVDecoration(activity,
                getResources().getDimensionPixelSize(R.dimen.spacing_small), R.color.Bg_gray));
        refresh.setRefreshListener(this);

        // Three columns, so the three tabs sit in one row.
        recyclerViewType.setLayoutManager(new GridLayoutManager(activity, 3));
        List<String> texts = new ArrayList<>();
        // These empty strings only set the item count. MyAdapter takes its labels from its own
        // array by position, so the count must not exceed that array's three entries.
        for (int i = 0; i < 3; i++) {
            texts.add("");
        }
        myAdapter = new MyAdapter(texts);
        recyclerViewType.setAdapter(myAdapter);
        myAdapter.setOnItemChildClickListener(this);

        // isFirst is still true here, so the first load opens the dialog.
        loadData();
    }

    @Override
    public void loadData() {
        homeModel = new HomeModel(activity);
        if (isFirst) {
            onDialogStart();
        }
        // Example: tapping tab 1 and then tab 2 quickly sends seq 1 and seq 2. If the tab-1
        // response arrives last, requestSeq is already 2, so that response is dropped and the list
        // keeps tab 2's rows.
        final int seq = ++requestSeq;
        homeModel.refer_order(type, "" + page, new IHttpCallBack() {
            @Override
            public void onSuccess(String result) {
                // A stale response returns before it stops the indicators, because the newer
                // request will stop them itself.
                if (seq != requestSeq) {
                    return;
                }
                onDialogEnd();
                refresh.finishRefresh();
                refresh.finishLoadMore();
                // Gson returns null for an empty body, which the next check handles.
                ReferOrderEntity referOrderEntity = new Gson().fromJson(result, ReferOrderEntity.class);
                if (referOrderEntity == null) {
                    return;
                }
                if (referOrderEntity.isStatus()) {
                    if (referOrderEntity.getData().getData() != null && referOrderEntity.getData().getData().size() > 0) {
                        refresh.showView(0);
                        // page is read when the response arrives, not when the request was sent.
                        if (page == 1) {//第一页
                            // page_count changes only on a first-page response.
                            page_count = referOrderEntity.getData().getLast_page();
                            dataBeans = referOrderEntity.getData().getData();
                            // Each first page builds a new adapter, so the row click listener has
                            // to be attached again.
                            referOrderAdapter = new ReferOrderAdapter(dataBeans);
                            recyclerView.setAdapter(referOrderAdapter);
                            referOrderAdapter.setOnItemChildClickListener(ReferOrderActivity.this);
                        } else {//后面
                            // Appends to dataBeans, the list the current adapter was built with,
                            // then redraws every row.
                            dataBeans.addAll(referOrderEntity.getData().getData());
                            referOrderAdapter.notifyDataSetChanged();
                        }
                    } else {
                        // An empty later page leaves the shown rows alone. Only an empty first
                        // page switches to view state 2.
                        if (page == 1) {
                            refresh.showView(2);
                        }
                    }
                } else {
                    // A false status switches to view state 2 on any page, including later ones.
                    refresh.showView(2);
                }
            }

            @Override
            public void onError(String message) {
                // On error or failure the indicators stop. The list keeps its current rows, and a
                // failure of a later page rolls the page counter back.
                if (seq != requestSeq) {
                    return;
                }
                onDialogEnd();
                refresh.finishRefresh();
                refresh.finishLoadMore();
            }

            @Override
            public void onFailure(Throwable e) {
                if (seq != requestSeq) {
                    return;
                }
                // Example: loadMore raised page from 2 to 3 before this request, so a failure
                // returns it to 2 and the next load-more asks for page 3 again.
                if (page > 1) {
                    page--;
                }
                onDialogEnd();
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
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Tab position n maps to type n+1, and the list restarts at page 1.
        switch (position) {
            case 0:
                type = "1";
                page = 1;
                isFirst = false;
                break;
            case 1:
                type = "2";
                page = 1;
                isFirst = false;
                break;
            case 2:
                type = "3";
                page = 1;
                isFirst = false;
                break;
        }
        // The request is sent before the highlight moves. The full redraw repaints both the old
        // and the new selected tab.
        loadData();
        myAdapter.setPosition(position);
        myAdapter.notifyDataSetChanged();
    }

    @Override
    public void refresh() {
        isFirst = false;
        page = 1;
        loadData();
    }

    /**
     * Example: with page_count 3 and page 3, page becomes 4, which exceeds 3, so it drops back to
     * 3 and a toast is shown instead of a request.
     */
    @Override
    public void loadMore() {
        isFirst = false;
        page++;
        if (page > page_count) {//最后一页
            page--;
            refresh.finishLoadMore();
            showToast(activity, getString(R.string.no_more_content));
        } else {
            loadData();
        }
    }

    /**
     * Tab strip adapter. position is the selected tab index; it starts at 0, which matches the
     * initial type "1".
     */
    public class MyAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        private String[] texts = {"全部", "未分", "已分"};
        private int position = 0;

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public MyAdapter(@Nullable List<String> data) {
            super(R.layout.item_text, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            // The label comes from texts by layout position; the item string itself is ignored.
            helper.setText(R.id.tv_text, texts[helper.getLayoutPosition()]);
            TextView textView = helper.getView(R.id.tv_text);
            View line = helper.getView(R.id.line);
            line.setVisibility(View.VISIBLE);
            // Only the tab whose layout position equals the stored selection gets main_color for
            // both its text and its line.
            if (getPosition() == helper.getLayoutPosition()) {
                textView.setTextColor(ContextCompat.getColor(mContext, R.color.main_color));
                line.setBackgroundColor(ContextCompat.getColor(mContext, R.color.main_color));
            } else {
                textView.setTextColor(ContextCompat.getColor(mContext, R.color.money_bg));
                line.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
            }
            // Clicks on cl_item reach onItemChildClick with this tab's position.
            helper.addOnClickListener(R.id.cl_item);
        }
    }
}
