/*
 * Shows the shop header from a TuoShopEntity passed in the intent, today's income, and a paged
 * order list filtered by split status. A ViewPager of three NotFragment pages feeds the
 * SlidingTabLayout its titles, and selecting a tab maps its position to status and reloads page 1.
 * Each loadData call sends two requests. The order request replaces or appends list pages using
 * page and page_count, and the income request only fills tvText2. refresh and loadMore adjust page
 * and reuse the same loadData path.
 */
package com.ixdano.separationsystem.activity.home;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.Gson;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.ixdano.separationsystem.R;
import com.ixdano.separationsystem.adapter.EndorsementOrderAdapter;
import com.ixdano.separationsystem.base.BaseActivity;
import com.ixdano.separationsystem.entity.EndorsementOrderEntity;
import com.ixdano.separationsystem.entity.TodayIncomeEntity;
import com.ixdano.separationsystem.entity.TuoShopEntity;
import com.ixdano.separationsystem.fragment.NotFragment;
import com.ixdano.separationsystem.model.HomeModel;
import com.ixdano.separationsystem.rxhttp.httpcallback.IHttpCallBack;
import com.ixdano.separationsystem.utils.ImageUtil;
import com.ixdano.separationsystem.weiget.CircleImageView;
import com.ixdano.separationsystem.weiget.decoration.FullLLRVDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 代言订单
 */

public class EndorsementOrderActivity extends BaseActivity implements BaseRefreshListener {
    @BindView(R.id.civ_avatar)
    CircleImageView civAvatar;
    @BindView(R.id.iv_level)
    ImageView ivLevel;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.tv_time)
    TextView tvTime;@BindView(R.id.tv_text1)
    TextView tvText1;
    @BindView(R.id.line1)
    ImageView line1;
    @BindView(R.id.tv_text2)
    TextView tvText2;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    PullToRefreshLayout refresh;
    @BindView(R.id.ll_layout1)
    LinearLayout llLayout1;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.stl_tab)
    SlidingTabLayout stlTab;
    @BindView(R.id.ll_layout2)
    LinearLayout llLayout2;
    /**
     * Only the first load opens the progress dialog; tab selection, refresh and loadMore set this
     * to false.
     */
    private boolean isFirst = true;
    private int page = 1;
    private int page_count = 1;
    private List<EndorsementOrderEntity.DataBean> dataBeans;
    private EndorsementOrderAdapter endorsementOrderAdapter;
    private HomeModel homeModel;
    private TuoShopEntity tuoShopEntity;
    /**
     * Tab position and status differ: tab 0 sends 2, tab 1 sends 0, tab 2 sends 1.
     */
    private int status=2;//0-未分成,1-已分成,2-全部
    private final String[] mTitles = {
            "全部", "未分成", "已分成"};
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    @Override
    public int setLayout() {
        return R.layout.activity_endorsement_order;
    }

    @Override
    public String setTopTitle() {
        return "代言订单";
    }

    @Override
    public void init() {
        loadAgain();

        // getExtras() must be non-null and the "entity" extra must be a TuoShopEntity, or the cast
        // fails. The header is filled only when the entity is present.
        tuoShopEntity = (TuoShopEntity) getIntent().getExtras().get("entity");
        if (tuoShopEntity != null) {
            Glide.with(activity).load(ImageUtil.imgUrl(tuoShopEntity.getData().getUser_picture())).into(civAvatar);
            Glide.with(activity).load(ImageUtil.imgUrl(tuoShopEntity.getData().getLevel_logo())).into(ivLevel);
            tvShopName.setText(tuoShopEntity.getData().getStore_name());
            tvTime.setText("开店时间：" + tuoShopEntity.getData().getOpen_at());
            tvText1.setText(tuoShopEntity.getData().getRefer_money());
        }

        // One placeholder fragment per title keeps MyPagerAdapter.getCount equal to
        // mTitles.length, so every title gets a tab.
        for (int i = 0; i < mTitles.length; i++) {
            mFragments.add(new NotFragment());
        }
        // The pager adapter must be set before stlTab.setViewPager, which reads the titles from
        // it.
        viewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));

        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.addItemDecoration(new FullLLRVDecoration(activity, getResources().getDimensionPixelSize(R.dimen.spacing_line), R.color.Bg_gray));

        refresh.setRefreshListener(this);

        stlTab.setViewPager(viewPager);
        stlTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Switching tabs always restarts at page 1 so the new filter's first page replaces
                // the old list. E.g. choosing the second tab sends status 0 with page 1.
                isFirst = false;
                page = 1;
                if (position==0){
                    status=2;
                }else if (position==1){
                    status=0;
                }else{
                    status=1;
                }

                loadData();
            }

            @Override
            public void onTabReselect(int position) {

            }
        });


        loadData();
    }

    @Override
    public void loadData() {
        homeModel = new HomeModel(activity);
        if (isFirst)
            onDialogStart();

        // status and page are sent as strings, e.g. "2" and "1" on the first load.
        homeModel.tuo_order(status+"",page+"",new IHttpCallBack() {
            @Override
            public void onSuccess(String result) {
                onDialogEnd();

                refresh.finishRefresh();
                refresh.finishLoadMore();
                EndorsementOrderEntity endorsementOrderEntity = new Gson().fromJson(result, EndorsementOrderEntity.class);
                if (endorsementOrderEntity != null) {
                    // Status is compared to the string "true" here, unlike the boolean flag on the
                    // income response.
                    if (endorsementOrderEntity.getStatus().equals("true")) {
                        if (endorsementOrderEntity.getData() != null && endorsementOrderEntity.getData().size() > 0) {
                            refresh.showView(0);

                            // Page 1 rebuilds the adapter around the new list and takes page_count
                            // from meta.last_page. Later pages append to dataBeans and notify the
                            // adapter.
                            if (page == 1) {
                                page_count = endorsementOrderEntity.getMeta().getLast_page();
                                dataBeans = endorsementOrderEntity.getData();
                                endorsementOrderAdapter = new EndorsementOrderAdapter(dataBeans);
                                recyclerView.setAdapter(endorsementOrderAdapter);
                            } else {
                                dataBeans.addAll(endorsementOrderEntity.getData());
                                endorsementOrderAdapter.notifyDataSetChanged();
                            }

                        } else {
                            // An empty later page keeps the rows already shown; only an empty page
                            // 1 switches to view 2.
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
                // Reverts the increment made in loadMore so the next loadMore retries the same
                // page; e.g. a failed page 4 sets page back to 3.
                if (page > 1) page--;

                refresh.finishRefresh();
                refresh.finishLoadMore();
            }
        });

        // Today's income is requested again on every loadData, so refresh, loadMore and tab
        // switches all reload it. It neither touches the dialog nor the refresh indicators, and
        // its errors are ignored.
        homeModel.tuo_today_income(new IHttpCallBack() {
            @Override
            public void onSuccess(String result) {
                TodayIncomeEntity todayIncomeEntity = new Gson().fromJson(result, TodayIncomeEntity.class);
                if (todayIncomeEntity != null) {
                    if (todayIncomeEntity.isStatus()) {
                        tvText2.setText(todayIncomeEntity.getData());
                    } else {
                        // A false status shows the server's message instead of changing tvText2.
                        showToast(activity, todayIncomeEntity.getMessage());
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
        // With page_count 2 and page 2, page becomes 3, is set back to 2, and the toast shows with
        // no request sent.
        if (page > page_count) {
            page--;
            refresh.finishLoadMore();
            showToast(activity, getString(R.string.no_more_content));
        } else {
            loadData();
        }
    }

    /**
     * Supplies the three placeholder fragments and the matching titles from mTitles by position.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }
}
