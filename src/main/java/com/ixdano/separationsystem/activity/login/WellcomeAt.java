/*
 * Shows a two-page welcome pager with a pair of dot indicators. init fills the shared fragment
 * list first and then installs MyAdapter, which reads that list for both the page count and the
 * page content, so the list must exist before setAdapter runs. Swiping calls onPageSelected, which
 * swaps the white and gray backgrounds between the two indicator views.
 */
package com.ixdano.separationsystem.activity.login;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ixdano.separationsystem.R;
import com.ixdano.separationsystem.base.BaseActivity;
import com.ixdano.separationsystem.base.BaseFragment;
import com.ixdano.separationsystem.fragment.WellcomeFM;
import com.ixdano.separationsystem.fragment.WellcomeFM2;
import com.ixdano.separationsystem.weiget.CircleImageView;
import com.ixdano.separationsystem.weiget.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

public class WellcomeAt extends BaseActivity {
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.ll_layout)
    LinearLayout llLayout;
    @BindView(R.id.tv_go)
    TextView tvGo;
    @BindView(R.id.pager_mark1)
    CircleImageView pagerMark1;
    @BindView(R.id.pager_mark2)
    CircleImageView pagerMark2;

    /**
     * Holds the pager's pages in display order; MyAdapter indexes it directly, so its size is the
     * page count and its order is the swipe order.
     */
    private List<BaseFragment> list;
    @Override
    public int setLayout() {
        return R.layout.activity_welcome;
    }

    @Override
    public String setTopTitle() {
        return null;
    }

    @Override
    public void init() {
        loadAgain();
        setNoTitleBar();

        StatusBarUtils.setWindowStatusBarColor(activity, R.color.wellcome_bg);

        list = new ArrayList<>();
        list.add(new WellcomeFM());
        list.add(new WellcomeFM2());

        // FragmentPagerAdapter calls getItem only for pages it has not attached yet, so each
        // fragment instance in list is handed over once and kept by the fragment manager
        // afterwards.
        viewPager.setAdapter(new MyAdapter(getSupportFragmentManager()));
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // onPageSelected is not called for the initial page, so the first page's indicator
            // look comes from the layout until the user swipes. Position 0 makes mark1 white and
            // mark2 gray, position 1 inverts them, and no other position can occur with two pages.
            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        pagerMark1.setBackground(ContextCompat.getDrawable(activity, R.drawable.shape_40rd_white_bg));
                        pagerMark2.setBackground(ContextCompat.getDrawable(activity, R.drawable.shape_40rd_gray_bg));
                        break;
                    case 1:
                        pagerMark1.setBackground(ContextCompat.getDrawable(activity, R.drawable.shape_40rd_gray_bg));
                        pagerMark2.setBackground(ContextCompat.getDrawable(activity, R.drawable.shape_40rd_white_bg));
                        break;

                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void loadData() {

    }

    @Override
    public OnLoadingAgainClickListener setOnLoadingAgainClickListener() {
        return null;
    }

    class MyAdapter extends FragmentPagerAdapter {

        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * arg0 runs from 0 to getCount() - 1, so with the two fragments in list it is 0 or 1.
         */
        @Override
        public Fragment getItem(int arg0) {
            return list.get(arg0);
        }

        @Override
        public int getCount() {
            return list.size();
        }
    }
}
