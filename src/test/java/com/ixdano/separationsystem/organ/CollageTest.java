/*
 * Checks the team-leader and group-buy screens against user 1's data in server: the leader centre
 * and its tiles, the statistics, the order tabs and the dividend log. Each test starts a screen,
 * waits for expected texts, then compares TextViews by id in the order they appear on screen.
 * Tiles and tabs are picked by label through tap, and a started screen is judged by the extras on
 * its intent.
 */
package com.ixdano.separationsystem.organ;

import com.ixdano.separationsystem.AppTest;
import com.ixdano.separationsystem.R;
import com.ixdano.separationsystem.activity.home.CollageOrderActivity;
import com.ixdano.separationsystem.activity.home.CollageRecordActivity;
import com.ixdano.separationsystem.activity.home.CollageStatisticsActivity;
import com.ixdano.separationsystem.activity.home.CollageTeamActivity;
import com.ixdano.separationsystem.activity.home.LeaderActivity;
import com.ixdano.separationsystem.activity.home.MyTeamActivity;
import com.ixdano.separationsystem.activity.home.ProjectListActivity;
import com.ixdano.separationsystem.activity.home.WebActivity;
import com.ixdano.separationsystem.rxhttp.http.ContactUtil;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class CollageTest extends AppTest {

    /** J65: the team-leader centre shows the leader's earnings and referrer, and its tiles open the group-buy screens and the team. */
    @Test
    public void teamLeaderCentre() {
        home(1);
        LeaderActivity leader = start(LeaderActivity.class);
        // Tile labels and their values share one TextView across a line break, hence the "\n" in
        // the expected texts.
        waitForShown(leader, "张店长", "已赚金额\n¥12.85", "我的推荐人\n无");
        tap(leader, "马上开团", R.id.tv_name);
        // Extra "2" asks the project list for its group-buy variant, the same value ProjectTest
        // uses for that list.
        assertEquals("2", waitForStarted(ProjectListActivity.class).getStringExtra("data"));
        tap(leader, "推荐好友\n加入团长", R.id.tv_name);
        // "code" selects the referral-code view of the team screen.
        assertEquals("code", waitForStarted(MyTeamActivity.class).getStringExtra("data"));
        tap(leader, "拼团统计", R.id.tv_name);
        waitForStarted(CollageStatisticsActivity.class);
        tap(leader, "拼团订单", R.id.tv_name);
        waitForStarted(CollageOrderActivity.class);
        tap(leader, "分润日志", R.id.tv_name);
        waitForStarted(CollageRecordActivity.class);
        tap(leader, "我的团队", R.id.tv_name);
        CollageTeamActivity team = next(CollageTeamActivity.class);
        waitForShown(team, "李四", "赵六", "已赚5.90元", "1个订单");
        // The list order pins the order of the team members as shown, not only their referral
        // counts.
        assertEquals(Arrays.asList("推荐1人", "推荐0人"), texts(team, R.id.tv_man_num));
    }

    /** J66: the group-buy statistics count the leader's orders by state and sum the earned and expected money. */
    @Test
    public void groupBuyStatistics() {
        login(1);
        CollageStatisticsActivity stats = start(CollageStatisticsActivity.class);
        waitForShown(stats, "12.85", "5.90");
        // All six figures go into one list so a failure shows every field at once; the order is
        // tv_1 to tv_6.
        assertEquals(Arrays.asList("12.85", "5.90", "12.85", "1", "1", "1"), Arrays.asList(
                text(stats, R.id.tv_1), text(stats, R.id.tv_2), text(stats, R.id.tv_3), text(stats, R.id.tv_4), text(stats, R.id.tv_5), text(stats, R.id.tv_6)));
    }

    /** J67: the orders tabs list the leader's orders in progress (with a countdown), succeeded and failed; an order opens its goods page. */
    @Test
    public void groupBuyOrders() {
        login(1);
        CollageOrderActivity orders = start(CollageOrderActivity.class);
        // "剩余" only appears with the countdown, which the in-progress tab must show.
        waitForShown(orders, "有机绿茶三人团", "拼团中，还差2人", "预赚¥5.90元", "59.00", "剩余");
        tap(orders, "拼团成功", R.id.tv_text);
        waitForShown(orders, "补水面膜两人团", "已赚¥9.90元", "2025-02-20 12:00:00");
        // Counting rows after the tab switch fails if rows from the previous tab were left in the
        // list.
        assertEquals(1, texts(orders, R.id.tv_goods_name).size());
        tap(orders, "拼团失败", R.id.tv_text);
        waitForShown(orders, "保湿精华三人团", "2025-02-07 08:00:00");
        tap(orders, "查看详情", R.id.tv_todo);
        // The detail link is IMG_BASE_URL plus the group-buy goods path and goods id 2.
        assertEquals(ContactUtil.IMG_BASE_URL + "shop/pt/goods/2", waitForStarted(WebActivity.class).getStringExtra("data"));
    }

    /** J68: the dividend log lists the leader's own group-buy dividends. */
    @Test
    public void groupBuyDividendLog() {
        login(1);
        CollageRecordActivity record = start(CollageRecordActivity.class);
        waitForShown(record, "拼团分润", "订单编号:PT20250220001", "补水面膜两人团成团分润", "分红比例:10%", "¥9.90", "¥2.95");
        // The in-progress order has not yet formed its group, so its dividend must be absent from
        // the log.
        assertFalse(texts(record, 0).contains("有机绿茶三人团成团分润"));
        // Exactly two entries: the leader's own dividends and nothing else.
        assertEquals(2, texts(record, R.id.tv_1).size());
    }
}
