/*
 * Robolectric tests for the shop-opening, membership and merchant-join screens. Each starts on the
 * home screen as a seeded user and follows buttons to a package, benefits, join or opening-steps
 * screen. It then checks the text shown, the intent a button starts with its data extra, and what
 * lands on the clipboard. User 1 is the case with a mentor's store; user 2 is the case without
 * one.
 */
package com.ixdano.separationsystem.goods;

import android.content.ClipboardManager;
import android.view.View;

import com.ixdano.separationsystem.AppTest;
import com.ixdano.separationsystem.R;
import com.ixdano.separationsystem.activity.home.BusinessJoinActivity;
import com.ixdano.separationsystem.activity.home.BusinessJoinFlowPathActivity;
import com.ixdano.separationsystem.activity.home.ChoiceGoodsActivity;
import com.ixdano.separationsystem.activity.home.ChoiceGoodsTipsActivity;
import com.ixdano.separationsystem.activity.home.HomeActivity;
import com.ixdano.separationsystem.activity.home.LeaderCardActivity;
import com.ixdano.separationsystem.activity.home.OpenStepActivity;
import com.ixdano.separationsystem.activity.home.OrganCenterActivity;
import com.ixdano.separationsystem.activity.home.StoreSaveKeyActivity;
import com.ixdano.separationsystem.activity.home.WebViewActivity;
import com.ixdano.separationsystem.fragment.LeaderFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class OpenShopTest extends AppTest {

    /** J32: 开通小店 lists the upgrade packages of every level; buying one opens the H5 shop; the 开店 tab shows them too. */
    @Test
    public void openAShopWithAPackage() {
        HomeActivity home = home(1);
        click(home, R.id.iv_vip_log);
        ChoiceGoodsActivity shop = next(ChoiceGoodsActivity.class);
        // A package name and a price with two decimals must both appear.
        waitForShown(shop, "合伙人礼包", "¥399.00");
        assertEquals("张三的小店", text(shop, R.id.tv_username));
        tap(shop, "店长礼包", R.id.tv_buy_now);
        // The web screen gets the package's id as a string, 4 for 店长礼包.
        assertEquals("4", waitForStarted(WebViewActivity.class).getStringExtra("data"));
        // With a mentor, tv_btn4 opens the leader card; the next test shows the same button
        // relabelled when there is none.
        click(shop, R.id.tv_btn4);
        waitForStarted(LeaderCardActivity.class);

        // Tab index 1 hosts LeaderFragment, which must load the same packages.
        View leader = tab(home, 1, LeaderFragment.class).getView();
        waitForShown(leader, "合伙人礼包");
        // No toast means loading the tab showed no error message.
        assertNull(ShadowToast.getLatestToast());
    }

    /** Without a mentor's store the shop page asks for the mentor's details and hides the opening steps. */
    @Test
    public void withoutMentorTheShopAsksForMentorDetails() {
        HomeActivity home = home(2);
        click(home, R.id.iv_vip_log);
        ChoiceGoodsActivity shop = next(ChoiceGoodsActivity.class);
        // Without a mentor, the same button reads 完善导师信息 and leads to StoreSaveKeyActivity.
        assertEquals("完善导师信息", text(shop, R.id.tv_btn4));
        assertEquals(View.GONE, shop.findViewById(R.id.tv_btn5).getVisibility());
        click(shop, R.id.tv_btn4);
        waitForStarted(StoreSaveKeyActivity.class);
    }

    /** J33: the membership benefits list what each level gets. */
    @Test
    public void membershipBenefits() {
        HomeActivity home = home(1);
        // tv_btn1 belongs to the fragment's view, so the click targets that view, not the
        // activity.
        click(tab(home, 1, LeaderFragment.class).getView(), R.id.tv_btn1);
        ChoiceGoodsTipsActivity tips = next(ChoiceGoodsTipsActivity.class);
        // Checks the headings of both levels and sample values from their benefits.
        waitForShown(tips, "合伙人会员权益", "店长会员权益", "9.5", "10个", "30%");
    }

    /** J34: 商户加盟 in 我的小蜜 lists the join packages; buying one opens the H5 shop. */
    @Test
    public void merchantJoinProducts() {
        HomeActivity home = home(1);
        tap(home, "机构中心", R.id.cl_item);
        OrganCenterActivity organ = next(OrganCenterActivity.class);
        tap(organ, "商户加盟", R.id.cl_item);
        BusinessJoinActivity join = next(BusinessJoinActivity.class);
        waitForShown(join, "区域加盟套餐");
        // Buying sends the join package id 101 to the web screen.
        tap(join, "商户加盟套餐", R.id.tv_buy_now);
        assertEquals("101", waitForStarted(WebViewActivity.class).getStringExtra("data"));
        click(join, R.id.tv_btn1);
        waitForStarted(BusinessJoinFlowPathActivity.class);
    }

    /** J35: the shop-opening steps show the mentor's WeChat and copy it or the Taobao key. */
    @Test
    public void shopOpeningSteps() {
        HomeActivity home = home(1);
        click(home, R.id.iv_vip_log);
        ChoiceGoodsActivity shop = next(ChoiceGoodsActivity.class);
        // tv_btn5, which is hidden without a mentor, opens the opening steps.
        click(shop, R.id.tv_btn5);
        OpenStepActivity steps = next(OpenStepActivity.class);
        // The mentor's WeChat id arrives asynchronously, so the test waits for the text.
        waitForText(steps.findViewById(R.id.tv_text), "zhang_wx");
        ClipboardManager clipboard = steps.getSystemService(ClipboardManager.class);
        click(steps, R.id.tv_btn1);
        waitForToast("已复制,请打开淘宝APP！");
        // tv_btn1 copies the key TB001 that the backend supplied.
        assertEquals("TB001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        click(steps, R.id.tv_btn2);
        waitForToast("已复制粘贴板！");
        // tv_btn2 replaces the clip with the mentor's WeChat id.
        assertEquals("zhang_wx", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
