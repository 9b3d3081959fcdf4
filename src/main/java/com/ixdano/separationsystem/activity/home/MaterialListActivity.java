/*
 * Shows a paged list of share materials for one item, whose id and display name come from the
 * intent's "data" and "text" extras. page and page_count drive paging: pull-to-refresh resets page
 * to 1, while load-more advances it, bounded by the last_page returned with page 1. Page 1 builds
 * a new adapter over a list, and later pages append to that same list and notify the adapter.
 * Tapping either share button on a row shares that item's description, image and link to WeChat
 * Moments or a WeChat friend.
 */
package com.ixdano.separationsystem.activity.home;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.ixdano.separationsystem.R;
import com.ixdano.separationsystem.adapter.MaterialListAdapter;
import com.ixdano.separationsystem.base.BaseActivity;
import com.ixdano.separationsystem.entity.MaterialListEntity;
import com.ixdano.separationsystem.model.HomeModel;
import com.ixdano.separationsystem.rxhttp.httpcallback.IHttpCallBack;
import com.ixdano.separationsystem.utils.ShowShare;
import com.ixdano.separationsystem.weiget.decoration.NormalLLRVDecoration;

import java.util.List;

/**
 * 素材列表
 */
public class MaterialListActivity extends BaseActivity implements BaseRefreshListener, BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.refresh)
    PullToRefreshLayout refresh;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private MaterialListAdapter materialListAdapter;
    private HomeModel homeModel;
    /**
     * This list is handed to the adapter on page 1, so later appends to it show up after
     * notifyDataSetChanged without a new adapter.
     */
    private List<MaterialListEntity.DataBeanX.DataBean> dataBeans;

    private String item_id = "";
    /**
     * page is 1-based and sent as a string. page_count is only updated from page 1 responses, so
     * it stays 1 until the first successful load.
     */
    private int page = 1;
    private int page_count = 1;

    @Override
    public int setLayout() {
        return R.layout.activity_material_list;
    }

    @Override
    public String setTopTitle() {
        return "";
    }

    @Override
    public void init() {
        loadAgain();
        item_id = getIntent().getStringExtra("data");
        // The title is the "text" extra followed by "素材". A missing extra gives "null素材".
        setTop_Title(getIntent().getStringExtra("text") + "素材");
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.addItemDecoration(
                new NormalLLRVDecoration(
                        activity, getResources().getDimensionPixelSize(R.dimen.spacing_line), R.color.Bg_gray));
        refresh.setRefreshListener(this);
        loadData();
    }

    @Override
    public void loadData() {
        homeModel = new HomeModel(activity);
        onDialogStart();
        homeModel.item_material(item_id, page + "", new IHttpCallBack() {
            @Override
            public void onSuccess(String result) {
                onDialogEnd();
                refresh.finishRefresh();
                refresh.finishLoadMore();
                MaterialListEntity materialListEntity = new Gson().fromJson(result, MaterialListEntity.class);
                if (materialListEntity != null) {
                    if (materialListEntity.isStatus()) {
                        // An empty page on page 1 switches to view 2. An empty later page leaves
                        // the list and view as they are.
                        if (materialListEntity.getData().getData() != null && materialListEntity.getData().getData().size() > 0) {
                            refresh.showView(0);
                            // Page 1 replaces the data and adapter outright, which is how refresh
                            // discards previously appended pages.
                            if (page == 1) {
                                page_count = materialListEntity.getData().getLast_page();
                                dataBeans = materialListEntity.getData().getData();
                                materialListAdapter = new MaterialListAdapter(dataBeans);
                                recyclerView.setAdapter(materialListAdapter);
                                materialListAdapter.setOnItemChildClickListener(MaterialListActivity.this);
                            } else {
                                dataBeans.addAll(materialListEntity.getData().getData());
                                materialListAdapter.notifyDataSetChanged();
                            }
                        } else {
                            if (page == 1) {
                                refresh.showView(2);
                            }
                        }
                    } else {
                        refresh.showView(2);
                    }
                } else {
                    refresh.showView(2);
                }
            }

            @Override
            public void onError(String message) {
                onDialogEnd();
                refresh.finishRefresh();
                refresh.finishLoadMore();
            }

            // Only onFailure steps page back. For example, a failed load of page 3 leaves page at
            // 2, so the next load-more asks for page 3 again. onError leaves page advanced.
            @Override
            public void onFailure(Throwable e) {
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
    public OnLoadingAgainClickListener setOnLoadingAgainClickListener() {
        return loadingAgainListener;
    }

    @Override
    public void refresh() {
        page = 1;
        loadData();
    }

    /**
     * page is incremented first and undone when it passes page_count. For example, with page_count
     * 3 and page 3, page goes to 4, back to 3, loading stops and the no-more-content toast shows
     * without a request.
     */
    @Override
    public void loadMore() {
        page++;
        if (page > page_count) {
            page--;
            refresh.finishLoadMore();
            showToast(activity, getString(R.string.no_more_content));
        } else {
            loadData();
        }
    }

    /**
     * position indexes the adapter's current data, so each row shares its own description, image
     * URL and share URL. The two buttons differ only in the platform name.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.tv_share1: //朋友圈
                ShowShare.showShare(activity, WechatMoments.NAME, materialListAdapter.getItem(position).getDescription(),
                        materialListAdapter.getItem(position).getImg_url(),
                        materialListAdapter.getItem(position).getShare_url());
                break;
            case R.id.tv_share2: //微信好友
                ShowShare.showShare(activity, Wechat.NAME, materialListAdapter.getItem(position).getDescription(),
                        materialListAdapter.getItem(position).getImg_url(),
                        materialListAdapter.getItem(position).getShare_url());
                break;
        }
    }
}
