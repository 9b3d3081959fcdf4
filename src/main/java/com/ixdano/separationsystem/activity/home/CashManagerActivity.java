/*
 * Lists withdrawal records page by page, filtered by one of five status tabs, with pull-to-refresh
 * and load-more. A tab tap or a refresh resets to page 1 and reloads. Page 1 replaces the list and
 * its adapter and records the last page number, while later pages append to the same list. The
 * loading dialog shows only on the first load. One item-child click handler serves both adapters
 * and branches on the tapped view's id: the selector toggles a record, and the cl_item row
 * switches tab.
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
import com.ixdano.separationsystem.adapter.CashManagerAdapter;
import com.ixdano.separationsystem.base.BaseActivity;
import com.ixdano.separationsystem.entity.CashManagerEntity;
import com.ixdano.separationsystem.model.HomeModel;
import com.ixdano.separationsystem.rxhttp.httpcallback.IHttpCallBack;
import com.ixdano.separationsystem.weiget.decoration.FullLLRVDecoration;

import java.util.ArrayList;
import java.util.List;

public class CashManagerActivity extends BaseActivity implements BaseRefreshListener, BaseQuickAdapter.OnItemChildClickListener {
    @BindView(R.id.recyclerView_tab)
    RecyclerView recyclerViewType;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    PullToRefreshLayout refresh;
    //刷新与分页状态
    private boolean isFirst = true;
    /**
     * page is the page to request next, starting at 1; page_count is the last page from the most
     * recent page-1 reply, and load-more stops there.
     */
    private int page = 1;
    private int page_count = 1;
    private HomeModel homeModel;
    private List<CashManagerEntity.DataBeanX.DataBean> dataBeans;
    private CashManagerAdapter cashManagerAdapter;
    private MyAdapter myAdapter;
    /**
     * Status filter sent to the server: the tab index as a string from "0" to "4". "0" matches the
     * tab highlighted at start.
     */
    private String type = "0";

    @Override
    public int setLayout() {
        return R.layout.activity_cash_manager;
    }

    @Override
    public String setTopTitle() {
        return "提现管理";
    }

    @Override
    public void init() {
        loadAgain();
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.addItemDecoration(new FullLLRVDecoration(activity,
                getResources().getDimensionPixelSize(R.dimen.spacing_small), R.color.Bg_gray));
        refresh.setRefreshListener(this);

        // The five empty strings only give the tab adapter five rows, one per grid column; the
        // labels come from MyAdapter's own array.
        recyclerViewType.setLayoutManager(new GridLayoutManager(activity, 5));
        List<String> strings = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            strings.add("");
        }
        myAdapter = new MyAdapter(strings);
        recyclerViewType.setAdapter(myAdapter);
        myAdapter.setOnItemChildClickListener(this);
        loadData();
    }

    @Override
    public void loadData() {
        homeModel = new HomeModel(activity);
        // Refresh, load-more and tab taps all clear isFirst, so only the load started from init
        // shows the blocking dialog.
        if (isFirst) {
            onDialogStart();
        }

        homeModel.cash(type, "" + page, new IHttpCallBack() {
            @Override
            public void onSuccess(String result) {
                onDialogEnd();
                refresh.finishRefresh();
                refresh.finishLoadMore();
                CashManagerEntity cashManagerEntity = new Gson().fromJson(result, CashManagerEntity.class);
                if (cashManagerEntity != null) {
                    if (cashManagerEntity.isStatus()) {
                        if (cashManagerEntity.getData().getData() != null && cashManagerEntity.getData().getData().size() > 0) {
                            refresh.showView(0);
                            // Page 1 rebuilds the adapter around a fresh list and resets
                            // page_count; for example, last_page 3 lets load-more fetch pages 2
                            // and 3.
                            if (page == 1) {
                                page_count = cashManagerEntity.getData().getLast_page();
                                dataBeans = cashManagerEntity.getData().getData();
                                cashManagerAdapter = new CashManagerAdapter(dataBeans);
                                recyclerView.setAdapter(cashManagerAdapter);
                                cashManagerAdapter.setOnItemChildClickListener(CashManagerActivity.this);
                            } else {
                                // Later pages add to dataBeans, the list the adapter was built on,
                                // so notifying the adapter shows the new rows.
                                dataBeans.addAll(cashManagerEntity.getData().getData());
                                cashManagerAdapter.notifyDataSetChanged();
                            }
                        } else {
                            // An empty later page leaves the rows already shown; only an empty
                            // first page changes the view state.
                            if (page == 1)
                                refresh.showView(2);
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
                // On failure the page counter steps back, so the next load-more asks again for the
                // page that failed.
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
        page = 1;
        loadData();
    }

    @Override
    public void loadMore() {
        isFirst = false;
        page++;
        // Past the last page the counter is restored and a toast is shown: with page_count 3 and
        // page 3, page becomes 4, exceeds 3 and returns to 3 without a request.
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
        // Tapping a record's selector flips isSelect: 0 becomes 1, and any other value becomes 0.
        if (view.getId() == R.id.iv_select) {
            if (cashManagerAdapter.getItem(position).getIsSelect() == 0) {
                cashManagerAdapter.getItem(position).setIsSelect(1);
            } else {
                cashManagerAdapter.getItem(position).setIsSelect(0);
            }
            cashManagerAdapter.notifyDataSetChanged();
        } else if (view.getId() == R.id.cl_item) {
            // Each tab position maps to the same digit as a string; any other position leaves type
            // unchanged.
            switch (position) {
                case 0:
                    type = "0";
                    break;
                case 1:
                    type = "1";
                    break;
                case 2:
                    type = "2";
                    break;
                case 3:
                    type = "3";
                    break;
                case 4:
                    type = "4";
                    break;
            }
            isFirst = false;
            page = 1;
            loadData();
            // The highlight moves after the request is sent, and the whole grid is redrawn so the
            // old tab loses its colour.
            myAdapter.setPosition(position);
            myAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Draws the status tabs, taking each label from texts by row position rather than from the
     * bound item. position marks the highlighted tab and starts at 0.
     */
    public class MyAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        private String[] texts = {"全部", "待审核", "待打款", "已打款", "退回"};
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
            // Indexing texts by layout position holds only while there are at most five rows,
            // which init ensures.
            helper.setText(R.id.tv_text, texts[helper.getLayoutPosition()]);
            TextView tvText = helper.getView(R.id.tv_text);
            View view = helper.getView(R.id.line);
            view.setVisibility(View.VISIBLE);
            if (getPosition() == helper.getLayoutPosition()) {
                tvText.setTextColor(ContextCompat.getColor(mContext, R.color.main_color));
                view.setBackgroundColor(ContextCompat.getColor(mContext, R.color.main_color));
            } else {
                tvText.setTextColor(ContextCompat.getColor(mContext, R.color.money_bg));
                view.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
            }
            // Registers cl_item so a tap reaches the activity's onItemChildClick with this row's
            // position.
            helper.addOnClickListener(R.id.cl_item);

        }
    }
}
