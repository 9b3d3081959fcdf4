/*
 * Checks the small-store performance screens for user 1, and for user 2 where a lower level
 * changes the screen: the summary, the paged and filtered order list, the level and activities
 * page, fan performance by level, and the upgrade notes. Some tests add txp_orders rows to server
 * before starting a screen, so the screen's first load includes them. page reads back the HTML
 * last given to a screen's web view, and pullUp sends a drag gesture that asks a pull-to-refresh
 * layout for its next page.
 */
package com.ixdano.separationsystem.toker;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import com.ixdano.separationsystem.AppTest;
import com.ixdano.separationsystem.R;
import com.ixdano.separationsystem.activity.home.AllActionActivity;
import com.ixdano.separationsystem.activity.home.CheckResultActivity;
import com.ixdano.separationsystem.activity.home.ChoiceGoodsActivity;
import com.ixdano.separationsystem.activity.home.MyLetterStoreActivity;
import com.ixdano.separationsystem.activity.home.MyTeamActivity;
import com.ixdano.separationsystem.activity.home.ResultDetailActivity;
import com.ixdano.separationsystem.activity.home.TxpOrderActivity;
import com.ixdano.separationsystem.activity.home.UpGradeAboutActivity;
import com.ixdano.separationsystem.activity.home.UpgradeOrderActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;

import server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J78–J81, J88: small-store performance. */
public class StorePerformanceTest extends AppTest {

    /** J78: 小店业绩 sums the store's earnings, yesterday's among them; the mentor is the platform. */
    @Test
    public void performanceSummary() {
        login(1);
        // The added order is dated yesterday relative to today, so it always counts in yesterday's
        // figures however the clock runs; it is unsettled.
        server.table("txp_orders").add(BackendServer.obj("id", 9, "user_id", 1, "from_user_id", 2, "type", 1, "log_type", 17,
                "amount_money", "20.00", "ap_money", "2.00", "finish_time", LocalDate.now().minusDays(1) + " 09:00:00", "settled", false));
        MyLetterStoreActivity a = start(MyLetterStoreActivity.class);
        // One field is awaited so that the others are read only after the data is shown.
        waitForText(a.findViewById(R.id.tv_money6), "1");
        // Eight fields are joined into one string, in the order listed rather than by id. The
        // 20.00 and 2.00 are the added order's amount and ap_money.
        assertEquals("41.80 10.90 377.00 4 1 20.00 2.00 50.00", String.join(" ", text(a, R.id.tv_money1), text(a, R.id.tv_money2),
                text(a, R.id.tv_money3), text(a, R.id.tv_money4), text(a, R.id.tv_money7), text(a, R.id.tv_money8),
                text(a, R.id.tv_money9), text(a, R.id.tv_money5)));
        waitForText(a.findViewById(R.id.tv_leader_name), "平台");
        // With the platform as mentor, there is no mentor to contact, so the button stays
        // disabled.
        assertFalse(a.findViewById(R.id.cl_btn).isEnabled());

        click(a, R.id.tv_btn1);
        waitForStarted(TxpOrderActivity.class);
        click(a, R.id.tv_btn2);
        waitForStarted(AllActionActivity.class);
        click(a, R.id.ll_layout6);
        waitForStarted(UpgradeOrderActivity.class);
    }

    /** J79: 店铺业绩 lists my or my team's orders, filtered by 自购/分享, from the first page on each switch. */
    @Test
    public void performanceOrdersByTypeAndLogType() {
        login(1);
        // Ten settled April orders, days 10 to 19, join the three seeded ones to make thirteen,
        // more than the first page holds.
        for (int i = 10; i < 20; i++) {
            server.table("txp_orders").add(BackendServer.obj("id", i, "user_id", 1, "from_user_id", 2, "type", 1, "log_type", 17,
                    "amount_money", "10.00", "ap_money", "1.00", "finish_time", "2024-04-" + i + " 09:00:00", "settled", true));
        }
        TxpOrderActivity a = start(TxpOrderActivity.class);
        waitForText(a.findViewById(R.id.tv_count), "共13笔收益订单");
        // Rows come newest first, so the April rows are not on the first page.
        assertTrue(shown(a.findViewById(R.id.recyclerView)).startsWith("2024-05-03 12:00:00\n分享\n59.00\n5.90\n2024-05-02 11:00:00\n分享\n199.00\n19.90\n"));
        pullUp(a.findViewById(R.id.refresh));
        // The April rows appear only after the pull asks for the next page.
        waitFor(() -> shown(a.findViewById(R.id.recyclerView)).contains("2024-04-10 09:00:00"));

        click(a, R.id.cl_layout2);
        waitForText(a.findViewById(R.id.tv_count), "共2笔收益订单");
        // The team view holds two orders; equality, not contains, proves the list started again
        // from its first page with no rows left over.
        waitFor(() -> shown(a.findViewById(R.id.recyclerView)).equals("2024-05-05 09:30:00\n自购\n99.00\n3.00\n2024-05-04 09:00:00\n分享\n399.00\n12.00\n"));
        click(a, R.id.ll_btn);
        PopupWindow filter = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Row 1 of the popup filter is "自购", which becomes the button label and leaves one order.
        tap(filter.getContentView().findViewById(R.id.recyclerView), 1, R.id.tv_text);
        assertEquals("自购", text(a, R.id.tv_btn));
        waitForText(a.findViewById(R.id.tv_count), "共1笔收益订单");
        waitFor(() -> shown(a.findViewById(R.id.recyclerView)).equals("2024-05-05 09:30:00\n自购\n99.00\n3.00\n"));
    }

    /** J80: 全部活动 shows the level, team, stores and upgrade orders; a level-1 user is offered a shop instead. */
    @Test
    public void levelAndActivities() {
        login(1);
        AllActionActivity a = start(AllActionActivity.class);
        waitForText(a.findViewById(R.id.tv_grade), "当前等级：店长");
        assertEquals("2 0 0 15.00 1 50.00", String.join(" ", text(a, R.id.tv_money), text(a, R.id.tv_money1),
                text(a, R.id.tv_money2), text(a, R.id.tv_money3), text(a, R.id.tv_money4), text(a, R.id.tv_money5)));
        // A store manager needs three more stores to become a partner.
        assertEquals("再推荐3家门店即可升级为合伙人", text(a, R.id.tv_condition));
        click(a, R.id.cl_layout2);
        Intent stores = waitForStarted(MyTeamActivity.class);
        // The stores block opens the team screen with extras "team" and "store".
        assertEquals("team store", stores.getStringExtra("data") + " " + stores.getStringExtra("text"));
        click(a, R.id.tv_check_btn);
        waitForStarted(CheckResultActivity.class);

        login(2);
        AllActionActivity member = start(AllActionActivity.class);
        waitForText(member.findViewById(R.id.tv_condition), "购买开店礼包即可升级为店长");
        // A level-1 user gets no team block and is pointed at the opening package.
        assertEquals(View.GONE, member.findViewById(R.id.cl_layout2).getVisibility());
        click(member, R.id.tv_btn);
        waitForStarted(ChoiceGoodsActivity.class);
    }

    /** J81: 查看粉丝业绩 counts the fans and their orders by level; a level opens its orders or its fans. */
    @Test
    public void fanPerformanceByLevel() {
        login(1);
        CheckResultActivity a = start(CheckResultActivity.class);
        // One row per level; the members' 25.80 is the sum of their two orders' 5.90 and 19.90
        // listed below.
        waitFor(() -> shown(a.findViewById(R.id.recyclerView)).equals("普通会员(人)\n2\n25.80\n店长(人)\n0\n0.00\n合伙人(人)\n0\n0.00\n"));
        tap(a.findViewById(R.id.recyclerView), 1, R.id.ll_layout);
        Intent fans = waitForStarted(MyTeamActivity.class);
        // Row 1's count opens the team screen with "team", "zs" and "2" as its extras.
        assertEquals("team zs 2", fans.getStringExtra("data") + " " + fans.getStringExtra("text") + " " + fans.getStringExtra("title"));

        tap(a.findViewById(R.id.recyclerView), 0, R.id.ll_layout3);
        // Row 0's third cell opens the order detail for that level.
        ResultDetailActivity detail = next(ResultDetailActivity.class);
        waitFor(() -> shown(detail.findViewById(R.id.recyclerView)).equals("2024-05-03 12:00:00\n59.00\n5.90\n2024-05-02 11:00:00\n199.00\n19.90\n"));
    }

    /** J88: 升级说明 on 全部活动 shows the upgrade rules the stand-in holds. */
    @Test
    public void upgradeNotes() {
        login(1);
        AllActionActivity all = start(AllActionActivity.class);
        click(all, R.id.tv_tips);
        UpGradeAboutActivity a = next(UpGradeAboutActivity.class);
        assertEquals("升级说明", a.top_title.getText().toString());
        // The page is awaited once; the second rule is in the same HTML, so it is checked
        // directly.
        waitFor(() -> page(a).contains("<p>店长推荐满3家门店，升级为合伙人</p>"));
        assertTrue(page(a).contains("<p>普通会员购买开店礼包，升级为店长</p>"));
    }

    /** The page the screen's web view was last given, or "". */
    static String page(Activity a) {
        android.webkit.WebView web = web(a.findViewById(R.id.webView));
        // Returns "" when nothing has been loaded into the web view yet.
        return shadowOf(web).getLastLoadDataWithBaseURL() == null ? "" : shadowOf(web).getLastLoadDataWithBaseURL().data;
    }

    /** Pulls a list up past its end, as a finger asking for more. */
    static void pullUp(View refresh) {
        // All four events share one down time and move from y 1500 to 600 at x 500 within 30 ms,
        // an upward drag of 900 pixels.
        long t = SystemClock.uptimeMillis();
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 500, 1500, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 500, 1000, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 500, 600, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 500, 600, 0));
        // Idling lets the load request triggered by the drag run before the caller waits on the
        // list.
        idle();
    }
}
