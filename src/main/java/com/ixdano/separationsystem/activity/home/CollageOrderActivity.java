/*
 * Lists the user's group-buy orders page by page, filtered by one of three status tabs. A
 * three-column grid of tabs sits above the order list. A tab tap sets the type code and reloads
 * page 1, pull-to-refresh reloads page 1 for the current tab, and loadMore advances the page up to
 * page_count, which the last page-1 reply set. A page-1 reply builds a new adapter over its list,
 * and later pages append to that same list. Both grids report taps to onItemChildClick, which
 * tells them apart by view id. onDestroy asks the current order adapter to cancel its timers.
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
import com.ixdano.separationsystem.adapter.CollageOrderAdapter;
import com.ixdano.separationsystem.base.BaseActivity;
import com.ixdano.separationsystem.entity.CollageOrderEntity;
import com.ixdano.separationsystem.model.HomeModel;
import com.ixdano.separationsystem.rxhttp.httpcallback.IHttpCallBack;
import com.ixdano.separationsystem.weiget.decoration.FullLLRVDecoration;

import java.util.ArrayList;
import java.util.List;

public class CollageOrderActivity extends BaseActivity implements BaseRefreshListener, BaseQuickAdapter.OnItemChildClickListener {
    @BindView(R.id.refresh)
    PullToRefreshLayout refresh;
    @BindView(R.id.recyclerView_type)
    RecyclerView recyclerViewType;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private HomeModel homeModel;
    private CollageOrderAdapter collageOrderAdapter;
    /**
     * True only for the very first load. refresh, loadMore and tab taps clear it, so only that
     * first load shows the blocking dialog.
     */
    private boolean isFirst = true;
    /**
     * Status code sent with each request. Its initial "10" matches tab 0, which MyAdapter
     * highlights by default.
     */
    private String type = "10";
    private int page = 1;
    /**
     * Set from the reply's meta last_page on page-1 loads only. Before the first reply it is 1, so
     * an early loadMore stops at once with the no-more toast.
     */
    private int page_count = 1;
    /**
     * The same list object is handed to the adapter, which is why addAll followed by
     * notifyDataSetChanged shows appended pages.
     */
    private List<CollageOrderEntity.DataBean> dataBeans;
    private MyAdapter myAdapter;

    @Override
    public int setLayout() {
        return R.layout.activity_upgrade_order;
    }

    @Override
    public OnLoadingAgainClickListener setOnLoadingAgainClickListener() {
        return loadingAgainListener;
    }

    @Override
    public String setTopTitle() {
        return "拼团订单";
    }

    @Override
    public void init() {
        loadAgain();
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // Adds small spacing between order rows, drawn in the gray background colour.
        recyclerView.addItemDecoration(new FullLLRVDecoration(activity, getResources().getDimensionPixelSize(R.dimen.spacing_small), R.color.Bg_gray));
        refresh.setRefreshListener(this);
        recyclerViewType.setLayoutManager(new GridLayoutManager(activity, 3));
        // The three empty strings only give the tab adapter three rows. The labels come from
        // MyAdapter.texts by position.
        List<String> data = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            data.add("");
        }
        myAdapter = new MyAdapter(data);
        recyclerViewType.setAdapter(myAdapter);
        // Tab taps and order-row taps share onItemChildClick, and the view id tells them apart.
        myAdapter.setOnItemChildClickListener(this);
        loadData();
    }

    @Override
    public void loadData() {
        homeModel = new HomeModel(activity);
        if (isFirst) {
            onDialogStart();
        }
        homeModel.collage_order(type, "" + page, new IHttpCallBack() {
            @Override
            public void onSuccess(String result) {
                onDialogEnd();
                // Both indicators are stopped, whichever gesture started this load.
                refresh.finishRefresh();
                refresh.finishLoadMore();
                CollageOrderEntity collageOrderEntity = new Gson().fromJson(result, CollageOrderEntity.class);
                if (collageOrderEntity != null) {
                    if (collageOrderEntity.getStatus().equals("ture")) {
                        // An empty page after the first keeps the rows already shown. An empty
                        // first page switches the layout to view 2, as a non-matching status does.
                        if (collageOrderEntity.getData() != null && collageOrderEntity.getData().size() > 0) {
                            refresh.showView(0);
                            if (page == 1) {
                                // For example, with last_page 3, loadMore may fetch pages 2 and 3,
                                // and a fourth attempt is rolled back with a toast.
                                page_count = collageOrderEntity.getMeta().getLast_page();
                                dataBeans = collageOrderEntity.getData();
                                // Refresh and tab changes come through here with page 1, so they
                                // discard the previous list and adapter.
                                collageOrderAdapter = new CollageOrderAdapter(dataBeans);
                                recyclerView.setAdapter(collageOrderAdapter);
                                collageOrderAdapter.setOnItemChildClickListener(CollageOrderActivity.this);
                            } else {
                                dataBeans.addAll(collageOrderEntity.getData());
                                collageOrderAdapter.notifyDataSetChanged();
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
                // Steps back the page that loadMore advanced, so the next loadMore asks for the
                // same page again. Page 1 is never lowered.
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
        // For example, with page_count 2 and page 2 loaded, page becomes 3 here, is reset to 2 and
        // no request is sent.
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
        // tv_todo exists only in order rows. Any other child click comes from a tab cell, whose
        // cl_item was registered in MyAdapter.convert.
        if (view.getId() == R.id.tv_todo) {
            openActivity(WebActivity.class, collageOrderAdapter.getItem(position).getGoods_detail_url());
        } else {
            // Positions 0, 1 and 2 select the codes "10", "20" and "30". Each case resets page to
            // 1 so the reply replaces the list.
            switch (position) {
                case 0:
                    type = "10";
                    page = 1;
                    isFirst = false;
                    loadData();
                    break;
                case 1:
                    type = "20";
                    page = 1;
                    isFirst = false;
                    loadData();
                    break;
                case 2:
                    type = "30";
                    page = 1;
                    isFirst = false;
                    loadData();
                    break;
            }
            // The highlight moves immediately, regardless of whether the reload succeeds.
            myAdapter.setPosition(position);
            myAdapter.notifyDataSetChanged();
        }
    }


    /**
     * The tab strip. position is the selected tab index, and convert colours that tab with
     * main_color text and underline, and every other tab with money_bg text and a white underline.
     */
    public class MyAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        private String[] texts = {
                "拼团中",
                "拼团成功",
                "拼团失败",
        };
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
            // The label is indexed by layout position, so the data list must have at most three
            // entries.
            helper.setText(R.id.tv_text, texts[helper.getLayoutPosition()]);
            TextView tvText = helper.getView(R.id.tv_text);
            View line = helper.getView(R.id.line);
            line.setVisibility(View.VISIBLE);
            if (getPosition() == helper.getLayoutPosition()) {
                tvText.setTextColor(ContextCompat.getColor(mContext, R.color.main_color));
                line.setBackgroundColor(ContextCompat.getColor(mContext, R.color.main_color));
            } else {
                tvText.setTextColor(ContextCompat.getColor(mContext, R.color.money_bg));
                line.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
            }
            // Makes the whole cell a child-click target, so a tap anywhere on a tab reaches
            // onItemChildClick.
            helper.addOnClickListener(R.id.cl_item);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The adapter exists only after a first page has loaded, hence the null check before
        // asking it to cancel its timers.
        if (collageOrderAdapter != null) {
            collageOrderAdapter.cancelAllTimers();
        }
    }
}
