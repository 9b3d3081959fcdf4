/*
 * Shows a paged ranking list with a header naming the first-ranked store and its amount. init
 * tints the status bar and toolbar, sets up the list and refresh listener, then calls loadData.
 * loadData requests the current page and fills the header only from page 1. refresh resets to page
 * 1, and loadMore steps forward until page_count, with failures stepping the page back.
 */
package com.ixdano.separationsystem.activity.home;

import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.ixdano.separationsystem.R;
import com.ixdano.separationsystem.adapter.EndorsementRankAdapter;
import com.ixdano.separationsystem.base.BaseActivity;
import com.ixdano.separationsystem.entity.EndorsementRankEntity;
import com.ixdano.separationsystem.model.HomeModel;
import com.ixdano.separationsystem.rxhttp.httpcallback.IHttpCallBack;
import com.ixdano.separationsystem.weiget.StatusBarUtils;
import com.ixdano.separationsystem.weiget.decoration.FullLLRVDecoration;

import java.util.List;

/**
 * 代言排行
 */

public class EndorsementRankActivity extends BaseActivity implements BaseRefreshListener {
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.tv_rank_num)
    TextView tvRankNum;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.cl_rank)
    ConstraintLayout clRank;
    @BindView(R.id.line1)
    ImageView line1;
    @BindView(R.id.tv_hint1)
    TextView tvHint1;
    @BindView(R.id.line2)
    ImageView line2;
    @BindView(R.id.ll_tab)
    LinearLayout llTab;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    PullToRefreshLayout refresh;
    /**
     * Only the first load opens the progress dialog; refresh and loadMore set this to false.
     */
    private boolean isFirst = true;
    private int page = 1;
    /**
     * page_count starts at 1, so a loadMore before any page-1 result is refused at page 2.
     */
    private int page_count = 1;
    private List<EndorsementRankEntity.DataBean> dataBeans;
    private EndorsementRankAdapter endorsementRankAdapter;
    private HomeModel homeModel;

    @Override
    public int setLayout() {
        return R.layout.activity_endorsement_rank;
    }

    @Override
    public String setTopTitle() {
        return "代言排行";
    }

    @Override
    public void init() {
        loadAgain();

        StatusBarUtils.setWindowStatusBarColor(activity, R.color.tuo_rank_bg);
        getActivity_main_toolbar().setBackgroundColor(ContextCompat.getColor(activity, R.color.tuo_rank_bg));

        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.addItemDecoration(new FullLLRVDecoration(activity, getResources().getDimensionPixelSize(R.dimen.spacing_line), R.color.Bg_gray));

        refresh.setRefreshListener(this);

        loadData();
    }

    @Override
    public void loadData() {
        homeModel = new HomeModel(activity);
        if (isFirst)
            onDialogStart();

        // Only the page number is sent, as a string, e.g. "1".
        homeModel.tuo_rank(page+"", new IHttpCallBack() {
            @Override
            public void onSuccess(String result) {
                onDialogEnd();

                refresh.finishRefresh();
                refresh.finishLoadMore();
                EndorsementRankEntity endorsementRankEntity = new Gson().fromJson(result, EndorsementRankEntity.class);
                if (endorsementRankEntity != null) {
                    if (endorsementRankEntity.getStatus().equals("true")) {
                        if (endorsementRankEntity.getData() != null && endorsementRankEntity.getData().size() > 0) {
                            refresh.showView(0);

                            // Page 1 sets the header from its first entry, replaces the list and
                            // adapter and takes page_count from meta; later pages append to the
                            // same list.
                            if (page == 1) {
                                // get(0) is reached only after the size check above, so page 1
                                // always has at least one entry for the header.
                                tvName.setText(endorsementRankEntity.getData().get(0).getStore_name());
                                tvMoney.setText(endorsementRankEntity.getData().get(0).getRefer_money());
                                page_count = endorsementRankEntity.getMeta().getLast_page();
                                dataBeans = endorsementRankEntity.getData();
                                endorsementRankAdapter = new EndorsementRankAdapter(dataBeans);
                                recyclerView.setAdapter(endorsementRankAdapter);
                            } else {
                                dataBeans.addAll(endorsementRankEntity.getData());
                                endorsementRankAdapter.notifyDataSetChanged();
                            }

                        } else {
                            // An empty later page leaves the list as it is; an empty page 1
                            // switches to view 2.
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
                // Undoes loadMore's increment so the same page is requested again next time; e.g.
                // a failed page 2 returns page to 1.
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
        // With page_count 3 and page 3, page becomes 4, is reset to 3, and only the
        // no-more-content toast appears.
        if (page > page_count) {
            page--;
            refresh.finishLoadMore();
            showToast(activity, getString(R.string.no_more_content));
        } else {
            loadData();
        }
    }
}
