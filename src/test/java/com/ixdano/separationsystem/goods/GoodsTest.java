/*
 * Tests the goods paths through the app against the backend: the store tab, the goods catalogue, a
 * category's paging, a product's detail, its poster, buying through the web shop, and browsing and
 * uploading materials. Most tests log in as user 1 through home(), tap what a user would tap, and
 * check either the extras of the intent the app sends or the backend's tables afterwards. Several
 * tests reach the detail screen through detailFromHome, which opens it from the home tab's goods
 * list.
 */
package com.ixdano.separationsystem.goods;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixdano.separationsystem.AppTest;
import com.ixdano.separationsystem.R;
import com.ixdano.separationsystem.activity.MainActivity;
import com.ixdano.separationsystem.activity.home.GoodsDetailActivity;
import com.ixdano.separationsystem.activity.home.GoodsListActivity;
import com.ixdano.separationsystem.activity.home.HomeActivity;
import com.ixdano.separationsystem.activity.home.MaterialUploadActivity;
import com.ixdano.separationsystem.activity.home.OpenStepActivity;
import com.ixdano.separationsystem.activity.home.PosterActivity;
import com.ixdano.separationsystem.activity.home.ProductListActivity;
import com.ixdano.separationsystem.activity.home.ProductMaterialActivity;
import com.ixdano.separationsystem.activity.home.WebViewActivity;
import com.ixdano.separationsystem.fragment.StoreFragment;
import com.ixdano.separationsystem.rxhttp.http.ContactUtil;
import com.ixdano.separationsystem.utils.ShareUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GoodsTest extends AppTest {

    /** J24: the store tab shows the shop, its VIP goods and the recommended goods with what they earn. */
    @Test
    public void storeTabShowsMyShopFront() {
        HomeActivity home = home(1);
        View store = tab(home, 2, StoreFragment.class).getView();
        // The shop name and the goods count arrive after the tab opens, so the test polls until
        // both are shown.
        waitForShown(store, "张三的小店", "查看全部（10002个）");
        waitForText(store.findViewById(R.id.tv_have_num), "已购客户 2/2");
        RecyclerView grid = store.findViewById(R.id.recyclerView_vip);
        waitForShown(grid, "有机绿茶");
        // waitForShown has just laid out the grid, so its first child exists when it is read here.
        assertEquals("赚：¥20", ((TextView) grid.getChildAt(0).findViewById(R.id.tv_get_money)).getText().toString());

        RecyclerView vip = store.findViewById(R.id.recyclerView_goods);
        // In this list, tv_detail and the row itself lead to different screens: the web view
        // screen for one product and the goods detail for another. The data extra is the product
        // id, 2 and 1 here.
        tap(vip, "保湿精华", R.id.tv_detail);
        assertEquals("2", waitForStarted(WebViewActivity.class).getStringExtra("data"));
        tap(vip, "补水面膜", R.id.cl_item);
        assertEquals("1", waitForStarted(GoodsDetailActivity.class).getStringExtra("data"));
        tap(grid, "有机绿茶", R.id.cl_item);
        assertEquals("3", waitForStarted(GoodsDetailActivity.class).getStringExtra("data"));
        // tv_more toggles the list open, and its text then reads 收起. tv_more1 opens the full goods
        // list.
        click(store, R.id.tv_more);
        assertEquals("收起", ((TextView) store.findViewById(R.id.tv_more)).getText().toString());
        click(store, R.id.tv_more1);
        waitForStarted(GoodsListActivity.class);
    }

    /** J25: the goods home shows the category icons, each category with its first goods, and the recommended goods. */
    @Test
    public void goodsHomeCatalogue() {
        HomeActivity home = home(1);
        // tv_more2 in the store tab opens the goods home screen.
        click(tab(home, 2, StoreFragment.class).getView(), R.id.tv_more2);
        GoodsListActivity goods = next(GoodsListActivity.class);
        waitForShown(goods, "有机绿茶");
        RecyclerView list = goods.findViewById(R.id.recyclerView_goods);
        waitForShown(list, "保湿精华");
        // The tea is shown elsewhere on the goods screen but is not among the recommended list's
        // texts.
        assertFalse(texts(list, 0).contains("有机绿茶"));

        // The category icons sit in the view pager, and tapping one sends its category id as data.
        tap(goods.findViewById(R.id.viewpager), "食品饮料", R.id.cl_item);
        assertEquals("2", waitForStarted(ProductListActivity.class).getStringExtra("data"));
        tap(list, "补水面膜", R.id.tv_detail);
        assertEquals("1", waitForStarted(GoodsDetailActivity.class).getStringExtra("data"));
    }

    /** J26: a category lists its goods page by page, with its sub-categories as tabs. */
    @Test
    public void browseACategory() {
        // Eleven copies of product 1, with ids 10 to 20, are added before login so the category
        // has more than one page of products.
        for (int i = 0; i < 11; i++) {
            JsonObject p = server.find("products", "id", 1).deepCopy();
            p.addProperty("id", 10 + i);
            p.addProperty("product_name", "面膜" + (10 + i));
            server.table("products").add(p);
        }
        HomeActivity home = home(1);
        tap(home, "美妆护肤", R.id.tv_more);
        ProductListActivity category = next(ProductListActivity.class);
        RecyclerView list = category.findViewById(R.id.recyclerView);
        // The first page holds 10 items. Scrolling to the tenth row, the last of that page, makes
        // the list fetch the next page, and the wait ends once the adapter holds 13.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
        list.scrollToPosition(9);
        waitFor(() -> list.getAdapter().getItemCount() == 13);

        // 面膜 is a sub-category tab. Choosing it reloads the list, which then holds a single
        // product.
        tap(category, "面膜", R.id.cl_item);
        waitForShown(list, "合伙人礼包");
        assertEquals(1, list.getAdapter().getItemCount());
    }

    /** J27: a product's detail shows its price, what it earns and its description, and leads on to buying, materials and the shop. */
    @Test
    public void goodsDetail() {
        GoodsDetailActivity detail = detailFromHome("补水面膜");
        // Waiting for the price gives the product's data time to arrive before the other fields
        // are read.
        waitForText(detail.findViewById(R.id.tv_price), "99.00");
        assertEquals("赚：¥10.00", text(detail, R.id.tv_commission));
        // The description and the detail HTML are joined in one page; contains is used because
        // more markup surrounds them.
        assertTrue(shadowOf(web(detail.findViewById(R.id.webView))).getLastLoadDataWithBaseURL().data.contains("产品描述：<p>补水保湿</p><p><p>补水面膜详情</p>"));

        // Every button is clicked on the same detail screen. Each check drains the started intents
        // up to the screen it expects.
        click(detail, R.id.tv_buy_now);
        assertEquals("1", waitForStarted(WebViewActivity.class).getStringExtra("data"));
        click(detail, R.id.tv_material);
        Intent material = waitForStarted(ProductMaterialActivity.class);
        // The materials screen receives a full image URL under IMG_BASE_URL as its text extra.
        assertEquals(ContactUtil.IMG_BASE_URL + "images/p1.png", material.getStringExtra("text"));
        assertEquals("开店流程", text(detail, R.id.tv_btn1));
        click(detail, R.id.tv_btn1);
        waitForStarted(OpenStepActivity.class);
        click(detail, R.id.ll_store);
        // ll_store sends the app to HomeActivity with 2 as its data extra.
        assertEquals("2", waitForStarted(HomeActivity.class).getStringExtra("data"));

        // Product 4, opened directly with data 4, shows VIP wording in the commission field, keeps
        // the bottom bar visible and puts the shop's text in the page.
        GoodsDetailActivity vip = start(GoodsDetailActivity.class, "4");
        waitForText(vip.findViewById(R.id.tv_commission), "VIP产品");
        assertEquals(View.VISIBLE, vip.findViewById(R.id.cl_bottom).getVisibility());
        assertTrue(shadowOf(web(vip.findViewById(R.id.webView))).getLastLoadDataWithBaseURL().data.contains("本店专注好物分享"));
    }

    /** J28: the poster made for the product opens in the poster screen, which shares it on a long press. */
    @Test
    public void viewAndShareAPoster() throws Exception {
        GoodsDetailActivity detail = detailFromHome("保湿精华");
        waitForText(detail.findViewById(R.id.tv_price), "199.00");
        click(detail, R.id.tv_poster);
        Intent intent = waitForStarted(PosterActivity.class);
        String path = intent.getStringExtra("text");
        // The backend records the poster it made: its path is the text extra, and its product is
        // 2.
        assertEquals(path, server.table("posters").get(0).getAsJsonObject().get("poster_url").getAsString());
        assertEquals(2, server.table("posters").get(0).getAsJsonObject().get("product_id").getAsInt());
        // Fetching that path under IMG_BASE_URL shows the poster is served as a PNG image.
        HttpURLConnection image = (HttpURLConnection) new URL(ContactUtil.IMG_BASE_URL + path).openConnection();
        assertEquals("image/png", image.getContentType());

        PosterActivity poster = start(PosterActivity.class, intent);
        assertEquals("产品海报", poster.top_title.getText().toString());
        // performLongClick returns true only when a long-click listener consumed the press, which
        // is where the sharing hangs.
        assertTrue(poster.findViewById(R.id.iv_img).performLongClick());
    }

    /** J29: buying loads the H5 shop hand-off for the product with the user's authorization; pay links go to the pay app. */
    @Test
    public void buyThroughTheH5Shop() throws Exception {
        GoodsDetailActivity detail = detailFromHome("补水面膜");
        click(detail, R.id.tv_buy_now);
        WebViewActivity shop = next(WebViewActivity.class);
        WebView view = web(shop.findViewById(R.id.webView));
        ShadowWebView page = shadowOf(view);
        // The shop URL carries product id 1 as goods_id and 1 as fenrun_refer_id.
        String url = ContactUtil.BASE_URL + "auth/user/yun_redirect?goods_id=1&fenrun_refer_id=1";
        assertEquals(url, page.getLastLoadedUrl());
        // The header must equal the Bearer value that login() stored under user_id.
        String token = new ShareUtil(shop).GetContent("user_id");
        assertEquals(token, page.getLastAdditionalHttpHeaders().get("authorization"));
        // Calling the same URL with that header must return a page titled after the product.
        HttpURLConnection redirect = (HttpURLConnection) new URL(url).openConnection();
        redirect.setRequestProperty("authorization", token);
        try (InputStream in = redirect.getInputStream()) {
            // The \A delimiter makes Scanner return the whole stream as a single token.
            assertTrue(new Scanner(in, "UTF-8").useDelimiter("\\A").next().contains("<title>补水面膜</title>"));
        }

        // The page's web client is handed a weixin pay link directly. The next started intent
        // carries that link, and a start of MainActivity follows.
        page.getWebViewClient().shouldOverrideUrlLoading(view, "weixin://wap/pay?prepayid=1");
        assertEquals("weixin://wap/pay?prepayid=1", nextStarted().getDataString());
        waitForStarted(MainActivity.class);
    }

    /** J30: the product's materials: the best ones, then the user's own, with the upload button. */
    @Test
    public void productMaterials() {
        GoodsDetailActivity detail = detailFromHome("保湿精华");
        click(detail, R.id.tv_material);
        ProductMaterialActivity materials = next(ProductMaterialActivity.class);
        // The product's best materials are empty, so the placeholder text shows; the user's own
        // tab then shows their material.
        waitForShown(materials, "暂无数据");
        tap(materials, "我的素材", R.id.cl_item);
        waitForShown(materials, "精华自用推荐");
        // No result of the share is checked; the tap only has to go through.
        tap(materials, "精华自用推荐", R.id.tv_share1);
        click(materials, R.id.tv_upload);
        // The upload screen opens with product id 2 as its data extra.
        assertEquals("2", waitForStarted(MaterialUploadActivity.class).getStringExtra("data"));
    }

    /** J31: a material written and pictured by the user is uploaded and then listed as theirs. */
    @Test
    public void uploadAProductMaterial() throws Exception {
        login(1);
        MaterialUploadActivity upload = start(MaterialUploadActivity.class, "1");
        // With no text entered, the upload is refused with a toast.
        click(upload, R.id.tv_upload);
        waitForToast("请输入你的内容！");
        RecyclerView pictures = upload.findViewById(R.id.recyclerView);
        // Clicking the first cell opens the album. Once one picture is in, the adapter holds 2
        // items, and a second click is refused with the over-limit toast.
        pictures.getChildAt(0).findViewById(R.id.cl_item).performClick();
        pickPicture(upload);
        waitFor(() -> pictures.getAdapter().getItemCount() == 2);
        pictures.getChildAt(0).findViewById(R.id.cl_item).performClick();
        waitForToast("超过了可上传图片数量！");

        type(upload, R.id.etv_desc, "面膜敷后很水润");
        click(upload, R.id.tv_upload);
        waitForToast("发布成功");
        waitFor(upload::isFinishing);
        // The new material is the fourth and last row; it holds the typed text and a numbered PNG
        // path under uploads/.
        assertEquals(4, server.table("materials").size());
        JsonObject added = server.table("materials").get(3).getAsJsonObject();
        assertEquals("面膜敷后很水润", added.get("description").getAsString());
        assertTrue(added.get("picture").getAsString().matches("uploads/\\d+\\.png"));

        // Reopened for product 1 with an empty text extra, the best list shows an existing
        // material, and the user's own list shows the new one.
        ProductMaterialActivity materials = start(ProductMaterialActivity.class, "1", "");
        waitForShown(materials, "敷一片，水润一整天");
        tap(materials, "我的素材", R.id.cl_item);
        waitForShown(materials, "面膜敷后很水润");
    }

    /** A goods detail opened from the goods list of the home tab. */
    private GoodsDetailActivity detailFromHome(String name) {
        HomeActivity home = home(1);
        // Tapping tv_detail on the row named name in the home goods list opens that product's
        // detail screen.
        tap(home.findViewById(R.id.recyclerView_goods), name, R.id.tv_detail);
        return next(GoodsDetailActivity.class);
    }
}
