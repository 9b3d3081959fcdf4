/*
 * Shows a paged list of income orders with a total-count line, filtered by one of two header tabs
 * (type "1" or "2") and by a log type picked from a dropdown popup. Every filter change,
 * pull-to-refresh and load-more runs through loadData, which sends type, log_type and page to
 * HomeModel.txp_order. On success, loadData either replaces the list (page 1) or appends to it.
 * The fields type, log_type, page, page_count and isFirst are the shared state: callers set them
 * before calling loadData, and page goes back to 1 whenever a filter changes.
 */
package com.ixdano.separationsystem.activity.home;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.ixdano.separationsystem.R;
import com.ixdano.separationsystem.adapter.TxpOrderAdapter;
import com.ixdano.separationsystem.base.BaseActivity;
import com.ixdano.separationsystem.entity.TxpOrderBean;
import com.ixdano.separationsystem.model.HomeModel;
import com.ixdano.separationsystem.rxhttp.httpcallback.IHttpCallBack;
import com.ixdano.separationsystem.weiget.SelectPopwin1;
import com.ixdano.separationsystem.weiget.decoration.FullLLRVDecoration;

import java.util.List;

public class TxpOrderActivity extends BaseActivity implements SelectPopwin1.ClickItem,BaseRefreshListener {


    @BindView(R.id.tv_btn1)
    TextView tvBtn1;
    @BindView(R.id.line1)
    ImageView line1;
    @BindView(R.id.cl_layout1)
    ConstraintLayout clLayout1;
    @BindView(R.id.tv_btn2)
    TextView tvBtn2;
    @BindView(R.id.line2)
    ImageView line2;
    @BindView(R.id.cl_layout2)
    ConstraintLayout clLayout2;
    @BindView(R.id.cl_title)
    ConstraintLayout clTitle;
    @BindView(R.id.tv_btn)
    TextView tvBtn;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.ll_btn)
    LinearLayout llBtn;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_class)
    TextView tvClass;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    PullToRefreshLayout refresh;
    /**
     * Set from the first page's response and passed to the adapter. Later pages are appended to it
     * and filter changes clear it, each followed by notifyDataSetChanged.
     */
    private List<TxpOrderBean.DataBean.LogsBean> dataBeans;
    private TxpOrderAdapter txpOrderAdapter;
    private SelectPopwin1 selectPopwin;
    private HomeModel homeModel;

    /**
     * Tab filter, "1" or "2", set by the two header tabs. log_type starts empty and takes the id
     * chosen in the popup.
     */
    private String type = "1";
    private String log_type = "";
    /**
     * page is the next page to request. page_count is the last page number reported by the
     * first-page response, and loadMore stops once page would pass it.
     */
    private int page = 1;
    private int page_count = 1;
    /**
     * True only until the first user action, so only the opening load shows the blocking progress
     * dialog. Later loads rely on the pull-to-refresh indicators instead.
     */
    private boolean isFirst = true;

    @Override
    public int setLayout() {
        return R.layout.activity_txp_order;
    }

    @Override
    public String setTopTitle() {
        return "店铺业绩";
    }

    @Override
    public void init() {
        loadAgain();
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.addItemDecoration(new FullLLRVDecoration(activity,
                getResources().getDimensionPixelSize(R.dimen.spacing_line), R.color.Bg_gray));
        refresh.setRefreshListener(this);
        tvShare.setText("收益");
        loadData();
    }

    @Override
    public void loadData() {
        // A new HomeModel is created on every call.
        homeModel = new HomeModel(activity);
        if (isFirst) {
            onDialogStart();
        }
        homeModel.txp_order(type, log_type, page + "", new IHttpCallBack() {
            @Override
            public void onSuccess(String result) {
                // Both the refresh and load-more indicators are finished, whichever gesture
                // started the request.
                onDialogEnd();
                refresh.finishRefresh();
                refresh.finishLoadMore();
                TxpOrderBean txpOrderBean = new Gson().fromJson(result, TxpOrderBean.class);

                // Gson returns null for an empty body, and in that case nothing else is updated.
                if (null == txpOrderBean) return;

                if (txpOrderBean.getData() != null) {
                    // The count line is updated even when the page has no log entries.
                    init_count(txpOrderBean.getData().getCount());
                    if (txpOrderBean.getData() != null && txpOrderBean.getData().getLogs().size() > 0) {
                        refresh.showView(0);
                        // On page 1 the total page count is read and a new adapter replaces the
                        // old one. Later pages append to dataBeans and notify the existing
                        // adapter.
                        if (page == 1) {
                            page_count = txpOrderBean.getData().getMeta().getLast_page();
                            dataBeans = txpOrderBean.getData().getLogs();
                            txpOrderAdapter = new TxpOrderAdapter(dataBeans);
                            recyclerView.setAdapter(txpOrderAdapter);
                        } else {
                            dataBeans.addAll(txpOrderBean.getData().getLogs());
                            txpOrderAdapter.notifyDataSetChanged();
                        }
                    } else {
                        // An empty later page leaves the current rows in place. Only an empty
                        // first page switches the layout to view state 2.
                        if (page == 1) refresh.showView(2);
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
                // Rolls back the increment made by loadMore, so the failed page is requested again
                // on the next load-more.
                if (page > 1) page--;
                onDialogEnd();
                refresh.finishRefresh();
                refresh.finishLoadMore();
            }
        });
    }

    /**
     * Builds "共{count}笔收益订单" and colours the digits. The span runs from index 1 to the length
     * minus the five trailing characters. For count 12 the text has length 8, so the span covers
     * indices 1 to 3, which is "12".
     */
    private void init_count(int count) {
        SpannableString spannableString = new SpannableString("共" + count + "笔收益订单");
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.main_color)),
                1, spannableString.length() - 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvCount.setText(spannableString);
    }

    @Override
    public OnLoadingAgainClickListener setOnLoadingAgainClickListener() {
        return loadingAgainListener;
    }

    /**
     * Each tab sets type, recolours the tab text and underline, and restarts from page 1, emptying
     * the shown rows before the request goes out. The dropdown button opens the log-type popup.
     */
    @OnClick({R.id.cl_layout1, R.id.cl_layout2, R.id.ll_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cl_layout1:
                type = "1";
                tvBtn1.setTextColor(ContextCompat.getColor(activity, R.color.main_color));
                line1.setBackgroundColor(ContextCompat.getColor(activity, R.color.main_color));
                tvBtn2.setTextColor(ContextCompat.getColor(activity, R.color.tab_gray));
                line2.setBackgroundColor(ContextCompat.getColor(activity, R.color.white));
                isFirst = false;
                page = 1;
                if (dataBeans != null) {
                    dataBeans.clear();
                    txpOrderAdapter.notifyDataSetChanged();
                }
                loadData();
                break;
            case R.id.cl_layout2:
                type = "2";
                tvBtn1.setTextColor(ContextCompat.getColor(activity, R.color.tab_gray));
                line1.setBackgroundColor(ContextCompat.getColor(activity, R.color.white));
                tvBtn2.setTextColor(ContextCompat.getColor(activity, R.color.main_color));
                line2.setBackgroundColor(ContextCompat.getColor(activity, R.color.main_color));
                isFirst = false;
                page = 1;
                if (dataBeans != null) {
                    dataBeans.clear();
                    txpOrderAdapter.notifyDataSetChanged();
                }
                loadData();
                break;
            case R.id.ll_btn:
                // Measuring with UNSPECIFIED specs gives the button's natural width even before
                // layout has run. That width is passed to the popup's constructor.
                int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                llBtn.measure(w, h);
                int width = llBtn.getMeasuredWidth();
                // The popup is created once and reused, with this activity as its item callback.
                if (null == selectPopwin) {
                    selectPopwin = new SelectPopwin1(activity, width);
                    selectPopwin.setClickItem(this);
                }
                selectPopwin.showAsDropDown(llBtn);
                break;
        }
    }

    /**
     * Called by the popup with the chosen id and label. The label goes on the button and the id
     * becomes log_type. The list then restarts from page 1 while keeping the current tab.
     */
    @Override
    public void clickItem(String id, String name) {
        tvBtn.setText(name);
        log_type = id;
        isFirst = false;
        page = 1;
        if (dataBeans != null) {
            dataBeans.clear();
            txpOrderAdapter.notifyDataSetChanged();
        }
        loadData();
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
        // Advances before checking. With page_count 3 and page 3, page becomes 4, exceeds the
        // limit and is set back to 3, and a no-more-content toast shows instead of a request.
        page++;
        if (page > page_count) {
            page--;
            refresh.finishLoadMore();
            showToast(activity, getString(R.string.no_more_content));
        } else {
            loadData();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's views.
        ButterKnife.bind(this);
    }
}
