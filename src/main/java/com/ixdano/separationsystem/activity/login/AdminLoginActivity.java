/*
 * Signs a user in with an administrative account and password or through WeChat, then stores the
 * returned token and opens the home screen. init shows the agreement dialog through loadData and
 * asks the server's common config whether the WeChat button should appear. The agree flag, set
 * only by the dialog's confirm button, gates both sign-in paths; without it the dialog is shown
 * again. A successful login saves "Bearer " plus the access token under "user_id", calls
 * LoginUtil.LoginOK and replaces this screen with HomeActivity. A WeChat account that comes back
 * with no token is sent to BindingSystemActivity instead.
 */
package com.ixdano.separationsystem.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.ixdano.separationsystem.R;
import com.ixdano.separationsystem.activity.home.HomeActivity;
import com.ixdano.separationsystem.base.BaseActivity;
import com.ixdano.separationsystem.entity.AgreementBean;
import com.ixdano.separationsystem.entity.LoginEntity;
import com.ixdano.separationsystem.entity.WeChatUserInfoEntity;
import com.ixdano.separationsystem.model.LoginModel;
import com.ixdano.separationsystem.myinterface.LoginMyInterface;
import com.ixdano.separationsystem.rxhttp.httpcallback.IHttpCallBack;
import com.ixdano.separationsystem.utils.LoginUtil;
import com.ixdano.separationsystem.utils.RegularlyUtils;
import com.ixdano.separationsystem.utils.ShareUtil;
import com.ixdano.separationsystem.utils.WeChatLoginUtils;
import com.ixdano.separationsystem.weiget.AgreementDialog;
import com.ixdano.separationsystem.weiget.EditTextView;

public class AdminLoginActivity extends BaseActivity {

    @BindView(R.id.etv_account)
    EditTextView etvAccount;
    @BindView(R.id.etv_pwd)
    EditTextView etvPwd;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.tv_account_a)
    TextView tvAccountA;
    @BindView(R.id.tv_account_hide)
    TextView tvAccountHide;
    @BindView(R.id.tv_wx_login)
    TextView tvWxLogin;
    @BindView(R.id.tv_come)
    TextView tvCome;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    private LoginModel loginModel;
    /**
     * Stays 0 until the agreement dialog's confirm button is tapped, then becomes 1; nothing
     * resets it for the life of this activity.
     */
    private int agree=0;
    @Override
    public int setLayout() {
        return R.layout.activity_admin_login;
    }

    @Override
    public String setTopTitle() {
        return "行政账号登录";
    }

    @Override
    public void init() {
        loadAgain();
        loginModel = new LoginModel(activity);
        loadData();
        base_config();
    }

    /**
     * 公共配置项
     */
    private void base_config() {
        loginModel.base_config(new IHttpCallBack() {
            @Override
            public void onSuccess(String result) {
                onDialogEnd();
                // tvWxLogin is only made visible when some entry named MENU_WECHAT has the value
                // "1". A null body, null data or an empty list changes nothing, and the error and
                // failure callbacks do nothing either.
                AgreementBean agreementBean = new Gson().fromJson(result, AgreementBean.class);
                if (agreementBean != null) {
                    if (agreementBean.getData() != null) {
                        if (agreementBean.getData().size() > 0) {
                            for (int i = 0; i < agreementBean.getData().size(); i++) {
                                if (agreementBean.getData().get(i).getName().equals("MENU_WECHAT")) {
                                    if (agreementBean.getData().get(i).getValue().equals("1")) {
                                        tvWxLogin.setVisibility(View.VISIBLE);
                                    }
                                }
                            }

                        }

                    }
                }
            }

            @Override
            public void onError(String errorMsg) {

            }

            @Override
            public void onFailure(Throwable t) {

            }
        });
    }

    @Override
    public void loadData() {
        agreement_dialog();
    }


    /**
     * Creates and shows a new dialog on each call. Cancel dismisses it, while confirm only records
     * consent in agree and leaves the dialog as it is here.
     */
    private void agreement_dialog() {
        AgreementDialog agreementDialog = new AgreementDialog(activity);
        agreementDialog.show();
        agreementDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_cancel:
                        agreementDialog.dismiss();
                        break;
                    case R.id.tv_confirm:
                        agree = 1;
                        break;
                }
            }

        });

    }

    @Override
    public BaseActivity.OnLoadingAgainClickListener setOnLoadingAgainClickListener() {
        return loadingAgainListener;
    }

    @OnClick({R.id.tv_account_a, R.id.tv_account_hide, R.id.tv_come, R.id.tv_login, R.id.tv_wx_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // AgreementActivity reads this value as its "data" extra: "0" shows the USER_PROTOCOL
            // entry and any other value shows PRIVACY_POLICY.
            case R.id.tv_account_a:
                //用户协议
                openActivity(AgreementActivity.class, "0");
                break;
            case R.id.tv_account_hide:
                //隐私协议
                openActivity(AgreementActivity.class, "1");
                break;
            // Opens the ordinary login screen and finishes this one, so back does not return here.
            case R.id.tv_come:
                openActivity(LoginActivity.class);
                finish();
                break;
            case R.id.tv_login:
                //登录
                boolean b = new RegularlyUtils(activity).isNull(etvAccount, "请填写账号！").isNull(etvPwd, "密码不能为空！").isPass();
                if (b) {
                    if (agree == 1) {
                        login(etvAccount.getText().toString(), etvPwd.getText().toString());
                    } else {
                        agreement_dialog();
                    }
                }
                break;
            case R.id.tv_wx_login:
                //微信登录

                if (agree == 1) {
                    // The helper is created only for its effects and is not stored. It reports the
                    // WeChat user back through loginMyInterface, whose getJson passes the entity
                    // to wechat_login.
                    new WeChatLoginUtils(activity, loginMyInterface);
                } else {
                    agreement_dialog();
                }
                break;
        }
    }

    LoginMyInterface loginMyInterface = new LoginMyInterface() {
        @Override
        public void getJson(WeChatUserInfoEntity entity) {
            wechat_login(entity);


        }
    };

    /**
     * Looks up the WeChat unionid on the server, and the server's message is toasted whatever the
     * status. A true status with a token completes login as login() does. A true status without a
     * token opens BindingSystemActivity with the WeChat entity serialized under "entity", leaving
     * this screen open beneath it. A false status only shows the toast.
     */
    private void wechat_login(WeChatUserInfoEntity entity) {
        loginModel.wechat_login(entity.getUnionid(), new IHttpCallBack() {
            @Override
            public void onSuccess(String result) {
                LoginEntity loginEntity = new Gson().fromJson(result, LoginEntity.class);
                if (loginEntity != null) {
                    showToast(activity, loginEntity.getMessage());
                    if (loginEntity.isStatus()) {
                        if (loginEntity.getAccess_token() != null) {
                            // The value is stored ready to use as a header; WebViewActivity sends
                            // it as its authorization header.
                            new ShareUtil(activity).SetContent("user_id", "Bearer " + loginEntity.getAccess_token());
                            LoginUtil.LoginOK(AdminLoginActivity.this, loginEntity.getAccess_token(), "");
                            Intent start_intent = new Intent(AdminLoginActivity.this, HomeActivity.class);
                            startActivity(start_intent);
                            finish();

                        } else {
                            Intent intent = new Intent(AdminLoginActivity.this, BindingSystemActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("entity", entity);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }

                    }
                }
            }

            @Override
            public void onError(String errorMsg) {

            }

            @Override
            public void onFailure(Throwable t) {

            }
        });
    }

    /**
     * 登录
     *
     * @param userName
     * @param pwd
     */
    private void login(String userName, String pwd) {
        // A progress dialog covers the request, and every callback path ends it, including error
        // and failure, which show nothing else.
        onDialogStart();
        loginModel.admin_login(userName, pwd, new IHttpCallBack() {
            @Override
            public void onSuccess(String result) {
                onDialogEnd();
                // A null parse result, as Gson returns for an empty body, leaves the screen as it
                // is; a false status shows the server's message instead.
                LoginEntity loginEntity = new Gson().fromJson(result, LoginEntity.class);
                if (loginEntity != null) {
                    if (loginEntity.isStatus()) {
                        new ShareUtil(activity).SetContent("user_id", "Bearer " + loginEntity.getAccess_token());
                        LoginUtil.LoginOK(AdminLoginActivity.this, loginEntity.getAccess_token(), "");
                        Intent start_intent = new Intent(AdminLoginActivity.this, HomeActivity.class);
                        startActivity(start_intent);
                        finish();
                    } else {
                        showToast(activity, loginEntity.getMessage());
                    }
                }
            }

            @Override
            public void onError(String errorMsg) {
                onDialogEnd();
            }

            @Override
            public void onFailure(Throwable t) {
                onDialogEnd();
            }
        });
    }
}
