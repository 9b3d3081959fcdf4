/*
 * Robolectric tests for account flows: registration, WeChat binding and unbinding, setting and
 * changing passwords, avatar upload and logout. Each flow runs through the screens and is checked
 * against the test backend's users table, its token map and LoginUtil. Captcha and SMS codes are
 * read back from AccountApi's static maps, so the test types exactly what the server will accept.
 * Settings tests first put user n in session with login(n) or home(n).
 */
package com.ixdano.separationsystem.login;

import android.app.Dialog;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixdano.separationsystem.AppTest;
import com.ixdano.separationsystem.R;
import com.ixdano.separationsystem.activity.home.ChangeInfoActivity;
import com.ixdano.separationsystem.activity.home.ChangeLoginPWDActivity;
import com.ixdano.separationsystem.activity.home.ChangePayPWDActivity;
import com.ixdano.separationsystem.activity.home.HomeActivity;
import com.ixdano.separationsystem.activity.home.SetActivity;
import com.ixdano.separationsystem.activity.home.UNBindingWeChatActivity;
import com.ixdano.separationsystem.activity.login.BindingSystemActivity;
import com.ixdano.separationsystem.activity.login.LoginActivity;
import com.ixdano.separationsystem.activity.login.RegisterActivity;
import com.ixdano.separationsystem.utils.LoginUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import server.AccountApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class AccountTest extends AppTest {

    /** J5: image captcha, then SMS code, then a new account with the referral step skipped. */
    @Test
    public void registerWithCaptchaAndSmsCode() {
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.tv_register);
        RegisterActivity a = next(RegisterActivity.class);
        // The captcha image loads asynchronously; once it is shown the server has issued a
        // captcha.
        waitFor(() -> ((ImageView) a.findViewById(R.id.iv_code)).getDrawable() != null);
        type(a, R.id.etv_phone, "13900000009");
        // Asking for an SMS code without the image code must be refused first.
        click(a, R.id.tv_code);
        waitForToast("请输入图片验证码！");
        // Takes the first stored captcha, which matches only while a single captcha has been
        // issued.
        type(a, R.id.etv_code, AccountApi.captchas.values().iterator().next());
        click(a, R.id.tv_code);
        waitForToast("短信验证码已发送");
        // Types the SMS code the backend stored for this phone.
        type(a, R.id.etv_action_code, AccountApi.smsCodes.get("13900000009"));
        click(a, R.id.tv_login);
        // Registering shows a dialog; the test waits until it has tv_sure and presses it to skip
        // the referral step.
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        waitForStarted(HomeActivity.class);
        assertNotNull(server.find("users", "phone", "13900000009"));
        assertTrue(LoginUtil.isLogin(a));
        // A successful registration must also finish the login screen.
        assertTrue(login.isFinishing());
    }

    /** J8: an unknown WeChat identity is bound to an existing account. */
    @Test
    public void weChatIdentityIsBoundToAccount() {
        // Puts a WeChat profile with an unknown unionid in the wechat.user system property; the
        // finally block clears it so it cannot reach other tests.
        System.setProperty("wechat.user", "{\"unionid\":\"wx-new\",\"nickname\":\"新微信\",\"openid\":\"o-new\",\"icon\":\"h.png\"}");
        try {
            LoginActivity login = start(LoginActivity.class);
            // Confirms the dialog the login screen shows on start; the WeChat button is waited for
            // after that.
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
            waitFor(() -> login.findViewById(R.id.tv_wx_login).isShown());
            click(login, R.id.tv_wx_login);
            BindingSystemActivity a = next(BindingSystemActivity.class);
            type(a, R.id.etv_phone, "13800000005");
            type(a, R.id.etv_pwd, "123");
            click(a, R.id.tv_confirm);
            // A 3-character password is refused with a minimum of 6.
            waitForToast("密码不能少于6位");
            type(a, R.id.etv_pwd, "123456");
            click(a, R.id.tv_confirm);
            waitForStarted(HomeActivity.class);
            // The account with phone 13800000005, user 5, must now hold the new unionid.
            assertEquals("wx-new", server.find("users", "id", 5).get("wechat_unionid").getAsString());
        } finally {
            System.clearProperty("wechat.user");
        }
    }

    /** J9: settings lead a WeChat-bound user to unbinding. */
    @Test
    public void weChatIsUnbound() {
        // home(4) puts a WeChat-bound user in session; settings are then opened directly.
        home(4);
        SetActivity set = start(SetActivity.class);
        click(set, R.id.iv_unbinding);
        UNBindingWeChatActivity a = next(UNBindingWeChatActivity.class);
        click(a, R.id.tv_confirm);
        // Unbinding asks for a second confirmation.
        confirmDialog();
        waitForToast("解除绑定成功");
        // After unbinding, the server holds JSON null in wechat_user.
        assertTrue(server.find("users", "id", 4).get("wechat_user").isJsonNull());
    }

    /** J10: a user without a login password is asked for one on the home screen. */
    @Test
    public void firstUseSetsLoginPassword() {
        home(2);
        // User 2 has no login password, so home shows the set-password dialog; its etv_phone field
        // takes the first password entry.
        Dialog d = ShadowDialog.getLatestDialog();
        ((TextView) d.findViewById(R.id.etv_phone)).setText("abcdef");
        ((TextView) d.findViewById(R.id.etv_pwd)).setText("abcdeg");
        d.findViewById(R.id.tv_sure).performClick();
        waitForToast("两次密码不一致");
        ((TextView) d.findViewById(R.id.etv_pwd)).setText("abcdef");
        d.findViewById(R.id.tv_sure).performClick();
        waitForToast("密码设置成功");
        // The backend stores the password as typed.
        assertEquals("abcdef", server.find("users", "id", 2).get("password").getAsString());
    }

    /** J11: settings → change the login password. */
    @Test
    public void loginPasswordIsChanged() {
        login(1);
        SetActivity set = start(SetActivity.class);
        click(set, R.id.iv_login_pwd);
        ChangeLoginPWDActivity a = next(ChangeLoginPWDActivity.class);
        type(a, R.id.etv_pwd, "newpass1");
        type(a, R.id.etv_confirm_pwd, "newpass1");
        click(a, R.id.tv_confirm);
        // Success is seen only as the screen finishing.
        waitFor(a::isFinishing);
        assertEquals("newpass1", server.find("users", "id", 1).get("password").getAsString());
    }

    /** J12: settings → change the pay password; the server wants the login password first. */
    @Test
    public void payPasswordIsChanged() {
        login(1);
        SetActivity set = start(SetActivity.class);
        click(set, R.id.iv_pay_pwd);
        ChangePayPWDActivity a = next(ChangePayPWDActivity.class);
        type(a, R.id.etv_login_pwd, "wrong1");
        type(a, R.id.etv_pay_pwd, "112233");
        type(a, R.id.etv_confirm_pwd, "112233");
        click(a, R.id.tv_confirm);
        // The wrong login password is refused; the pay fields stay filled, so only the login
        // password is typed again.
        waitForToast("登录密码错误");
        type(a, R.id.etv_login_pwd, "123456");
        click(a, R.id.tv_confirm);
        waitForToast("支付密码设置成功");
        // After success the pay password field is cleared.
        assertEquals("", text(a, R.id.etv_pay_pwd));
        assertEquals("112233", server.find("users", "id", 1).get("pay_password").getAsString());
    }

    /** J13: a picked picture becomes the avatar. */
    @Test
    public void avatarIsUploaded() throws Exception {
        login(1);
        SetActivity set = start(SetActivity.class);
        click(set, R.id.iv_change_info);
        ChangeInfoActivity a = next(ChangeInfoActivity.class);
        click(a, R.id.tv_confirm);
        waitForToast("请上传头像");
        click(a, R.id.civ_avatar);
        // pickPicture answers the picker that the avatar click opened.
        pickPicture(a);
        click(a, R.id.tv_confirm);
        waitForToast("上传成功");
        // The server stores uploaded pictures under an uploads/ path.
        assertTrue(server.find("users", "id", 1).get("user_picture").getAsString().startsWith("uploads/"));
    }

    /** J14: settings → log out ends the session here and on the server. */
    @Test
    public void logoutEndsSession() {
        // login returns the session token, which is checked against the server after logout.
        String token = login(1);
        SetActivity a = start(SetActivity.class);
        click(a, R.id.tv_exit);
        confirmDialog();
        waitForStarted(LoginActivity.class);
        assertFalse(LoginUtil.isLogin(a));
        // The server must drop the token as well as the client ending its session.
        assertFalse(server.tokens.containsKey(token));
    }
}
