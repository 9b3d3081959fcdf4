/*
 * Shows the user's team as a list that switches between two groups through a tab bar. The
 * ViewPager pages only drive the tabs. Choosing a tab changes the type parameter and calls
 * loadData again. loadData asks HomeModel.tuo_team for that type, parses the JSON reply with Gson
 * and puts a new TokerTeamAdapter into the single RecyclerView above the pager. A loading dialog
 * opens before each request, and every callback path closes it.
 */
package com.ixdano.separationsystem.activity.home;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.Gson;
import com.ixdano.separationsystem.R;
import com.ixdano.separationsystem.adapter.TokerTeamAdapter;
import com.ixdano.separationsystem.base.BaseActivity;
import com.ixdano.separationsystem.entity.TokerTeamEntity;
import com.ixdano.separationsystem.fragment.NotFragment;
import com.ixdano.separationsystem.model.HomeModel;
import com.ixdano.separationsystem.rxhttp.httpcallback.IHttpCallBack;
import com.ixdano.separationsystem.weiget.decoration.NormalLLRVDecoration;

import java.util.ArrayList;

/**
 * //我的团队
 */

public class TokerTeamActivity extends BaseActivity {

    @BindView(R.id.stl_tab)
    SlidingTabLayout stlTab;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    /**
     * Request parameter for tuo_team. It starts as "1", so the first load in init gets the first
     * group. The tab listener sets it to "1" for position 0 and to "2" for any other position.
     */
    private String type = "1";
    /**
     * The tab bar takes its titles from getPageTitle, which only runs for positions below
     * getCount(). With two fragments, only the first two titles are shown.
     */
    private final String[] mTitles = new String[]{"直推", "间推", "已分成"};

    /**
     * These pages only back the tabs; the team data is always shown in recyclerView, never inside
     * a fragment.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    private boolean isFirst = true;
    private HomeModel homeModel;

    @Override
    public int setLayout() {
        return R.layout.activity_toker_team;
    }

    @Override
    public String setTopTitle() {
        return "我的团队";
    }

    @Override
    public void init() {
        loadAgain();
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.addItemDecoration(new NormalLLRVDecoration(activity, getResources().getDimensionPixelSize(R.dimen.spacing_small), R.color.Bg_gray));

        // The number of fragments added here sets the number of tabs, because
        // MyPagerAdapter.getCount returns mFragments.size().
        for (int i = 0; i < 2; i++) {
            mFragments.add(new NotFragment());
        }

        viewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        // Binds the tab bar to the pager after the adapter is set, because the tab bar reads its
        // tab count and titles from that adapter.
        stlTab.setViewPager(viewPager);

        // Each tab change reloads the list from the server with the matching type. Selecting the
        // tab that is already selected does nothing.
        stlTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                isFirst = false;
                if (position == 0) {
                    type = "1";
                } else {
                    type = "2";
                }
                loadData();
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // The first request runs after the views and the listener are set up, using the default
        // type "1".
        loadData();
    }

    @Override
    public void loadData() {
        // A new HomeModel is made on every call and replaces the one in the field.
        homeModel = new HomeModel(activity);
        onDialogStart();
        homeModel.tuo_team(type, new IHttpCallBack() {
            @Override
            public void onSuccess(String result) {
                onDialogEnd();
                // Gson returns null for an empty reply, and the null check below skips that case
                // without showing anything.
                TokerTeamEntity tokerTeamEntity = new Gson().fromJson(result, TokerTeamEntity.class);

                if (tokerTeamEntity != null) {
                    if (tokerTeamEntity.getStatus().equals("true")) {
                        // A new adapter on each successful reply replaces whatever list the
                        // previous tab showed.
                        recyclerView.setAdapter(new TokerTeamAdapter(tokerTeamEntity.getData()));
                    } else {
                        showToast(activity, tokerTeamEntity.getMsg());
                    }
                }
            }

            @Override
            public void onError(String message) {
                // Errors and failures only close the dialog, so the list keeps the previous
                // contents.
                onDialogEnd();
            }

            @Override
            public void onFailure(Throwable e) {
                onDialogEnd();
            }
        });
    }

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

    @Override
    public BaseActivity.OnLoadingAgainClickListener setOnLoadingAgainClickListener() {
        return loadingAgainListener;
    }
}
