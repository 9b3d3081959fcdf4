/*
 * Shows a paged list of a salesman's products, where the salesman is identified by the intent's
 * "data" extra. init hooks the pull-to-refresh layout to this activity and starts the first load.
 * After that, refresh and loadMore move the shared page counter and call loadData again. A
 * first-page response replaces the list and adapter and records the last page number, and later
 * pages are appended into the same list. Item buttons either copy an item's share URL to the
 * clipboard or open GoodsDetailActivity with the item's id.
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
import com.ixdano.separationsystem.adapter.ProductManagerAdapter;
import com.ixdano.separationsystem.base.BaseActivity;
import com.ixdano.separationsystem.entity.ProductManagerEntity;
import com.ixdano.separationsystem.model.HomeModel;
import com.ixdano.separationsystem.rxhttp.httpcallback.IHttpCallBack;
import com.ixdano.separationsystem.weiget.StatusBarUtils;
import com.ixdano.separationsystem.weiget.decoration.FullLLRVDecoration;

import java.util.List;

public class ProductManagerActivity extends BaseActivity implements BaseRefreshListener, BaseQuickAdapter.OnItemChildClickListener {


    @BindView(R.id.refresh)
    PullToRefreshLayout refresh;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private ProductManagerAdapter productManagerAdapter;
    private HomeModel homeModel;
    /**
     * Only the initial load shows the blocking dialog; refresh and loadMore clear this flag so
     * later requests rely on the layout's own indicators.
     */
    private boolean isFirst = true;
    /**
     * 1-based page to request next; it is raised before a load-more request and rolled back when
     * the request fails or would go past page_count.
     */
    private int page = 1;
    /**
     * Last page number taken from the first page's response; while it is still 1, loadMore refuses
     * to go beyond page 1.
     */
    private int page_count = 1;

    /**
     * The same list instance is handed to the adapter on page 1, so addAll on later pages shows up
     * after notifyDataSetChanged.
     */
    private List<ProductManagerEntity.DataBeanX.DataBean> dataBeans;

    @Override
    public int setLayout() {
        return R.layout.activity_cash_manager;
    }

    @Override
    public String setTopTitle() {
        return "业务员产品";
    }

    @Override
    public void init() {
        loadAgain();
        StatusBarUtils.setWindowStatusBarColor(activity, R.color.collect_title_bg);
        getActivity_main_toolbar().setBackgroundColor(ContextCompat.getColor(activity, R.color.collect_title_bg));

        //设置RecyclerView 样式
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.addItemDecoration(new FullLLRVDecoration(activity, getResources().getDimensionPixelSize(R.dimen.spacing_normal), R.color.Bg_gray));
        refresh.setRefreshListener(this);
        loadData();
    }

    @Override
    public void loadData() {
        // A fresh HomeModel is created on every load, including each refresh and each extra page.
        homeModel = new HomeModel(activity);
        if (isFirst) {
            onDialogStart();
        }
        homeModel.role_salesman_product(getIntent().getStringExtra("data"), page + "", new IHttpCallBack() {
            @Override
            public void onSuccess(String result) {
                onDialogEnd();
                // Both indicators are finished whichever gesture started the request, so neither
                // is left spinning.
                refresh.finishRefresh();
                refresh.finishLoadMore();
                ProductManagerEntity productManagerEntity = new Gson().fromJson(result, ProductManagerEntity.class);
                if (productManagerEntity != null) {
                    if (productManagerEntity.isStatus()) {
                        if (productManagerEntity.getData().getData() != null && productManagerEntity.getData().getData().size() > 0) {
                            refresh.showView(0);
                            // Page 1 (first load or refresh) rebuilds the adapter and reads
                            // last_page; for example, last_page 3 lets loadMore fetch pages 2 and
                            // 3.
                            if (page == 1) {
                                page_count = productManagerEntity.getData().getLast_page();
                                dataBeans = productManagerEntity.getData().getData();
                                productManagerAdapter = new ProductManagerAdapter(dataBeans);
                                recyclerView.setAdapter(productManagerAdapter);
                                productManagerAdapter.setOnItemChildClickListener(ProductManagerActivity.this);
                            } else {
                                dataBeans.addAll(productManagerEntity.getData().getData());
                                productManagerAdapter.notifyDataSetChanged();
                            }
                        } else {
                            // An empty page after the first keeps the rows already shown; only an
                            // empty first page switches the layout to view 2.
                            if (page == 1) {
                                refresh.showView(2);
                            }
                        }
                    } else {
                        // A false status switches to view 2 on any page, while a null parse result
                        // changes nothing.
                        refresh.showView(2);
                    }
                }
            }

            @Override
            public void onError(String message) {
                // Unlike onFailure, an error reply leaves page as it was.
                onDialogEnd();
                refresh.finishRefresh();
                refresh.finishLoadMore();
            }

            @Override
            public void onFailure(Throwable e) {
                onDialogEnd();
                // Rolls back the page that loadMore raised so the next pull asks for it again; for
                // example, a failed page 3 sets page back to 2, and the next loadMore requests 3.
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
        // With page_count 2 and page 2, page++ gives 3 > 2, so page returns to 2, no request is
        // sent and the no-more toast appears.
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
            // Copies the tapped item's share_url through the legacy text ClipboardManager.
            cmb.setText(productManagerAdapter.getItem(position).getShare_url());
            showToast(activity, "已复制到粘贴板!");
        } else if (view.getId() == R.id.tv_poster) {
            // The detail screen receives the item id converted to a string.
            openActivity(GoodsDetailActivity.class, "" + productManagerAdapter.getItem(position).getId());
        }
    }
}
