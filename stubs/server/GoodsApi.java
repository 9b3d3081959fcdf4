package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;

import static server.BackendServer.data;
import static server.BackendServer.fail;
import static server.BackendServer.html;
import static server.BackendServer.listA;
import static server.BackendServer.obj;
import static server.BackendServer.ok;

/**
 * Part of the backend stand-in: goods detail, posters, product materials, membership levels,
 * merchant join products, the H5 shop hand-off (auth/user/yun_redirect) and the shop's pages.
 */
public class GoodsApi {

    static void register(BackendServer s) {
        s.post("auth/vip/product_info", r -> {
            JsonObject p = s.find("products", "id", r.p("product_id"));
            if (p == null) {
                return fail("产品不存在");
            }
            JsonObject d = p.deepCopy();
            d.addProperty("product_mobile_url", shop(s) + "goods/" + r.p("product_id"));
            d.addProperty("share_url", shareUrl(s, r.p("product_id"), r.user));
            return data(d);
        });
        s.post("auth/vip/product_poster", r -> {
            JsonObject p = s.find("products", "id", r.p("product_id"));
            if (p == null) {
                return fail("产品不存在");
            }
            int uid = r.user.get("id").getAsInt();
            for (JsonElement e : s.table("posters")) {
                JsonObject o = e.getAsJsonObject();
                if (o.get("user_id").getAsInt() == uid && o.get("product_id").getAsString().equals(r.p("product_id"))) {
                    return data(obj("poster_url", o.get("poster_url")));
                }
            }
            String url = s.keepUpload(BackendServer.picture(300, 480, Color.WHITE, shareUrl(s, r.p("product_id"), r.user)));
            s.table("posters").add(obj("user_id", uid, "product_id", p.get("id"), "poster_url", url));
            return data(obj("poster_url", url));
        });
        s.post("auth/vip/product_material", r -> {
            JsonArray out = new JsonArray();
            boolean best = !"user".equals(r.p("type"));
            for (JsonElement e : s.table("materials")) {
                JsonObject m = e.getAsJsonObject();
                if (m.get("product_id").getAsString().equals(r.p("product_id"))
                        && (best ? m.get("is_best").getAsInt() == 1 : m.get("user_id").getAsInt() == r.user.get("id").getAsInt())) {
                    out.add(m);
                }
            }
            return listA(out, r);
        });
        s.post("auth/vip/upload_img", r -> {
            if (!r.files.containsKey("picture")) {
                return obj("status", false, "message", "请选择图片", "data", obj("picture", ""));
            }
            return obj("status", true, "message", "上传成功", "data", obj("picture", s.keepUpload(r.files.get("picture"))));
        });
        s.post("auth/vip/product_material_add", r -> {
            JsonObject p = s.find("products", "id", r.p("product_id"));
            if (p == null) {
                return fail("产品不存在");
            }
            if (r.p("description").trim().isEmpty()) {
                return fail("请输入你的内容！");
            }
            s.table("materials").add(obj("id", s.nextId("materials"), "product_id", p.get("id"),
                    "user_id", r.user.get("id"), "title", r.user.get("user_name"), "description", r.p("description"),
                    "is_best", 0, "picture", r.p("picture[]").replaceAll(",+", ",").replaceAll("^,|,$", ""), "img_url", p.get("product_img"),
                    "share_url", shareUrl(s, r.p("product_id"), r.user)));
            return ok("发布成功");
        });
        s.get("auth/user/level", r -> data(s.table("levels")));
        s.get("auth/user/join_product", r -> data(s.table("join_products")));
        s.get("auth/user/yun_redirect", r -> {
            JsonObject p = goods(s, r.p("goods_id"));
            if (p == null) {
                return "<html><head><title>商品不存在</title></head><body>商品不存在</body></html>";
            }
            String to = shop(s) + "goods/" + r.p("goods_id") + "?fenrun_refer_id=" + r.p("fenrun_refer_id") + "&uid=" + r.user.get("id");
            return "<html><head><title>" + p.get("product_name").getAsString() + "</title>"
                    + "<meta http-equiv=\"refresh\" content=\"0;url=" + to + "\"></head>"
                    + "<body>¥" + p.get("product_price").getAsString() + " <a href=\"" + to + "\">去支付</a></body></html>";
        });
        // the H5 shop of SHOP_API_URL: its goods (goods/N, in a group buying pt/goods/N), an item's group buying (pt/N) and a toker's shop
        s.get("shop/*", r -> {
            String at = r.path.substring("shop/".length());
            JsonObject o = at.matches("(pt/)?goods/\\d+") ? goods(s, at.substring(at.lastIndexOf('/') + 1)) : null;
            if (o != null) {
                return html(o.get("product_name").getAsString(), "¥" + o.get("product_price").getAsString());
            }
            o = at.matches("pt/\\d+") ? s.find("items", "id", at.substring(3)) : null;
            if (o != null) {
                return html(o.get("item_name").getAsString(), "发起拼团");
            }
            o = at.equals("tk_shop") ? s.find("tk_shops", "user_id", r.p("uid")) : null;
            if (o != null) {
                return html(o.get("store_name").getAsString(), o.get("true_name").getAsString());
            }
            JsonObject company = s.db.getAsJsonObject("company");
            return at.isEmpty() ? html(company.get("tb_name").getAsString(), company.get("tb_about").getAsString()) : html(null, null);
        });
    }

    /** The product or merchant join product of that id, or null. */
    private static JsonObject goods(BackendServer s, String id) {
        JsonObject p = s.find("products", "id", id);
        return p != null ? p : s.find("join_products", "id", id);
    }

    private static String shop(BackendServer s) {
        return s.config("SHOP_API_URL");
    }

    private static String shareUrl(BackendServer s, String productId, JsonObject user) {
        return shop(s) + "goods/" + productId + "?fenrun_refer_id=" + user.get("id");
    }
}
