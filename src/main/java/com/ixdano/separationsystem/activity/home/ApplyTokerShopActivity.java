/*
 * Collects a shop name, a real name and a mobile number for an application, and shows a grade
 * passed in by the caller as read-only. The commit tap validates the three fields and, when they
 * pass, posts them through homeModel.tuo_apply. A true status opens TuoShopActivity and closes
 * this screen.
 */
package com.ixdano.separationsystem.activity.home;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.ixdano.separationsystem.R;
import com.ixdano.separationsystem.base.BaseActivity;
import com.ixdano.separationsystem.entity.MsgEntity;
import com.ixdano.separationsystem.model.HomeModel;
import com.ixdano.separationsystem.rxhttp.httpcallback.IHttpCallBack;
import com.ixdano.separationsystem.utils.RegularlyUtils;
import com.ixdano.separationsystem.weiget.EditTextView;

public class ApplyTokerShopActivity extends BaseActivity {
    @BindView(R.id.etv_shop_name)
    EditTextView etvShopName;
    @BindView(R.id.etv_real_name)
    EditTextView etvRealName;
    @BindView(R.id.etv_mobile)
    EditTextView etvMobile;
    @BindView(R.id.etv_grade)
    EditTextView etvGrade;
    @BindView(R.id.tv_commit)
    TextView tvCommit;

    private HomeModel homeModel;

    @Override
    public int setLayout() {
        return R.layout.activity_apply_toker_shop;
    }

    @Override
    public String setTopTitle() {
        return "开店申请";
    }

    @Override
    public void init() {
        loadAgain();
        loadData();
    }

    @Override
    public void loadData() {
        // Creates homeModel before any commit can happen. It fills the grade from the "data"
        // intent extra and disables the field so it cannot be edited.
        homeModel = new HomeModel(activity);
        etvGrade.setText(getIntent().getStringExtra("data"));
        etvGrade.setEnabled(false);
    }

    @Override
    public OnLoadingAgainClickListener setOnLoadingAgainClickListener() {
        return loadingAgainListener;
    }

    @OnClick(R.id.tv_commit)
    public void onViewClicked() {
        // Each check shows its message when it fails, and isPass is false if any check fails.
        boolean isPass = new RegularlyUtils(activity)
                .isNull(etvShopName, "请输入店铺名！")
                .isNull(etvRealName, "请输入真实姓名！")
                .isMobile(etvMobile)
                .isPass();
        if (isPass) {
            commit(etvShopName.getText().toString(), etvRealName.getText().toString(),etvMobile.getText().toString());
        }
    }

    /**
     * Takes the fields in the order shop, real name, mobile, but tuo_apply receives them in the
     * order real name, mobile, shop.
     */
    private void commit(String shop_name, String real_name, String mobile) {
        onDialogStart();
        homeModel.tuo_apply(real_name, mobile, shop_name, new IHttpCallBack() {
            @Override
            public void onSuccess(String result) {
                // The loading dialog is closed on every outcome, and the message is shown whatever
                // the status.
                onDialogEnd();
                MsgEntity msgEntity=new Gson().fromJson(result, MsgEntity.class);
                if (msgEntity!=null){
                    showToast(activity,msgEntity.getMessage());
                    if (msgEntity.isStatus()){
                        // On success this screen is replaced by TuoShopActivity.
                        openActivity(TuoShopActivity.class);
                        finish();
                    }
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
    }
}
