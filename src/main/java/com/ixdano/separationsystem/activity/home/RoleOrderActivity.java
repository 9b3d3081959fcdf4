/*
 * Shows a paged order list from HomeModel.role_order for the role id in the "data" extra, filtered
 * by one of four tabs. The starting tab comes from the numeric "text" extra, which sets both the
 * requested type and the highlighted tab. Tab clicks, pull-to-refresh and load-more change the
 * shared type, page and isFirst fields, then call loadData. A first-page response replaces the
 * list and its adapter and records the last page number, while later pages append to the list.
 * Responses are applied in the order they arrive, with no check for newer requests.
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
import com.ixdano.separationsystem.adapter.RoleOrderAdapter;
import com.ixdano.separationsystem.base.BaseActivity;
import com.ixdano.separationsystem.entity.RoleOrderEntity;
import com.ixdano.separationsystem.model.HomeModel;
import com.ixdano.separationsystem.rxhttp.httpcallback.IHttpCallBack;
import com.ixdano.separationsystem.weiget.StatusBarUtils;
import com.ixdano.separationsystem.weiget.decoration.FullLLRVDecoration;

import java.util.ArrayList;
import java.util.List;

public class RoleOrderActivity extends BaseActivity implements BaseRefreshListener, BaseQuickAdapter.OnItemChildClickListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private boolean isFirst = true;
    private RoleOrderAdapter roleOrderAdapter;
    private List<RoleOrderEntity.DataBeanX.DataBean> dataBeans;
    /**
     * 1-based page that loadData requests; loadMore raises it before the request and onFailure
     * lowers it again.
     */
    private int page = 1;
    private HomeModel homeModel;
    /**
     * Last page from the newest first-page response; it stays 1 until one arrives.
     */
    private int page_count = 1;
    @BindView(R.id.refresh)
    PullToRefreshLayout refresh;
    /**
     * Ranges from 1 to 4, one value per tab; the tab position is type minus 1.
     */
    private int type = 1;
    @BindView(R.id.recyclerView_type)
    RecyclerView recyclerViewType;
    private MyAdapter myAdapter;
    private String role_id = "";

    @Override
    public int setLayout() {
        return R.layout.activity_upgrade_order;
    }

    @Override
    public String setTopTitle() {
        return "分润详情";
    }

    @Override
    public void init() {
        loadAgain();
        // The status bar and toolbar use special_title_bg, the same color the selected tab uses.
        StatusBarUtils.setWindowStatusBarColor(activity, R.color.special_title_bg);
        getActivity_main_toolbar().setBackgroundColor(ContextCompat.getColor(activity, R.color.special_title_bg));
        role_id = getIntent().getStringExtra("data");
        // parseInt throws if the "text" extra is missing or not a number. A value outside 1 to 4
        // highlights no tab, because convert compares for equality.
        type = Integer.parseInt(getIntent().getStringExtra("text"));
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.addItemDecoration(new FullLLRVDecoration(activity,
                getResources().getDimensionPixelSize(R.dimen.spacing_small), R.color.Bg_gray));
        refresh.setRefreshListener(this);

        recyclerViewType.setLayoutManager(new GridLayoutManager(activity, 4));
        List<String> texts = new ArrayList<>();
        // These empty strings only set the count, which must not exceed MyAdapter's four labels.
        for (int i = 0; i < 4; i++) {
            texts.add("");
        }
        myAdapter = new MyAdapter(texts);
        myAdapter.setPosition(type - 1);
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
        // type and page are sent as decimal strings, e.g. type 2 on page 3 sends "2" and "3".
        homeModel.role_order(role_id, "" + type, "" + page, new IHttpCallBack() {
            @Override
            public void onSuccess(String result) {
                onDialogEnd();
                refresh.finishRefresh();
                refresh.finishLoadMore();
                RoleOrderEntity roleOrderEntity = new Gson().fromJson(result, RoleOrderEntity.class);
                if (roleOrderEntity == null) {
                    return;
                }
                if (roleOrderEntity.isStatus()) {
                    if (roleOrderEntity.getData().getData() != null && roleOrderEntity.getData().getData().size() > 0) {
                        refresh.showView(0);
                        if (page == 1) {//第一页
                            // page_count changes only on a first-page response.
                            page_count = roleOrderEntity.getData().getLast_page();
                            dataBeans = roleOrderEntity.getData().getData();
                            roleOrderAdapter = new RoleOrderAdapter(dataBeans);
                            recyclerView.setAdapter(roleOrderAdapter);
                        } else {//后面
                            // Appends to dataBeans, the list the current adapter was built with,
                            // then redraws every row.
                            dataBeans.addAll(roleOrderEntity.getData().getData());
                            roleOrderAdapter.notifyDataSetChanged();
                        }
                    } else {
                        // An empty later page keeps the shown rows; only an empty first page
                        // switches to view state 2.
                        if (page == 1) {
                            refresh.showView(2);
                        }
                    }
                } else {
                    // A false status switches to view state 2 on any page.
                    refresh.showView(2);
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
                // Example: loadMore raised page from 3 to 4, so a failure returns it to 3 and the
                // next load-more retries page 4.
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
    public void refresh() {
        isFirst = false;
        page = 1;
        loadData();
    }

    @Override
    public void loadMore() {
        isFirst = false;
        page++;
        // Example: with page_count 4 and page 4, page becomes 5, which exceeds 4, so it returns to
        // 4 and a toast replaces the request.
        if (page > page_count) {//最后一页
            page--;
            refresh.finishLoadMore();
            showToast(activity, getString(R.string.no_more_content));
        } else {
            loadData();
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Tab position n maps to type n+1.
        switch (position) {
            case 0:
                type = 1;
                break;
            case 1:
                type = 2;
                break;
            case 2:
                type = 3;
                break;
            case 3:
                type = 4;
                break;
        }
        // The reset of isFirst and page runs for any position, so a tab switch always restarts at
        // page 1 without the dialog.
        isFirst = false;
        page = 1;
        loadData();
        // The highlight moves after the request is sent; the full redraw repaints both the old and
        // the new selected tab.
        myAdapter.setPosition(position);
        myAdapter.notifyDataSetChanged();
    }

    /**
     * Tab strip adapter. position is the selected tab index, set from the intent in init before
     * the adapter is attached.
     */
    public class MyAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        private String[] texts = {"全部", "未分", "已分", "失效"};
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
            // Only the tab whose layout position equals the stored selection gets special_title_bg
            // for its text and line.
            if (getPosition() == helper.getLayoutPosition()) {
                textView.setTextColor(ContextCompat.getColor(mContext, R.color.special_title_bg));
                line.setBackgroundColor(ContextCompat.getColor(mContext, R.color.special_title_bg));
            } else {
                textView.setTextColor(ContextCompat.getColor(mContext, R.color.money_bg));
                line.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
            }
            // Clicks on cl_item reach onItemChildClick with this tab's position.
            helper.addOnClickListener(R.id.cl_item);
        }
    }
}
