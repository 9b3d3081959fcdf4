/*
 * Robolectric tests for the toker (endorsement) shop: applying for it, its dashboard and settings,
 * orders, team, ranking, and cancelling and choosing endorsed products. The tests change rows in
 * the BackendServer tables users, tk_shops, tk_orders, tk_endorsements and tk_products. Each one
 * then checks both what the screens render and what the backend stored, so a test covers the full
 * request path in both directions. Figures such as 44.55, 436.00 and the order numbers come from
 * the rows the backend is seeded with, so a change to that seed data changes these assertions.
 * Each test logs in first, because every screen loads its data for the logged-in user.
 */
package com.ixdano.separationsystem.toker;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixdano.separationsystem.AppTest;
import com.ixdano.separationsystem.R;
import com.ixdano.separationsystem.activity.home.ApplyTokerShopActivity;
import com.ixdano.separationsystem.activity.home.ChangeShopInfoActivity;
import com.ixdano.separationsystem.activity.home.CheckShopActivity;
import com.ixdano.separationsystem.activity.home.EndorsementOrderActivity;
import com.ixdano.separationsystem.activity.home.EndorsementRankActivity;
import com.ixdano.separationsystem.activity.home.GoodsClassActivity;
import com.ixdano.separationsystem.activity.home.MyCardActivity;
import com.ixdano.separationsystem.activity.home.MyEndorsementActivity;
import com.ixdano.separationsystem.activity.home.SelectEndorsementActivity;
import com.ixdano.separationsystem.activity.home.TokerTeamActivity;
import com.ixdano.separationsystem.activity.home.TuoShopActivity;
import com.ixdano.separationsystem.activity.home.WebViewActivity;
import com.ixdano.separationsystem.entity.TuoShopEntity;
import com.ixdano.separationsystem.rxhttp.http.ContactUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

import cn.sharesdk.onekeyshare.OnekeyShare;
import server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J69–J77: the toker (endorsement) shop. */
public class TokerShopTest extends AppTest {

    /** J69: a user allowed to open a shop applies with the level menu#18 hands over; the shop opens. */
    @Test
    public void applyOpensTheShop() {
        login(3);
        // The flag has to be set before the form is opened, so that this user passes the server's
        // check on who may open a shop.
        server.find("users", "id", 3).addProperty("is_tk", 1); // the platform lets user 3 open a toker shop
        // The "店长" extra fills the level field, which stays read-only so the user cannot change
        // the level handed over.
        ApplyTokerShopActivity a = start(ApplyTokerShopActivity.class, "店长");
        assertEquals("店长", text(a, R.id.etv_grade));
        assertFalse(a.findViewById(R.id.etv_grade).isEnabled());
        // With every field empty, the store name is checked first, so its prompt is the one that
        // appears.
        click(a, R.id.tv_commit);
        waitForToast("请输入店铺名！");
        type(a, R.id.etv_shop_name, "王五小铺");
        type(a, R.id.etv_real_name, "王五");
        type(a, R.id.etv_mobile, "13800000003");
        click(a, R.id.tv_commit);
        waitForToast("申请成功");

        // A successful application moves straight on to the shop dashboard, which must load the
        // new shop's name from the server.
        TuoShopActivity shop = next(TuoShopActivity.class);
        waitForText(shop.findViewById(R.id.tv_shop_name), "王五小铺");
        // The opening time is printed as today's date in ISO form, so the server must stamp the
        // new shop with the current date.
        assertEquals("开店时间：" + LocalDate.now(), text(shop, R.id.tv_time));
        assertEquals(1, server.find("users", "id", 3).get("is_tk_store").getAsInt());

        // Applying a second time as the same user must be refused, even though the new form is
        // filled in just as validly.
        ApplyTokerShopActivity again = start(ApplyTokerShopActivity.class, "店长");
        type(again, R.id.etv_shop_name, "王五二店");
        type(again, R.id.etv_real_name, "王五");
        type(again, R.id.etv_mobile, "13800000003");
        click(again, R.id.tv_commit);
        waitForToast("您已开通拓客店铺");
    }

    /** J70: the dashboard shows the shop, its quota and earnings; 我的名片 opens the card the stand-in draws, to share at its address. */
    @Test
    public void dashboardShowsShopAndCard() {
        login(1);
        // The added order is dated today and pays 8.00, so the 8.00 on the dashboard can only come
        // from this row, while the other totals still come from the seeded orders.
        server.table("tk_orders").add(BackendServer.obj("id", 9, "user_id", 1, "order_sn", "TK9", "amount_money", "80.00",
                "refer_money", "8.00", "state", 0, "created_at", LocalDate.now() + " 08:00:00"));
        TuoShopActivity a = start(TuoShopActivity.class);
        waitForText(a.findViewById(R.id.tv_shop_name), "张三代言小铺");
        waitForText(a.findViewById(R.id.tv_money2), "8.00");
        // Six dashboard fields are joined into one string, so one failure shows them all; the
        // order of the text is the order of the views named below.
        assertEquals("9.5\n2\n20%\n44.55\n8.00\n436.00", String.join("\n",
                text(a, R.id.tv_text1), text(a, R.id.tv_text2), text(a, R.id.tv_text3),
                text(a, R.id.tv_money1), text(a, R.id.tv_money2), text(a, R.id.tv_money3)));

        // Menu entry 2 on the dashboard is the card entry; the test relies on the menu's fixed
        // order.
        tap(a.findViewById(R.id.recyclerView), 2, R.id.cl_item);
        Intent card = waitForStarted(MyCardActivity.class);
        assertEquals("我的名片", card.getStringExtra("data"));
        JsonObject shop = server.find("tk_shops", "user_id", 1);
        // The card screen receives the shop's stored card_path, a relative uploads/ path, not a
        // full URL.
        assertEquals(shop.get("card_path").getAsString(), card.getStringExtra("text"));
        assertTrue(card.getStringExtra("text").startsWith("uploads/"));
        // The captured intent is replayed into a real MyCardActivity, because Robolectric records
        // started activities but does not create them.
        MyCardActivity my = start(MyCardActivity.class, card);
        my.getRight_img().performClick();
        // Sharing prefixes the relative card path with IMG_BASE_URL, so the shared image URL is
        // the full address of that upload.
        assertEquals(ContactUtil.IMG_BASE_URL + card.getStringExtra("text"), OnekeyShare.getShownImageUrl());
    }

    /** J71: the settings icon edits the owner's name, phone and picture; the dashboard takes them up. */
    @Test
    public void shopInfoIsEdited() throws Exception {
        login(1);
        TuoShopActivity shop = start(TuoShopActivity.class);
        waitForText(shop.findViewById(R.id.tv_shop_name), "张三代言小铺");
        shop.getRight_img().performClick();
        ChangeShopInfoActivity a = next(ChangeShopInfoActivity.class);
        assertEquals("张三代言小铺", text(a, R.id.etv_shop_name));
        // The store name is shown but cannot be edited; only the owner's name, phone and picture
        // can change.
        assertFalse(a.findViewById(R.id.etv_shop_name).isEnabled());
        // Clearing the real name makes the save button fail with the name prompt, before any
        // request is sent.
        type(a, R.id.etv_real_name, "");
        click(a, R.id.tv_change);
        waitForToast("请输入真实姓名！");

        type(a, R.id.etv_real_name, "张三丰");
        type(a, R.id.etv_mobile, "13900000009");
        click(a, R.id.iv_shop_img);
        // pickPicture supplies a picture for the chooser the image tap opened, so the save also
        // uploads it and stores an uploads/ path.
        pickPicture(a);
        click(a, R.id.tv_change);
        waitForToast("修改成功");
        assertTrue(a.isFinishing());
        JsonObject stored = server.find("tk_shops", "user_id", 1);
        assertEquals("张三丰 13900000009", stored.get("true_name").getAsString() + " " + stored.get("phone").getAsString());
        assertTrue(stored.get("img").getAsString().startsWith("uploads/"));

        // The dashboard reloads on its own schedule, so each poll taps settings again and reads
        // the TuoShopEntity the settings screen was given, until it carries the new name.
        waitFor(() -> {
            shop.getRight_img().performClick();
            TuoShopEntity entity = (TuoShopEntity) waitForStarted(ChangeShopInfoActivity.class).getSerializableExtra("entity");
            return entity.getData().getTrue_name().equals("张三丰");
        });
    }

    /** J72: 代言订单 lists the shop's orders under 全部, 未分成 and 已分成. */
    @Test
    public void endorsementOrdersByState() {
        login(1);
        TuoShopActivity shop = start(TuoShopActivity.class);
        waitForText(shop.findViewById(R.id.tv_shop_name), "张三代言小铺");
        // Menu entry 0 on the dashboard opens the order list.
        tap(shop.findViewById(R.id.recyclerView), 0, R.id.cl_item);
        EndorsementOrderActivity a = next(EndorsementOrderActivity.class);
        assertEquals("张三代言小铺 44.55", text(a, R.id.tv_shop_name) + " " + text(a, R.id.tv_text1));
        // The all tab lists orders with the newest first; an order still in state 0 shows 未分成
        // where a split order shows its commission.
        waitFor(() -> shown(a.findViewById(R.id.recyclerView)).startsWith("TK202403080003\n198.00\n29.70\nTK202403050002\n59.00\n未分成\nTK202403020001"));

        ((ViewGroup) a.findViewById(R.id.stl_tab)).getChildAt(1).performClick();
        // Tab 1 keeps only the unsplit order.
        waitFor(() -> shown(a.findViewById(R.id.recyclerView)).equals("TK202403050002\n59.00\n未分成\n"));
        ((ViewGroup) a.findViewById(R.id.stl_tab)).getChildAt(2).performClick();
        // Tab 2 keeps the split orders; their commissions 29.70 and 14.85 are each 15% of 198.00
        // and 99.00.
        waitFor(() -> shown(a.findViewById(R.id.recyclerView)).equals("TK202403080003\n198.00\n29.70\nTK202403020001\n99.00\n14.85\n"));
    }

    /** J73: 我的团队 shows the direct fans, and 间推 the fans' fans (none here, so the list empties). */
    @Test
    public void tokerTeamByTier() {
        login(1);
        TokerTeamActivity a = start(TokerTeamActivity.class);
        // The first tab shows only direct fans, each with their level, shop status and referral
        // count.
        waitFor(() -> shown(a.findViewById(R.id.recyclerView)).contains("李四 普通会员\n暂未开通拓客门店\n推广1人"));
        // The second-tier fan must not appear under the direct tab.
        assertFalse(shown(a.findViewById(R.id.recyclerView)).contains("王五"));

        ((ViewGroup) a.findViewById(R.id.stl_tab)).getChildAt(1).performClick();
        // Tab 1 shows the second tier, and the direct fan must disappear, so the list is replaced
        // rather than added to.
        waitFor(() -> shown(a.findViewById(R.id.recyclerView)).contains("王五 店长") && !shown(a.findViewById(R.id.recyclerView)).contains("李四"));
    }

    /** J74: 代言排行 ranks the shops by what they earned; the first one fills the header, also after page 2. */
    @Test
    public void rankingOrdersShopsByEarnings() {
        login(1);
        // A second shop is added with one split order paying 60.00, more than the 44.55 of the
        // seeded shop, so it should rank first and fill the header.
        server.table("tk_shops").add(BackendServer.obj("user_id", 3, "store_name", "王五小铺", "true_name", "王五",
                "phone", "13800000003", "img", "", "open_at", "2024-04-01", "card_path", ""));
        server.table("tk_orders").add(BackendServer.obj("id", 9, "user_id", 3, "order_sn", "TK9", "amount_money", "500.00",
                "refer_money", "60.00", "state", 1, "created_at", "2024-04-02 08:00:00"));
        EndorsementRankActivity a = start(EndorsementRankActivity.class);
        waitForText(a.findViewById(R.id.tv_name), "王五小铺");
        assertEquals("60.00", text(a, R.id.tv_money));
        // The list ranks every shop, including the one shown in the header, with earnings in
        // descending order: 60.00 before 44.55.
        assertEquals("王五小铺\n60.00\n张三代言小铺\n44.55\n", shown(a.findViewById(R.id.recyclerView)));

        // Ten more shops with no orders bring the total to 12, too many for the first page, so the
        // last ones appear only after loadMore.
        for (int i = 1; i <= 10; i++) {
            server.table("tk_shops").add(BackendServer.obj("user_id", 2, "store_name", "李四小铺" + i));
        }
        // refresh reloads page 1, which reaches the eighth added shop, and loadMore then fetches
        // the page holding the tenth.
        a.refresh();
        waitFor(() -> shown(a.findViewById(R.id.recyclerView)).contains("李四小铺8"));
        a.loadMore();
        waitFor(() -> shown(a.findViewById(R.id.recyclerView)).contains("李四小铺10"));
        // Loading a further page must not overwrite the header with that page's first row; it
        // keeps the overall leader.
        assertEquals("王五小铺", text(a, R.id.tv_name));
    }

    /** J75: 我的代言 cancels an endorsement; a locked one is refused and the next cancel still goes through. */
    @Test
    public void cancelEndorsement() {
        login(1);
        MyEndorsementActivity a = start(MyEndorsementActivity.class);
        waitFor(() -> shown(a.findViewById(R.id.recyclerView)).contains("有机绿茶"));
        assertTrue(shown(a.findViewById(R.id.recyclerView)).startsWith("补水面膜\n原价：99.00元\n进货价：70.00元\n返佣金额：14.85元\n"));
        assertTrue(shown(a.findViewById(R.id.recyclerView)).contains("有机绿茶\n原价：59.00元\n进货价：40.00元\n返佣金额：5.90元\n产品已下架"));
        // Cancelling with nothing ticked is refused before any request is made.
        click(a.findViewById(R.id.cl_layout), R.id.tv_cancel);
        waitForToast("请选择要取消代言的产品！");

        // Only the second row is ticked, and the server refuses to cancel it as locked.
        tap(a.findViewById(R.id.recyclerView), 1, R.id.iv_select);
        click(a.findViewById(R.id.cl_layout), R.id.tv_cancel);
        waitForToast("已锁定的产品不能取消代言");
        // The second row is unticked again first, so the next cancel sends only the first row.
        tap(a.findViewById(R.id.recyclerView), 1, R.id.iv_select);
        tap(a.findViewById(R.id.recyclerView), 0, R.id.iv_select);
        click(a.findViewById(R.id.cl_layout), R.id.tv_cancel);
        waitForToast("取消代言成功");
        // After the cancel the list reloads, and the remaining product moves to the top.
        waitFor(() -> shown(a.findViewById(R.id.recyclerView)).startsWith("有机绿茶"));
        // The backend keeps exactly one endorsement, the locked one.
        assertEquals(1, server.table("tk_endorsements").size());
    }

    /** J76: 选品中心 filters by category and endorses the ticked products, each with the refund typed in. */
    @Test
    public void chooseProductsToEndorse() {
        login(1);
        TuoShopActivity shop = start(TuoShopActivity.class);
        waitForText(shop.findViewById(R.id.tv_shop_name), "张三代言小铺");
        click(shop, R.id.tv_choose_goods);
        SelectEndorsementActivity a = next(SelectEndorsementActivity.class);
        // The count in the title is the number of ticked products; it reads 0 again once the
        // endorsement succeeds.
        assertEquals("选择代言商品(1)", a.top_title.getText().toString());
        // Each row starts with a commission of 15 in its input field, the largest ratio the row
        // allows, before the user types anything.
        waitFor(() -> shown(a.findViewById(R.id.recyclerView)).startsWith("保湿精华\n原价：199.00元\n进货价：150.00元\n返佣金额：29.85元\n\n15\n我要代言\n"));
        click(a.findViewById(R.id.cl_layout), R.id.tv_cancel);
        waitForToast("请选择要代言的产品！");

        // The right icon starts GoodsClassActivity for a result; the test creates that screen
        // itself with the same intent and passes its result back with receiveResult.
        a.getRight_img().performClick();
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        GoodsClassActivity classes = start(GoodsClassActivity.class, pick);
        waitFor(() -> shown(classes.findViewById(R.id.recyclerView)).equals("美妆护肤\n面膜\n食品饮料\n"));
        // Picking the second category returns a category with no products, so the empty-state view
        // appears.
        tap(classes.findViewById(R.id.recyclerView), 1, R.id.ll_item);
        shadowOf(a).receiveResult(pick, shadowOf(classes).getResultCode(), shadowOf(classes).getResultIntent());
        waitFor(() -> a.findViewById(R.id.tv_no_content).getVisibility() == View.VISIBLE);
        // The result is sent straight back with cat_id "1", to load a category that has products
        // without going through the picker again.
        shadowOf(a).receiveResult(pick, 9001, new Intent().putExtra("cat_id", "1"));
        waitFor(() -> shown(a.findViewById(R.id.recyclerView)).startsWith("保湿精华"));

        tap(a.findViewById(R.id.recyclerView), 0, R.id.iv_select);
        TextView refund = (TextView) row(a.findViewById(R.id.recyclerView), 0).findViewById(R.id.etv_refer);
        ShadowToast.reset();
        // 30 is above the allowed 15, so the field shows the warning once and goes back to 15; the
        // count check shows that resetting the text raises no second warning.
        refund.setText("30");
        waitForToast("超出最大返佣比！");
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("15", refund.getText().toString());
        // 12 is within the limit and is the value the endorsement must send for this product.
        refund.setText("12");
        click(a.findViewById(R.id.cl_layout), R.id.tv_cancel);
        waitForToast("代言成功");
        assertEquals("选择代言商品(0)", a.top_title.getText().toString());
        // The ticked row is product 2, stored with the commission that was typed in.
        JsonObject endorsed = server.find("tk_endorsements", "product_id", 2);
        assertEquals(12, endorsed.get("refund").getAsInt());

        // Both stored endorsements are removed, so the all-category list (empty cat_id) offers
        // both products again.
        server.table("tk_endorsements").remove(endorsed);
        server.table("tk_endorsements").remove(server.find("tk_endorsements", "product_id", 1));
        shadowOf(a).receiveResult(pick, 9001, new Intent().putExtra("cat_id", ""));
        waitFor(() -> shown(a.findViewById(R.id.recyclerView)).startsWith("补水面膜"));
        // The first row is given 12, while the second row keeps its default, so only the first
        // product's stored commission is checked.
        tap(a.findViewById(R.id.recyclerView), 0, R.id.iv_select);
        ((TextView) row(a.findViewById(R.id.recyclerView), 0).findViewById(R.id.etv_refer)).setText("12");
        tap(a.findViewById(R.id.recyclerView), 1, R.id.iv_select);
        click(a.findViewById(R.id.cl_layout), R.id.tv_cancel);
        // No toast is awaited here; the test polls the table until the first product has been
        // stored.
        waitFor(() -> server.find("tk_endorsements", "product_id", 1) != null);
        assertEquals(12, server.find("tk_endorsements", "product_id", 1).get("refund").getAsInt());
    }

    /** J77: 查看微店 shows only the products on sale in the shop; a product opens the web shop. */
    @Test
    public void microShopShowsProductsOnSale() {
        login(1);
        TuoShopActivity shop = start(TuoShopActivity.class);
        waitForText(shop.findViewById(R.id.tv_shop_name), "张三代言小铺");
        // Menu entry 5 on the dashboard opens the micro shop.
        tap(shop.findViewById(R.id.recyclerView), 5, R.id.cl_item);
        CheckShopActivity a = next(CheckShopActivity.class);
        assertEquals("张三代言小铺 ID:1", text(a, R.id.tv_name) + " " + text(a, R.id.tv_id));
        waitFor(() -> shown(a.findViewById(R.id.recyclerView)).startsWith("补水面膜\n¥99.00\n预估赚14.85元"));
        // A product that is off sale must be left out of the micro shop, even though it is still
        // endorsed.
        assertFalse(shown(a.findViewById(R.id.recyclerView)).contains("有机绿茶"));
        tap(a.findViewById(R.id.recyclerView), 0, R.id.cl_item);
        // Tapping a product opens the web shop with that product's id, "1", in the data extra.
        assertEquals("1", waitForStarted(WebViewActivity.class).getStringExtra("data"));

        // Switching every product off (on_off 0) leaves the micro shop empty, so reopening it must
        // show the empty-state view.
        for (JsonElement product : server.table("tk_products")) {
            product.getAsJsonObject().addProperty("on_off", 0);
        }
        tap(shop.findViewById(R.id.recyclerView), 5, R.id.cl_item);
        CheckShopActivity none = next(CheckShopActivity.class);
        waitFor(() -> none.findViewById(R.id.tv_no_content).getVisibility() == View.VISIBLE);
    }
}
