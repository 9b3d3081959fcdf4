/*
 * Static guide screen: it only sets its layout and title, loads no data and returns no reload
 * listener.
 */
package com.ixdano.separationsystem.activity.home;

import com.ixdano.separationsystem.R;
import com.ixdano.separationsystem.base.BaseActivity;

public class FlowTipsActivity extends BaseActivity {

    @Override
    public int setLayout() {
        return R.layout.activity_flow_tips;
    }

    @Override
    public String setTopTitle() {
        return "新手必看";
    }

    @Override
    public void init() {
        loadAgain();
    }

    @Override
    public void loadData() {

    }

    @Override
    public OnLoadingAgainClickListener setOnLoadingAgainClickListener() {
        return null;
    }
}
