/*
 * Runs a paged product search: the first query comes from the starting intent, later ones from the
 * text box, and each page is fetched with HomeModel.product and parsed with Gson. init routes the
 * intent's data into the name or the key filter and calls loadData. Pull-to-refresh, the search
 * button and load-more each set page and call loadData again. The page counter, the total page
 * count and the row list are shared across these calls: page 1 replaces the adapter, and later
 * pages append to the same list.
 */
package com.ixdano.separationsystem.activity.home;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.ixdano.separationsystem.R;
import com.ixdano.separationsystem.adapter.GoodsListAdapter;
import com.ixdano.separationsystem.base.BaseActivity;
import com.ixdano.separationsystem.entity.GoodsListEntity;
import com.ixdano.separationsystem.model.HomeModel;
import com.ixdano.separationsystem.rxhttp.httpcallback.IHttpCallBack;
import com.ixdano.separationsystem.weiget.decoration.NormalLLRVDecoration;

import java.util.List;

public class SearchActivity extends BaseActivity implements BaseRefreshListener, BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.cl_search)
    ConstraintLayout clSearch;
    @BindView(R.id.line)
    ImageView line;
    @BindView(R.id.refresh)
    PullToRefreshLayout refresh;
    @BindView(R.id.tv_btn)
    TextView tvBtn;
    @BindView(R.id.et_content)
    EditText etContent;

    /**
     * Only the initial load shows the blocking dialog; refresh and button searches set this false
     * before loading.
     */
    private boolean isFirst = true;
    private HomeModel homeModel;
    /**
     * Page to request next; loadMore moves it ahead, and it is stepped back when it would pass
     * page_count or the request fails.
     */
    private int page = 1;
    /**
     * Last page number from the most recent page-1 reply; it stays 1 until such a reply succeeds,
     * so loadMore cannot go past page 1 before that.
     */
    private int page_count = 1;
    private GoodsListAdapter goodsListAdapter;
    /**
     * Row list given to the adapter on page 1; later pages are added into this same list so the
     * adapter sees them after notifyDataSetChanged.
     */
    private List<GoodsListEntity.DataBeanX.DataBean> dataBeans;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private String cat_id = "";
    private String is_recommend = "0";
    private String type = "";
    private String product_name = "";
    private String product_key = "";
    private String search_type = "";


    @Override
    public int setLayout() {
        return R.layout.activity_search;
    }

    @Override
    public String setTopTitle() {
        return "产品搜索";
    }

    @Override
    public void init() {
        // The "text" extra picks the filter: "product_name" sends the "data" extra to the name,
        // any other non-empty value sends it to the key, and a missing one leaves both empty.
        search_type = getIntent().getStringExtra("text");
        if (search_type != null && !TextUtils.isEmpty(search_type)) {
            if (search_type.equals("product_name")) {
                product_name = getIntent().getStringExtra("data");
            } else {
                product_key = getIntent().getStringExtra("data");
            }
        }
        // The divider line stays hidden until a reply brings at least one row.
        line.setVisibility(View.GONE);
        loadAgain();
        loadData();
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.addItemDecoration(new NormalLLRVDecoration(activity, getResources()
                .getDimensionPixelSize(R.dimen.spacing_line), R.color.Bg_gray));
        refresh.setRefreshListener(this);
    }

    @Override
    public void loadData() {
        // A new HomeModel is built on every load, including each refresh and next page.
        homeModel = new HomeModel(activity);
        if (isFirst) {
            onDialogStart();
        }
        // cat_id, is_recommend and type keep their initial values, since nothing in this class
        // changes them; the page number is sent as a string.
        homeModel.product(cat_id, is_recommend, "0", product_name, product_key,
                type, page + "", "10", new IHttpCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        // Every successful reply closes the dialog and ends both the refresh and
                        // load-more animations before it is parsed.
                        onDialogEnd();
                        refresh.finishRefresh();
                        refresh.finishLoadMore();
                        GoodsListEntity goodsListEntity = new Gson().fromJson(result, GoodsListEntity.class);
                        if (goodsListEntity != null) {
                            if (goodsListEntity.isStatus()) {
                                if (goodsListEntity.getData().getData() != null &&
                                        goodsListEntity.getData().getData().size() > 0) {
                                    refresh.showView(0);
                                    line.setVisibility(View.VISIBLE);
                                    // Page 1 takes the total from last_page and swaps in a fresh
                                    // adapter, dropping earlier rows; a reply with last_page 3
                                    // lets loadMore fetch pages 2 and 3.
                                    if (page == 1) {
                                        page_count = goodsListEntity.getData().getLast_page();
                                        dataBeans = goodsListEntity.getData().getData();
                                        goodsListAdapter = new GoodsListAdapter(dataBeans);
                                        recyclerView.setAdapter(goodsListAdapter);
                                        goodsListAdapter.setOnItemChildClickListener(SearchActivity.this);
                                    } else {
                                        dataBeans.addAll(goodsListEntity.getData().getData());
                                        goodsListAdapter.notifyDataSetChanged();
                                    }
                                } else {
                                    // An empty later page leaves the rows already shown; only an
                                    // empty first page switches to view 2.
                                    if (page == 1) {
                                        refresh.showView(2);
                                        line.setVisibility(View.GONE);
                                    }
                                }
                            } else {
                                // A false status or a null parse shows view 2 and hides the line,
                                // whatever the page.
                                refresh.showView(2);
                                line.setVisibility(View.GONE);
                            }
                        } else {
                            refresh.showView(2);
                            line.setVisibility(View.GONE);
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
                        // Stepping the counter back means the next load-more asks for the same
                        // page again; page 1 is never lowered.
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


    @OnClick(R.id.tv_btn)
    public void onViewClicked() {
        // An empty box only shows a toast and keeps the previous results.
        if (TextUtils.isEmpty(etContent.getText().toString())) {
            showToast(activity, "请输入需要搜索的商品名");
        } else {
            // The typed text replaces the name, and a key taken from the intent is dropped.
            product_name = etContent.getText().toString();
            product_key = "";
            isFirst = false;
            // a new search starts from the first page
            page = 1;
            loadData();
        }
    }

    @Override
    public void refresh() {
        // Refresh restarts at page 1 without the dialog, so the reply replaces the adapter and its
        // rows.
        isFirst = false;
        page = 1;
        loadData();
    }

    @Override
    public void loadMore() {
        // With page_count 3 and page 3 shown, page becomes 4, exceeds 3, is set back to 3, and the
        // toast is shown instead of a request.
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
        // The tapped row's id is passed as a string to GoodsDetailActivity through openActivity.
        openActivity(GoodsDetailActivity.class, goodsListAdapter.getItem(position).getId() + "");
    }
}
