/*
 * Last welcome page: it shows the fm_wellcome2 layout, and its tv_go button opens LoginActivity.
 */
package com.ixdano.separationsystem.fragment;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixdano.separationsystem.R;
import com.ixdano.separationsystem.activity.login.LoginActivity;
import com.ixdano.separationsystem.base.BaseFragment;

public class WellcomeFM2 extends BaseFragment {
    @BindView(R.id.tv_go)
    TextView tvGo;
    @Override
    public int setLayout() {
        return R.layout.fm_wellcome2;
    }

    @Override
    public void init() {

    }

    @Override
    public void loadData() {

    }


    @OnClick(R.id.tv_go)
    public void onViewClicked() {
        openActivity(LoginActivity.class);
        // Finishing the host activity takes the welcome screens off the back stack, so Back from
        // login does not return to them.
        getActivity().finish();
    }
}
