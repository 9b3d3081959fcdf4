/*
 * Shows a paged member list for the intent's "data" extra, with a two-tab strip above it that
 * switches the type sent to role_member between "1" and "2". Pull-to-refresh and tab clicks
 * restart at page 1, and load-more advances toward the last_page read from the first page. A
 * non-empty page 1 replaces the list and its adapter, and later pages append to the same list. A
 * request counter lets only the newest request's success touch the list. Both adapters report
 * child clicks here, and the handler tells them apart by view id.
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
import com.ixdano.separationsystem.adapter.FansListAdapter;
import com.ixdano.separationsystem.base.BaseActivity;
import com.ixdano.separationsystem.entity.FansListEntity;
import com.ixdano.separationsystem.model.HomeModel;
import com.ixdano.separationsystem.rxhttp.httpcallback.IHttpCallBack;
import com.ixdano.separationsystem.weiget.StatusBarUtils;
import com.ixdano.separationsystem.weiget.decoration.FullLLRVDecoration;

import java.util.ArrayList;
import java.util.List;

public class FansListActivity extends BaseActivity implements BaseRefreshListener,
        BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    PullToRefreshLayout refresh;
    @BindView(R.id.recyclerView_tab)
    RecyclerView recyclerViewType;

    private HomeModel homeModel;
    private boolean isFirst = true;
    private int page = 1;
    private int page_count = 1;
    private String type = "1";
    /**
     * Incremented on each loadData call, and each callback keeps its own copy, so a response from
     * a request that was superseded, for example by a quick tab switch, can be recognised.
     */
    private int requestSeq = 0;

    /**
     * Backing list held by fansListAdapter; later pages are appended into it in place, so the
     * adapter only needs notifyDataSetChanged.
     */
    private List<FansListEntity.DataBeanX.DataBean> dataBeans;
    private FansListAdapter fansListAdapter;
    private MyAdapter myAdapter;

    @Override
    public int setLayout() {
        return R.layout.activity_cash_manager;
    }

    @Override
    public String setTopTitle() {
        return "粉丝列表";
    }

    @Override
    public void init() {
        loadAgain();
        StatusBarUtils.setWindowStatusBarColor(activity, R.color.special_title_bg);
        getActivity_main_toolbar().setBackgroundColor(ContextCompat.getColor(activity, R.color.special_title_bg));


        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.addItemDecoration(new FullLLRVDecoration(activity,
                getResources().getDimensionPixelSize(R.dimen.spacing_small), R.color.Bg_gray));
        refresh.setRefreshListener(this);


        recyclerViewType.setLayoutManager(new GridLayoutManager(activity, 2));
        // The strings only give the tab adapter its two rows; the visible labels come from
        // MyAdapter's own array, by position.
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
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

        // Only the initial load shows the blocking dialog; refresh, load-more and tab switches
        // clear isFirst and rely on the refresh layout's indicator.
        if (isFirst) {
            onDialogStart();
        }
        final int seq = ++requestSeq;
        homeModel.role_member(getIntent().getStringExtra("data"), type, page + "", new IHttpCallBack() {
            @Override
            public void onSuccess(String result) {
                // A newer request started after this one, so this result is dropped, and the
                // dialog and refresh indicators are left for the newer request's callback to
                // close.
                if (seq != requestSeq) {
                    return;
                }
                onDialogEnd();
                refresh.finishRefresh();
                refresh.finishLoadMore();

                FansListEntity fansListEntity = new Gson().fromJson(result, FansListEntity.class);
                if (fansListEntity != null) {
                    if (fansListEntity.isStatus()) {
                        if (fansListEntity.getData().getData() != null && fansListEntity.getData().getData().size() > 0) {
                            refresh.showView(0);

                            // page_count is read from last_page only here, so loadMore keeps using
                            // it until the next page-1 load.
                            if (page == 1) {
                                page_count = fansListEntity.getData().getLast_page();
                                dataBeans = fansListEntity.getData().getData();
                                fansListAdapter = new FansListAdapter(dataBeans);
                                recyclerView.setAdapter(fansListAdapter);
                                fansListAdapter.setOnItemChildClickListener(FansListActivity.this);
                            } else {
                                dataBeans.addAll(fansListEntity.getData().getData());
                                fansListAdapter.notifyDataSetChanged();
                            }

                        } else {
                            // An empty later page leaves the rows already shown; only an empty
                            // first page changes the view state.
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
                // Rolls back loadMore's increment so the same page is asked for again: page 3
                // failing puts page back to 2. A stale request or page 1 leaves page alone.
                if (seq == requestSeq && page > 1) {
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
        page = 1;
        loadData();
    }

    @Override
    public void loadMore() {
        isFirst = false;
        page++;
        // With page_count 3 and page 3, page becomes 4, exceeds the limit and is put back to 3, so
        // no request is sent and a toast tells the user there is no more.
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

        // ll_layout clicks come from the fans rows and toggle the row's isSelect; "0" becomes "1",
        // and any other value becomes "0".
        if (view.getId() == R.id.ll_layout) {
            if (fansListAdapter.getItem(position).getIsSelect().equals("0")) {
                fansListAdapter.getItem(position).setIsSelect("1");
            } else {
                fansListAdapter.getItem(position).setIsSelect("0");
            }
            fansListAdapter.notifyDataSetChanged();
        } else {
            // Any other child click comes from the tab strip: tab 0 maps to type "1" and tab 1 to
            // type "2", which matches the initial type and MyAdapter's default position 0.
            switch (position) {
                case 0:
                    type = "1";
                    isFirst = false;
                    page = 1;
                    break;
                case 1:
                    type = "2";
                    isFirst = false;
                    page = 1;
                    break;
            }
            loadData();

            myAdapter.setPosition(position);
            myAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Tab strip adapter: each row's label and highlight depend only on its layout position, and
     * position holds the selected tab that the activity sets.
     */
    public class MyAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        private String texts[] = {"粉丝列表", "业务员列表"};
        private int position = 0;

        public MyAdapter(@Nullable List<String> data) {
            super(R.layout.item_fans_title, data);
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            helper.setText(R.id.tv_text, texts[helper.getLayoutPosition()]);

            TextView textView = helper.getView(R.id.tv_text);

            View view = helper.getView(R.id.line);

            if (getPosition() == helper.getLayoutPosition()) {
                textView.setTextColor(ContextCompat.getColor(mContext, R.color.special_title_bg));
                view.setBackgroundColor(ContextCompat.getColor(mContext, R.color.special_title_bg));
            } else {
                textView.setTextColor(ContextCompat.getColor(mContext, R.color.money_bg));
                view.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
            }

            // Registers the row container, so a tap reaches the activity's onItemChildClick with
            // the tab index as position.
            helper.addOnClickListener(R.id.cl_item);
        }
    }
}
