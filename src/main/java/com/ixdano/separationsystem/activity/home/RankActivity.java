/*
 * Shows a paged ranking with two tabs, type "1" and type "2", driven by pull-to-refresh and
 * load-more. The fields page, page_count and type are shared state: refresh, loadMore and tab
 * clicks change them and then call loadData. loadData snapshots them so that a late response for
 * an older page or tab is discarded. Page 1 replaces the adapter and records the last page; later
 * pages are appended to the same list. A failed request steps the page counter back so the next
 * load-more asks for it again.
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
import com.ixdano.separationsystem.adapter.RankAdapter;
import com.ixdano.separationsystem.base.BaseActivity;
import com.ixdano.separationsystem.entity.RankEntity;
import com.ixdano.separationsystem.model.HomeModel;
import com.ixdano.separationsystem.rxhttp.httpcallback.IHttpCallBack;
import com.ixdano.separationsystem.weiget.decoration.FullLLRVDecoration;

import java.util.ArrayList;
import java.util.List;

public class RankActivity extends BaseActivity implements BaseRefreshListener, BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.refresh)
    PullToRefreshLayout refresh;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.recyclerView_tab)
    RecyclerView recyclerViewType;
    private HomeModel homeModel;
    /**
     * True only for the very first load, the only one that shows the blocking progress dialog;
     * refresh, loadMore and tab clicks all clear it.
     */
    private boolean isFirst = true;
    private int page = 1;
    /**
     * Upper bound checked by loadMore, taken from last_page of a page-1 response; it stays 1 until
     * then, so load-more before any answer only shows the no-more toast.
     */
    private int page_count = 1;
    private String type = "1";// 1年 2月
    private RankAdapter rankAdapter;
    /**
     * The same list object is given to RankAdapter, so addAll followed by notifyDataSetChanged
     * updates the rows on screen.
     */
    private List<RankEntity.DataBeanX.DataBean> dataBeans;
    private MyAdapter myAdapter;

    @Override
    public int setLayout() {
        return R.layout.activity_cash_manager;
    }

    @Override
    public String setTopTitle() {
        return "总排行榜";
    }

    @Override
    public void init() {
        loadAgain();
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.addItemDecoration(new FullLLRVDecoration(activity, getResources().getDimensionPixelSize(R.dimen.spacing_small), R.color.Bg_gray));
        refresh.setRefreshListener(this);

        //tab
        recyclerViewType.setLayoutManager(new GridLayoutManager(activity, 2));
        // Two placeholder strings only give the tab list its two items; MyAdapter takes the labels
        // from its own texts array by position.
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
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
        if (isFirst) {
            onDialogStart();
        }
        // Captured per request. Example: page 2 of type "1" is loading and the user switches to
        // type "2"; the answer arrives with reqType "1" while type is "2", so it is dropped.
        final int reqPage = page;
        final String reqType = type;
        homeModel.rank(type, page + "", new IHttpCallBack() {
            @Override
            public void onSuccess(String result) {
                // Indicators are stopped before the staleness check, so a discarded response still
                // ends them.
                onDialogEnd();
                refresh.finishRefresh();
                refresh.finishLoadMore();
                if (reqPage != page || !reqType.equals(type)) {
                    return;
                }
                RankEntity rankEntity = new Gson().fromJson(result, RankEntity.class);
                if (rankEntity != null) {

                    if (rankEntity.isStatus()) {
                        if (rankEntity.getData().getData() != null && rankEntity.getData().getData().size() > 0) {
                            refresh.showView(0);
                            // Only page 1 rebuilds the adapter and resets page_count; later pages
                            // append to dataBeans.
                            if (page == 1) {
                                page_count = rankEntity.getData().getLast_page();
                                dataBeans = rankEntity.getData().getData();
                                rankAdapter = new RankAdapter(dataBeans);
                                recyclerView.setAdapter(rankAdapter);
                                rankAdapter.setOnItemChildClickListener(RankActivity.this);
                            } else {
                                dataBeans.addAll(rankEntity.getData().getData());
                                rankAdapter.notifyDataSetChanged();
                            }
                        } else {
                            // An empty later page leaves the existing rows as they are; only an
                            // empty page 1 switches the view.
                            if (page == 1) {
                                refresh.showView(2);
                            }
                        }
                    } else {
                        // A false status switches the view whatever the page.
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
                refresh.finishRefresh();
                refresh.finishLoadMore();
                // Rolls back a failed load-more: page moved from 2 to 3 and the request failed, so
                // page returns to 2 and the next loadMore asks for 3 again. The page > 1 guard
                // keeps page at least 1, and the snapshot check avoids undoing a newer change.
                if (reqPage == page && reqType.equals(type) && page > 1) {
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
        isFirst = false;
        page = 1;
        loadData();
    }

    @Override
    public void loadMore() {
        isFirst = false;
        // Increments first, then checks the bound. With page_count 3 and page 3, page becomes 4,
        // which exceeds 3, so it is reverted and a toast is shown without any request.
        page++;
        if (page > page_count) {
            page--;
            refresh.finishLoadMore();
            showToast(activity, getString(R.string.no_more_content));
        } else {
            loadData();
        }
    }

    /**
     * Registered on both the tab adapter and the rank adapter; it switches only on position.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Position 0 selects type "1" and position 1 selects type "2", both from page 1; any other
        // position leaves type and page unchanged but still reloads.
        switch (position) {
            case 0:
                type = "1";
                page = 1;
                isFirst = false;
                break;
            case 1:
                type = "2";
                page = 1;
                isFirst = false;
                break;
        }
        loadData();
        // notifyDataSetChanged rebinds both tabs, so the previously selected tab loses its
        // colouring.
        myAdapter.setPosition(position);
        myAdapter.notifyDataSetChanged();

    }

    /**
     * Adapter for the tab bar; position holds the selected index and starts at 0, matching the
     * initial type "1".
     */
    public class MyAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        private String[] texts = new String[]{"本年排行", "本月排行"};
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
            // Labels are indexed by layout position, so the data list must not hold more items
            // than texts has entries.
            helper.setText(R.id.tv_text, texts[helper.getLayoutPosition()]);

            TextView textView = helper.getView(R.id.tv_text);
            View line = helper.getView(R.id.line);
            line.setVisibility(View.VISIBLE);

            // The selected tab gets main_color for its text and line; the others get money_bg text
            // and a white line.
            if (getPosition() == helper.getLayoutPosition()) {
                textView.setTextColor(ContextCompat.getColor(mContext, R.color.main_color));
                line.setBackgroundColor(ContextCompat.getColor(mContext, R.color.main_color));
            } else {
                textView.setTextColor(ContextCompat.getColor(mContext, R.color.money_bg));
                line.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
            }
            // A tap on cl_item is delivered to the activity's onItemChildClick with this tab's
            // position.
            helper.addOnClickListener(R.id.cl_item);
        }
    }
}
