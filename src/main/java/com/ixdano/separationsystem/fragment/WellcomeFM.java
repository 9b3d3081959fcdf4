/*
 * Welcome page that only supplies the fm_wellcome1 layout to BaseFragment; init and loadData do
 * nothing.
 */
package com.ixdano.separationsystem.fragment;

import com.ixdano.separationsystem.R;
import com.ixdano.separationsystem.base.BaseFragment;

public class WellcomeFM extends BaseFragment {

    @Override
    public int setLayout() {
        return R.layout.fm_wellcome1;
    }

    @Override
    public void init() {


    }

    @Override
    public void loadData() {

    }
}
