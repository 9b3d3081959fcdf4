/*
 * Gives the base fragment the fm_collage_order layout and does no setup or data loading of its
 * own.
 */
package com.ixdano.separationsystem.fragment;

import com.ixdano.separationsystem.R;
import com.ixdano.separationsystem.base.BaseFragment;

public class CollageOrderFragment extends BaseFragment {
    @Override
    public int setLayout() {
        return R.layout.fm_collage_order;
    }

    @Override
    public void init() {

    }

    @Override
    public void loadData() {

    }
}
