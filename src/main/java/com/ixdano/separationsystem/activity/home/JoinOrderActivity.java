/*
 * Shows a paged list of join orders with pull-to-refresh and three filter tabs above it. init sets
 * up both lists. loadData then asks HomeModel.join_order for the current page, and the callback
 * either replaces the list (page 1) or appends to it. page and page_count drive paging: refresh
 * resets to 1, loadMore steps forward and stops at the last page the server reports, and a failed
 * request steps back. Tab taps move the highlight, and two of them reset the page and reload.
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
import com.ixdano.separationsystem.adapter.UpgradeOrderAdapter;
import com.ixdano.separationsystem.base.BaseActivity;
import com.ixdano.separationsystem.entity.UpgradeOrderEntity;
import com.ixdano.separationsystem.model.HomeModel;
import com.ixdano.separationsystem.rxhttp.httpcallback.IHttpCallBack;
import com.ixdano.separationsystem.weiget.decoration.FullLLRVDecoration;

import java.util.ArrayList;
import java.util.List;

/*
*加盟订单
* */
public class JoinOrderActivity extends BaseActivity implements BaseRefreshListener, BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    PullToRefreshLayout refresh;
    @BindView(R.id.recyclerView_type)
    RecyclerView recyclerViewType;

    /**
     * True only for the first load, the only one that shows the loading dialog; refresh, loadMore
     * and tab taps all clear it.
     */
    private boolean isFirst = true;
    private HomeModel homeModel;
    private List<UpgradeOrderEntity.DataBean> dataBeans;
    private UpgradeOrderAdapter upgradeOrderAdapter;
    private MyAdapter myAdapter;
    /**
     * Current page, 1-based. page_count is the last page the server reports with page 1.
     */
    private int page = 1;
    private int page_count = 1;
    private String type = "1";


    @Override
    public int setLayout() {
        return R.layout.activity_upgrade_order;
    }

    @Override
    public String setTopTitle() {
        return "加盟订单";
    }

    @Override
    public void init() {
        loadAgain();
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.addItemDecoration(new FullLLRVDecoration(activity, getResources().getDimensionPixelSize(R.dimen.spacing_small), R.color.Bg_gray));
        refresh.setRefreshListener(this);

        recyclerViewType.setLayoutManager(new GridLayoutManager(activity, 3));
        // The tab list holds three empty strings only to give the adapter three rows; the labels
        // come from MyAdapter.texts.
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            texts.add("");
        }
        myAdapter = new MyAdapter(texts);
        recyclerViewType.setAdapter(myAdapter);
        myAdapter.setOnItemChildClickListener(this);

        loadData();
    }

    @Override
    public void loadData() {
        homeModel = new HomeModel(activity);
        if (isFirst) {
            onDialogStart();
        }
        // Only the page number is sent; type is not part of this request.
        homeModel.join_order(page + "", new IHttpCallBack() {
            @Override
            public void onSuccess(String result) {
                onDialogEnd();
                refresh.finishRefresh();
                refresh.finishLoadMore();
                UpgradeOrderEntity upgradeOrderEntity = new Gson().fromJson(result, UpgradeOrderEntity.class);
                if (upgradeOrderEntity != null) {
                    // The order list is used only when status equals this exact literal; any other
                    // status shows view 2.
                    if (upgradeOrderEntity.getStatus().equals("ture")) {
                        if (upgradeOrderEntity.getData() != null && upgradeOrderEntity.getData().size() > 0) {
                            refresh.showView(0);
                            // Page 1 takes the last page from meta and builds a new adapter on the
                            // returned list. dataBeans and the adapter then share that list, and
                            // later pages append to it.
                            if (page == 1) {
                                page_count = upgradeOrderEntity.getMeta().getLast_page();
                                dataBeans = upgradeOrderEntity.getData();
                                upgradeOrderAdapter = new UpgradeOrderAdapter(dataBeans);
                                recyclerView.setAdapter(upgradeOrderAdapter);
                                // The order adapter also sends its child clicks to
                                // onItemChildClick.
                                upgradeOrderAdapter.setOnItemChildClickListener(JoinOrderActivity.this);
                            } else {
                                dataBeans.addAll(upgradeOrderEntity.getData());
                                upgradeOrderAdapter.notifyDataSetChanged();
                            }

                        } else {
                            // An empty page 1 shows view 2; an empty later page leaves the current
                            // list as it is.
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
                // Unlike onFailure, page is not stepped back here, so a later loadMore moves past
                // this page.
                onDialogEnd();
                refresh.finishRefresh();
                refresh.finishLoadMore();
            }

            @Override
            public void onFailure(Throwable e) {
                onDialogEnd();
                // Steps back the page that loadMore advanced, so the next loadMore asks for the
                // same page again; page 1 stays at 1.
                if (page > 1) {
                    page = page - 1;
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
    public void refresh() {
        isFirst = false;
        page = 1;
        loadData();
    }

    /**
     * Example: with page_count 3 and page 3, page becomes 4. That exceeds 3, so it goes back to 3,
     * the load-more spinner stops and the no-more-content toast shows, with no request sent.
     */
    @Override
    public void loadMore() {
        isFirst = false;
        page = page + 1;
        if (page > page_count) {
            page = page - 1;
            refresh.finishLoadMore();
            showToast(activity, getString(R.string.no_more_content));
        } else {
            loadData();
        }
    }


    /**
     * Adapter for the tab bar. position is the selected tab index and drives the highlight in
     * convert.
     */
    public class MyAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        private String[] texts = new String[]{"全部", "未分", "已分"};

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
            // Labels are read from texts by row position, so the data list must not have more than
            // three rows.
            helper.setText(R.id.tv_text, texts[helper.getLayoutPosition()]);
            TextView textView = helper.getView(R.id.tv_text);
            View line = helper.getView(R.id.line);
            line.setVisibility(View.VISIBLE);
            // The underline stays visible on every tab. The selected tab gets main_color for its
            // text and line; the others get money_bg text and a white line.
            if (getPosition() == helper.getLayoutPosition()) {
                textView.setTextColor(ContextCompat.getColor(mContext, R.color.main_color));
                line.setBackgroundColor(ContextCompat.getColor(mContext, R.color.main_color));
            } else {
                textView.setTextColor(ContextCompat.getColor(mContext, R.color.money_bg));
                line.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
            }

            helper.addOnClickListener(R.id.cl_item);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Both adapters register this handler, and it branches on position only. Positions 0 and 2
        // reset to page 1 and reload. Position 1 clears any shown orders and shows view 2 without
        // sending a request.
        switch (position) {
            case 0:
                type = "1";
                page = 1;
                isFirst = false;
                loadData();
                break;
            case 1:
                type = "2";
                page = 1;
                isFirst = false;
                if (dataBeans != null && dataBeans.size() > 0) {
                    dataBeans.clear();
                    upgradeOrderAdapter.notifyDataSetChanged();
                }
                refresh.showView(2);
                break;
            case 2:
                type = "3";
                page = 1;
                isFirst = false;
                loadData();
                break;
        }

        // Runs for every position, including ones that match no case, so the highlight always
        // moves to position.
        myAdapter.setPosition(position);
        myAdapter.notifyDataSetChanged();
    }
}
