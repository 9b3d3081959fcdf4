/*
 * Shows the store's performance figures and the user's leader. loadData sends two independent
 * HomeModel requests: the txp_index response fills nine amount and count text views, and the
 * user_info response fills the leader name. When no parent name comes back, the leader row shows a
 * fixed label and is disabled. Views are injected by ButterKnife in onCreate. onViewClicked routes
 * clicks on two buttons, one layout and the leader row to other screens.
 */
package com.ixdano.separationsystem.activity.home;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.ixdano.separationsystem.R;
import com.ixdano.separationsystem.base.BaseActivity;
import com.ixdano.separationsystem.entity.LeaderCardBean;
import com.ixdano.separationsystem.entity.TxpIndexBean;
import com.ixdano.separationsystem.model.HomeModel;
import com.ixdano.separationsystem.rxhttp.httpcallback.IHttpCallBack;

/**
 * 我的小店
 */
public class MyLetterStoreActivity extends BaseActivity {

    @BindView(R.id.tv_money1)
    TextView tvMoney1;
    @BindView(R.id.ll_layout1)
    LinearLayout llLayout1;
    @BindView(R.id.line)
    ImageView line;
    @BindView(R.id.tv_money2)
    TextView tvMoney2;
    @BindView(R.id.ll_layout2)
    LinearLayout llLayout2;
    @BindView(R.id.cl_layout1)
    ConstraintLayout clLayout1;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv_btn1)
    TextView tvBtn1;
    @BindView(R.id.tv_money3)
    TextView tvMoney3;
    @BindView(R.id.ll_layout3)
    LinearLayout llLayout3;
    @BindView(R.id.line1)
    ImageView line1;
    @BindView(R.id.tv_money4)
    TextView tvMoney4;
    @BindView(R.id.ll_layout4)
    LinearLayout llLayout4;
    @BindView(R.id.tv_money7)
    TextView tvMoney7;
    @BindView(R.id.ll_layout7)
    LinearLayout llLayout7;
    @BindView(R.id.tv_money8)
    TextView tvMoney8;
    @BindView(R.id.ll_layout8)
    LinearLayout llLayout8;
    @BindView(R.id.tv_money9)
    TextView tvMoney9;
    @BindView(R.id.ll_layout9)
    LinearLayout llLayout9;
    @BindView(R.id.cl_layout2)
    ConstraintLayout clLayout2;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv_btn2)
    TextView tvBtn2;
    @BindView(R.id.tv_money5)
    TextView tvMoney5;
    @BindView(R.id.ll_layout5)
    LinearLayout llLayout5;
    @BindView(R.id.line2)
    ImageView line2;
    @BindView(R.id.tv_money6)
    TextView tvMoney6;
    @BindView(R.id.ll_layout6)
    LinearLayout llLayout6;
    @BindView(R.id.tv_leader_name)
    TextView tvLeaderName;
    @BindView(R.id.cl_btn)
    ConstraintLayout clBtn;
    /**
     * Replaced with a new instance on every loadData call, so each reload talks through a fresh
     * model bound to the current activity.
     */
    private HomeModel homeModel;

    @Override
    public int setLayout() {
        return R.layout.activity_letter_store;
    }

    @Override
    public String setTopTitle() {
        return "小店业绩";
    }

    @Override
    public void init() {
        // loadData is the only place the two requests start, and init calls it exactly once.
        loadAgain();
        loadData();
    }

    @Override
    public void loadData() {
        homeModel = new HomeModel(activity);
        // The loading dialog is tied only to the txp_index request. Each of its three callbacks
        // closes it, while the user_info callbacks never touch it, so the dialog can close before
        // the leader name arrives.
        onDialogStart();
        homeModel.txp_index(new IHttpCallBack() {
            @Override
            public void onSuccess(String result) {
                onDialogEnd();
                // Gson returns null for a null or empty body, which the check below catches. Any
                // other body must carry a data object, because getData() is dereferenced without a
                // check.
                TxpIndexBean txpIndexBean = new Gson().fromJson(result, TxpIndexBean.class);
                if (txpIndexBean != null) {
                    // Each figure goes straight from the matching getter into a text view.
                    // tvMoney5 and tvMoney6 come last here, but they sit in the second card of the
                    // layout.
                    tvMoney1.setText(txpIndexBean.getData().getRefer_total());
                    tvMoney2.setText(txpIndexBean.getData().getPending_money());
                    tvMoney3.setText(txpIndexBean.getData().getStore_money());
                    tvMoney4.setText(txpIndexBean.getData().getStore_num());
                    tvMoney7.setText(txpIndexBean.getData().getStore_ytd_num());
                    tvMoney8.setText(txpIndexBean.getData().getStore_ytd_money());
                    tvMoney9.setText(txpIndexBean.getData().getRefer_ytd());
                    tvMoney5.setText(txpIndexBean.getData().getReward_money());
                    tvMoney6.setText(txpIndexBean.getData().getReward_num());
                }
            }

            @Override
            public void onError(String message) {
                onDialogEnd();

            }

            @Override
            public void onFailure(Throwable e) {
                onDialogEnd();

            }
        });
        // Sent right after txp_index without waiting for it. The two responses can arrive in
        // either order, which is harmless because they write to different views.
        homeModel.user_info(new IHttpCallBack() {
            @Override
            public void onSuccess(String result) {
                LeaderCardBean leaderCardBean = new Gson().fromJson(result, LeaderCardBean.class);
                if (leaderCardBean != null) {
                    // Both fallback branches show the same fixed label and disable clBtn, so a
                    // disabled row no longer reaches the cl_btn case of onViewClicked. This code
                    // never re-enables it later.
                    if (leaderCardBean.getData().getParent() != null) {
                        if (leaderCardBean.getData().getParent().getUser_name() != null && !TextUtils.isEmpty(leaderCardBean.getData().getParent().getUser_name())) {
                            tvLeaderName.setText(leaderCardBean.getData().getParent().getUser_name());
                        } else {
                            tvLeaderName.setText("平台");
                            clBtn.setEnabled(false);
                        }
                    } else {
                        tvLeaderName.setText("平台");
                        clBtn.setEnabled(false);
                    }
                }
            }

            // On error or failure the leader name keeps whatever text the layout gives it, and
            // clBtn stays enabled.
            @Override
            public void onError(String message) {

            }

            @Override
            public void onFailure(Throwable e) {

            }
        });
    }


    @Override
    public BaseActivity.OnLoadingAgainClickListener setOnLoadingAgainClickListener() {
        return loadingAgainListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must follow super.onCreate. This fills every @BindView field and attaches the click
        // listeners that forward to onViewClicked.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.tv_btn1, R.id.tv_btn2, R.id.ll_layout6, R.id.cl_btn})
    public void onViewClicked(View view) {
        // The target is picked by view id. Only cl_btn uses the openActivity overload with an
        // extra string argument, "1".
        switch (view.getId()) {
            case R.id.tv_btn1:
                openActivity(TxpOrderActivity.class);
                break;
            case R.id.tv_btn2:
                openActivity(AllActionActivity.class);
                break;
            case R.id.ll_layout6:
                openActivity(UpgradeOrderActivity.class);
                break;
            case R.id.cl_btn:
                openActivity(LeaderCardActivity.class,"1");
                break;
        }
    }

}
