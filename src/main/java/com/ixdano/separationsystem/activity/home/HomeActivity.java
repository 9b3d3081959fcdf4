/*
 * Hosts five tab pages in ll_layout and switches between them from MainTabView. init loads the tab
 * names, wires the tab listener and adds the index page, then opens the tab named by the "data"
 * intent extra if one is given. Pages are created lazily into fragments, indexed by tab position,
 * and kept there afterwards. A switch hides every cached page, then either adds the chosen page or
 * shows its cached instance.
 */
package com.ixdano.separationsystem.activity.home;

import android.support.v4.app.Fragment;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.ixdano.separationsystem.R;
import com.ixdano.separationsystem.base.BaseActivity;
import com.ixdano.separationsystem.fragment.IndexFragment;
import com.ixdano.separationsystem.fragment.LeaderFragment;
import com.ixdano.separationsystem.fragment.LeaguesFragment;
import com.ixdano.separationsystem.fragment.PersonFragment;
import com.ixdano.separationsystem.fragment.StoreFragment;
import com.ixdano.separationsystem.weiget.MainTabView;

/*
*首页
* */
public class HomeActivity extends BaseActivity {

    @BindView(R.id.tab_view)
    MainTabView tabView;
    @BindView(R.id.ll_layout)
    LinearLayout llLayout;

    private String[] tabs;
    /**
     * The selected and unselected icon arrays are indexed by tab position, in step with fragments
     * and the main_tabs names; slot 2 holds 0 in both.
     */
    private int[] select_icon = new int[]{R.mipmap.home1, R.mipmap.ic_leader2,0, R.mipmap.lianmeng1,  R.mipmap.wode1};
    private int[] no_select_icon = new int[]{R.mipmap.home, R.mipmap.ic_leader1,  0,R.mipmap.lianmeng,  R.mipmap.wode};

    /**
     * Cache of one page per tab, five slots. A null slot means that tab's page has not been added
     * yet.
     */
    private Fragment[] fragments = new Fragment[5];
    private String account = "1";
    private String code = "1";
    /**
     * Guards the one-time creation of the index page in init_view.
     */
    private boolean isFirst = true;

    private String isBackHome="0";
    private int position = 0;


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
        tabs = getResources().getStringArray(R.array.main_tabs);
        init_view();

        // The extra is a tab index as text; for example, "3" selects the leagues page.
        // Integer.parseInt throws NumberFormatException for non-numeric text. A value outside 0..4
        // matches no branch, so the index page added in init_view stays shown.
        isBackHome = getIntent().getStringExtra("data");
        if(isBackHome!=null){
            position =Integer.parseInt(isBackHome);
            if(position==0){
                // Each branch stores a new page in the slot for that position and adds it before
                // selecting the matching tab.
                fragments[position] = new IndexFragment();
                addFragment(R.id.ll_layout, fragments[position]);
                tabView.click(position);
            }else if(position==1){
                fragments[position] = new LeaderFragment();
                addFragment(R.id.ll_layout, fragments[position]);
                tabView.click(position);
            }else if(position==2){
                fragments[position] = new StoreFragment();
                addFragment(R.id.ll_layout, fragments[position]);
                tabView.click(position);
            }else if(position==3){
                fragments[position] = new LeaguesFragment();
                addFragment(R.id.ll_layout, fragments[position]);
                tabView.click(position);
            }else if(position==4){
                fragments[position] = new PersonFragment();
                addFragment(R.id.ll_layout, fragments[position]);
                tabView.click(position);
            }

        }
    }

    private void init_view() {
        tabView.setData(no_select_icon, select_icon, tabs, new MainTabView.OnMainTabChangeListener() {
            @Override
            public boolean onMainTabChange(int which) {
                chooseFragment(which);
                return true;
            }
        });

        if (isFirst) {
            isFirst = false;
            fragments[0] = new IndexFragment();
            addFragment(R.id.ll_layout, fragments[0]);
            tabView.click(0);
        }
    }

    @Override
    public void loadData() {

    }

    /**
     * Hides all cached pages first so that only the chosen one stays visible. It then creates and
     * adds the page on first use, or shows the cached instance. An index outside 0..4 throws
     * ArrayIndexOutOfBoundsException at the slot check.
     */
    public void chooseFragment(int i) {
        hideAllFragment(fragments);
        if (fragments[i] == null) {
            switch (i) {
                case 0:
                    fragments[0] = new IndexFragment();
                    addFragment(R.id.ll_layout, fragments[0]);
                    break;
                case 1:
                    fragments[1] = new LeaderFragment();
                    addFragment(R.id.ll_layout, fragments[1]);
                    break;
                case 2:
                    fragments[2] = new StoreFragment();
                    addFragment(R.id.ll_layout, fragments[2]);
                    break;
                case 3:
                    fragments[3] = new LeaguesFragment();
                    addFragment(R.id.ll_layout, fragments[3]);
                    break;
                case 4:
                    fragments[4] = new PersonFragment();
                    addFragment(R.id.ll_layout, fragments[4]);
                    break;
            }
        } else {
            // commitAllowingStateLoss lets the show go through even after the activity state is
            // saved; the change may then be lost when that state is restored.
            getSupportFragmentManager().beginTransaction().show(fragments[i]).commitAllowingStateLoss();
        }
    }

    /**
     * Lets other code select a tab by index through the tab view.
     */
    public void setPager(int position) {
        tabView.click(position);
    }

    @Override
    public OnLoadingAgainClickListener setOnLoadingAgainClickListener() {
        return loadingAgainListener;
    }

}
