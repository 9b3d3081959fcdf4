/*
 * Robolectric tests that drive the home screen's banner, search box, clipboard code prompt,
 * navigation tiles, desktop editor and app centre against the in-process test backend. They check
 * which activity each action starts and what extras it carries. Each test starts from home(1),
 * acts through helpers from AppTest such as click, tap, type and next, and reads started intents
 * through nextStarted or waitForStarted. Where a screen is reached only by an intent, the test
 * captures that intent and starts the activity with it, so the new screen sees the extras the app
 * chose.
 */
package com.ixdano.separationsystem.goods;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixdano.separationsystem.AppTest;
import com.ixdano.separationsystem.R;
import com.ixdano.separationsystem.activity.home.APPCenterActivity;
import com.ixdano.separationsystem.activity.home.ApplicationActivity;
import com.ixdano.separationsystem.activity.home.GoodsDetailActivity;
import com.ixdano.separationsystem.activity.home.HomeActivity;
import com.ixdano.separationsystem.activity.home.OrganCenterActivity;
import com.ixdano.separationsystem.activity.home.ProductListActivity;
import com.ixdano.separationsystem.activity.home.SearchActivity;
import com.ixdano.separationsystem.activity.home.WebActivity;
import com.ixdano.separationsystem.fragment.LeaguesFragment;
import com.ixdano.separationsystem.rxhttp.http.ContactUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static server.BackendServer.obj;

public class HomeTilesTest extends AppTest {

    /** J16: each banner slide opens what its type names: a page, the alliance tab, a category, a product. */
    @Test
    public void bannerOpensItsTarget() {
        // Appends a slide of type 1 with empty link, category and product to the slides already in
        // the backend; the wait below expects the banner to show four pages once it is added.
        server.table("slides").add(obj("pic", "images/s4.png", "type", "1", "link", "", "cat_id", "", "product_id", ""));
        HomeActivity home = home(1);
        // The banner view is a container whose first child is the ViewPager, so the cast fails if
        // that child order changes.
        ViewPager pager = (ViewPager) ((ViewGroup) home.findViewById(R.id.banner)).getChildAt(0);
        // Pages load asynchronously, so the loop must not start until the adapter holds all four.
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 4);
        List<String> opened = new ArrayList<>();
        for (int page = 0; page < 4; page++) {
            // Jumping without animation and then idling lets the pager lay out the page before its
            // children are clicked.
            pager.setCurrentItem(page, false);
            idle();
            // Every attached child is clicked, not only the current page, because a ViewPager
            // keeps neighbouring pages attached; repeats in opened do no harm since the assertions
            // use contains.
            for (int i = 0; i < pager.getChildCount(); i++) {
                pager.getChildAt(i).performClick();
                idle();
                // Drains every intent the click started; a click that only switches tab starts
                // none and adds nothing.
                for (Intent started; (started = nextStarted()) != null; ) {
                    // Records the target class and its data extra as one string, so a product
                    // slide yields the detail activity's name, a space and 2.
                    opened.add(started.getComponent().getClassName() + " " + started.getStringExtra("data"));
                }
            }
        }
        // The whole list is the failure message, so a miss shows everything that was opened.
        assertTrue(opened.toString(), opened.contains(WebActivity.class.getName() + " " + ContactUtil.IMG_BASE_URL + "shop/"));
        assertTrue(opened.contains(ProductListActivity.class.getName() + " 1"));
        assertTrue(opened.contains(GoodsDetailActivity.class.getName() + " 2"));
        // The alliance slide starts no activity, so its effect is checked as the league fragment
        // becoming visible.
        assertTrue(fragment(home, LeaguesFragment.class).isVisible());
    }

    /** J17: a name searched on the home tab lists the goods whose name holds it; the search screen searches again. */
    @Test
    public void searchGoodsByName() {
        HomeActivity home = home(1);
        // Searching with an empty box must only warn and must not open the search screen.
        click(home, R.id.tv_btn);
        waitForToast("请输入需要搜索的商品名");
        type(home, R.id.et_content, "面膜");
        click(home, R.id.tv_btn);
        // A non-empty search opens the search screen, which must list the match and leave out
        // goods whose name lacks the term.
        SearchActivity search = next(SearchActivity.class);
        waitForShown(search, "补水面膜");
        // Checks that the unmatched product is absent, not merely lower in the list.
        assertFalse(texts(search, 0).contains("保湿精华"));

        // Searching again from the search screen replaces the list instead of appending to it, as
        // the absence check below shows.
        type(search, R.id.et_content, "绿茶");
        click(search, R.id.tv_btn);
        waitForShown(search, "有机绿茶");
        assertFalse(texts(search, 0).contains("补水面膜"));
        tap(search, "有机绿茶", R.id.tv_detail);
        // The detail screen gets the product id as a string extra, here 3 for 有机绿茶.
        assertEquals("3", waitForStarted(GoodsDetailActivity.class).getStringExtra("data"));

        type(search, R.id.et_content, "口红");
        click(search, R.id.tv_btn);
        // A term with no match shows the empty-state text.
        waitForShown(search, "暂无数据");
    }

    /** J18: a "口令" copied to the clipboard is offered on the home tab and searched by product key; a typed name then searches by name. */
    @Test
    public void searchByPastedCode() {
        // The clip is set before home(1) because the prompt is read as soon as the home screen has
        // started.
        ClipboardManager clipboard = RuntimeEnvironment.getApplication().getSystemService(ClipboardManager.class);
        clipboard.setPrimaryClip(ClipData.newPlainText("", "复制这段话￥MASK01￥打开小店"));
        home(1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only the part between the two ￥ marks, marks included, is shown; the surrounding text is
        // dropped.
        assertEquals("￥MASK01￥", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        dialog.findViewById(R.id.tv_confirm).performClick();
        Intent search = waitForStarted(SearchActivity.class);
        // The text extra tells the search screen to look up by product key instead of by name.
        assertEquals("product_key", search.getStringExtra("text"));
        // Confirming must leave the clipboard without text.
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText() == null);
        // Robolectric records a started activity without creating it, so the captured intent is
        // used to start the search screen, whose key search must find 补水面膜.
        SearchActivity a = start(SearchActivity.class, search);
        waitForShown(a, "补水面膜");
        // A typed term then makes the same screen search by name.
        type(a, R.id.et_content, "精华");
        click(a, R.id.tv_btn);
        waitForShown(a, "保湿精华");
    }

    /** J19: desktop, recommend and alliance tiles open an inner screen, a web page, another app or a mini-program. */
    @Test
    public void navigationTilesLaunch() {
        HomeActivity home = home(1);
        tap(home, "机构中心", R.id.cl_item);
        waitForStarted(OrganCenterActivity.class);
        // Switches the tile grid to the recommend set before 商城 is tapped.
        click(home, R.id.tv_recommend);
        tap(home, "商城", R.id.cl_item);
        Intent web = waitForStarted(WebActivity.class);
        assertEquals(ContactUtil.IMG_BASE_URL + "shop/", web.getStringExtra("data"));
        assertEquals("2", web.getStringExtra("text"));

        // Tab index 3 hosts the alliance fragment; its tiles live in the fragment's view, so taps
        // target that view.
        LeaguesFragment leagues = tab(home, 3, LeaguesFragment.class);
        tap(leagues.getView(), "收银系统", R.id.cl_item);
        Intent market = nextStarted();
        // An app that is not installed leads to a market link aimed at a single app-store package.
        assertEquals("market://details?id=com.ixdano.cashregistersystem", market.getDataString());
        assertEquals("com.tencent.android.qqdownloader", market.getPackage());

        // Installs the fake WeChat and clears launched, so the assertion below reads only this
        // tap's launch.
        WeChat.install();
        tap(leagues.getView(), "小程序", R.id.cl_item);
        // Index 1 of the launch arguments is the mini-program user name.
        assertEquals("gh_mini01", WeChat.launched[1]);
    }

    /** J20: apps picked in the app centre are saved and make up the home desktop. */
    @Test
    public void customiseMyDesktop() {
        HomeActivity home = home(1);
        // Waits until the desktop shows 美妆合伙, so the absence check at the end has meaning.
        waitForShown(home, "美妆合伙");
        click(home, R.id.tv_application);
        // The editor is started for a result, so the intent is kept for delivering that result
        // back below.
        Intent request = waitForStarted(ApplicationActivity.class);
        ApplicationActivity apps = start(ApplicationActivity.class, request);
        // A key other than back must not close the editor.
        apps.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertFalse(apps.isFinishing());
        // Tapping toggles a pick: the saved [1,3] together with 美妆合伙 leaving the desktop shows 商城
        // is added and 美妆合伙 removed.
        tap(apps, "商城", R.id.cl_item);
        tap(apps, "美妆合伙", R.id.cl_item);
        // The title bar's right button saves the selection to the server.
        apps.getRight_img().performClick();
        // nav_ids is compared as JSON text, so order and spacing matter.
        waitFor(() -> server.find("users", "id", 1).get("nav_ids").toString().equals("[1,3]"));

        // Robolectric does not return results by itself; the editor's result is handed to home by
        // hand, after which home must show the new desktop.
        shadowOf(home).receiveResult(request, shadowOf(apps).getResultCode(), shadowOf(apps).getResultIntent());
        waitForShown(home, "商城");
        assertFalse(texts(home, 0).contains("美妆合伙"));
    }

    /** J21: the app centre, from the 我的小蜜 menu, launches a partner app or sends the user to the market. */
    @Test
    public void appCentreLaunchesPartnerApps() {
        HomeActivity home = home(1);
        tap(home, "机构中心", R.id.cl_item);
        OrganCenterActivity organ = next(OrganCenterActivity.class);
        tap(organ, "应用中心", R.id.tv_btn);
        APPCenterActivity centre = next(APPCenterActivity.class);

        PackageManager pm = centre.getPackageManager();
        ComponentName main = new ComponentName("com.ixdano.jyfz", "com.ixdano.jyfz.MainActivity");
        // Registers a launchable main activity for the partner package, so the package manager
        // reports the app as installed and can resolve a launch intent.
        shadowOf(pm).addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(pm).addIntentFilterForActivity(main, launcher);
        tap(centre, "集药方舟药城", R.id.cl_item);
        // An installed partner app is started directly through its launcher component.
        assertEquals(main, nextStarted().getComponent());

        tap(centre, "品牌精选", R.id.cl_item);
        // An app that is not installed falls back to the market link.
        Intent market = nextStarted();
        assertEquals("market://details?id=com.sxx.ppysapp", market.getDataString());
        assertEquals("com.tencent.android.qqdownloader", market.getPackage());

        // The centre's button opens the download page in the web screen.
        click(centre, R.id.tv_btn);
        Intent download = waitForStarted(WebActivity.class);
        assertEquals("http://download.example/level/download/", download.getStringExtra("data"));
    }
}
