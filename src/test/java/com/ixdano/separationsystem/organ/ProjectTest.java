/*
 * Covers the project and partner screens for user 1: the project and group-buy lists, a project's
 * materials and poster library, the partner dashboard, and the platform and merchant dividend
 * statements. partner builds the intent both partner tests start with. The statement test first
 * moves the refer_logs rows in server into the current year, because the statements show this
 * year. pickMonthAfterPageTwo then adds ten more March entries. Using pickMarch's date picker and
 * the activity's loadMore, it checks that choosing a month restarts paging from page one.
 */
package com.ixdano.separationsystem.organ;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixdano.separationsystem.AppTest;
import com.ixdano.separationsystem.R;
import com.ixdano.separationsystem.activity.home.BusinessActivity;
import com.ixdano.separationsystem.activity.home.MaterialListActivity;
import com.ixdano.separationsystem.activity.home.PartnerActivity;
import com.ixdano.separationsystem.activity.home.PlatformActivity;
import com.ixdano.separationsystem.activity.home.PosterActivity;
import com.ixdano.separationsystem.activity.home.PosterListActivity;
import com.ixdano.separationsystem.activity.home.ProjectDetailActivity;
import com.ixdano.separationsystem.activity.home.ProjectListActivity;
import com.ixdano.separationsystem.activity.home.TipsActivity;
import com.ixdano.separationsystem.activity.home.WebActivity;
import com.ixdano.separationsystem.rxhttp.http.ContactUtil;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Calendar;

import server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProjectTest extends AppTest {

    /** J55: the project centre lists every item and opens its detail; "发起拼团" lists the group-buy items and opens their page. */
    @Test
    public void projectCentreAndGroupBuyList() {
        login(1);
        // Extra "1" gives the full project centre; "2" below gives the group-buy list.
        ProjectListActivity centre = start(ProjectListActivity.class, "1");
        waitForShown(centre, "项目中心", "美妆推广", "茶叶拼团", "家居好物");
        tap(centre, "家居好物", R.id.tv_title);
        // A project row passes its id, here 3, to the detail screen as "data".
        assertEquals("3", waitForStarted(ProjectDetailActivity.class).getStringExtra("data"));

        ProjectListActivity groupBuy = start(ProjectListActivity.class, "2");
        waitForShown(groupBuy, "发起拼团", "茶叶拼团");
        // The group-buy list must leave out projects that are not group buys.
        assertFalse(texts(groupBuy, 0).contains("美妆推广"));
        tap(groupBuy, "茶叶拼团", R.id.tv_title);
        assertEquals(ContactUtil.IMG_BASE_URL + "shop/pt/2", waitForStarted(WebActivity.class).getStringExtra("data"));
    }

    /** J56: a project's detail links its materials and its poster library, which makes a poster on the chosen background. */
    @Test
    public void projectDetailMaterialsAndPoster() {
        login(1);
        ProjectDetailActivity detail = start(ProjectDetailActivity.class, "1");
        // The share text and the about link both come from project 1.
        waitForShown(detail, "我正在关注美妆推广项目，快来看一下详细情况吧！", ContactUtil.IMG_BASE_URL + "item/1/about");
        click(detail, R.id.iv_material);
        MaterialListActivity materials = next(MaterialListActivity.class);
        waitForShown(materials, "美妆推广素材", "美妆素材一", "保湿精华，限时秒杀");
        // Only project 1's materials are listed, not those of other projects.
        assertFalse(texts(materials, 0).contains("茶叶素材"));

        click(detail, R.id.iv_poster);
        PosterListActivity posters = next(PosterListActivity.class);
        assertTrue(texts(posters, 0).contains("美妆推广海报库"));
        click(posters, R.id.tv_create);
        // Creating a poster with no background chosen is refused with a toast.
        waitForToast("请选择背景图片！");
        RecyclerView grid = posters.findViewById(R.id.recyclerView);
        // The library offers four backgrounds.
        assertEquals(4, grid.getAdapter().getItemCount());
        grid.getChildAt(0).findViewById(R.id.cl_item).performClick();
        // Refreshing the library must drop the background chosen just before.
        click(posters, R.id.ll_refresh);
        // Clearing earlier toasts makes the wait below match a new toast, not the one already
        // shown.
        ShadowToast.reset();
        click(posters, R.id.tv_create);
        waitForToast("请选择背景图片！");
        grid.getChildAt(0).findViewById(R.id.cl_item).performClick();
        click(posters, R.id.tv_create);
        // After a fresh choice the poster screen starts with "我的" as data and an uploaded PNG path
        // as text.
        Intent poster = waitForStarted(PosterActivity.class);
        assertEquals("我的", poster.getStringExtra("data"));
        assertTrue(poster.getStringExtra("text").matches("uploads/\\d+\\.png"));
    }

    /** J57: the partner dashboard shows the partner's shares, the platform and merchant dividends and what of both can be drawn, their log, and the project notes. */
    @Test
    public void partnerDashboard() {
        home(1);
        PartnerActivity partner = start(PartnerActivity.class, partner());
        waitForShown(partner, "美妆合伙合伙人", "张三", "合伙人", "份数：3\n商户：5", "公告 | 今日，每份收益12.50元，共3份", "2024-12-28");
        // The money fields fill in separately, so the first is awaited before the rest are read.
        // The total 150.0 is the platform 105.00 plus the merchant 45.00.
        waitForText(partner.findViewById(R.id.tv_all_money), "150.0");
        assertEquals("130.0", text(partner, R.id.tv_wait_money));
        assertEquals("105.00", text(partner, R.id.tv_platform_money));
        assertEquals("45.00", text(partner, R.id.tv_business_money));
        // The first entry is the column header; the log dates follow, newest first.
        assertEquals(Arrays.asList("时间", "2025-03-20", "2025-03-12", "2025-03-05", "2025-01-10", "2024-12-28"), texts(partner, R.id.tv_time));
        click(partner, R.id.cl_btn_tips);
        waitForShown(next(TipsActivity.class), "美妆合伙人按份数分享全平台与商户分红。");
    }

    /** J58: the platform statement sums the year by month and opens a month's entries; the merchant one shows its own totals; a month picked lists from its first page. */
    @Test
    public void platformAndMerchantStatements() {
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // Each log keeps its month and day while its year moves by the offset from the base year:
        // with a current year Y, a base-year row lands in Y and a row one year earlier in Y-1.
        // That keeps the seeded months inside the statement's year.
        for (JsonElement e : server.table("refer_logs")) {
            JsonObject log = e.getAsJsonObject();
            String date = log.get("date").getAsString();
            log.addProperty("date", (Integer.parseInt(date.substring(0, 4)) + year - 2025) + date.substring(4));
        }
        home(1);
        PartnerActivity partner = start(PartnerActivity.class, partner());
        click(partner, R.id.cl_btn_platform);
        PlatformActivity platform = next(PlatformActivity.class);
        // The year's dividend 105.00 is the sum of the monthly 75.00 and 30.00 checked below, and
        // matches the platform figure on the dashboard.
        waitForShown(platform, "美妆合伙全平台分红", "年总额   ¥3500.00", "年分红   ¥105.00", year + "-01");
        waitForText(platform.findViewById(R.id.tv_all_money), "3500.00");
        // subList(1, 3) skips the header and shows March before January, with no row for a month
        // without logs.
        assertEquals(Arrays.asList(year + "-03", year + "-01"), texts(platform, R.id.tv_time).subList(1, 3));
        assertEquals(Arrays.asList("¥75.00", "¥30.00"), texts(platform, R.id.tv_class));
        // "查看" on the first month row opens March's entries in place of the month list.
        tap(platform, "查看", R.id.tv_share);
        waitForShown(platform, "状态", year + "-03-20", year + "-03-05", "已入账");
        assertFalse(texts(platform, 0).contains(year + "-01"));
        // Type 15 marks the platform logs; the earliest March entry falls on the 5th.
        pickMonthAfterPageTwo(platform, 15, year, year + "-03-05");

        click(partner, R.id.cl_btn_business);
        BusinessActivity business = next(BusinessActivity.class);
        waitForShown(business, "美妆合伙商户分红", "年总额   ¥800.00", "年分红   ¥40.00", year + "-03");
        waitForText(business.findViewById(R.id.tv_all_money), "900.00");
        // The amount still to draw, 45.00, matches the merchant figure on the dashboard.
        assertEquals("45.00", text(business, R.id.tv_wait_money));
        // Type 10 marks the merchant logs; the earliest March entry falls on the 12th.
        pickMonthAfterPageTwo(business, 10, year, year + "-03-12");
    }

    /** A month picked after a pull-up to its page 2 lists its entries from page 1 again, and from its first day, first, whatever day is picked. */
    private static <T extends Activity & BaseRefreshListener> void pickMonthAfterPageTwo(T a, int type, int year, String first) {
        // Ten extra entries, days 21 to 30, push March past one page of ten.
        for (int day = 21; day <= 30; day++) {
            server.table("refer_logs").add(BackendServer.obj("project_id", 1, "user_id", 1, "type", type,
                    "date", year + "-03-" + day, "money", "10.00", "ap_money", "1.00", "settled", 0));
        }
        RecyclerView list = a.findViewById(R.id.recyclerView);
        pickMarch(a, 1);
        // The first page of a picked month holds exactly ten entries.
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        // The activity is its own refresh listener, so loadMore is called directly to fetch page
        // two.
        a.loadMore();
        waitFor(() -> list.getAdapter().getItemCount() > 10);
        pickMarch(a, 1);
        // Picking the same month again must start over at ten entries rather than add to page two.
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        pickMarch(a, 15);
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        a.loadMore();
        // Entries come newest first, so the month's earliest entry is on page two. It appears
        // after one loadMore only if picking day 15 restarted paging at page one and still listed
        // the whole month.
        waitForShown(a, first);
    }

    private static void pickMarch(Activity a, int day) {
        click(a, R.id.tv_time);
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        // The picker's fields are read by child index: index 1 is set as the month and index 2 as
        // the day, and index 0 is left unchanged.
        ViewGroup fields = (ViewGroup) shadowOf(picker).getView();
        ((NumberPicker) fields.getChildAt(1)).setValue(3);
        ((NumberPicker) fields.getChildAt(2)).setValue(day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private static Intent partner() {
        // "data" carries the project id and "text" its name.
        return new Intent().putExtra("data", "1").putExtra("text", "美妆合伙");
    }
}
