/*
 * Binds a WeChat identity to an existing account by phone number and password. init reads the
 * WeChat user entity and an optional phone number from the intent bundle and prefills the phone
 * field. Confirming validates the inputs and sends them to the server together with the WeChat
 * profile fields. On success the token is stored and LoginUtil.LoginOK is called as on the login
 * screen, then HomeActivity opens on a fresh task.
 */
package com.ixdano.separationsystem.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.ixdano.separationsystem.R;
import com.ixdano.separationsystem.activity.home.HomeActivity;
import com.ixdano.separationsystem.base.BaseActivity;
import com.ixdano.separationsystem.entity.LoginEntity;
import com.ixdano.separationsystem.entity.WeChatUserInfoEntity;
import com.ixdano.separationsystem.model.LoginModel;
import com.ixdano.separationsystem.rxhttp.httpcallback.IHttpCallBack;
import com.ixdano.separationsystem.utils.LoginUtil;
import com.ixdano.separationsystem.utils.RegularlyUtils;
import com.ixdano.separationsystem.utils.ShareUtil;
import com.ixdano.separationsystem.weiget.EditTextView;

/**
 * Description: 绑定系统账号
 */
public class BindingSystemActivity extends BaseActivity {


    @BindView(R.id.etv_phone)
    EditTextView etvPhone;
    @BindView(R.id.etv_pwd)
    EditTextView etvPwd;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    /**
     * Set only from the "entity" extra, and confirming dereferences it, so the screen must be
     * opened with that extra, as AdminLoginActivity does.
     */
    private WeChatUserInfoEntity weChatUserInfoEntity;
    private LoginModel loginModel;
    private String phone="";

    @Override
    public int setLayout() {
        return R.layout.activity_binding_system;
    }

    @Override
    public String setTopTitle() {
        return "绑定账号";
    }

    @Override
    public void init() {
        loadAgain();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            weChatUserInfoEntity = (WeChatUserInfoEntity) bundle.getSerializable("entity");
            // getString returns null when there is no "phone" key, and that null replaces the
            // empty default; AdminLoginActivity sends only "entity".
            phone = bundle.getString("phone");
        }
        etvPhone.setText(phone);

        loginModel = new LoginModel(activity);
    }

    /**
     * Nothing is fetched here; all the work happens on confirm.
     */
    @Override
    public void loadData() {

    }

    @Override
    public OnLoadingAgainClickListener setOnLoadingAgainClickListener() {
        return loadingAgainListener;
    }

    @OnClick(R.id.tv_confirm)
    public void onViewClicked() {
        // b is the result of the chained phone-number and password checks, and nothing is sent
        // unless it is true.
        boolean b = new RegularlyUtils(activity).isMobile(etvPhone).checkPs(etvPwd).isPass();
        if (b) {
            onDialogStart();
            // The typed credentials go first, followed by the WeChat profile fields from the
            // entity. A false status shows the server's message and keeps the screen open so the
            // user can try again.
            loginModel.wechat_binding(etvPhone.getText().toString(), etvPwd.getText().toString(), weChatUserInfoEntity.getUnionid(), weChatUserInfoEntity.getNickname(), weChatUserInfoEntity.getIcon(), weChatUserInfoEntity.getOpenid(), weChatUserInfoEntity.getWechat_subscribe(), weChatUserInfoEntity.getGender(), weChatUserInfoEntity.getCity(), weChatUserInfoEntity.getCountry(), weChatUserInfoEntity.getProvince(), weChatUserInfoEntity.getWechat_language(), new IHttpCallBack() {
                @Override
                public void onSuccess(String result) {
                    onDialogEnd();
                    LoginEntity loginEntity = new Gson().fromJson(result, LoginEntity.class);
                    if (loginEntity != null) {
                        if (loginEntity.isStatus()) {
                            new ShareUtil(activity).SetContent("user_id", "Bearer " + loginEntity.getAccess_token());
                            LoginUtil.LoginOK(BindingSystemActivity.this, loginEntity.getAccess_token(), "");
                            Intent intent = new Intent();
                            // NEW_TASK with CLEAR_TASK clears the existing task, so the earlier
                            // screens left beneath this one, such as the admin login, are gone
                            // once home opens.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            intent.setClass(BindingSystemActivity.this, HomeActivity.class);
                            startActivity(intent);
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
}
