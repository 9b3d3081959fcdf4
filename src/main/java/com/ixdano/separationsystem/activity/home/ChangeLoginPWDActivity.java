/*
 * Changes the login password. The confirm click checks the new password and its confirmation with
 * RegularlyUtils.checkPs. Only when that passes are both values sent to HomeModel.password behind
 * a progress dialog. The server message is toasted, and the screen closes on a true status.
 */
package com.ixdano.separationsystem.activity.home;

import android.widget.LinearLayout;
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
 * 描述 :更改登录密码
 */
public class ChangeLoginPWDActivity extends BaseActivity {

    @BindView(R.id.etv_pwd)
    EditTextView etvPwd;
    @BindView(R.id.etv_confirm_pwd)
    EditTextView etvConfirmPwd;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.ll_confirm)
    LinearLayout llConfirm;
    @BindView(R.id.ll_layout)
    LinearLayout llLayout;
    private HomeModel homeModel;

    @Override
    public int setLayout() {
        return R.layout.activity_change_login_pwd;
    }

    @Override
    public String setTopTitle() {
        return "修改登录密码";
    }

    @Override
    public void init() {
        loadAgain();
        homeModel = new HomeModel(activity);
    }

    /**
     * Nothing is fetched when this screen opens. Only the confirm click makes a request.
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
        // checkPs receives both fields, and isPass gives the combined result of the checks made
        // inside RegularlyUtils.
        RegularlyUtils regularlyUtils = new RegularlyUtils(activity);
        boolean pass = regularlyUtils
                .checkPs(etvPwd, etvConfirmPwd)
                .isPass();
        if (pass) {
            onDialogStart();
            // Both the new password and its confirmation are sent exactly as typed.
            homeModel.password(etvPwd.getText().toString(),etvConfirmPwd.getText().toString(), new IHttpCallBack() {
                @Override
                public void onSuccess(String result) {
                    onDialogEnd();
                    MsgEntity msgEntity = new Gson().fromJson(result, MsgEntity.class);
                    showToast(activity, msgEntity.getMessage());
                    // On a false status the message is shown and the typed values stay, so the
                    // user can correct them and retry.
                    if (msgEntity.isStatus())
                        finish();
                }

                @Override
                public void onError(String message) {
                    // Errors and failures only dismiss the dialog. No message is shown and the
                    // user stays on the screen.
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
