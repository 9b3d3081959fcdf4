/*
 * Hosts a static layout with no title; init only calls loadAgain and loadData is empty, so nothing
 * is fetched.
 */
package com.ixdano.separationsystem.activity.home;

import com.ixdano.separationsystem.R;
import com.ixdano.separationsystem.base.BaseActivity;

public class DepartmentActivity extends BaseActivity {

    @Override
    public int setLayout() {
        return R.layout.activity_department;
    }

    @Override
    public String setTopTitle() {
        return null;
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
        return loadingAgainListener;
    }
}
