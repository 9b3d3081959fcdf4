/*
 * Checks the role screens for user 1 reached from the district centre: the blocks of tiles per
 * role, a role's statistics and dividend orders, the department centre, the salesman centre with
 * its products, dividends and shop log, the store list and the fans list. opened waits for a given
 * activity and renders its data extra, followed by its text extra when present, so role ids and
 * poster paths compare as one string. clipboard reads back the first clip item after a copy button
 * is tapped.
 */
package com.ixdano.separationsystem.organ;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import com.ixdano.separationsystem.AppTest;
import com.ixdano.separationsystem.R;
import com.ixdano.separationsystem.activity.home.CollectorActivity;
import com.ixdano.separationsystem.activity.home.DepartmentCenterActivity;
import com.ixdano.separationsystem.activity.home.DistrictCenterActivity;
import com.ixdano.separationsystem.activity.home.DividedDetailActivity;
import com.ixdano.separationsystem.activity.home.FansListActivity;
import com.ixdano.separationsystem.activity.home.GoodsDetailActivity;
import com.ixdano.separationsystem.activity.home.PosterActivity;
import com.ixdano.separationsystem.activity.home.ProductManagerActivity;
import com.ixdano.separationsystem.activity.home.RoleOrderActivity;
import com.ixdano.separationsystem.activity.home.RoleStatisticsActivity;
import com.ixdano.separationsystem.activity.home.RoleStoreListActivity;
import com.ixdano.separationsystem.activity.home.ShopManagerActivity;
import com.ixdano.separationsystem.rxhttp.http.ContactUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class RoleTest extends AppTest {

    private static String opened(Class<?> cls) {
        // asSubclass throws ClassCastException for a class that is not an Activity.
        Intent i = waitForStarted(cls.asSubclass(android.app.Activity.class));
        // A missing "data" extra yields a string starting with "null", not an empty one.
        return i.getStringExtra("data") + (i.getStringExtra("text") == null ? "" : " " + i.getStringExtra("text"));
    }

    private static String clipboard() {
        // getPrimaryClip returns null if nothing has been copied, so this is called only after a
        // copy tap.
        return ((ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE))
                .getPrimaryClip().getItemAt(0).getText().toString();
    }

    /** J59: the district centre shows one block of tiles per role of the user, by its layer, each opening its screen. */
    @Test
    public void districtCentreListsTheRoles() {
        home(1);
        DistrictCenterActivity district = start(DistrictCenterActivity.class);
        waitForShown(district, "天河区代");
        // Seven tiles in role order: two for role 1, two for role 2 and three for role 3. "门店管理"
        // appears for both roles 2 and 3.
        assertEquals(Arrays.asList("业务员", "产品管理", "职能中心", "门店管理", "天河区代", "门店管理", "粉丝"), texts(district, R.id.tv_name));
        assertEquals(Arrays.asList("区代中心", "所属渠道：华南渠道", "所属渠道：华南渠道"), texts(district, R.id.tv_title));
        // A district the user does not hold must not be listed.
        assertFalse(texts(district, 0).contains("番禺区代"));
        Object[][] tiles = {{"业务员", CollectorActivity.class, "1"}, {"产品管理", ProductManagerActivity.class, "1"},
                {"职能中心", DepartmentCenterActivity.class, "2"}, {"门店管理", RoleStoreListActivity.class, "2"},
                {"天河区代", RoleStatisticsActivity.class, "3"}, {"粉丝", FansListActivity.class, "3"}};
        for (Object[] t : tiles) {
            tap(district, (String) t[0], R.id.tv_name);
            // The repeated "门店管理" label is expected to open role 2's store list, the first of the
            // two on screen.
            assertEquals((String) t[0], t[2], opened((Class<?>) t[1]));
        }
    }

    /** J60: a role's statistics count its orders by dividend state; a tile opens the orders of that state, and the tabs switch it. */
    @Test
    public void roleStatisticsOpenDividendOrders() {
        login(1);
        RoleStatisticsActivity stats = start(RoleStatisticsActivity.class, "3");
        waitForShown(stats, "天河区代", "门店\n2", "分润金额\n¥4.95");
        // The total 17.85 is the split 12.90 plus the unsplit 4.95; the three counts are orders by
        // dividend state.
        assertEquals(Arrays.asList("17.85元", "12.90元", "4.95元", "1笔", "2笔", "1笔"), texts(stats, R.id.tv_number));
        tap(stats, "未分订单", R.id.tv_name);
        RoleOrderActivity orders = next(RoleOrderActivity.class);
        waitForShown(orders, "订单编号：R20250302002", "订单编号：R20250303003", "分红类型：区代分红");
        // Both unsplit orders are listed with their own amounts.
        assertEquals(Arrays.asList("9.95", "2.95"), texts(orders, R.id.tv_money));
        tap(orders, "失效", R.id.tv_text);
        waitForShown(orders, "订单编号：R20250304004");
        assertEquals(1, texts(orders, R.id.tv_sn).size());
        tap(orders, "全部", R.id.tv_text);
        // The "全部" tab lists all four orders, the sum of the counts 1, 2 and 1 above.
        waitFor(() -> texts(orders, R.id.tv_sn).size() == 4);
    }

    /** J61: the department centre shows the role's dividend total and its dividend log. */
    @Test
    public void departmentCentre() {
        login(1);
        DepartmentCenterActivity department = start(DepartmentCenterActivity.class, "2");
        waitForShown(department, "运营部", "24.50", "分红比列：2%");
        // The total 24.50 is the sum of the two log entries, 18.00 and 6.50.
        assertEquals(Arrays.asList("24.50", "18.00", "6.50"), texts(department, R.id.tv_money));
        // Only the start of the first entry's time is checked, not its full value.
        assertTrue(texts(department, R.id.tv_sn).get(0).startsWith("分红时间：2025-03-0"));
    }

    /** J62: the salesman centre shows the amounts and opens products (link copied, goods detail), dividends by state and the shop log. */
    @Test
    public void salesmanCentre() {
        login(1);
        CollectorActivity collector = start(CollectorActivity.class, "1");
        waitForShown(collector, "业务员", "分润金额\n¥9.90", "店铺管理");
        // Only the first three figures are compared: 29.80 is 19.90 plus 9.90.
        assertEquals(Arrays.asList("29.80元", "19.90元", "9.90元"), texts(collector, R.id.tv_number).subList(0, 3));

        click(collector, R.id.tv_more);
        ProductManagerActivity products = next(ProductManagerActivity.class);
        waitForShown(products, "补水面膜", "保湿精华");
        tap(products, "复制链接", R.id.tv_copy);
        waitForToast("已复制到粘贴板!");
        // The copied link is the goods page with the salesman's id as a query parameter.
        assertEquals(ContactUtil.IMG_BASE_URL + "shop/goods/1?salesman=1", clipboard());
        tap(products, "推荐产品", R.id.tv_poster);
        // The recommend button opens goods detail for product 1, not a poster.
        assertEquals("1", opened(GoodsDetailActivity.class));

        tap(collector, "未分润金额", R.id.tv_name);
        DividedDetailActivity dividends = next(DividedDetailActivity.class);
        waitForShown(dividends, "订单编号：S20250306006", "产品名称：保湿精华", "分红比列：10%");
        // The unsplit tab holds one order for 19.90, the figure shown in the centre.
        assertEquals(Arrays.asList("19.90"), texts(dividends, R.id.tv_money));
        tap(dividends, "全部", R.id.tv_text);
        // "全部" adds the split order, giving two rows.
        waitFor(() -> texts(dividends, R.id.tv_money).size() == 2);

        tap(collector, "店铺管理", R.id.tv_name);
        ShopManagerActivity shop = next(ShopManagerActivity.class);
        waitForShown(shop, "分红金额\n¥12.00", "分红类型：店铺分红", "分红比列：3%");
    }

    /** J63: the store list shows the role's stores; a link is copied and a store's poster opens. */
    @Test
    public void storeListAndPoster() {
        login(1);
        RoleStoreListActivity stores = start(RoleStoreListActivity.class, "3");
        // The third role's stores are listed with their links; a store outside the role is not.
        waitForShown(stores, "门店管理", "李四的门店", "赵六的门店", ContactUtil.IMG_BASE_URL + "store/12");
        assertFalse(texts(stores, 0).contains("钱七的门店"));
        tap(stores, "复制链接", R.id.tv_copy);
        // The first row's copy button is tapped, so store 11 is copied even though store 12's link
        // is also shown.
        assertEquals(ContactUtil.IMG_BASE_URL + "store/11", clipboard());
        tap(stores, "生成海报", R.id.tv_poster);
        // The store poster starts with "门店" as data and an uploaded PNG path as text.
        assertTrue(opened(PosterActivity.class).matches("门店 uploads/\\d+\\.png"));
    }

    /** J64: the fans tab lists the role's fans, a row expands to show its line, and the other tab lists its salesmen. */
    @Test
    public void fansAndSalesmen() {
        login(1);
        FansListActivity fans = start(FansListActivity.class, "3");
        waitForShown(fans, "李四", "赵六", "普通会员");
        // A fan's line is hidden until the row is tapped, and shown after.
        assertFalse(texts(fans, 0).contains("天河区代 > 李四"));
        tap(fans, "李四", R.id.tv_name);
        assertTrue(texts(fans, 0).contains("天河区代 > 李四"));
        tap(fans, "业务员列表", R.id.tv_text);
        waitForShown(fans, "王五");
        // After switching tabs only the salesman is listed, so no fan rows are left behind.
        assertEquals(Arrays.asList("王五"), texts(fans, R.id.tv_name));
    }
}
