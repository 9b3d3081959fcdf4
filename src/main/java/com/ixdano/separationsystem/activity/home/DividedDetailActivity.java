/*
 * Shows a paged list of profit-share detail records for the role id passed in the intent, filtered
 * by one of three type tabs. init reads the "data" and "text" extras, builds the list and a
 * three-column tab grid, then calls loadData. loadData requests the current page for role_id and
 * type. A page-1 result replaces the list and adapter and records the last page number, and later
 * pages append to that list. refresh, loadMore and a tab click each change page or type before
 * calling loadData, so page, page_count, type and dataBeans are shared by all of them.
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
import com.ixdano.separationsystem.adapter.DividedDetailAdapter;
import com.ixdano.separationsystem.base.BaseActivity;
import com.ixdano.separationsystem.entity.DividedDetailEntity;
import com.ixdano.separationsystem.model.HomeModel;
import com.ixdano.separationsystem.rxhttp.httpcallback.IHttpCallBack;
import com.ixdano.separationsystem.weiget.StatusBarUtils;
import com.ixdano.separationsystem.weiget.decoration.FullLLRVDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 分润收益详情
 */

public class DividedDetailActivity extends BaseActivity implements BaseRefreshListener, BaseQuickAdapter.OnItemChildClickListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;@BindView(R.id.recyclerView_tab)
    RecyclerView recyclerViewType;
    @BindView(R.id.refresh)
    PullToRefreshLayout refresh;
    private DividedDetailAdapter dividedDetailAdapter;
    private MyAdapter myAdapter;
    /**
     * Only the very first load opens the progress dialog; refresh, loadMore and tab clicks set
     * this to false before loading.
     */
    private boolean isFirst = true;
    /**
     * page is the page being requested. page_count starts at 1 so that a loadMore before any
     * page-1 result stops at page 2.
     */
    private int page = 1;
    private int page_count = 1;
    private List<DividedDetailEntity.DataBeanX.DataBean> dataBeans;
    private HomeModel homeModel;
    /**
     * Tab index is always type - 1, which is how init and onItemChildClick keep the grid highlight
     * and the request in step.
     */
    private int type = 1;//1、全部；2、未分润；3、已分润
    private String role_id = "";

    @Override
    public int setLayout() {
        return R.layout.activity_cash_manager;
    }

    @Override
    public String setTopTitle() {
        return "分润详情";
    }

    @Override
    public void init() {
        loadAgain();

        StatusBarUtils.setWindowStatusBarColor(activity, R.color.collect_title_bg);
        getActivity_main_toolbar().setBackgroundColor(ContextCompat.getColor(activity, R.color.collect_title_bg));

        role_id = getIntent().getStringExtra("data");
        // The "text" extra must be a numeric string from "1" to "3". Integer.parseInt throws on
        // null or non-digits, and other numbers give setPosition an index outside the three tabs.
        type = Integer.parseInt(getIntent().getStringExtra("text"));

        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.addItemDecoration(new FullLLRVDecoration(activity, getResources().getDimensionPixelSize(R.dimen.spacing_small), R.color.Bg_gray));

        refresh.setRefreshListener(this);

        recyclerViewType.setLayoutManager(new GridLayoutManager(activity,3));
        // Three empty strings only give the adapter three items; the visible labels come from
        // MyAdapter.texts by position.
        List<String> texts=new ArrayList<>();
        for (int i = 0; i <3; i++) {
            texts.add("");
        }
        myAdapter=new MyAdapter(texts);
        myAdapter.setPosition(type - 1);
        recyclerViewType.setAdapter(myAdapter);
        myAdapter.setOnItemChildClickListener(this);

        loadData();
    }

    @Override
    public void loadData() {
        homeModel = new HomeModel(activity);
        if (isFirst)
            onDialogStart();

        // type and page are sent as strings, e.g. type 2 and page 1 become "2" and "1".
        homeModel.role_salesman_order(role_id,type+"",page+"", new IHttpCallBack() {
            @Override
            public void onSuccess(String result) {
                onDialogEnd();

                // Both finish calls run whichever gesture started the request, so neither the
                // pull-down nor the load-more indicator stays spinning.
                refresh.finishRefresh();
                refresh.finishLoadMore();
                DividedDetailEntity dividedDetailEntity = new Gson().fromJson(result, DividedDetailEntity.class);
                if (dividedDetailEntity != null) {
                    if (dividedDetailEntity.isStatus()) {
                        if (dividedDetailEntity.getData().getData() != null && dividedDetailEntity.getData().getData().size() > 0) {
                            refresh.showView(0);

                            // On page 1 the adapter is rebuilt around the new list, so a refresh
                            // or tab switch drops the rows loaded earlier.
                            if (page == 1) {
                                page_count = dividedDetailEntity.getData().getLast_page();
                                dataBeans = dividedDetailEntity.getData().getData();
                                dividedDetailAdapter = new DividedDetailAdapter(dataBeans);
                                recyclerView.setAdapter(dividedDetailAdapter);
                            } else {
                                // Appends to dataBeans, the list handed to the adapter on page 1,
                                // then asks the adapter to redraw.
                                dataBeans.addAll(dividedDetailEntity.getData().getData());
                                dividedDetailAdapter.notifyDataSetChanged();
                            }

                        } else {
                            // An empty later page leaves the rows already shown; only an empty
                            // page 1 switches to view 2.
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
                // Undoes the increment made in loadMore, so the next loadMore asks for the same
                // page again; e.g. a failed page 3 puts page back to 2.
                if (page > 1)
                    page--;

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
        // With page_count 3 and page 3, page becomes 4, is set back to 3, and only the toast is
        // shown without a request.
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
        // Maps tab position 0, 1 or 2 to type 1, 2 or 3. Any other position leaves type unchanged
        // but still reloads page 1.
        switch (position){
            case 0:
                type=1;
                break;
            case 1:
                type=2;
                break;
            case 2:
                type=3;
                break;
            default:break;
        }
        isFirst = false;
        page = 1;
        loadData();
        // The highlight is moved after the request starts. notifyDataSetChanged makes convert
        // recolour every tab.
        myAdapter.setPosition(position);
        myAdapter.notifyDataSetChanged();
    }

    /**
     * Tab grid adapter: it ignores the item strings and draws the label from texts at each row's
     * layout position. It colours the row whose index equals position as selected.
     */
    public class MyAdapter extends BaseQuickAdapter<String, BaseViewHolder>{
        private String[] texts=new String[]{"全部","未分润","已分润"};
        private int position=0;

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
            // Indexing texts by layout position means the adapter must hold no more than three
            // items.
            helper.setText(R.id.tv_text, texts[helper.getLayoutPosition()]);
            TextView textView = helper.getView(R.id.tv_text);
            View line=helper.getView(R.id.line);
            line.setVisibility(View.VISIBLE);
            if (getPosition()==(helper.getLayoutPosition())){
                textView.setTextColor(ContextCompat.getColor(mContext, R.color.collect_title_bg));
                line.setBackgroundColor(ContextCompat.getColor(mContext, R.color.collect_title_bg));
            }else {
                textView.setTextColor(ContextCompat.getColor(mContext, R.color.money_bg));
                line.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
            }
            // Registers clicks on cl_item as child clicks, which reach onItemChildClick with the
            // tab's position.
            helper.addOnClickListener(R.id.cl_item);
        }
    }
}
