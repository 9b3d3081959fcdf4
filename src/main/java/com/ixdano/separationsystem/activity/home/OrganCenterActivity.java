/*
 * Hosts a HomeFragment inside the cl_layout container of a shared fragment layout and gives it the
 * argument "type" = "team". loadData is empty, so this activity fetches nothing itself.
 */
package com.ixdano.separationsystem.activity.home;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.ixdano.separationsystem.R;
import com.ixdano.separationsystem.base.BaseActivity;
import com.ixdano.separationsystem.fragment.HomeFragment;

public class OrganCenterActivity extends BaseActivity {

    @Override
    public int setLayout() {
        return R.layout.activity_fm;
    }

    @Override
    public String setTopTitle() {
        return "我的小蜜";
    }

    @Override
    public void init() {
        loadAgain();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        HomeFragment homeFragment = new HomeFragment();
        Bundle bundle = new Bundle();
        // The "type" argument lets the same HomeFragment class be reused here with a team setting.
        bundle.putString("type", "team");
        homeFragment.setArguments(bundle);
        transaction.add(R.id.cl_layout, homeFragment);
        // Without commit the fragment would never be attached to cl_layout.
        transaction.commit();

    }

    @Override
    public void loadData() {

    }

    @Override
    public OnLoadingAgainClickListener setOnLoadingAgainClickListener() {
        return loadingAgainListener;
    }
}
