/*
 * Paged list of the shops returned by role_salesman_store for the "data" intent extra, under a
 * header with the salesman's role name and dividend amount. loadData fetches whichever page the
 * page field holds. A first-page response replaces the list and adapter, and later pages append
 * into dataBeans. Pull-to-refresh resets page to 1. Load-more advances page until page_count, the
 * last page reported with page 1. isFirst makes only the initial load show the blocking progress
 * dialog.
 */
package com.ixdano.separationsystem.activity.home;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.ixdano.separationsystem.R;
import com.ixdano.separationsystem.adapter.ShopManagerAdapter;
import com.ixdano.separationsystem.base.BaseActivity;
import com.ixdano.separationsystem.entity.ShopManagerEntity;
import com.ixdano.separationsystem.model.HomeModel;
import com.ixdano.separationsystem.rxhttp.httpcallback.IHttpCallBack;
import com.ixdano.separationsystem.utils.AppConfig;
import com.ixdano.separationsystem.weiget.CircleImageView;
import com.ixdano.separationsystem.weiget.StatusBarUtils;
import com.ixdano.separationsystem.weiget.decoration.FullLLRVDecoration;

import java.util.List;

public class ShopManagerActivity extends BaseActivity implements BaseRefreshListener {


    @BindView(R.id.refresh)
    PullToRefreshLayout refresh;
    @BindView(R.id.civ_avatar)
    CircleImageView civAvatar;
    @BindView(R.id.tv_store_name)
    TextView tvStoreName;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private DividedDetailActivity.MyAdapter myAdapter;
    private HomeModel homeModel;
    /**
     * Stays true until the first pull gesture and decides whether loadData shows the blocking
     * dialog.
     */
    private boolean isFirst = true;
    private int page = 1;
    /**
     * Read only from page-1 responses. Its initial 1 means loadMore makes no request until a first
     * page has set the real value.
     */
    private int page_count = 1;
    private int type = 1;
    @BindView(R.id.iv_img)
    ImageView ivImg;
    private ShopManagerAdapter shopManagerAdapter;
    /**
     * Backing list shared with shopManagerAdapter. Later pages are appended to it in place so
     * notifyDataSetChanged picks them up.
     */
    private List<ShopManagerEntity.DataBeanX.DataBean> dataBeans;

    @Override
    public int setLayout() {
        return R.layout.activity_shop_manager;
    }

    @Override
    public String setTopTitle() {
        return "业务员店铺";
    }

    @Override
    public void init() {
        loadAgain();
        StatusBarUtils.setWindowStatusBarColor(activity, R.color.collect_title_bg);
        getActivity_main_toolbar().setBackgroundColor(ContextCompat.getColor(activity, R.color.collect_title_bg));
        recyclerView.addItemDecoration(new FullLLRVDecoration(activity,
                getResources().getDimensionPixelSize(R.dimen.spacing_small), R.color.Bg_gray));
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        refresh.setRefreshListener(this);
        loadData();
    }

    @Override
    public void loadData() {
        homeModel = new HomeModel(activity);
        if (isFirst) {
            onDialogStart();
        }
        homeModel.role_salesman_store(getIntent().getStringExtra("data"), page + "", new IHttpCallBack() {

            @Override
            public void onSuccess(String result) {
                onDialogEnd();
                // Both indicators are stopped on every response because the same method serves
                // refresh and load-more.
                refresh.finishRefresh();
                refresh.finishLoadMore();

                ShopManagerEntity shopManagerEntity = new Gson().fromJson(result, ShopManagerEntity.class);
                if (shopManagerEntity != null) {
                    if (shopManagerEntity.isStatus()) {
                        // The money line is the dividend label, a line break, the rmb string
                        // resource and allot_money from the salesman object.
                        Glide.with(activity).load(AppConfig.avatar).into(civAvatar);
                        tvMoney.setText("分红金额\n" + getString(R.string.rmb) + shopManagerEntity.getSalesman().getAllot_money());
                        tvStoreName.setText(shopManagerEntity.getSalesman().getRole_name());
                        if (shopManagerEntity.getData().getData() != null && shopManagerEntity.getData().getData().size() > 0) {
                            // showView(0) is used when rows exist, and showView(2) when page 1 is
                            // empty or the status is false.
                            refresh.showView(0);

                            // Example: a refresh returns last_page 3, so page_count becomes 3 and
                            // the list is rebuilt; loadMore can then fetch pages 2 and 3, each
                            // appended to dataBeans.
                            if (page == 1) {
                                page_count = shopManagerEntity.getData().getLast_page();
                                dataBeans = shopManagerEntity.getData().getData();
                                shopManagerAdapter = new ShopManagerAdapter(dataBeans);
                                recyclerView.setAdapter(shopManagerAdapter);
                            } else {
                                dataBeans.addAll(shopManagerEntity.getData().getData());
                                shopManagerAdapter.notifyDataSetChanged();
                            }
                        } else {
                            // An empty later page leaves the rows already shown in place.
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
                // A network failure rolls page back, so the next loadMore asks for the same page
                // again.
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
        // A pull-down returns to page 1, and this and later loads run without the blocking dialog.
        isFirst = false;
        page = 1;
        loadData();
    }

    @Override
    public void loadMore() {
        isFirst = false;
        // Example: with page_count 3 and page 3, page becomes 4, exceeds 3, is set back to 3, and
        // the no-more-content toast shows without a request.
        page++;
        if (page > page_count) {
            page--;
            refresh.finishLoadMore();
            showToast(activity, getString(R.string.no_more_content));
        } else {
            loadData();
        }
    }
}
