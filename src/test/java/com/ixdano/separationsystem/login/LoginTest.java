/*
 * Drives the login flows against the backend held in server: first-launch routing, the agreement
 * dialog, phone and password, binding a referrer, the admin screen and WeChat. Each test starts a
 * login screen and answers the dialog found there before touching the login button. It then waits
 * for a toast or the next activity and checks what server holds, such as its token map or a users
 * row. The expectations depend on the users, passwords and config rows seeded in server.
 */
package com.ixdano.separationsystem.login;

import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.ixdano.separationsystem.AppTest;
import com.ixdano.separationsystem.R;
import com.ixdano.separationsystem.activity.home.HomeActivity;
import com.ixdano.separationsystem.activity.login.AdminLoginActivity;
import com.ixdano.separationsystem.activity.login.AgreementActivity;
import com.ixdano.separationsystem.activity.login.LoginActivity;
import com.ixdano.separationsystem.activity.login.WelcomeActivity;
import com.ixdano.separationsystem.activity.login.WellcomeAt;
import com.ixdano.separationsystem.fragment.WellcomeFM2;
import com.ixdano.separationsystem.utils.LoginUtil;
import com.ixdano.separationsystem.utils.ShareUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class LoginTest extends AppTest {

    /** J1: the first run shows the intro pages, whose last page leads to login; a later run goes home. */
    @Test
    public void launchShowsIntroOnceThenHome() {
        start(WelcomeActivity.class);
        // The first launch must reach the intro pager rather than login or home.
        WellcomeAt intro = next(WellcomeAt.class);
        ((ViewPager) intro.findViewById(R.id.view_pager)).setCurrentItem(1);
        // Moving to page 1 and letting the looper idle lets the second page's fragment lay out its
        // view before its button is looked up.
        idle();
        // The go button belongs to the fragment's view, not the activity's, so the fragment's view
        // is what is searched.
        click(fragment(intro, WellcomeFM2.class).getView(), R.id.tv_go);
        waitForStarted(LoginActivity.class);

        // Logging in here is what makes the second launch of the same welcome screen skip the
        // intro and open home.
        login(1);
        start(WelcomeActivity.class);
        waitForStarted(HomeActivity.class);
    }

    /** J2: login waits for the agreement; its links show the agreement or the privacy policy. */
    @Test
    public void agreementMustBeAcceptedAndCanBeRead() {
        LoginActivity a = start(LoginActivity.class);
        type(a, R.id.etv_account, "13800000001");
        type(a, R.id.etv_pwd, "123456");
        // The dialog already showing after the fields are filled is the agreement; cancelling it
        // leaves the agreement unaccepted.
        Dialog first = ShadowDialog.getLatestDialog();
        first.findViewById(R.id.tv_cancel).performClick();
        click(a, R.id.tv_login);
        Dialog again = ShadowDialog.getLatestDialog();
        // Comparing identities proves the login tap raised a new dialog rather than finding the
        // cancelled one still on screen.
        assertTrue(again != first && again.isShowing());

        // The privacy link reuses the agreement screen, so only its title tells the two documents
        // apart.
        click(a, R.id.tv_account_hide);
        AgreementActivity privacy = next(AgreementActivity.class);
        waitForText((TextView) privacy.findViewById(R.id.tv_title), "隐私政策");
    }

    /** J3: phone and password log in, the token is kept and home opens; a wrong password is refused. */
    @Test
    public void phoneAndPasswordLogIn() {
        LoginActivity a = start(LoginActivity.class);
        // Accepting the agreement first lets the login taps below reach field validation.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        // With the phone field empty, validation stops before any request.
        click(a, R.id.tv_login);
        waitForToast("请填写手机号码");
        type(a, R.id.etv_account, "13800000001");
        // A known phone with the wrong password is refused, and login stays open for the retry
        // below.
        type(a, R.id.etv_pwd, "000000");
        click(a, R.id.tv_login);
        waitForToast("手机号或密码错误");

        type(a, R.id.etv_pwd, "123456");
        click(a, R.id.tv_login);
        waitForStarted(HomeActivity.class);
        // The stored value is the header form "Bearer <token>"; cutting off the seven-character
        // prefix leaves the raw token, which server.tokens must map to user 1. A value shorter
        // than the prefix would throw here.
        String stored = new ShareUtil(a).GetContent("user_id");
        assertEquals(Integer.valueOf(1), server.tokens.get(stored.substring("Bearer ".length())));
        assertTrue(LoginUtil.isLogin(a));
    }

    /** J4: a user without a referrer names one after logging in. */
    @Test
    public void referrerIsBoundAfterLogin() {
        LoginActivity a = start(LoginActivity.class);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        type(a, R.id.etv_account, "13800000005");
        type(a, R.id.etv_pwd, "123456");
        click(a, R.id.tv_login);
        // The referrer dialog appears only after the login response, so the test waits until the
        // latest dialog is the one with a tv_sure button.
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure) != null);
        Dialog refer = ShadowDialog.getLatestDialog();
        TextView sure = refer.findViewById(R.id.tv_sure);
        // With the phone field still empty, the confirm button offers to skip.
        assertEquals("跳过", sure.getText().toString());
        ((TextView) refer.findViewById(R.id.etv_phone)).setText("13800000001");
        sure.performClick();
        waitForToast("绑定成功");
        waitForStarted(HomeActivity.class);
        assertEquals(1, server.find("users", "id", 5).get("refer_id").getAsInt());
    }

    /** J6: the administrative account logs in by name. */
    @Test
    public void adminAccountLogsIn() {
        LoginActivity login = start(LoginActivity.class);
        // The admin screen shows its own agreement dialog, which is confirmed on that screen
        // before its login button is used.
        click(login, R.id.ll_login);
        AdminLoginActivity a = next(AdminLoginActivity.class);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        click(a, R.id.tv_login);
        waitForToast("请填写账号！");
        type(a, R.id.etv_account, "admin01");
        type(a, R.id.etv_pwd, "admin123");
        click(a, R.id.tv_login);
        waitForStarted(HomeActivity.class);
        // Only the token's owner is checked: some token must now map to user 3.
        assertTrue(server.tokens.containsValue(3));
    }

    /** J7: with WeChat shown by the config, a known WeChat identity logs in. */
    @Test
    public void weChatLogsIn() {
        // The WeChat identity goes in as a JVM-wide system property, so the finally block clears
        // it even when an assertion fails, keeping it out of later tests.
        System.setProperty("wechat.user", "{\"unionid\":\"wx-union-4\",\"nickname\":\"微信赵六\",\"openid\":\"openid-4\"}");
        try {
            LoginActivity a = start(LoginActivity.class);
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
            // Whether the WeChat button shows comes from config that arrives after the screen
            // opens, so the test waits for it before tapping.
            waitFor(() -> a.findViewById(R.id.tv_wx_login).getVisibility() == View.VISIBLE);
            click(a, R.id.tv_wx_login);
            waitForStarted(HomeActivity.class);
            assertTrue(server.tokens.containsValue(4));
        } finally {
            System.clearProperty("wechat.user");
        }
    }
}
