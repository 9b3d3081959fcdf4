/*
 * Acts as a launch router that finishes in init. It builds a WebView only to read the default user
 * agent, appends an app marker and stores the result in AppConfig.UA. It then opens one screen:
 * WellcomeAt on first run, tracked by isFirstRun in the "share" preferences; otherwise
 * HomeActivity or LoginActivity, depending on LoginUtil.isLogin.
 */
package com.ixdano.separationsystem.activity.login;

import android.content.SharedPreferences;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixdano.separationsystem.R;
import com.ixdano.separationsystem.activity.home.HomeActivity;
import com.ixdano.separationsystem.base.BaseActivity;
import com.ixdano.separationsystem.utils.AppConfig;
import com.ixdano.separationsystem.utils.LoginUtil;
import com.ixdano.separationsystem.weiget.CircleImageView;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

public class WelcomeActivity extends BaseActivity {

    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.pager_mark1)
    CircleImageView pagerMark1;
    @BindView(R.id.pager_mark2)
    CircleImageView pagerMark2;
    @BindView(R.id.ll_layout)
    LinearLayout llLayout;
    @BindView(R.id.tv_go)
    TextView tvGo;

    @Override
    public int setLayout() {
        return R.layout.activity_welcome;
    }

    @Override
    public String setTopTitle() {
        return null;
    }

    @Override
    public void init() {
        loadAgain();
        setNoTitleBar();
        final WebView webView = new WebView(activity);
        WebSettings ws = webView.getSettings();
        webView.getSettings().setJavaScriptEnabled(true);
        String ua = ws.getUserAgentString();
        // The suffix starts with a space so it stays separate from the default string.
        // AppConfig.UA is set before any navigation, so later screens can read it.
        ua += " SAMPLEBRAND APP";
        AppConfig.UA = ua;

        SharedPreferences preferences = getSharedPreferences("share", MODE_PRIVATE);
        // The flag defaults to true, so a fresh install takes the first-run branch.
        boolean isFirstRun = preferences.getBoolean("isFirstRun", true);//判断是否是第一次运行该app
        SharedPreferences.Editor editor = preferences.edit();
        if (isFirstRun) {
            openActivity(WellcomeAt.class);
            editor.putBoolean("isFirstRun", false);
            // commit writes synchronously before finish, so the next launch already sees false.
            editor.commit();//提交修改
            finish();
        } else {
            if (LoginUtil.isLogin(activity)) {
                openActivity(HomeActivity.class);
                finish();// 启动成功就关闭此页面
            } else {
                openActivity(LoginActivity.class);
                finish();
            }
        }

    }

    @Override
    public void loadData() {

    }

    @Override
    public OnLoadingAgainClickListener setOnLoadingAgainClickListener() {
        return null;
    }

    @OnClick(R.id.tv_go)
    public void onViewClicked() {
    }
}
