/*
 * Shows a paged list of stores with pull-to-refresh, plus copy-link and poster actions on each
 * row. init sets up the list, its divider and the refresh listener, then loadData requests
 * role_store with the "data" intent extra and the current page. page, page_count and isFirst are
 * shared between the callbacks: refresh resets to page 1, and loadMore advances page only while it
 * stays within page_count, which is read from the server on page 1. Page 1 builds a fresh adapter
 * over the returned list, while later pages are appended to that same list. Row child clicks
 * either copy the store link to the clipboard or request a poster and open PosterActivity with its
 * URL.
 */
package com.ixdano.separationsystem.activity.home;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.ClipboardManager;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.ixdano.separationsystem.R;
import com.ixdano.separationsystem.adapter.RoleStoreListAdapter;
import com.ixdano.separationsystem.base.BaseActivity;
import com.ixdano.separationsystem.entity.PosterEntity;
import com.ixdano.separationsystem.entity.RoleStoreListEntity;
import com.ixdano.separationsystem.model.HomeModel;
import com.ixdano.separationsystem.rxhttp.httpcallback.IHttpCallBack;
import com.ixdano.separationsystem.weiget.StatusBarUtils;
import com.ixdano.separationsystem.weiget.decoration.FullLLRVDecoration;

import java.util.List;

/**
 * 说明：门店列表
 */
public class RoleStoreListActivity extends BaseActivity implements BaseRefreshListener, BaseQuickAdapter.OnItemChildClickListener {
    @BindView(R.id.refresh)
    PullToRefreshLayout refresh;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Replaced on each loadData; store_poster uses the latest one, which exists once init has run.
     */
    private HomeModel homeModel;
    private RoleStoreListAdapter roleStoreListAdapter;
    /**
     * The same list object the adapter displays, so appending to it and notifying updates the
     * rows.
     */
    private List<RoleStoreListEntity.DataBeanX.DataBean> dataBeans;
    /**
     * True only until the first refresh or loadMore, so only the initial load shows the dialog.
     */
    private boolean isFirst = true;
    /**
     * page is the page being requested; page_count starts at 1, so a loadMore before any page-1
     * response just stops.
     */
    private int page = 1, page_count = 1;
    /**
     * Ids of the row whose poster was last requested.
     */
    private String role_id = "", user_id = "";

    @Override
    public int setLayout() {
        // The layout must provide the refresh and recyclerView ids bound above.
        return R.layout.activity_cash_manager;
    }

    @Override
    public String setTopTitle() {
        return "门店管理";
    }

    @Override
    public void init() {
        loadAgain();
        StatusBarUtils.setWindowStatusBarColor(activity, R.color.special_title_bg);
        getActivity_main_toolbar().setBackgroundColor(ContextCompat.getColor(activity, R.color.special_title_bg));
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // Draws a spacing_normal gap in Bg_gray between rows.
        recyclerView.addItemDecoration(new FullLLRVDecoration(activity, getResources().getDimensionPixelSize(R.dimen.spacing_normal), R.color.Bg_gray));
        refresh.setRefreshListener(this);
        loadData();
    }

    @Override
    public void loadData() {
        homeModel = new HomeModel(activity);
        if (isFirst) {
            onDialogStart();
        }
        homeModel.role_store(getIntent().getStringExtra("data"), "" + page, new IHttpCallBack() {
            @Override
            public void onSuccess(String result) {
                onDialogEnd();
                // Both indicators are finished on every callback, whichever gesture started the
                // request.
                refresh.finishRefresh();
                refresh.finishLoadMore();
                RoleStoreListEntity roleStoreListEntity = new Gson().fromJson(result, RoleStoreListEntity.class);
                if (roleStoreListEntity != null) {
                    if (roleStoreListEntity.isStatus()) {
                        if (roleStoreListEntity.getData().getData() != null && roleStoreListEntity.getData().getData().size() > 0) {
                            refresh.showView(0);
                            if (page == 1) {
                                // page_count is read only from page 1, so a pull-to-refresh picks
                                // up a changed total.
                                page_count = roleStoreListEntity.getData().getLast_page();
                                dataBeans = roleStoreListEntity.getData().getData();
                                roleStoreListAdapter = new RoleStoreListAdapter(dataBeans);
                                recyclerView.setAdapter(roleStoreListAdapter);
                                roleStoreListAdapter.setOnItemChildClickListener(RoleStoreListActivity.this);
                            } else {
                                dataBeans.addAll(roleStoreListEntity.getData().getData());
                                roleStoreListAdapter.notifyDataSetChanged();
                            }
                        } else {
                            // An empty later page leaves the rows already shown untouched.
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
                onDialogEnd();
                // Stepping back lets the next loadMore ask for the same page again; page never
                // drops below 1.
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
    public void refresh() {
        isFirst = false;
        // Restarting at page 1 makes the success callback rebuild the adapter instead of
        // appending.
        page = 1;
        loadData();
    }

    @Override
    public void loadMore() {
        isFirst = false;
        page++;
        // Example: with page_count 3 and page 3 shown, page becomes 4, is put back to 3, and a
        // toast says there is no more content.
        if (page > page_count) {
            page--;
            refresh.finishLoadMore();
            showToast(activity, getString(R.string.no_more_content));
        } else {
            loadData();
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.tv_copy) {
            ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            // The legacy android.text ClipboardManager copies the link as plain text.
            cmb.setText(roleStoreListAdapter.getItem(position).getLink());
            showToast(activity, "已复制到粘贴板!");
        } else if (view.getId() == R.id.tv_poster) {
            role_id = "" + roleStoreListAdapter.getItem(position).getId();
            user_id = "" + roleStoreListAdapter.getItem(position).getUser_id();
            // Sends the row's id and user_id; a true status opens PosterActivity with "门店" and the
            // poster URL, otherwise nothing happens.
            store_poster(role_id, user_id);
        }
    }

    private void store_poster(String role_id, String user_id) {
        onDialogStart();
        homeModel.role_store_poster(role_id, user_id, new IHttpCallBack() {
            @Override
            public void onSuccess(String result) {
                onDialogEnd();
                PosterEntity posterEntity = new Gson().fromJson(result, PosterEntity.class);
                if (posterEntity != null) {
                    if (posterEntity.isStatus()) {
                        openActivity(PosterActivity.class, "门店", posterEntity.getData().getPoster_url());
                    }
                }
            }

            @Override
            public void onError(String message) {
                onDialogEnd();
            }

            @Override
            public void onFailure(Throwable e) {
                onDialogEnd();
            }
        });
    }
}
