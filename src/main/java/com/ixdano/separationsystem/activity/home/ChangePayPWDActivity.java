/*
 * Changes the pay password by sending the current login password, the new pay password and its
 * confirmation to HomeModel.pay_password. The local check only requires the two pay fields to be
 * non-empty. On a true status all three fields are cleared and the screen stays open, so the user
 * can see the toasted result.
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

/**
 * 描述 :更改支付密码
 */
public class ChangePayPWDActivity extends BaseActivity {

    @BindView(R.id.etv_login_pwd)
    EditTextView etvLoginPwd;
    @BindView(R.id.etv_pay_pwd)
    EditTextView etvPayPwd;
    @BindView(R.id.etv_confirm_pwd)
    EditTextView etvConfirmPwd;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    private HomeModel homeModel;

    @Override
    public int setLayout() {
        return R.layout.activity_change_pay_pwd;
    }

    @Override
    public String setTopTitle() {
        return "修改支付密码";
    }

    @Override
    public void init() {
        loadAgain();
        homeModel = new HomeModel(activity);
    }

    @Override
    public void loadData() {

    }

    @Override
    public OnLoadingAgainClickListener setOnLoadingAgainClickListener() {
        return loadingAgainListener;
    }

    @OnClick(R.id.tv_confirm)
    public void onViewClicked() {
        RegularlyUtils regularlyUtils = new RegularlyUtils(activity);
        // Each isNull in the chain carries its own message, and isPass reports whether every check
        // passed. The login password field is not in the chain and is passed on as typed.
        boolean pass = regularlyUtils
                .isNull(etvPayPwd, "请填写支付密码！")
                .isNull(etvConfirmPwd, "请确认支付密码！")
                .isPass();
        if (pass) {
            onDialogStart();
            homeModel.pay_password(etvLoginPwd.getText().toString(),
                    etvPayPwd.getText().toString(),
                    etvConfirmPwd.getText().toString(),
                    new IHttpCallBack() {
                        @Override
                        public void onSuccess(String result) {
                            onDialogEnd();
                            MsgEntity msgEntity = new Gson().fromJson(result, MsgEntity.class);
                            // Gson yields null for an empty response body, so this guard skips the
                            // toast instead of calling getMessage on null.
                            if (msgEntity != null) {
                                showToast(activity, msgEntity.getMessage());
                                if (msgEntity.isStatus()) {
                                    // Clearing the fields removes the entered passwords from view
                                    // after success. A false status keeps them for correction.
                                    etvLoginPwd.setText("");
                                    etvPayPwd.setText("");
                                    etvConfirmPwd.setText("");
                                }
                            }
                        }

                        @Override
                        public void onError(String message) {
                            // Errors and failures only close the dialog.
                            onDialogEnd();
                        }

                        @Override
                        public void onFailure(Throwable e) {
                            onDialogEnd();
                        }
                    });
        }
    }
}
