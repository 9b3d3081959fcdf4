/*
 * Lists products of the category id given in the "data" extra, with a horizontal strip of
 * sub-category tabs and a paged, pull-to-refresh product list. Loading starts two requests at
 * once: one fetches the category tree to fill the tabs, the other fetches page 1 of products. The
 * shared fields cat_id and page describe the list currently wanted. Tab taps, pull refresh and
 * load more change them and call load_data, and each response is checked against them before it
 * touches the list. page_count, taken from each first page, bounds load more.
 */
package com.ixdano.separationsystem.activity.home;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.ixdano.separationsystem.R;
import com.ixdano.separationsystem.adapter.GoodsListAdapter;
import com.ixdano.separationsystem.adapter.ProductListTabAdapter;
import com.ixdano.separationsystem.base.BaseActivity;
import com.ixdano.separationsystem.entity.ClassFragmentEntity;
import com.ixdano.separationsystem.entity.GoodsListEntity;
import com.ixdano.separationsystem.model.HomeModel;
import com.ixdano.separationsystem.rxhttp.httpcallback.IHttpCallBack;
import com.ixdano.separationsystem.weiget.decoration.FullLLRVDecoration;

import java.util.ArrayList;
import java.util.List;

public class ProductListActivity extends BaseActivity implements BaseRefreshListener, BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.line)
    ImageView line;
    @BindView(R.id.recyclerView_tab)
    RecyclerView recyclerViewTab;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    PullToRefreshLayout refresh;
    /**
     * Rows currently shown; replaced on page 1 and appended to on later pages.
     */
    private List<GoodsListEntity.DataBeanX.DataBean> dataBeans;
    private GoodsListAdapter goodsListAdapter;
    private HomeModel homeModel;
    /**
     * Category whose products are wanted now; starts as the incoming id and becomes the id of the
     * tapped tab.
     */
    private String cat_id = "";
    private ClassFragmentEntity.DataBean bean;
    private List<ClassFragmentEntity.DataBean.ChildrenBean> childrenBeans;
    /**
     * Controls only the blocking progress dialog. It shows for the first load and is turned off by
     * a tab tap or pull refresh, so later loads rely on the refresh layout's own indicators.
     */
    private boolean isFirst = true;
    private int page = 1;
    /**
     * Last page number reported by the server; it stays 1 until a first page arrives, so before
     * that load more stops at page 1.
     */
    private int page_count = 1;

    @Override
    public int setLayout() {
        return R.layout.activity_product;
    }

    @Override
    public String setTopTitle() {
        return "产品列表";
    }

    @Override
    public void init() {
        loadAgain();
        cat_id = getIntent().getStringExtra("data");
        childrenBeans = new ArrayList<>();
        // The first tab carries the incoming category id itself, so tapping it shows all products
        // of the parent category again.
        ClassFragmentEntity.DataBean.ChildrenBean childrenBean = new ClassFragmentEntity.DataBean.ChildrenBean();
        childrenBean.setId(getIntent().getStringExtra("data"));
        childrenBean.setCat_name("全部产品");
        childrenBeans.add(childrenBean);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerViewTab.setLayoutManager(linearLayoutManager);
        recyclerViewTab.addItemDecoration(new FullLLRVDecoration(activity,
                getResources().getDimensionPixelSize(R.dimen.spacing_normal), R.color.white));
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.addItemDecoration(new FullLLRVDecoration(activity,
                getResources().getDimensionPixelSize(R.dimen.spacing_line), R.color.Bg_gray));
        refresh.setRefreshListener(this);
        loadData();
    }

    @Override
    public void loadData() {
        // Created here because load_data also uses homeModel, and it must exist before the first
        // product request below.
        homeModel = new HomeModel(activity);
        homeModel.category(cat_id, new IHttpCallBack() {
            @Override
            public void onSuccess(String result) {
                ClassFragmentEntity entity = new Gson().fromJson(result, ClassFragmentEntity.class);
                if (entity != null) {
                    if (entity.getData() != null && entity.getData().size() > 0) {
                        for (int j = 0; j < entity.getData().size(); j++) {
                            // Only the entry whose id matches cat_id adds its children, appended
                            // after the all-products tab; with no match the strip holds just that
                            // one tab.
                            if (entity.getData().get(j).getId().equals(cat_id)) {
                                if (entity.getData().get(j).getChildren() != null && entity.getData().get(j).getChildren().size() > 0) {
                                    for (int i = 0; i < entity.getData().get(j).getChildren().size(); i++) {
                                        childrenBeans.add(entity.getData().get(j).getChildren().get(i));
                                    }
                                }
                            }
                        }
                        final ProductListTabAdapter productListTabAdapter = new ProductListTabAdapter(childrenBeans);
                        recyclerViewTab.setAdapter(productListTabAdapter);
                        productListTabAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                            @Override
                            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                // Marks the tapped tab and switches the wanted category to its id.
                                productListTabAdapter.setPosition(position);
                                cat_id = productListTabAdapter.getItem(position).getId();
                                productListTabAdapter.notifyDataSetChanged();
                                isFirst = false;
                                // Resets to page 1 and empties the visible list at once, so the
                                // previous tab's rows do not show while the new page loads;
                                // dataBeans is null until some page has arrived.
                                page = 1;
                                if (dataBeans != null) {
                                    dataBeans.clear();
                                    goodsListAdapter.notifyDataSetChanged();
                                }
                                load_data();
                            }
                        });
                    }
                }
            }

            @Override
            public void onError(String message) {

            }

            @Override
            public void onFailure(Throwable e) {

            }
        });
        // Runs without waiting for the category request, so the tabs and the first product page
        // load in parallel.
        load_data();
    }

    private void load_data() {
        if (isFirst) {
            onDialogStart();
        }
        // Snapshot of this request's category and page, compared in the callbacks with the current
        // fields.
        final String requestCatId = cat_id;
        final int requestPage = page;
        // Empty strings fill the unused filters; the page size is fixed at 10.
        homeModel.product(cat_id, "", "", "", "", "", page + "", "10", new IHttpCallBack() {
            @Override
            public void onSuccess(String result) {
                // The dialog and both refresh indicators are ended before the staleness check, so
                // an outdated response still stops the spinners.
                onDialogEnd();
                refresh.finishRefresh();
                refresh.finishLoadMore();
                // Example: page 2 of tab A is pending when tab B is tapped, which sets cat_id to B
                // and page to 1; A's response then fails this check and is dropped.
                if (!TextUtils.equals(requestCatId, cat_id) || requestPage != page) {
                    return;
                }
                GoodsListEntity entity = new Gson().fromJson(result, GoodsListEntity.class);
                if (entity != null) {
                    if (entity.isStatus()) {
                        // Non-empty pages are shown; an empty page after the first leaves the
                        // current rows and view as they are.
                        if (entity.getData().getData() != null && entity.getData().getData().size() > 0) {
                            // 0: show content
                            refresh.showView(0);
                            if (page == 1) {
                                // page_count is updated only from a first page, and a new adapter
                                // is set over the new list.
                                page_count = entity.getData().getLast_page();
                                dataBeans = entity.getData().getData();
                                goodsListAdapter = new GoodsListAdapter(dataBeans);
                                recyclerView.setAdapter(goodsListAdapter);
                                goodsListAdapter.setOnItemChildClickListener(ProductListActivity.this);
                            } else {
                                // Later pages are appended to dataBeans, the list handed to the
                                // adapter on page 1, and the adapter is then notified.
                                dataBeans.addAll(entity.getData().getData());
                                goodsListAdapter.notifyDataSetChanged();
                            }
                        } else {
                            // 2: show empty view
                            if (page == 1)
                                refresh.showView(2);
                        }
                    } else {
                        // A false status shows the empty view, whichever page was requested.
                        refresh.showView(2);
                    }
                } else {
                    refresh.showView(2);
                }
            }

            @Override
            public void onError(String message) {
                // Only ends the indicators; page is left as it is.
                onDialogEnd();
                refresh.finishRefresh();
                refresh.finishLoadMore();
            }

            @Override
            public void onFailure(Throwable e) {
                onDialogEnd();
                refresh.finishRefresh();
                refresh.finishLoadMore();
                // Undoes loadMore's increment when the failed request is still the current one, so
                // the next load more asks for the same page again; page 1 is never decremented.
                if (requestPage > 1 && requestPage == page && TextUtils.equals(requestCatId, cat_id)) {
                    page--;
                }
            }
        });
    }

    @Override
    public OnLoadingAgainClickListener setOnLoadingAgainClickListener() {
        return loadingAgainListener;
    }

    @Override
    public void refresh() {
        // Pull refresh skips the dialog and reloads page 1 of the current cat_id, which replaces
        // the adapter and page_count.
        isFirst = false;
        page = 1;
        load_data();
    }

    @Override
    public void loadMore() {
        // Example: with page_count 3 and page 3 loaded, page becomes 4, exceeds the count and goes
        // back to 3, and only the toast shows.
        page++;
        if (page > page_count) {
            page--;
            refresh.finishLoadMore();
            showToast(activity, getString(R.string.no_more_content));
        } else {
            load_data();
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Concatenation turns the item id into the string passed on to GoodsDetailActivity.
        openActivity(GoodsDetailActivity.class, goodsListAdapter.getItem(position).getId() + "");
    }
}
