package com.ixdano.separationsystem.wallet;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.ixdano.separationsystem.AppTest;
import com.ixdano.separationsystem.R;
import com.ixdano.separationsystem.activity.home.JoinOrderActivity;
import com.ixdano.separationsystem.activity.home.MyTeamActivity;
import com.ixdano.separationsystem.activity.home.RankActivity;
import com.ixdano.separationsystem.activity.home.ReferCenterActivity;
import com.ixdano.separationsystem.activity.home.ReferOrderActivity;
import com.ixdano.separationsystem.activity.home.UpgradeOrderActivity;
import com.ixdano.separationsystem.activity.home.WebViewActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** J48–J53: the promotion code, the team, the distribution centre, its orders and the ranking. */
public class PromotionTest extends AppTest {

    /** The distribution centre as the organisation menu opens it, once home has loaded. */
    private ReferCenterActivity referCenter() {
        home(1);
        ReferCenterActivity a = start(ReferCenterActivity.class);
        waitForShown(a, "分销订单");
        return a;
    }

    /** Taps the tile in the distribution centre's first section and builds the screen it opens. */
    private static <T extends Activity> T tile(ReferCenterActivity a, int index, Class<T> cls) {
        tap(row(a.findViewById(R.id.recyclerView), 0).findViewById(R.id.recyclerView), index, R.id.cl_item);
        return next(cls);
    }

    /** J48: a user's poster is shown to share; with VIP checking on, a member is offered the upgrade. */
    @Test
    public void promotionCodeOrVipUpgrade() {
        click(me(1), R.id.ll_share);
        MyTeamActivity a = next(MyTeamActivity.class);
        waitForShown(a, "我的二维码");
        ImageView poster = a.findViewById(R.id.iv_img);
        waitFor(() -> poster.getDrawable() != null);
        assertEquals(View.VISIBLE, a.findViewById(R.id.iv_share).getVisibility());

        server.find("config", "name", "IS_VIP_CHECK").addProperty("value", "2");
        click(me(4), R.id.ll_share);
        MyTeamActivity upgrade = next(MyTeamActivity.class);
        waitForShown(upgrade, "升级VIP", "店长礼包", "399.00");
        click(upgrade, R.id.tv_buy_now);
        assertEquals("4", waitForStarted(WebViewActivity.class).getStringExtra("data"));
    }

    /** J49: the team lists direct members with what they bought and brought, then indirect ones. */
    @Test
    public void teamListsDirectThenIndirectMembers() {
        click(me(1), R.id.btv_7);
        MyTeamActivity a = next(MyTeamActivity.class);
        waitForShown(a, "我的市场", "赵六", "李四\n", "消费198.00元", "推广1人", "2个订单");
        assertFalse(shown(a).contains("王五"));
        tap(a.findViewById(R.id.recyclerView_tab), 1, R.id.cl_item);
        waitFor(() -> !shown(a).contains("李四\n"));
        waitForShown(a, "王五", "消费797.00元", "3个订单");
    }

    /** J50: the distribution centre adds up what was shared out and opens its order lists. */
    @Test
    public void distributionCentreSumsEarnings() {
        ReferCenterActivity a = referCenter();
        waitForShown(a, "张店长", "分润金额\n¥189.6", "我的上级\n无", "9.90元", "79.80元", "99.90元", "我的市场", "会员精选", "商户加盟");
        tile(a, 0, ReferOrderActivity.class);
    }

    /** J51: distribution orders, all of them, then those not yet shared out, then those shared out. */
    @Test
    public void distributionOrdersFilterByType() {
        ReferOrderActivity a = tile(referCenter(), 0, ReferOrderActivity.class);
        waitForShown(a, "R202401001", "R202401002", "R202401003");
        tap(a.findViewById(R.id.recyclerView_tab), 1, R.id.cl_item);
        waitFor(() -> !shown(a).contains("R202401001"));
        waitForShown(a, "订单编号：R202401002", "购买用户：赵六(普通会员)", "29.85");
        tap(a.findViewById(R.id.recyclerView_tab), 2, R.id.cl_item);
        waitFor(() -> !shown(a).contains("R202401002"));
        waitForShown(a, "R202401001", "购买用户：李四(普通会员)", "9.90");
    }

    /** J52: the upgrade and join orders list what the user earned from them ("未分" clears the list). */
    @Test
    public void upgradeAndJoinOrders() {
        ReferCenterActivity centre = referCenter();
        UpgradeOrderActivity up = tile(centre, 1, UpgradeOrderActivity.class);
        waitForShown(up, "订单编号：L202401001", "购买用户：王五(店长)", "分红比列：20%", "79.80");
        tap(up.findViewById(R.id.recyclerView_type), 1, R.id.cl_item);
        waitForShown(up, "暂无数据");

        JoinOrderActivity join = tile(centre, 2, JoinOrderActivity.class);
        waitForShown(join, "订单编号：J202401001", "购买用户：赵六(商户加盟)", "99.90");
    }

    /** J53: the ranking of this year and of this month, counting only what was earned in it. */
    @Test
    public void rankingByYearAndMonth() {
        home(1);
        RankActivity a = start(RankActivity.class);
        waitForShown(a, "本年排行", "1\n张店长\n获得总金额232.37元", "2\n李四\n获得总金额9.90元");
        tap(a.findViewById(R.id.recyclerView_tab), 1, R.id.cl_item);
        waitForShown(a, "1\n张店长\n获得总金额232.37元", "2\n李四\n获得总金额9.90元");
    }
}
