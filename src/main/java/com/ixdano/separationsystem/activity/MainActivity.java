/*
 * Hosts the main screen: a bottom tab bar and one fragment container, with fragments swapped as
 * tabs change. On start, init builds a four-tab bar; every tab change goes to chooseFragment,
 * which hides all fragments, then creates and adds the chosen one on its first visit or shows the
 * cached one. setInitView rebuilds the bar for a given account/code pair. It first calls
 * resetFragments, which stores the pair, removes the old fragments and re-arms isFirst. It then
 * swaps in a smaller fragments array and runs init_view again. The fragments array, isFirst and
 * account/code are shared by all these paths.
 */
package com.ixdano.separationsystem.activity;

import android.support.v4.app.Fragment;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.ixdano.separationsystem.R;
import com.ixdano.separationsystem.base.BaseActivity;
import com.ixdano.separationsystem.fragment.HomeFragment;
import com.ixdano.separationsystem.fragment.PersonFragment;
import com.ixdano.separationsystem.fragment.QRCodeFragment;
import com.ixdano.separationsystem.fragment.TeamFragment;
import com.ixdano.separationsystem.weiget.MainTabView;

/**
 * 主页
 */

public class MainActivity extends BaseActivity {
    @BindView(R.id.tab_view)
    MainTabView tabView;
    @BindView(R.id.ll_layout)
    LinearLayout llLayout;
    private String[] tabs;
    /**
     * select_icon, no_select_icon and tabs are parallel by tab index, and setInitView always
     * replaces all three together so their lengths match.
     */
    private int[] select_icon = new int[]{R.mipmap.ic_home2, R.mipmap.ic_code2, R.mipmap.ic_heart2, R.mipmap.ic_person2};
    private int[] no_select_icon = new int[]{R.mipmap.ic_home1, R.mipmap.ic_code1, R.mipmap.ic_heart1, R.mipmap.ic_person1};
    /**
     * Fragment cache indexed by tab position; a null slot means that tab's fragment has not been
     * created and added yet.
     */
    private Fragment[] fragments = new Fragment[4];
    /**
     * account and code decide which fragment tab 1 gets in chooseFragment; the starting pair
     * "1"/"1" matches neither explicit branch, so tab 1 starts as QRCodeFragment.
     */
    private String account = "1";
    private String code = "1";

    @Override
    public int setLayout() {
        return R.layout.activity_main;
    }

    @Override
    public String setTopTitle() {
        return null;
    }


    @Override
    public void init() {
        loadAgain();
        setNoTitleBar();
        tabView = findViewById(R.id.tab_view);
        // Four labels (home, QR code, team, mine) that line up with the four default icon pairs.
        tabs = new String[]{"首页", "二维码", "团队", "我的"};
        init_view();
    }

    private void init_view() {
        tabView.setData(no_select_icon, select_icon, tabs, new MainTabView.OnMainTabChangeListener() {
            @Override
            public boolean onMainTabChange(int which) {
                chooseFragment(which);
                return true;
            }
        });
        // Only the first build, or the first build after resetFragments sets isFirst again,
        // pre-creates the home fragment in slot 0 and selects tab 0. A later chooseFragment(0)
        // then finds the slot filled and shows that fragment instead of adding a second one.
        if (isFirst) {
            isFirst = false;
            fragments[0] = new HomeFragment();
            addFragment(R.id.ll_layout, fragments[0]);
            tabView.click(0);
        }
    }

    /**
     * Starts true so the very first init_view adds the home fragment.
     */
    private boolean isFirst = true;

    @Override
    public void loadData() {
    }

    /**
     * Hides everything in the current array first, so only the chosen fragment stays visible.
     * Example: tab 2 clicked for the first time creates a TeamFragment in fragments[2]; clicking
     * it again only shows that same instance.
     */
    public void chooseFragment(int index) {
        hideAllFragment(fragments);
        if (fragments[index] == null) {
            switch (index) {
                case 0:
                    fragments[0] = new HomeFragment();
                    addFragment(R.id.ll_layout, fragments[0]);
                    break;
                case 1:
                    // Tab 1's content follows the stored pair. "0"/"0" gives TeamFragment,
                    // matching the two-tab layout where index 1 is the team tab. "1"/"0" gives
                    // PersonFragment, matching the account tab. Any other pair gives
                    // QRCodeFragment.
                    if (account.equals("0") && code.equals("0")) {
                        fragments[1] = new TeamFragment();
                        addFragment(R.id.ll_layout, fragments[1]);
                    } else if (account.equals("1") && code.equals("0")) {
                        fragments[1] = new PersonFragment();
                        addFragment(R.id.ll_layout, fragments[1]);
                    } else {
                        fragments[1] = new QRCodeFragment();
                        addFragment(R.id.ll_layout, fragments[1]);
                    }
                    break;
                case 2:
                    fragments[2] = new TeamFragment();
                    addFragment(R.id.ll_layout, fragments[2]);
                    break;
                case 3:
                    fragments[3] = new PersonFragment();
                    addFragment(R.id.ll_layout, fragments[3]);
                    break;
            }
        } else {
            // commitAllowingStateLoss lets the show transaction commit even after the activity
            // state has been saved, at the price of that change possibly not being restored.
            getSupportFragmentManager().beginTransaction().show(fragments[index]).commitAllowingStateLoss();
        }
    }

    /**
     * Selects a tab through the tab view, so callers outside the bar switch pages the same way a
     * tap does.
     */
    public void setPager(int position) {
        tabView.click(position);
    }

    /**
     * Only three pairs change the layout: "0"/"0" gives 2 tabs, while "1"/"0" and "0"/"1" give 3
     * tabs; any other pair leaves the current tabs as they are. resetFragments must run before the
     * fragments array is replaced, because it walks the old array to remove the fragments already
     * added.
     */
    public void setInitView(String account, String code) {
        if (account.equals("0") && code.equals("0")) {
            select_icon = new int[]{R.mipmap.ic_home2, R.mipmap.ic_heart2};
            no_select_icon = new int[]{R.mipmap.ic_home1, R.mipmap.ic_heart1};
            tabs = new String[]{"首页", "团队"};
            resetFragments(account, code);
            fragments = new Fragment[2];
            init_view();
        } else if (account.equals("1") && code.equals("0")) {
            select_icon = new int[]{R.mipmap.ic_home2, R.mipmap.ic_person2, R.mipmap.ic_heart2};
            no_select_icon = new int[]{R.mipmap.ic_home1, R.mipmap.ic_person1, R.mipmap.ic_heart1};
            tabs = new String[]{"首页", "账户", "团队"};
            resetFragments(account, code);
            fragments = new Fragment[3];
            init_view();
        } else if (account.equals("0") && code.equals("1")) {
            select_icon = new int[]{R.mipmap.ic_home2, R.mipmap.ic_code2, R.mipmap.ic_heart2};
            no_select_icon = new int[]{R.mipmap.ic_home1, R.mipmap.ic_code1, R.mipmap.ic_heart1};
            tabs = new String[]{"首页", "二维码", "团队"};
            resetFragments(account, code);
            fragments = new Fragment[3];
            init_view();
        }
    }

    /**
     * Stores the pair for chooseFragment, removes every fragment that was added and sets isFirst
     * again so the next init_view re-adds home and selects tab 0.
     */
    private void resetFragments(String account, String code) {
        this.account = account;
        this.code = code;
        for (Fragment fragment : fragments) {
            if (fragment != null) {
                getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
            }
        }
        isFirst = true;
    }

    @Override
    public OnLoadingAgainClickListener setOnLoadingAgainClickListener() {
        return loadingAgainListener;
    }


}
