/*
 * Robolectric tests that drive the home screen's other tabs, the in-app web pages, the help list
 * and the four-tab main screen against the BackendServer data that AppTest sets up. Each test
 * opens a screen through the AppTest helpers, then uses waitFor to poll until the asynchronous
 * results reach the views. It checks the rendered text and the extras of the activity started
 * next. shown joins every visible text with newlines, so each expected string fixes both the order
 * and the content of a list. Backend rows a test adds are put in before it opens the screen that
 * reads them.
 */
package com.ixdano.separationsystem.toker;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.ixdano.separationsystem.AppTest;
import com.ixdano.separationsystem.R;
import com.ixdano.separationsystem.activity.MainActivity;
import com.ixdano.separationsystem.activity.home.HelpCenterActivity;
import com.ixdano.separationsystem.activity.home.HomeActivity;
import com.ixdano.separationsystem.activity.home.MyLetterStoreActivity;
import com.ixdano.separationsystem.activity.home.OrganCenterActivity;
import com.ixdano.separationsystem.activity.home.WebActivity;
import com.ixdano.separationsystem.activity.home.WebViewActivity;
import com.ixdano.separationsystem.adapter.HomeViewPagerAdapter;
import com.ixdano.separationsystem.fragment.HomeFragment;
import com.ixdano.separationsystem.fragment.LeaderFragment;
import com.ixdano.separationsystem.fragment.LeaguesFragment;
import com.ixdano.separationsystem.fragment.PersonFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J82–J87: the home screen's other tabs, the web pages, help and the four-tab main screen. */
public class TabsTest extends AppTest {

    /** J82: 开店 lists the shop packages with the user's store name; 立即购买 opens the H5 shop. */
    @Test
    public void shopLevelTab() {
        HomeActivity home = home(1);
        // Toasts are cleared here so that the assertNull below proves loading the package list
        // raised no toast of its own.
        ShadowToast.reset();
        View leader = tab(home, 1, LeaderFragment.class).getView();
        assertEquals("张三的小店", ((TextView) leader.findViewById(R.id.tv_username)).getText().toString());
        // Each of the two packages renders three texts in turn (name, price, buy button), so the
        // string must match the whole list exactly, not just a prefix.
        waitFor(() -> shown(leader.findViewById(R.id.recyclerView)).equals("店长礼包\n¥399.00\n立即购买\n合伙人礼包\n¥999.00\n立即购买\n"));
        assertNull(ShadowToast.getLatestToast());
        // The tap is aimed at the buy button of the row that carries the second package's name,
        // not at a fixed row index.
        tap(leader, "合伙人礼包", R.id.tv_buy_now);
        assertEquals("5", waitForStarted(WebViewActivity.class).getStringExtra("data"));
    }

    /** J83: 联盟 sorts the tiles into platform and third-party apps; a web tile opens the web page. */
    @Test
    public void allianceTab() {
        // The added navigation row has an h5_url and display_type 2, and it must land alone in the
        // second list while the built-in tiles stay in the first.
        server.table("navigations").add(BackendServer.obj("id", 6, "name", "合作商城", "logo", "images/n6.png", "description", "", "type", 3,
                "internal", "", "android_name", "", "android_download", "", "h5_url", "http://127.0.0.1/partner/", "mina_appid", "",
                "display_type", 2, "is_recommend", 0));
        HomeActivity home = home(1);
        View leagues = tab(home, 3, LeaguesFragment.class).getView();
        waitFor(() -> shown(leagues.findViewById(R.id.recyclerView2)).equals("合作商城\n"));
        // The first list is read only after the waitFor above has seen the second list filled, so
        // both come from the same loaded response.
        assertEquals("机构中心\n美妆合伙\n商城\n收银系统\n小程序\n", shown(leagues.findViewById(R.id.recyclerView1)));
        tap(leagues.findViewById(R.id.recyclerView2), 0, R.id.cl_item);
        Intent web = waitForStarted(WebActivity.class);
        // The address and the text extra are joined with a space so that one assertion checks
        // both; the "2" equals the display_type given to the added row.
        assertEquals("http://127.0.0.1/partner/ 2", web.getStringExtra("data") + " " + web.getStringExtra("text"));
    }

    /** J84: 我的 shows the cached account and the menu the config turns on; 小店业绩 and 帮助 open. */
    @Test
    public void meTab() {
        HomeActivity home = home(1);
        View me = tab(home, 4, PersonFragment.class).getView();
        String header = shown(me);
        // The header is passed as the failure message, so a mismatch prints the whole rendered
        // text instead of only "false".
        assertTrue(header, header.contains("张店长\n13800000001\n店长(合伙人)\n账户金额\n¥1200.00\n冻结金额\n¥100.00\n我的收益"));
        assertEquals(View.VISIBLE, me.findViewById(R.id.cl_layout_store).getVisibility());
        // Each click is followed by waitForStarted before the next one, so every menu entry is
        // checked against the activity it started itself.
        me.findViewById(R.id.btv_3).performClick();
        waitForStarted(MyLetterStoreActivity.class);
        me.findViewById(R.id.iv_5).performClick();
        waitForStarted(HelpCenterActivity.class);
        me.findViewById(R.id.btv_8).performClick();
        waitForStarted(OrganCenterActivity.class);
    }

    /** J85: the web page loads its address, takes the page title, hands shopping-app links on and closes. */
    @Test
    public void inAppWebPage() {
        // The two extras are the page address and the text value, in the same order the alliance
        // tile hands them over.
        WebActivity a = start(WebActivity.class, "http://127.0.0.1/shop/", "2");
        WebView web = web(a.findViewById(R.id.webView));
        assertEquals("http://127.0.0.1/shop/", shadowOf(web).getLastLoadedUrl());
        // onReceivedTitle is called directly on the registered chrome client, just as a finished
        // page load would call it, to show the title goes into the top bar.
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "合作商城首页");
        assertEquals("合作商城首页", a.top_title.getText().toString());

        // A link with a non-http scheme must be claimed (return true) and handed out as an
        // ACTION_VIEW intent carrying the same URI, instead of loading in the WebView.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "taobao://item.taobao.com/item.htm?id=1"));
        Intent out = nextStarted();
        assertEquals(Intent.ACTION_VIEW + " taobao://item.taobao.com/item.htm?id=1", out.getAction() + " " + out.getDataString());
        // An ordinary http link is not handed out; it ends up as the WebView's last loaded URL,
        // and the return value is not checked.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://127.0.0.1/shop/cart");
        assertEquals("http://127.0.0.1/shop/cart", shadowOf(web).getLastLoadedUrl());
        // The right-hand icon in the title bar closes the page, so the activity reports itself as
        // finishing.
        a.getRight_img().performClick();
        assertTrue(a.isFinishing());
    }

    /** J86: 帮助 lists the questions; a tap opens its answer. */
    @Test
    public void helpCentre() {
        HelpCenterActivity a = start(HelpCenterActivity.class);
        assertEquals("帮助", a.top_title.getText().toString());
        String questions = shown(a.findViewById(R.id.recyclerView));
        assertTrue(questions.startsWith("成为会员有什么权益呢？\n佣金怎么提现呢？\n"));
        // Answers start collapsed: no row contains the answer prefix until a question is tapped.
        assertTrue(!questions.contains("答:"));
        // Tapping the second question expands it in place, with the answer text directly under
        // that question in the same list.
        tap(a.findViewById(R.id.recyclerView), 1, R.id.cl_item);
        assertTrue(shown(a.findViewById(R.id.recyclerView)).contains("佣金怎么提现呢？\n答: 实名验证并添加银行卡信息后可以申请提现"));
    }

    /** J87: the payment hand-off and the partner_page tile open the four-tab main screen. */
    @Test
    public void mainScreenAfterPaymentHandOff() {
        // The HomeActivity is kept because the adapter built at the end of the test needs it as
        // its context.
        HomeActivity home = home(1);
        WebViewActivity pay = start(WebViewActivity.class, "4");
        WebView web = web(pay.findViewById(R.id.webView));
        // The payment page loads the redirect endpoint with goods_id taken from the "4" extra and
        // fenrun_refer_id 1 added to it.
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("auth/user/yun_redirect?goods_id=4&fenrun_refer_id=1"));
        // A pay-scheme link coming from the page is what sends the user on to MainActivity, which
        // next() then picks up.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "weixin://wap/pay?prepayid=1");
        MainActivity main = next(MainActivity.class);
        assertEquals("首页\n二维码\n团队\n我的\n", shown(main.findViewById(R.id.tab_view)));
        fragment(main, HomeFragment.class);
        ((ViewGroup) main.findViewById(R.id.tab_view)).getChildAt(3).performClick();
        // idle runs the queued main-looper work, so the fragment switch from the tab click is done
        // before visibility is checked.
        idle();
        assertTrue(fragment(main, PersonFragment.class).isVisible());

        // The adapter is built with empty lists only to call click; the "partner_page" type alone
        // has to route to MainActivity.
        new HomeViewPagerAdapter(new ArrayList<>(), home, new ArrayList<>(), 4, null).click("1", "partner_page", "机构中心", "");
        next(MainActivity.class);
    }
}
