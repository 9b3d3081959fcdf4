package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import static server.BackendServer.data;
import static server.BackendServer.fail;
import static server.BackendServer.listM;
import static server.BackendServer.obj;
import static server.BackendServer.ok;

/**
 * Part of the backend stand-in: the toker (endorsement) shop under auth/tk: applying for a shop,
 * its dashboard and profile, the products it endorses with their refund, its orders, team and
 * ranking. Tables: tk_settings (the endorsement quota), tk_shops, tk_products (the products open
 * to endorsement), tk_endorsements, tk_orders. Answers whose callers compare status with "true"
 * carry it as the string "true".
 */
public class TokerApi {

    private static final String MOBILE = "^1[3-9][0-9]{9}$";

    static void register(BackendServer s) {
        s.post("auth/tk/apply", r -> {
            if (r.user.get("is_tk").getAsInt() != 1) {
                return fail("您暂无开店资格");
            }
            if (shop(s, r.user) != null) {
                return fail("您已开通拓客店铺");
            }
            String error = r.p("store_name").trim().isEmpty() ? "请输入店铺名！"
                    : s.find("tk_shops", "store_name", r.p("store_name").trim()) != null ? "店铺名已存在"
                    : profileError(r);
            if (error != null) {
                return fail(error);
            }
            s.table("tk_shops").add(obj("user_id", r.user.get("id").getAsInt(), "store_name", r.p("store_name").trim(),
                    "true_name", r.p("true_name").trim(), "phone", r.p("phone"), "img", "",
                    "open_at", LocalDate.now().toString(), "card_path", ""));
            r.user.addProperty("is_tk_store", 1);
            return ok("申请成功");
        });
        s.get("auth/tk/info", r -> {
            JsonObject shop = shop(s, r.user);
            if (shop == null) {
                return obj("status", "false", "msg", "您还未开通拓客店铺");
            }
            int endorsed = endorsements(s, r.user).size();
            JsonObject level = s.find("levels", "id", r.user.get("level_id").getAsInt());
            JsonArray orders = orders(s, r.user, 2);
            return obj("status", "true", "msg", "", "data", obj(
                    "user_id", r.user.get("id").getAsInt(), "store_name", shop.get("store_name"),
                    "true_name", shop.get("true_name"), "phone", shop.get("phone"), "img", shop.get("img"),
                    "user_picture", r.user.get("user_picture"), "level_logo", r.user.get("level_logo"),
                    "open_at", shop.get("open_at"), "discount", level == null ? "10" : level.get("discount").getAsString(),
                    "refer", level == null ? 0 : level.get("refer").getAsInt(),
                    "tk_product_num", endorsed, "tk_product_surplus", Math.max(0, quota(s) - endorsed),
                    "refer_money", sum(orders(s, r.user, 1), "refer_money"), "sale_total", sum(orders, "amount_money"),
                    "mini_url", s.config("SHOP_API_URL") + "tk_shop?uid=" + r.user.get("id").getAsInt()));
        });
        s.get("auth/tk/today_income", r -> {
            JsonArray today = new JsonArray();
            for (JsonElement e : orders(s, r.user, 2)) {
                if (e.getAsJsonObject().get("created_at").getAsString().startsWith(LocalDate.now().toString())) {
                    today.add(e);
                }
            }
            return data(sum(today, "refer_money"));
        });
        s.get("auth/tk/order", r -> listM("true", orders(s, r.user, r.num("state", 2)), r));
        s.post("auth/tk/edit_info", r -> {
            JsonObject shop = shop(s, r.user);
            if (shop == null) {
                return fail("您还未开通拓客店铺");
            }
            String error = profileError(r);
            if (error != null) {
                return fail(error);
            }
            shop.addProperty("true_name", r.p("true_name").trim());
            shop.addProperty("phone", r.p("phone"));
            if (r.files.containsKey("img")) {
                shop.addProperty("img", s.keepUpload(r.files.get("img")));
            }
            return ok("修改成功");
        });
        s.get("auth/tk/card", r -> {
            JsonObject shop = shop(s, r.user);
            if (shop == null) {
                return fail("您还未开通拓客店铺");
            }
            if (shop.get("card_path").getAsString().isEmpty()) {
                shop.addProperty("card_path", s.keepUpload(BackendServer.picture(300, 180, new Color(0xE8380D), shop.get("phone").getAsString())));
            }
            return data(obj("card_path", shop.get("card_path")));
        });
        s.get("auth/tk/team", r -> {
            List<Integer> direct = children(s, List.of(r.user.get("id").getAsInt()));
            List<Integer> members = "2".equals(r.p("type")) ? children(s, direct) : direct;
            JsonArray out = new JsonArray();
            for (int id : members) {
                JsonObject u = s.find("users", "id", id);
                JsonObject shop = shop(s, u);
                JsonArray orders = orders(s, u, 2);
                out.add(obj("user_picture", u.get("user_picture"), "user_name", u.get("user_name"),
                        "store_name", shop == null ? null : shop.get("store_name"), "level_name", u.get("level_name"),
                        "chilidren_count", children(s, List.of(id)).size(), "is_tk", shop == null ? 0 : 1,
                        "created_at", obj("date", shop == null ? "" : shop.get("open_at").getAsString() + " 00:00:00.000000"),
                        "sale_total", sum(orders, "amount_money"), "sales", orders.size()));
            }
            return obj("status", "true", "msg", "", "data", out);
        });
        s.get("auth/tk/rank", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : s.table("tk_shops")) {
                JsonObject shop = e.getAsJsonObject();
                JsonObject u = s.find("users", "id", shop.get("user_id").getAsInt());
                rows.add(obj("store_name", shop.get("store_name"), "refer_money", sum(orders(s, u, 1), "refer_money")));
            }
            rows.sort((a, b) -> new BigDecimal(b.get("refer_money").getAsString()).compareTo(new BigDecimal(a.get("refer_money").getAsString())));
            JsonArray out = new JsonArray();
            for (JsonObject row : rows) {
                row.addProperty("index", out.size() + 1);
                out.add(row);
            }
            return listM("true", out, r);
        });
        s.get("auth/tk/my_product", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject e : endorsements(s, r.user)) {
                JsonObject p = s.find("products", "id", e.get("product_id").getAsInt());
                JsonObject pool = s.find("tk_products", "product_id", e.get("product_id").getAsInt());
                int refund = e.get("refund").getAsInt();
                out.add(obj("id", e.get("id").getAsInt(), "product_id", p.get("id").getAsInt(),
                        "product_name", p.get("product_name"), "product_img", p.get("product_img"),
                        "product_price", p.get("product_price"), "cheap_price", pool == null ? p.get("product_price") : pool.get("cheap_price"),
                        "refer", refund, "refer_money", percent(p.get("product_price").getAsString(), refund),
                        "on_off", pool == null ? 0 : pool.get("on_off").getAsInt(),
                        "is_tkshop", pool == null ? 0 : pool.get("is_tkshop").getAsInt(), "is_lock", e.get("is_lock").getAsInt()));
            }
            return obj("status", "true", "message", "", "data", out);
        });
        s.post("auth/tk/cancel", r -> {
            List<JsonObject> chosen = new ArrayList<>();
            for (int i = 0; r.params.containsKey("product[" + i + "]"); i++) {
                JsonObject e = s.find("tk_endorsements", "id", r.p("product[" + i + "]"));
                if (e == null || e.get("user_id").getAsInt() != r.user.get("id").getAsInt()) {
                    return fail("代言产品不存在");
                }
                if (e.get("is_lock").getAsInt() == 1) {
                    return fail("已锁定的产品不能取消代言");
                }
                chosen.add(e);
            }
            if (chosen.isEmpty()) {
                return fail("请选择要取消代言的产品！");
            }
            chosen.forEach(s.table("tk_endorsements")::remove);
            return ok("取消代言成功");
        });
        s.get("auth/tk/product_choose", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.table("tk_products")) {
                JsonObject pool = e.getAsJsonObject();
                JsonObject p = s.find("products", "id", pool.get("product_id").getAsInt());
                if (pool.get("on_off").getAsInt() != 1 || pool.get("is_tkshop").getAsInt() != 1
                        || endorsed(s, r.user, p.get("id").getAsInt()) || !inCategory(s, p, r.p("cat_id"))) {
                    continue;
                }
                out.add(obj("id", p.get("id").getAsInt(), "product_name", p.get("product_name"), "product_img", p.get("product_img"),
                        "product_price", p.get("product_price"), "cheap_price", pool.get("cheap_price"), "max_refer", pool.get("max_refer"),
                        "max_refer_money", percent(p.get("product_price").getAsString(), pool.get("max_refer").getAsInt())));
            }
            return obj("status", "true", "message", "", "data", out);
        });
        s.post("auth/tk/product_choose", r -> {
            if (shop(s, r.user) == null) {
                return fail("您还未开通拓客店铺");
            }
            List<JsonObject> chosen = new ArrayList<>();
            for (int i = 0; r.params.containsKey("product[" + i + "][id]"); i++) {
                JsonObject pool = s.find("tk_products", "product_id", r.p("product[" + i + "][id]"));
                if (pool == null || pool.get("on_off").getAsInt() != 1 || pool.get("is_tkshop").getAsInt() != 1) {
                    return fail("产品不可代言");
                }
                int product = pool.get("product_id").getAsInt();
                if (endorsed(s, r.user, product)) {
                    return fail("产品已代言");
                }
                int refund = r.num("product[" + i + "][refund]", -1);
                if (refund < 0 || refund > pool.get("max_refer").getAsInt()) {
                    return fail("返佣比例超出范围");
                }
                chosen.add(obj("user_id", r.user.get("id").getAsInt(), "product_id", product, "refund", refund, "is_lock", 0));
            }
            if (chosen.isEmpty()) {
                return fail("请选择要代言的产品！");
            }
            if (endorsements(s, r.user).size() + chosen.size() > quota(s)) {
                return fail("代言产品数量已达上限");
            }
            for (JsonObject e : chosen) {
                e.addProperty("id", s.nextId("tk_endorsements"));
                s.table("tk_endorsements").add(e);
            }
            return ok("代言成功");
        });
        s.get("auth/product_cat", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.table("categories")) {
                JsonObject c = e.getAsJsonObject();
                if (c.get("parent_id").getAsInt() != 0) {
                    continue;
                }
                JsonArray children = new JsonArray();
                for (JsonElement k : s.table("categories")) {
                    if (k.getAsJsonObject().get("parent_id").getAsInt() == c.get("id").getAsInt()) {
                        children.add(obj("id", k.getAsJsonObject().get("id"), "cat_name", k.getAsJsonObject().get("cat_name")));
                    }
                }
                out.add(obj("id", c.get("id"), "cat_name", c.get("cat_name"), "children", children));
            }
            return data(out);
        });
    }

    /** The first failing check of a shop's profile (real name, mobile), or null. */
    private static String profileError(BackendServer.Req r) {
        return r.p("true_name").trim().isEmpty() ? "请输入真实姓名！" : !r.p("phone").matches(MOBILE) ? "手机号码格式不正确" : null;
    }

    static JsonObject shop(BackendServer s, JsonObject user) {
        return s.find("tk_shops", "user_id", user.get("id").getAsInt());
    }

    private static int quota(BackendServer s) {
        return s.db.getAsJsonObject("tk_settings").get("product_max").getAsInt();
    }

    private static List<JsonObject> endorsements(BackendServer s, JsonObject user) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.table("tk_endorsements")) {
            if (e.getAsJsonObject().get("user_id").getAsInt() == user.get("id").getAsInt()) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    private static boolean endorsed(BackendServer s, JsonObject user, int productId) {
        return endorsements(s, user).stream().anyMatch(e -> e.get("product_id").getAsInt() == productId);
    }

    /** A category filter matches the product's own category or its parent; no filter matches all. */
    private static boolean inCategory(BackendServer s, JsonObject product, String catId) {
        if (catId.isEmpty() || catId.equals(product.get("cat_id").getAsString())) {
            return true;
        }
        JsonObject c = s.find("categories", "id", product.get("cat_id").getAsInt());
        return c != null && catId.equals(c.get("parent_id").getAsString());
    }

    /** The user's shop orders, newest first: state 0 not yet shared out, 1 shared out, 2 all. */
    private static JsonArray orders(BackendServer s, JsonObject user, int state) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : s.table("tk_orders")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("user_id").getAsInt() == user.get("id").getAsInt() && (state == 2 || o.get("state").getAsInt() == state)) {
                rows.add(o);
            }
        }
        rows.sort((a, b) -> b.get("created_at").getAsString().compareTo(a.get("created_at").getAsString()));
        JsonArray out = new JsonArray();
        rows.forEach(out::add);
        return out;
    }

    /** The users whose referrer is one of the given users. */
    private static List<Integer> children(BackendServer s, List<Integer> parents) {
        List<Integer> out = new ArrayList<>();
        for (JsonElement e : s.table("users")) {
            if (parents.contains(e.getAsJsonObject().get("refer_id").getAsInt())) {
                out.add(e.getAsJsonObject().get("id").getAsInt());
            }
        }
        return out;
    }

    /** The sum of a money field, as the app shows it ("0.00"). */
    static String sum(JsonArray rows, String field) {
        BigDecimal total = BigDecimal.ZERO;
        for (JsonElement e : rows) {
            total = total.add(new BigDecimal(e.getAsJsonObject().get(field).getAsString()));
        }
        return total.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static String percent(String price, int percent) {
        return new BigDecimal(price).multiply(BigDecimal.valueOf(percent)).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP).toPlainString();
    }
}
