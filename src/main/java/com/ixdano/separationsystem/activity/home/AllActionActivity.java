/*
 * Shows the user's current level with team, store and order figures, and opens related screens
 * when its panels are tapped. init calls loadData, which opens a loading dialog, requests the
 * level data through HomeModel.txp_level and, on success, parses the JSON with Gson into
 * AllActionBean and fills the bound views. Each of the three callbacks closes the dialog. A
 * user_level_id of 1 hides the store and upgrade-order panels and shows tv_btn; any other id shows
 * both panels.
 */
package com.ixdano.separationsystem.activity.home;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.ixdano.separationsystem.R;
import com.ixdano.separationsystem.base.BaseActivity;
import com.ixdano.separationsystem.entity.AllActionBean;
import com.ixdano.separationsystem.model.HomeModel;
import com.ixdano.separationsystem.rxhttp.httpcallback.IHttpCallBack;
import com.ixdano.separationsystem.utils.ImageUtil;

//全部活动
public class AllActionActivity extends BaseActivity {
    @BindView(R.id.ll_layout1)
    LinearLayout llLayout1;
    @BindView(R.id.ll_layout2)
    LinearLayout llLayout2;
    @BindView(R.id.line1)
    ImageView line1;
    @BindView(R.id.ll_layout3)
    LinearLayout llLayout3;
    @BindView(R.id.line2)
    ImageView line2;
    @BindView(R.id.ll_layout4)
    LinearLayout llLayout4;
    @BindView(R.id.cl_layout)
    ConstraintLayout clLayout;
    @BindView(R.id.ll_layout)
    LinearLayout llLayout;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.tv_check_btn)
    TextView tvCheckBtn;
    @BindView(R.id.tv_grade)
    TextView tvGrade;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.ll_layout5)
    LinearLayout llLayout5;
    @BindView(R.id.cl_layout1)
    ConstraintLayout clLayout1;
    /**
     * tvMoney and tvMoney1 get the total and monthly children counts, tvMoney2 and tvMoney3 the
     * referral count and amount, and tvMoney4 and tvMoney5 the order count and amount, all set in
     * loadData.
     */
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_money1)
    TextView tvMoney1;
    @BindView(R.id.line)
    ImageView line;
    @BindView(R.id.cl_layout2)
    ConstraintLayout clLayout2;
    @BindView(R.id.tv_money2)
    TextView tvMoney2;
    @BindView(R.id.tv_money3)
    TextView tvMoney3;
    @BindView(R.id.tv_btn)
    TextView tvBtn;
    @BindView(R.id.cl_layout3)
    ConstraintLayout clLayout3;
    @BindView(R.id.tv_money4)
    TextView tvMoney4;
    @BindView(R.id.tv_money5)
    TextView tvMoney5;
    @BindView(R.id.tv_condition)
    TextView tvCondition;
    @BindView(R.id.tv_tips)
    TextView tvTips;


    @Override
    public int setLayout() {
        return R.layout.activity_all_action;
    }

    @Override
    public String setTopTitle() {
        return "全部活动";
    }

    @Override
    public void init() {
        loadAgain();
        loadData();
    }

    @Override
    public void loadData() {
        // A new HomeModel is built on each call, so a retry through the loading-again listener
        // also starts with a fresh one.
        HomeModel homeModel = new HomeModel(activity);
        // Every callback below calls onDialogEnd; a new callback path must do the same or the
        // dialog stays on screen.
        onDialogStart();
        homeModel.txp_level(new IHttpCallBack() {
            @Override
            public void onSuccess(String result) {
                onDialogEnd();
                // Gson returns null for an empty body, and the check below treats that as nothing
                // to show.
                AllActionBean allActionBean = new Gson().fromJson(result, AllActionBean.class);
                if (allActionBean != null) {
                    // Only id 1 is handled specially. For example, id 1 hides clLayout2 (store)
                    // and clLayout3 (upgrade orders) and shows tvBtn, while id 2 makes both panels
                    // visible and leaves tvBtn as it was.
                    if (allActionBean.getData().getUser_level_id() == 1){
                        clLayout2.setVisibility(View.GONE);
                        clLayout3.setVisibility(View.GONE);
                        tvBtn.setVisibility(View.VISIBLE);
                    }else {
                        clLayout2.setVisibility(View.VISIBLE);
                        clLayout3.setVisibility(View.VISIBLE);
                    }

                    // ImageUtil.imgUrl turns the logo path from the response into the address
                    // Glide loads into ivLogo.
                    Glide.with(activity).load(ImageUtil.imgUrl(allActionBean.getData().getLevel_logo())).into(ivLogo);
                    tvGrade.setText("当前等级：" + allActionBean.getData().getUser_level());
                    // Prefixing with an empty string turns a numeric count into its decimal text;
                    // passing an int straight to setText would look it up as a string resource id.
                    tvMoney.setText("" + allActionBean.getData().getChildren_count());
                    tvMoney1.setText("" + allActionBean.getData().getChildren_month_count());
                    tvMoney2.setText("" + allActionBean.getData().getRefer_count());
                    tvMoney3.setText(allActionBean.getData().getRefer_acm());
                    tvMoney4.setText("" + allActionBean.getData().getOrder_count());
                    tvMoney5.setText(allActionBean.getData().getOrder_acm());
                    tvCondition.setText(allActionBean.getData().getUp_msg());
                }
            }

            @Override
            public void onError(String message) {
                // Errors and failures only close the dialog, so the views keep whatever they
                // showed before.
                onDialogEnd();
            }

            @Override
            public void onFailure(Throwable e) {
                onDialogEnd();
            }
        });
    }

    @Override
    public OnLoadingAgainClickListener setOnLoadingAgainClickListener() {
        return loadingAgainListener;
    }


    @OnClick({R.id.cl_layout1, R.id.cl_layout2, R.id.cl_layout3, R.id.tv_tips, R.id.tv_btn, R.id.tv_check_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cl_layout1:
                //我的团队
                openActivity(MyTeamActivity.class, "team");
                break;
            case R.id.cl_layout2:
                //我的门店
                openActivity(MyTeamActivity.class, "team", "store");
                break;
            case R.id.cl_layout3:
                //升级订单
                openActivity(UpgradeOrderActivity.class);
                break;
            case R.id.tv_tips:
                //升级说明
                openActivity(UpGradeAboutActivity.class);
                break;
            case R.id.tv_btn:
                // loadData makes tv_btn visible when the level id is 1, and tapping it leads to
                // ChoiceGoodsActivity.
                openActivity(ChoiceGoodsActivity.class);
                break;
            case R.id.tv_check_btn:
                //查看审核详情
                openActivity(CheckResultActivity.class);
                break;
        }
    }
}
