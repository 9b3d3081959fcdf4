/*
 * Shows a paged product list for the category passed as the intent's "data" extra, with a
 * three-tab strip that picks the sort type sent to product: "" for the default order, "price" or
 * "refer". Pull-to-refresh and tab clicks restart at page 1, load-more steps toward the last_page
 * read from the first page, and each request asks for 10 items. A non-empty page 1 replaces the
 * list and adapter, while later pages append to it. Both adapters report child clicks here:
 * tv_detail opens a product's detail page and cl_item switches the sort.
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
import com.ixdano.separationsystem.adapter.GoodsListAdapter;
import com.ixdano.separationsystem.base.BaseActivity;
import com.ixdano.separationsystem.entity.GoodsListEntity;
import com.ixdano.separationsystem.model.HomeModel;
import com.ixdano.separationsystem.rxhttp.httpcallback.IHttpCallBack;
import com.ixdano.separationsystem.weiget.decoration.FullLLRVDecoration;

import java.util.ArrayList;
import java.util.List;

public class GoodsClassListActivity extends BaseActivity implements BaseRefreshListener,
        BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    PullToRefreshLayout refresh;
    @BindView(R.id.recyclerView_type)
    RecyclerView recyclerViewType;

    private HomeModel homeModel;
    private boolean isFirst = true;
    private int page = 1;
    private int page_count = 1;
    /**
     * Set from the intent in init; getStringExtra gives null when the extra is absent.
     */
    private String cat_id = "";
    private String is_recommend = "0";
    /**
     * Sort key sent to product; "" belongs to the first tab and matches MyAdapter's default
     * position 0.
     */
    private String type = "";

    private List<GoodsListEntity.DataBeanX.DataBean> dataBeans;
    private GoodsListAdapter goodsListAdapter;
    private MyAdapter myAdapter;

    @Override
    public int setLayout() {
        return R.layout.activity_goods_list;
    }

    @Override
    public String setTopTitle() {
        return "产品列表";
    }

    @Override
    public void init() {
        loadAgain();
        cat_id = getIntent().getStringExtra("data");

        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.addItemDecoration(new FullLLRVDecoration(activity,
                getResources().getDimensionPixelSize(R.dimen.spacing_small), R.color.Bg_gray));
        refresh.setRefreshListener(this);


        recyclerViewType.setLayoutManager(new GridLayoutManager(activity, 3));
        // Three placeholder rows give the sort strip its item count; the labels come from
        // MyAdapter's array.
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

        // Only the first load shows the blocking dialog; every later path clears isFirst before
        // calling loadData.
        if (isFirst) {
            onDialogStart();
        }
        // Besides category, recommendation flag, sort type and page, the fixed values "0", "" and
        // "" fill the other filters, and "10" is the page size.
        homeModel.product(cat_id, is_recommend, "0", "", "", type, page + "", "10", new IHttpCallBack() {
            @Override
            public void onSuccess(String result) {
                onDialogEnd();
                refresh.finishRefresh();
                refresh.finishLoadMore();

                GoodsListEntity goodsListEntity = new Gson().fromJson(result, GoodsListEntity.class);
                if (goodsListEntity != null) {
                    if (goodsListEntity.isStatus()) {
                        if (goodsListEntity.getData().getData() != null && goodsListEntity.getData().getData().size() > 0) {
                            refresh.showView(0);

                            // Page 1 rebuilds the adapter and takes page_count from last_page;
                            // other pages append to the shared list, which the adapter displays
                            // directly.
                            if (page == 1) {
                                page_count = goodsListEntity.getData().getLast_page();
                                dataBeans = goodsListEntity.getData().getData();
                                goodsListAdapter = new GoodsListAdapter(dataBeans);
                                recyclerView.setAdapter(goodsListAdapter);
                                goodsListAdapter.setOnItemChildClickListener(GoodsClassListActivity.this);

                            } else {
                                dataBeans.addAll(goodsListEntity.getData().getData());
                                goodsListAdapter.notifyDataSetChanged();
                            }

                        } else {
                            // An empty page after the first keeps the rows already shown.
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
                // Undoes loadMore's increment so a failed page is retried: page 3 failing puts
                // page back to 2, and the next load-more asks for 3 again.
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
        // page_count stays 1 until a first page succeeds, so load-more before then only shows the
        // toast; with page_count 5 and page 5, page goes to 6 and back to 5.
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
        if (view.getId() == R.id.tv_detail) {
            // The product id goes to GoodsDetailActivity as a string through openActivity.
            openActivity(GoodsDetailActivity.class, goodsListAdapter.getItem(position).getId() + "");
        } else if (view.getId() == R.id.cl_item) {
            // Positions 0 to 2 map to the three sort types, and each one resets to page 1 without
            // the dialog before reloading.
            switch (position) {
                case 0:
                    type = "";
                    isFirst = false;
                    page = 1;
                    break;
                case 1:
                    type = "price";
                    isFirst = false;
                    page = 1;
                    break;
                case 2:
                    type = "refer";
                    isFirst = false;
                    page = 1;
                    break;
            }
            loadData();

            // The highlight moves at once, before the reload's response arrives.
            myAdapter.setPosition(position);
            myAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Sort strip adapter: labels come from texts by layout position, and the row whose position
     * equals the stored selection is drawn in main_color.
     */
    public class MyAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        private String texts[] = {"综合排序", "价格排序", "佣金排序"};
        private int position = 0;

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
            helper.setText(R.id.tv_text, texts[helper.getLayoutPosition()]);

            TextView textView = helper.getView(R.id.tv_text);

            if (getPosition() == helper.getLayoutPosition()) {
                textView.setTextColor(ContextCompat.getColor(mContext, R.color.main_color));
            } else {
                textView.setTextColor(ContextCompat.getColor(mContext, R.color.money_bg));
            }

            // A tap on the row container reaches the activity's onItemChildClick as a cl_item
            // click, with the tab index as position.
            helper.addOnClickListener(R.id.cl_item);
        }
    }
}
