/*
 * Shows a team list split into two tabs, with pull-to-refresh and paging. init sets up the tab
 * grid and the list, and loadData reads the fragment arguments and then calls load_data, which
 * asks HomeModel.team for the current type and page. Tab clicks, refresh and load-more change type
 * or page and then go back through loadData, so each load rebuilds HomeModel and rereads the
 * arguments. A reply whose type or page no longer matches the fields is dropped. A first-page
 * reply replaces the adapter and records the last page; a later-page reply appends to the same
 * list.
 */
package com.ixdano.separationsystem.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.ixdano.separationsystem.R;
import com.ixdano.separationsystem.adapter.TeamListAdapter;
import com.ixdano.separationsystem.base.BaseFragment;
import com.ixdano.separationsystem.entity.TeamListEntity;
import com.ixdano.separationsystem.model.HomeModel;
import com.ixdano.separationsystem.rxhttp.httpcallback.IHttpCallBack;
import com.ixdano.separationsystem.weiget.decoration.FullLLRVDecoration;

import java.util.ArrayList;
import java.util.List;

public class TeamFragment extends BaseFragment implements BaseRefreshListener, BaseQuickAdapter.OnItemChildClickListener {
    @BindView(R.id.recyclerView_tab)
    RecyclerView recyclerViewTab;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    PullToRefreshLayout refresh;
    private HomeModel homeModel;
    private TeamListAdapter teamListAdapter;
    /**
     * Shared with teamListAdapter. A first-page reply replaces it, and later pages addAll into it
     * before notifyDataSetChanged.
     */
    private List<TeamListEntity.DataBeanX.DataBean> dataBeans;
    /**
     * Only the very first load shows the dialog; refresh, load-more and tab clicks all clear this
     * flag.
     */
    private boolean isFirst = true;
    private MyAdpter myAdpter;
    /**
     * One-based page that is sent with the request; loadMore raises it and onFailure may roll it
     * back.
     */
    private int page = 1;
    /**
     * Last page as reported by the first-page reply. At its start value of 1, loadMore refuses to
     * go past page 1.
     */
    private int page_count = 1;
    /**
     * Sent to the server as the tab type: tab position 0 gives 1, and any other position gives 2.
     */
    private int type = 1;//1,2
    /**
     * Taken from the "type" argument; when it is non-empty the title is hidden. It is not sent
     * with the request.
     */
    private String tag = "";
    private String level_type = "";
    private String level_id = "";

    @Override
    public int setLayout() {
        return R.layout.fm_team;
    }

    @Override
    public void init() {
        recyclerViewTab.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        recyclerViewTab.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new FullLLRVDecoration(getActivity(), getResources().getDimensionPixelSize(R.dimen.spacing_small), R.color.Bg_gray));
        refresh.setRefreshListener(this);
        // The two empty strings only give the tab adapter its item count, because MyAdpter takes
        // each label from its own array by position.
        List<String> list = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            list.add("");
        }
        myAdpter = new MyAdpter(list);
        recyclerViewTab.setAdapter(myAdpter);
        myAdpter.setOnItemChildClickListener(this);
    }

    @Override
    public void loadData() {
        homeModel = new HomeModel(getActivity());
        Bundle bundle = getArguments();
        if (bundle != null) {
            // getString returns null when the key is absent, so the check below guards against
            // that before hiding the title.
            tag = bundle.getString("type");
            if (tag != null && !TextUtils.isEmpty(tag)) {
                tvTitle.setVisibility(View.GONE);
            }
            if (bundle.getString("level_type") != null) {
                level_type = bundle.getString("level_type");
            }
            if (bundle.getString("level_id") != null) {
                level_id = bundle.getString("level_id");
            }
        }

        load_data();
    }

    private void load_data() {
        if (isFirst) {
            onDialogStart();
        }
        // Records which tab and page this request was for, so the callbacks can tell whether the
        // reply is still wanted.
        final int reqType = type;
        final int reqPage = page;
        homeModel.team(type + "", level_type, level_id, page + "", new IHttpCallBack() {
            @Override
            public void onSuccess(String result) {
                // Say page 2 of type 1 is in flight and the user taps the second tab, so type
                // becomes 2 and page becomes 1; the late reply fails this test and is ignored.
                if (reqType != type || reqPage != page) {
                    return;
                }
                onDialogEnd();
                refresh.finishRefresh();
                refresh.finishLoadMore();
                TeamListEntity teamListEntity = new Gson().fromJson(result, TeamListEntity.class);
                if (teamListEntity != null) {
                    if (teamListEntity.getData() != null) {
                        if (teamListEntity.getData().getData() != null && teamListEntity.getData().getData().size() > 0) {
                            refresh.showView(0);
                            // On the first page, last_page sets the load-more limit, and a new
                            // adapter is built on the returned list.
                            if (page == 1) {
                                page_count = teamListEntity.getData().getLast_page();
                                dataBeans = teamListEntity.getData().getData();
                                teamListAdapter = new TeamListAdapter(dataBeans);
                                recyclerView.setAdapter(teamListAdapter);
                            } else {
                                dataBeans.addAll(teamListEntity.getData().getData());
                                teamListAdapter.notifyDataSetChanged();
                            }
                        } else {
                            // An empty page after the first leaves the loaded rows in place; only
                            // an empty first page shows the empty view.
                            if (page == 1) {
                                refresh.showView(2);

                            }
                        }
                    } else {
                        refresh.showView(2);
                    }
                } else {
                    refresh.showView(2);
                }

            }

            @Override
            public void onError(String error) {
                onDialogEnd();
                refresh.finishRefresh();
                refresh.finishLoadMore();


            }

            @Override
            public void onFailure(Throwable t) {
                onDialogEnd();
                refresh.finishRefresh();
                refresh.finishLoadMore();
                // Undoes the page++ from loadMore so that the next load-more asks for the same
                // page again. If page 3 fails while still current, page goes back to 2. Page 1 is
                // never lowered.
                if (reqType == type && reqPage == page && page > 1) {
                    page--;
                }

            }
        });
    }

    @Override
    public void refresh() {
        isFirst = false;
        // Going back to page 1 makes the reply replace the list instead of appending to it.
        page = 1;
        loadData();
    }

    @Override
    public void loadMore() {
        isFirst = false;
        // With page_count 3 and page 3 loaded, page becomes 4, which is more than 3, so it drops
        // back to 3 and a toast is shown with no request made.
        page++;
        if (page > page_count) {
            page--;
            refresh.finishLoadMore();
            showToast(getActivity(), getString(R.string.no_more_content));
            return;
        }
        loadData();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Stores the tapped tab and redraws both tabs so that only the selected one is
        // highlighted.
        myAdpter.setSelcetPosition(position);
        myAdpter.notifyDataSetChanged();
        if (position == 0) {
            type = 1;
        } else {
            type = 2;
        }
        isFirst = false;
        // a new tab starts its list from the first page
        page = 1;
        loadData();


    }

    /**
     * Tab strip adapter. Labels come from tabs by layout position, so the item strings are unused
     * and the list must hold no more items than tabs has entries.
     */
    public class MyAdpter extends BaseQuickAdapter<String, BaseViewHolder> {
        private String[] tabs = {"直推", "间推"};
        private int selectPosition = 0;

        public int getSelcetPosition() {
            return selectPosition;
        }

        public void setSelcetPosition(int selectPosition) {
            this.selectPosition = selectPosition;
        }

        public MyAdpter(@Nullable List<String> data) {
            super(R.layout.item_tab, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            TextView tab = helper.getView(R.id.tv_tab);
            View line = helper.getView(R.id.line);
            tab.setText(tabs[helper.getLayoutPosition()]);
            if (getSelcetPosition() == helper.getLayoutPosition()) {
                tab.setTextColor(ContextCompat.getColor(mContext, R.color.main_color));
                line.setBackgroundColor(ContextCompat.getColor(mContext, R.color.main_color));
            } else {
                tab.setTextColor(ContextCompat.getColor(mContext, R.color.gray_btn));
                line.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
            }
            // Routes a tap on cl_item to onItemChildClick with the tab's position.
            helper.addOnClickListener(R.id.cl_item);
        }
    }


}
