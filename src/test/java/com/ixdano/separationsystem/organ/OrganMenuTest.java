/*
 * Walks the organisation centre reached from the "me" screen. open reaches it for a given user.
 * opened taps one tile and reduces the intent it started to the activity's simple name followed by
 * its data and text extras, so each expectation is one string. The first test checks every tile's
 * target for user 1. The second edits config rows in server before opening the centre for user 2,
 * to check VIP gating and hidden tiles.
 */
package com.ixdano.separationsystem.organ;

import android.content.Intent;

import com.ixdano.separationsystem.AppTest;
import com.ixdano.separationsystem.R;
import com.ixdano.separationsystem.activity.home.ApplyCashActivity;
import com.ixdano.separationsystem.activity.home.BankListActivity;
import com.ixdano.separationsystem.activity.home.BusinessJoinActivity;
import com.ixdano.separationsystem.activity.home.CashManagerActivity;
import com.ixdano.separationsystem.activity.home.ChoiceGoodsActivity;
import com.ixdano.separationsystem.activity.home.CollectorActivity;
import com.ixdano.separationsystem.activity.home.DistrictCenterActivity;
import com.ixdano.separationsystem.activity.home.GoodsListActivity;
import com.ixdano.separationsystem.activity.home.HelpCenterActivity;
import com.ixdano.separationsystem.activity.home.LeaderActivity;
import com.ixdano.separationsystem.activity.home.MyOrderActivity;
import com.ixdano.separationsystem.activity.home.MyTeamActivity;
import com.ixdano.separationsystem.activity.home.OrganCenterActivity;
import com.ixdano.separationsystem.activity.home.PartnerActivity;
import com.ixdano.separationsystem.activity.home.ProjectListActivity;
import com.ixdano.separationsystem.activity.home.RankActivity;
import com.ixdano.separationsystem.activity.home.ReferCenterActivity;
import com.ixdano.separationsystem.activity.home.TuoShopActivity;
import com.ixdano.separationsystem.activity.home.VerifiedActivity;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class OrganMenuTest extends AppTest {

    private OrganCenterActivity open(int userId) {
        // btv_8 is the entry on the "me" screen that opens the organisation centre.
        click(me(userId), R.id.btv_8);
        OrganCenterActivity organ = next(OrganCenterActivity.class);
        // Waiting for a group heading makes sure the menu has loaded before any tile is tapped.
        waitForShown(organ, "岗位大厅");
        return organ;
    }

    /** Taps the tile and returns "Screen data text" of what it opened. */
    private static String opened(OrganCenterActivity organ, String tile) {
        tap(organ, tile, R.id.tv_name);
        Intent i = nextStarted();
        // A tile that starts nothing yields null, which the back-to-top check relies on.
        if (i == null) {
            return null;
        }
        // The regex removes everything up to the last dot, so ".activity.home.RankActivity" and a
        // fully qualified name both become "RankActivity".
        String s = i.getComponent().getShortClassName().replaceAll(".*\\.", "");
        for (String key : new String[]{"data", "text"}) {
            // Each present extra is added after a space and a missing one adds nothing, e.g. data
            // "1" and text "美妆合伙" give "PartnerActivity 1 美妆合伙".
            s += i.getStringExtra(key) == null ? "" : " " + i.getStringExtra(key);
        }
        return s;
    }

    /** J54: from "me", the organisation centre shows the user's header and groups, and each tile opens its screen. */
    @Test
    public void organisationMenuOpensEachScreen() {
        OrganCenterActivity organ = open(1);
        assertTrue(texts(organ, 0).containsAll(Arrays.asList("张店长", "店长(合伙人)", "任务大厅", "机构中心", "岗位大厅", "平台快讯：新品上线")));
        // Each row holds the tile label, the activity expected, and the extras suffix with its
        // leading space exactly as opened builds it.
        Object[][] tiles = {
                {"项目专题", ProjectListActivity.class, " 1"}, {"商城产品", GoodsListActivity.class, ""},
                {"超级会员", ChoiceGoodsActivity.class, ""}, {"商户加盟", BusinessJoinActivity.class, ""},
                {"二维码", MyTeamActivity.class, " code"}, {"发起拼团", ProjectListActivity.class, " 2"},
                {"美妆合伙", PartnerActivity.class, " 1 美妆合伙"}, {"茶叶项目", PartnerActivity.class, " 2 茶叶项目"},
                {"区代中心", DistrictCenterActivity.class, ""}, {"分销中心", ReferCenterActivity.class, ""},
                {"总排行榜", RankActivity.class, ""}, {"拓客店铺", TuoShopActivity.class, ""},
                {"业务员", CollectorActivity.class, " 1"}, {"我是团长", LeaderActivity.class, ""},
                {"账户中心", MyTeamActivity.class, " account"}, {"订单中心", MyOrderActivity.class, ""},
                {"我的市场", MyTeamActivity.class, " team"}, {"实名认证", VerifiedActivity.class, " 1"},
                {"银行卡", BankListActivity.class, ""}, {"提现管理", CashManagerActivity.class, ""},
                {"帮助", HelpCenterActivity.class, ""}, {"申请提现", ApplyCashActivity.class, ""}};
        for (Object[] t : tiles) {
            // The label is the assertion message, so a failure names the tile.
            assertEquals((String) t[0], ((Class<?>) t[1]).getSimpleName() + t[2], opened(organ, (String) t[0]));
        }
        // Back-to-top scrolls the menu instead of starting a screen, and it must be listed only
        // once.
        assertNull(opened(organ, "回到顶部"));
        assertEquals(1, texts(organ, R.id.tv_name).stream().filter("回到顶部"::equals).count());
    }

    /** J54 rules: with the VIP check on, a plain member gets the QR page for gated tiles; roles and flags decide what is listed. */
    @Test
    public void menuFollowsVipCheckRolesAndFlags() {
        // Both config rows are changed in server before the centre opens, so its first load reads
        // the new values: the VIP check turned on and the help tile turned off.
        server.find("config", "name", "IS_VIP_CHECK").addProperty("value", "1");
        server.find("config", "name", "MENU_HELP").addProperty("value", "0");
        OrganCenterActivity organ = open(2);
        List<String> tiles = texts(organ, R.id.tv_name);
        // User 2 holds neither the district nor the salesman role, and help is off, so none of
        // these tiles is listed.
        assertFalse(tiles.contains("区代中心") || tiles.contains("业务员") || tiles.contains("帮助"));
        // Gated tiles send a plain member to the QR page instead of their own screen.
        assertEquals("MyTeamActivity code", opened(organ, "项目专题"));
        assertEquals("MyTeamActivity code", opened(organ, "总排行榜"));
        // The shop tile sends a plain member to choose a goods package instead.
        assertEquals("ChoiceGoodsActivity", opened(organ, "拓客店铺"));
        // Withdrawal goes to real-name verification with "0" instead of the verification entry's
        // "1".
        assertEquals("VerifiedActivity 0", opened(organ, "申请提现"));
    }
}
