/*
 * Drives the member login screen. init shows the terms dialog, asks the server config whether to
 * show the WeChat button, and registers a receiver that closes this screen. Password login and
 * WeChat login both call LoginModel and get results back through IHttpCallBack. When a reply
 * carries an access token, the token is saved as a "Bearer" value under "user_id", passed to
 * LoginUtil.LoginOK, and HomeActivity opens. A reply that carries is_refer_required opens a
 * RegisterDialog, and bindin then finishes the sign-in. The agree field gates both login paths:
 * until the terms dialog's confirm button sets it to 1, each login attempt reopens that dialog.
 */
package com.ixdano.separationsystem.activity.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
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
import com.ixdano.separationsystem.utils.BroadcastUtil;
import com.ixdano.separationsystem.utils.LoginUtil;
import com.ixdano.separationsystem.utils.RegularlyUtils;
import com.ixdano.separationsystem.utils.ShareUtil;
import com.ixdano.separationsystem.utils.WeChatLoginUtils;
import com.ixdano.separationsystem.weiget.AgreementDialog;
import com.ixdano.separationsystem.weiget.EditTextView;
import com.ixdano.separationsystem.weiget.RegisterDialog;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.etv_account)
    EditTextView etvAccount;
    @BindView(R.id.etv_pwd)
    EditTextView etvPwd;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.ll_login)
    LinearLayout llLogin;
    @BindView(R.id.tv_wx_login)
    TextView tvWxLogin;
    @BindView(R.id.tv_account_a)
    TextView tvAccountA;
    @BindView(R.id.tv_account_hide)
    TextView tvAccountHide;
    private LoginModel loginModel;
    private RegisterDialog registerDialog;
    private WeChatUserInfoEntity weChatUserInfoEntity;
    /**
     * Starts at 0 and becomes 1 only through the agreement dialog's confirm button; nothing in
     * this class sets it back to 0.
     */
    private int agree = 0;
    /**
     * Handed to WeChatLoginUtils; when the WeChat user info arrives, it is forwarded to
     * wechat_login for the server round-trip.
     */
    LoginMyInterface loginMyInterface = new LoginMyInterface() {
        @Override
        public void getJson(WeChatUserInfoEntity entity) {
            wechat_login(entity);
        }
    };

    @Override
    public int setLayout() {
        return R.layout.activity_login;
    }

    @Override
    public String setTopTitle() {
        return "会员登录";
    }

    @Override
    public void init() {
        loadAgain();
        // Must be created before base_config runs and before any click handler, because each of
        // them calls into loginModel.
        loginModel = new LoginModel(activity);
        // Lets RegisterActivity close this screen: after a successful sign-up it calls
        // sendUPDATA_WEB, and the receiver below finishes this activity. onDestroy undoes this
        // registration.
        BroadcastUtil.registerUPDATA_WEB(activity, receiver);
        loadData();
        base_config();
    }

    private void base_config() {
        // Failure and error are ignored, so after a network problem the WeChat button keeps the
        // visibility set in the layout.
        loginModel.base_config(new IHttpCallBack() {
            @Override
            public void onSuccess(String json_str) {
                onDialogEnd();
                AgreementBean agreementBean = new Gson().fromJson(json_str, AgreementBean.class);
                // Only an entry named MENU_WECHAT with value "1" makes the button visible. For
                // example, data [{name:"MENU_WECHAT", value:"0"}] leaves it as laid out, and an
                // empty or missing list changes nothing.
                if (agreementBean != null && agreementBean.getData() != null && agreementBean.getData().size() > 0) {
                    for (int i = 0; i < agreementBean.getData().size(); i++) {
                        if (agreementBean.getData().get(i).getName().equals("MENU_WECHAT"))
                            if (agreementBean.getData().get(i).getValue().equals("1")) {
                                tvWxLogin.setVisibility(View.VISIBLE);
                            }
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {
            }

            @Override
            public void onError(String code) {
            }
        });
    }

    @Override
    public void loadData() {
        agreement_dialog();
    }

    private void agreement_dialog() {
        // Each call builds and shows a new dialog instance. Cancel dismisses it; confirm only sets
        // agree to 1, and this listener does not dismiss the dialog on confirm.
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
    public OnLoadingAgainClickListener setOnLoadingAgainClickListener() {
        return loadingAgainListener;
    }

    @OnClick({R.id.tv_login, R.id.tv_register, R.id.ll_login, R.id.tv_wx_login, R.id.tv_account_a, R.id.tv_account_hide})
    public void onViewClicked(View view) {
        // ll_login swaps to the admin login and finishes this screen. tv_account_a and
        // tv_account_hide open AgreementActivity with "0" and "1" respectively.
        switch (view.getId()) {
            case R.id.tv_login:
                LoginButton();
                break;
            case R.id.tv_register:
                openActivity(RegisterActivity.class);
                break;
            case R.id.ll_login:
                openActivity(AdminLoginActivity.class);
                finish();
                break;
            case R.id.tv_wx_login:
                // Creating WeChatLoginUtils starts the WeChat flow, and its result comes back
                // through loginMyInterface. Without prior agreement, the terms dialog is shown
                // again instead.
                if (agree == 1) {
                    new WeChatLoginUtils(activity, loginMyInterface);
                } else {
                    agreement_dialog();
                }
                break;
            case R.id.tv_account_a:
                openActivity(AgreementActivity.class, "0");
                break;
            case R.id.tv_account_hide:
                openActivity(AgreementActivity.class, "1");
                break;
        }
    }

    private void LoginButton() {
        // The chain checks that the account is a mobile number and that the password is non-empty;
        // isPass reports whether every check passed.
        boolean pass = new RegularlyUtils(activity)
                .isMobile(etvAccount)
                .isNull(etvPwd, "密码不能为空！")
                .isPass();
        if (pass) {
            if (agree == 1) {
                // The password field's text goes in as the second argument, which login names
                // captcha.
                login(etvAccount.getText().toString(), etvPwd.getText().toString());
            } else {
                agreement_dialog();
            }
        }
    }

    private void wechat_login(WeChatUserInfoEntity entity) {
        // Sends the WeChat unionid to the server. If status is true and a token is present, the
        // user is signed in as in login. If status is true but there is no token,
        // BindingSystemActivity opens with the WeChat entity serialized under "entity", and this
        // screen stays open. If status is false, the server message is shown.
        loginModel.wechat_login(entity.getUnionid(), new IHttpCallBack() {
            @Override
            public void onSuccess(String json_str) {
                LoginEntity data = new Gson().fromJson(json_str, LoginEntity.class);
                if (data != null) {
                    if (data.isStatus()) {//登录成功
                        if (data.getAccess_token() != null) {
                            // The stored value carries a "Bearer " prefix while LoginOK receives
                            // the bare token; for example, token "abc" is stored as "Bearer abc".
                            new ShareUtil(activity).SetContent("user_id", "Bearer " + data.getAccess_token());
                            LoginUtil.LoginOK(LoginActivity.this, data.getAccess_token(), "");
                            Intent intent = new Intent(LoginActivity.this, HomeActivity.class);
                            startActivity(intent);
                            finish();// 启动成功就关闭此页面
                        } else {
                            Intent intent = new Intent(LoginActivity.this, BindingSystemActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("entity", entity);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    } else {
                        showToast(activity, data.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {
            }

            @Override
            public void onError(String code) {
            }
        });
    }

    private void login(String mobile, String captcha) {
        // Shows the progress dialog; each of the three callbacks closes it.
        onDialogStart();
        loginModel.login(mobile, captcha, new IHttpCallBack() {
            @Override
            public void onSuccess(String json_str) {
                onDialogEnd();
                LoginEntity data = new Gson().fromJson(json_str, LoginEntity.class);
                if (data != null) {
                    // is_refer_required takes precedence over the token. "0" or "1" opens
                    // RegisterDialog with that type, and any other non-null value does nothing
                    // more. Only a null value falls through to the token check.
                    if (data.getIs_refer_required() != null) {
                        if (data.getIs_refer_required().equals("0")) {
                            registerDialog = new RegisterDialog(activity, onClickListener, 0);
                            registerDialog.show();
                        } else if (data.getIs_refer_required().equals("1")) {
                            registerDialog = new RegisterDialog(activity, onClickListener, 1);
                            registerDialog.show();
                        }
                    } else {
                        if (data.getAccess_token() != null) {
                            new ShareUtil(activity).SetContent("user_id", "Bearer " + data.getAccess_token());
                            LoginUtil.LoginOK(LoginActivity.this, data.getAccess_token(), "");
                            Intent intent = new Intent(LoginActivity.this, HomeActivity.class);
                            startActivity(intent);
                            finish();// 启动成功就关闭此页面
                        } else {
                            showToast(activity, data.getMessage());
                        }
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {
                onDialogEnd();
            }

            @Override
            public void onError(String code) {
                onDialogEnd();
            }
        });
    }

    /**
     * Sends the account field's text together with the referrer phone typed into RegisterDialog.
     * The server message is shown in every case, and status true signs in the same way login does.
     */
    private void bindin(String mobile) {
        onDialogStart();
        loginModel.binding(etvAccount.getText().toString(), mobile, new IHttpCallBack() {
            @Override
            public void onSuccess(String json_str) {
                onDialogEnd();
                LoginEntity data = new Gson().fromJson(json_str, LoginEntity.class);
                if (data != null) {
                    showToast(activity, data.getMessage());
                    if (data.isStatus()) {
                        new ShareUtil(activity).SetContent("user_id", "Bearer " + data.getAccess_token());
                        LoginUtil.LoginOK(LoginActivity.this, data.getAccess_token(), "");
                        Intent intent = new Intent(LoginActivity.this, HomeActivity.class);
                        startActivity(intent);
                        finish();// 启动成功就关闭此页面
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {
                onDialogEnd();
            }

            @Override
            public void onError(String code) {
                onDialogEnd();
            }
        });
    }

    /**
     * Type 0 binds with whatever was typed, even an empty referrer. Type 1 needs a non-empty
     * referrer phone; otherwise a toast asks for it.
     */
    RegisterDialog.OnClickListener onClickListener = new RegisterDialog.OnClickListener() {
        @Override
        public void onClick(String mobile, int type) {
            if (type == 0) {
                bindin(mobile);
            } else {
                if (!TextUtils.isEmpty(mobile) && mobile != null)
                    bindin(mobile);
                else {
                    showToast(activity, "请填写推荐人手机号！");
                }
            }

        }
    };

    /**
     * Any broadcast delivered to this receiver closes the screen.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {//收到广播后关闭登录页面
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration made in init.
        unregisterReceiver(receiver);//注销广播
    }
}
