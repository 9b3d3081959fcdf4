/*
 * Runs phone sign-up. loadData fetches an image captcha, keeps its key and shows its base64 image.
 * The SMS button checks the phone and captcha text, then calls send_sms_code with that key. Submit
 * checks all three fields and calls login_and_register with the phone and SMS code. Replies branch
 * as in LoginActivity: is_refer_required leads to RegisterDialog and bindin, otherwise a token
 * signs the user in. A successful sign-in clears the task, starts HomeActivity and broadcasts so
 * the login screen closes too.
 */
package com.ixdano.separationsystem.activity.login;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.ixdano.separationsystem.R;
import com.ixdano.separationsystem.activity.home.HomeActivity;
import com.ixdano.separationsystem.base.BaseActivity;
import com.ixdano.separationsystem.entity.CaptchaEntity;
import com.ixdano.separationsystem.entity.LoginEntity;
import com.ixdano.separationsystem.entity.SendMsgEntity;
import com.ixdano.separationsystem.model.LoginModel;
import com.ixdano.separationsystem.rxhttp.httpcallback.IHttpCallBack;
import com.ixdano.separationsystem.utils.CountdownUtils;
import com.ixdano.separationsystem.utils.BroadcastUtil;
import com.ixdano.separationsystem.utils.LoginUtil;
import com.ixdano.separationsystem.utils.RegularlyUtils;
import com.ixdano.separationsystem.utils.ShareUtil;
import com.ixdano.separationsystem.weiget.EditTextView;
import com.ixdano.separationsystem.weiget.RegisterDialog;

public class RegisterActivity extends BaseActivity {

    @BindView(R.id.etv_phone)
    EditTextView etvPhone;
    @BindView(R.id.etv_code)
    EditTextView etvCode;
    @BindView(R.id.iv_code)
    ImageView ivCode;
    @BindView(R.id.etv_action_code)
    EditTextView etvActionCode;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    private LoginModel loginModel;
    /**
     * key comes from the latest captcha reply and is sent with the SMS request; it is empty until
     * the first captcha succeeds. value holds the image's base64 part.
     */
    private String key = "", value = "";
    private RegisterDialog registerDialog;

    @Override
    public int setLayout() {
        return R.layout.activity_register;
    }

    @Override
    public String setTopTitle() {
        return "注册";
    }

    @Override
    public void init() {
        loadAgain();
        loginModel = new LoginModel(activity);
        loadData();
    }

    @Override
    public void loadData() {
        loginModel.captcha(new IHttpCallBack() {
            @Override
            public void onSuccess(String json_str) {
                CaptchaEntity data = new Gson().fromJson(json_str, CaptchaEntity.class);
                if (data != null) {
                    if (data.isStatus()) {
                        // Strips the prefix before the comma. For "data:image/png;base64,iVBOR",
                        // value becomes "iVBOR". With no comma, indexOf gives -1 and substring(0)
                        // keeps the whole string.
                        int index = data.getImg().indexOf(",");//取","的位置
                        value = data.getImg().substring(index + 1);//截取string
                        key = data.getKey();

                        ivCode.setImageBitmap(stringToBitmap(value));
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

    /**
     * A Base64 decoding exception is caught and null is returned. BitmapFactory also returns null
     * for bytes that are not an image, and setImageBitmap(null) then clears the view.
     */
    public Bitmap stringToBitmap(String string) {
        Bitmap bitmap = null;
        try {
            byte[] bitmapArray;
            bitmapArray = Base64.decode(string, Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    @Override
    public OnLoadingAgainClickListener setOnLoadingAgainClickListener() {
        return loadingAgainListener;
    }

    @OnClick({R.id.iv_code, R.id.tv_code, R.id.tv_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_code:
                // Tapping the image fetches a fresh captcha, and its key replaces the old one, so
                // the next SMS request pairs with the new image.
                loadData();
                break;
            case R.id.tv_code:
                boolean code = new RegularlyUtils(activity)
                        .isMobile(etvPhone)
                        .isNull(etvCode, "请输入图片验证码！")
                        .isPass();
                if (code) {
                    send_msg(etvPhone.getText().toString());
                }
                break;
            case R.id.tv_login:
                // Submit also requires the image captcha text, although register itself sends only
                // the phone and SMS code.
                boolean pass_rg = new RegularlyUtils(activity)
                        .isMobile(etvPhone)
                        .isNull(etvCode, "请输入图片验证码！")
                        .isNull(etvActionCode, "请输入短信验证码！")
                        .isPass();
                if (pass_rg) {
                    register(etvPhone.getText().toString(), etvActionCode.getText().toString());
                }
                break;
        }
    }

    private void register(String mobile, String captcha) {
        onDialogStart();
        loginModel.login_and_register(mobile, captcha, new IHttpCallBack() {
            @Override
            public void onSuccess(String json_str) {
                onDialogEnd();
                LoginEntity data = new Gson().fromJson(json_str, LoginEntity.class);
                if (data != null) {
                    // A reply with status false shows nothing here, unlike LoginActivity.login.
                    if (data.isStatus()) {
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
                                LoginUtil.LoginOK(RegisterActivity.this, data.getAccess_token(), "");
                                Intent intent = new Intent();
                                intent.setClass(RegisterActivity.this, HomeActivity.class);
                                // NEW_TASK together with CLEAR_TASK drops the activities already
                                // in the task, so HomeActivity becomes the only screen.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                                BroadcastUtil.sendUPDATA_WEB(activity);//关闭登录页面
                                finish();// 启动成功就关闭此页面
                            } else {
                                showToast(activity, data.getMessage());
                            }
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

    private void send_msg(String mobile) {
        // Sends the phone, the captcha key and the typed captcha text. Status true starts the
        // countdown on tvCode. Any parsed reply has its message toasted, and failures stay silent.
        loginModel.send_sms_code(mobile, key, etvCode.getText().toString(), new IHttpCallBack() {
            @Override
            public void onSuccess(String json_str) {
                SendMsgEntity data = new Gson().fromJson(json_str, SendMsgEntity.class);
                if (data != null && data.isStatus()) {
                    CountdownUtils countdownUtils = new CountdownUtils(tvCode, "");
                    countdownUtils.startCountdown();
                }
                if (data != null) {
                    showToast(activity, data.getMessage());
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

    private void bindin(String mobile) {
        onDialogStart();
        // Same flow as LoginActivity.bindin, but the account is taken from the phone field.
        loginModel.binding(etvPhone.getText().toString(), mobile, new IHttpCallBack() {
            @Override
            public void onSuccess(String json_str) {
                onDialogEnd();
                LoginEntity data = new Gson().fromJson(json_str, LoginEntity.class);
                if (data != null) {
                    showToast(activity, data.getMessage());
                    if (data.isStatus()) {
                        new ShareUtil(activity).SetContent("user_id", "Bearer " + data.getAccess_token());
                        LoginUtil.LoginOK(RegisterActivity.this, data.getAccess_token(), "");
                        Intent intent = new Intent();
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.setClass(RegisterActivity.this, HomeActivity.class);
                        startActivity(intent);
                        BroadcastUtil.sendUPDATA_WEB(activity);//关闭登录页面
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

    RegisterDialog.OnClickListener onClickListener = new RegisterDialog.OnClickListener() {
        @Override
        public void onClick(String mobile, int type) {
            // Type 0 binds with any referrer value; type 1 requires a non-empty one.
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
}
