/*
 * Shows a paged list of upgrade orders under a three-cell tab strip. The strip is a RecyclerView
 * whose MyAdapter paints the selected cell. Cell clicks reach onItemChildClick, which records the
 * selection and either reloads page 1 or, for the middle cell, clears the list without a request.
 * loadData calls HomeModel.level_order with the page number, replacing the list on page 1 and
 * appending on later pages. refresh and loadMore move page within 1 to page_count before calling
 * loadData.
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

/**
 * 描    述：升级订单
 */

public class UpgradeOrderActivity extends BaseActivity implements BaseRefreshListener, BaseQuickAdapter.OnItemChildClickListener {


    @BindView(R.id.recyclerView_type)
    RecyclerView recyclerViewType;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    PullToRefreshLayout refresh;

    private MyAdapter myAdapter;
    /**
     * Rows from the first page, passed to the adapter. Later pages are appended to it, and the
     * middle tab clears it.
     */
    private List<UpgradeOrderEntity.DataBean> dataBeans;
    private UpgradeOrderAdapter upgradeOrderAdapter;
    private HomeModel homeModel;
    /**
     * isFirst limits the blocking progress dialog to the opening load. page is the next page to
     * request, and page_count is the last page from the first response.
     */
    private boolean isFirst = true;
    private int page = 1;
    private int page_count = 1;
    private String type = "1";

    @Override
    public int setLayout() {
        return R.layout.activity_upgrade_order;
    }

    @Override
    public String setTopTitle() {
        return "升级订单";
    }

    @Override
    public void init() {
        loadAgain();
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.addItemDecoration(new FullLLRVDecoration(activity,
                getResources().getDimensionPixelSize(R.dimen.spacing_small), R.color.Bg_gray));
        refresh.setRefreshListener(this);
        recyclerViewType.setLayoutManager(new GridLayoutManager(activity,3));
        // Three placeholder strings give the tab strip its three cells. The labels themselves come
        // from MyAdapter.texts.
        List<String> texts = new ArrayList<>();
        for (int i =0 ;i <3 ;i++){texts.add("");}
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
        homeModel.level_order(""+page,new IHttpCallBack() {
            @Override
            public void onSuccess(String result) {
                onDialogEnd();
                refresh.finishRefresh();
                refresh.finishLoadMore();
                UpgradeOrderEntity upgradeOrderEntity = new Gson().fromJson(result, UpgradeOrderEntity.class);
                if (upgradeOrderEntity != null){
                    // Rows are handled only when the status check passes. Any other status
                    // switches to view state 2, even on later pages.
                    if (upgradeOrderEntity.getStatus().equals("ture")){
                        if (upgradeOrderEntity.getData() != null && upgradeOrderEntity.getData().size() > 0){
                            refresh.showView(0);
                            // Page 1 reads the page count, builds a new adapter and registers this
                            // activity for its child clicks, so row child clicks also arrive in
                            // onItemChildClick with the row's position. Later pages append to
                            // dataBeans.
                            if (page == 1){
                                page_count = upgradeOrderEntity.getMeta().getLast_page();
                                dataBeans = upgradeOrderEntity.getData();
                                upgradeOrderAdapter = new UpgradeOrderAdapter(dataBeans);
                                recyclerView.setAdapter(upgradeOrderAdapter);
                                upgradeOrderAdapter.setOnItemChildClickListener(UpgradeOrderActivity.this);
                            }else {
                                dataBeans.addAll(upgradeOrderEntity.getData());
                                upgradeOrderAdapter.notifyDataSetChanged();
                            }
                        }else {
                            // An empty later page keeps the current rows. Only an empty first page
                            // shows view state 2.
                            if (page == 1) refresh.showView(2);
                        }
                    }else {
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
                // Undoes loadMore's increment so the same page is requested again next time.
                if (page > 1) page--;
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
        switch (position){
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
                if (dataBeans !=null && dataBeans.size() > 0){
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
        myAdapter.setPosition(position);
        myAdapter.notifyDataSetChanged();
    }


    /**
     * Draws the tab strip. Each cell's label is texts indexed by its layout position. The cell
     * whose index equals position gets the main colour and underline; the others get grey text and
     * a white line.
     */
    public class MyAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        private String[] texts = new String[]{"全部","未分","已分"};
        /**
         * Selected cell index, 0 at start. It is set from onItemChildClick before
         * notifyDataSetChanged.
         */
        private int position= 0;

        public MyAdapter(@Nullable List<String> data) {
            super(R.layout.item_text, data);
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            // The item string is ignored and the label depends only on the cell's position. The
            // data list therefore must hold at most three items, or texts is read out of range.
            helper.setText(R.id.tv_text,texts[helper.getLayoutPosition()]);
            TextView textView = (TextView) helper.getView(R.id.tv_text);
            View line = helper.getView(R.id.line);
            line.setVisibility(View.VISIBLE);
            if (getPosition() == helper.getLayoutPosition()){
                textView.setTextColor(ContextCompat.getColor(mContext,R.color.main_color));
                line.setBackgroundColor(ContextCompat.getColor(mContext,R.color.main_color));
            }else {
                textView.setTextColor(ContextCompat.getColor(mContext,R.color.money_bg));
                line.setBackgroundColor(ContextCompat.getColor(mContext,R.color.white));
            }
            // Registers cl_item so that a tap on the cell is reported through onItemChildClick.
            helper.addOnClickListener(R.id.cl_item);
        }
    }
}
