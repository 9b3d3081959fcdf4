package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static server.BackendServer.data;
import static server.BackendServer.listA;
import static server.BackendServer.obj;
import static server.BackendServer.ok;

/**
 * Part of the backend stand-in: what the home tabs show (card, categories, goods, menus, articles,
 * navigation tiles, slides).
 */
public class HomeApi {

    static void register(BackendServer s) {
        s.get("auth/tb/my_card", r -> {
            JsonObject parent = s.find("users", "id", r.user.get("refer_id").getAsInt());
            JsonObject company = s.db.getAsJsonObject("company");
            return data(obj("user", card(r.user), "parent", parent == null ? null : card(parent), "company", company));
        });
        s.post("auth/vip/category", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.table("categories")) {
                JsonObject c = e.getAsJsonObject();
                if (!c.get("parent_id").getAsString().equals(r.p("parent_id").isEmpty() ? "0" : r.p("parent_id"))
                        && !c.get("id").getAsString().equals(r.p("parent_id"))) {
                    continue;
                }
                JsonObject row = c.deepCopy();
                row.addProperty("id", c.get("id").getAsString());
                row.add("products", products(s, c.get("id").getAsString(), 3));
                JsonArray children = new JsonArray();
                for (JsonElement k : s.table("categories")) {
                    if (k.getAsJsonObject().get("parent_id").getAsString().equals(row.get("id").getAsString())) {
                        children.add(k);
                    }
                }
                row.add("children", children);
                out.add(row);
            }
            return data(out);
        });
        s.post("auth/vip/product", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.table("products")) {
                JsonObject p = e.getAsJsonObject();
                if ((!r.p("cat_id").isEmpty() && !r.p("cat_id").equals(p.get("cat_id").getAsString()))
                        || ("1".equals(r.p("is_recommend")) && p.get("is_recommend").getAsInt() != 1)
                        || ("1".equals(r.p("is_index_recommend")) && p.get("is_index_recommend").getAsInt() != 1)
                        || !p.get("product_name").getAsString().contains(r.p("product_name"))
                        || (!r.p("product_key").isEmpty() && !r.p("product_key").equals(p.get("product_key").getAsString()))) {
                    continue;
                }
                out.add(p);
            }
            if (!r.p("type").isEmpty()) {
                String field = "price".equals(r.p("type")) ? "product_price" : "refer_money";
                List<JsonElement> sorted = new ArrayList<>();
                out.forEach(sorted::add);
                sorted.sort((a, b) -> Double.compare(b.getAsJsonObject().get(field).getAsDouble(), a.getAsJsonObject().get(field).getAsDouble()));
                out = new JsonArray();
                sorted.forEach(out::add);
            }
            return listA(out, r);
        });
        s.post("auth/project/menu", r -> data(s.table("project_menu")));
        s.get("auth/global_config", r -> data(obj("shop_api_url", s.config("SHOP_API_URL"))));
        s.get("article_recommend", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.table("articles")) {
                if (e.getAsJsonObject().get("is_recommend").getAsInt() == 1) {
                    out.add(e);
                }
            }
            return data(out);
        });
        s.get("auth/navigation/index", r -> data(s.table("navigations")));
        s.get("auth/navigation/recommend", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.table("navigations")) {
                if (e.getAsJsonObject().get("is_recommend").getAsInt() == 1) {
                    out.add(e);
                }
            }
            return data(out);
        });
        s.get("auth/navigation/my", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement id : r.user.getAsJsonArray("nav_ids")) {
                JsonObject n = s.find("navigations", "id", id.getAsInt());
                if (n != null) {
                    out.add(n);
                }
            }
            return data(out);
        });
        s.post("auth/navigation/create_or_update", r -> {
            JsonArray ids = new JsonArray();
            for (String id : r.p("ids").split(",")) {
                if (!id.trim().isEmpty() && s.find("navigations", "id", id.trim()) != null) {
                    ids.add(Integer.parseInt(id.trim()));
                }
            }
            r.user.add("nav_ids", ids);
            return ok("保存成功");
        });
        s.get("auth/vip/product_slide", r -> data(s.table("slides")));
        s.get("auth/user/level_product", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.table("levels")) {
                JsonObject level = e.getAsJsonObject().deepCopy();
                JsonArray product = new JsonArray();
                for (JsonElement p : s.table("products")) {
                    if (p.getAsJsonObject().get("is_level_buy").getAsInt() == 1
                            && p.getAsJsonObject().get("level_id").getAsInt() == level.get("id").getAsInt()) {
                        product.add(p);
                    }
                }
                level.add("product", product);
                out.add(level);
            }
            return obj("status", "true", "message", "", "data", out);
        });
    }

    /** The first products of a category. */
    static JsonArray products(BackendServer s, String catId, int max) {
        JsonArray out = new JsonArray();
        for (JsonElement e : s.table("products")) {
            if (out.size() < max && e.getAsJsonObject().get("cat_id").getAsString().equals(catId)) {
                out.add(e);
            }
        }
        return out;
    }

    /** A user as a card shows it: name, picture, WeChat and store profile. */
    static JsonObject card(JsonObject u) {
        return obj("user_name", u.get("user_name"), "user_picture", u.get("user_picture"),
                "wechat_user", u.get("wechat_user"), "tb", u.get("tb"));
    }
}
