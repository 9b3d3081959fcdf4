/*
 * Shows the not-yet-open screen; it only supplies its layout and needs no setup or data loading.
 */
package com.ixdano.separationsystem.fragment;

import com.ixdano.separationsystem.R;
import com.ixdano.separationsystem.base.BaseFragment;

/**
 * 未开放界面
 * */
public class NotFragment extends BaseFragment {

    @Override
    public int setLayout() {
        return R.layout.fm_not;
    }

    @Override
    public void init() {

    }

    @Override
    public void loadData() {

    }

}
