/*
 * Settings screen that shows the app version and the WeChat link state, and sends taps to profile,
 * password, WeChat binding and logout flows. init labels the WeChat row from the shared
 * AppConfig.homeEntity and calls loadData, which creates the LoginModel that logout later uses.
 * Linking an account starts WeChatLoginUtils with loginMyInterface, whose callback forwards the
 * returned user info and the stored phone to BindingSystemActivity. Logout asks for confirmation
 * and calls the server. Only a success status clears AppConfig, cookies and the saved user id,
 * then restarts at LoginActivity.
 */
package com.ixdano.separationsystem.activity.home;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.ixdano.separationsystem.R;
import com.ixdano.separationsystem.activity.login.BindingSystemActivity;
import com.ixdano.separationsystem.activity.login.LoginActivity;
import com.ixdano.separationsystem.base.BaseActivity;
import com.ixdano.separationsystem.entity.MsgEntity;
import com.ixdano.separationsystem.entity.WeChatUserInfoEntity;
import com.ixdano.separationsystem.model.LoginModel;
import com.ixdano.separationsystem.myinterface.LoginMyInterface;
import com.ixdano.separationsystem.rxhttp.httpcallback.IHttpCallBack;
import com.ixdano.separationsystem.utils.AppConfig;
import com.ixdano.separationsystem.utils.BroadcastUtil;
import com.ixdano.separationsystem.utils.DialogUtil;
import com.ixdano.separationsystem.utils.LoginUtil;
import com.ixdano.separationsystem.utils.ShareUtil;
import com.ixdano.separationsystem.utils.WeChatLoginUtils;
import com.ixdano.separationsystem.weiget.ItemView;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;

public class SetActivity extends BaseActivity {


    @BindView(R.id.iv_version)
    ItemView ivVersion;
    @BindView(R.id.iv_change_info)
    ItemView ivChangeInfo;
    @BindView(R.id.iv_login_pwd)
    ItemView ivLoginPwd;
    @BindView(R.id.iv_pay_pwd)
    ItemView ivPayPwd;
    @BindView(R.id.tv_exit)
    TextView tvExit;
    @BindView(R.id.iv_unbinding)
    ItemView ivUnbinding;

    private LoginModel loginModel;

    /**
     * Callback handed to WeChatLoginUtils that receives the WeChat user info after authorisation.
     * It reads AppConfig.homeEntity without a null check, and onViewClicked only starts the login
     * after checking that homeEntity and its data are non-null.
     */
    LoginMyInterface loginMyInterface = new LoginMyInterface() {
        @Override
        public void getJson(WeChatUserInfoEntity entity) {
            Intent intent = new Intent(SetActivity.this, BindingSystemActivity.class);
            Bundle bundle = new Bundle();
            // The entity goes in as a Serializable extra under "entity" and the phone under
            // "phone", so the receiving screen has to read these same key names.
            bundle.putSerializable("entity", entity);
            bundle.putString("phone", AppConfig.homeEntity.getData().getPhone());
            intent.putExtras(bundle);
            startActivity(intent);
        }
    };

    @Override
    public int setLayout() {
        return R.layout.activity_set;
    }

    @Override
    public String setTopTitle() {
        return "设置";
    }

    @Override
    public void init() {
        // loadData here only builds loginModel, and it has to run before any logout because logout
        // calls loginModel.
        loadAgain();
        loadData();

        // A non-null wechat_user means an account is linked, so the row offers unlinking;
        // otherwise it offers linking. If homeEntity or its data is missing, the layout's own text
        // stays.
        if (AppConfig.homeEntity != null && AppConfig.homeEntity.getData() != null) {
            if (AppConfig.homeEntity.getData().getWechat_user() != null) {
                ivUnbinding.setContent("解除绑定微信");
            } else {
                ivUnbinding.setContent("绑定微信账号");
            }
        }

        PackageManager packageManager = getPackageManager();
        PackageInfo packInfo = null;
        try {
            // Flag 0 asks for the basic package info only; a versionName such as "1.2" is shown as
            // "V 1.2".
            packInfo = packageManager.getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String version = packInfo.versionName;
        ivVersion.setContent("V " + version);
    }


    @Override
    public void loadData() {
        loginModel = new LoginModel(activity);
    }

    @Override
    public OnLoadingAgainClickListener setOnLoadingAgainClickListener() {
        return loadingAgainListener;
    }


    /**
     * Each id in this annotation maps to one case below, so a new clickable row needs both its id
     * here and a matching case.
     */
    @OnClick({R.id.iv_change_info, R.id.iv_login_pwd, R.id.iv_pay_pwd, R.id.tv_exit, R.id.iv_unbinding})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_change_info:
                openActivity(ChangeInfoActivity.class);
                break;
            case R.id.iv_login_pwd:
                openActivity(ChangeLoginPWDActivity.class);
                break;
            case R.id.iv_pay_pwd:
                openActivity(ChangePayPWDActivity.class);
                break;
            case R.id.iv_unbinding:
                // Without loaded home data the link state is unknown, so the tap is ignored.
                if (AppConfig.homeEntity == null || AppConfig.homeEntity.getData() == null) {
                    break;
                }
                // A linked account goes to the unlink screen. An unlinked one starts WeChat
                // authorisation, and its result arrives in loginMyInterface.getJson.
                if (AppConfig.homeEntity.getData().getWechat_user() != null) {
                    openActivity(UNBindingWeChatActivity.class);

                } else {
                    new WeChatLoginUtils(activity, loginMyInterface);
                }
                break;
            case R.id.tv_exit:

                exit();
                break;
        }
    }

    private void exit() {
        // logout runs only through the listener passed here, so closing the dialog any other way
        // leaves the session untouched.
        DialogUtil.getInstance().ShowDeleteDialog(activity, "退出登录",
                "您是否要退出登录？", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        logout();
                    }
                });
    }

    private void logout() {

        // The progress dialog is closed in all three callbacks, so a failed request never leaves
        // it on screen.
        onDialogStart();
        loginModel.logout(new IHttpCallBack() {
            @Override
            public void onSuccess(String result) {
                onDialogEnd();
                // The message is toasted whatever the status, but session data is cleared only
                // when status is true.
                MsgEntity msgEntity = new Gson().fromJson(result, MsgEntity.class);
                if (msgEntity != null) {
                    showToast(activity, msgEntity.getMessage());
                    if (msgEntity.isStatus()) {
                        // Local session state is cleared before the login screen opens: AppConfig
                        // fields, web cookies, LoginUtil's stored login and the saved "user_id".
                        // This keeps the next screen from seeing the old user.
                        AppConfig.setTextToNull();

                        //移除所有本地同步Cookie
                        CookieSyncManager.createInstance(activity);
                        CookieManager cookieManager = CookieManager.getInstance();
                        cookieManager.removeAllCookie();
                        // CookieSyncManager.getInstance works only after the createInstance call
                        // above, and sync pushes the cookie removal to storage.
                        CookieSyncManager.getInstance().sync();


                        LoginUtil.Logout(activity);
                        ShareUtil shareUtil = new ShareUtil(activity);
                        shareUtil.SetContent("user_id", "");
                        Intent intent = new Intent();
                        // NEW_TASK with CLEAR_TASK removes every activity in the current task, so
                        // Back from the login screen cannot return to a logged-in screen.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.setClass(activity, LoginActivity.class);
                        startActivity(intent);
                        BroadcastUtil.sendExit(activity);
                        finish();
                    }
                }
            }

            @Override
            public void onError(String message) {
                // Errors and failures only close the dialog, and the user stays logged in.
                onDialogEnd();
            }

            @Override
            public void onFailure(Throwable e) {
                onDialogEnd();
            }
        });

    }
}
