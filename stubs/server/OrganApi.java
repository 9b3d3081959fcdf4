package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.math.BigDecimal;
import java.util.List;

import static server.BackendServer.data;
import static server.BackendServer.fail;
import static server.BackendServer.html;
import static server.BackendServer.listA;
import static server.BackendServer.obj;
import static server.ProjectApi.array;
import static server.ProjectApi.money;
import static server.ProjectApi.rows;

/**
 * Part of the backend stand-in: the organisation roles of a user (regional agent, department,
 * salesman), their orders and dividend states (1 unallotted, 2 allotted, 3 invalid), logs,
 * stores (with their pages and posters) and members.
 */
public class OrganApi {

    static void register(BackendServer s) {
        s.get("auth/vip/role", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject role : rows(s, "roles", "user_id", r.user.get("id").getAsString())) {
                out.add(obj("id", role.get("id"), "role_name", role.get("role_name"),
                        "layer_config", role.get("layer_config"), "group", role.get("group")));
            }
            return data(out);
        });
        s.post("auth/vip/role_count", r -> {
            JsonObject role = role(s, r);
            if (role == null) {
                return fail("角色不存在");
            }
            BigDecimal[] sum = {BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO};
            int[] count = new int[4];
            for (JsonObject o : rows(s, "role_orders", "role_id", r.p("role_id"))) {
                int state = o.get("state").getAsInt();
                sum[state] = sum[state].add(o.get("money").getAsBigDecimal());
                count[state]++;
            }
            return data(obj("id", role.get("id"), "role_name", role.get("role_name"),
                    "storeNum", rows(s, "role_stores", "role_id", r.p("role_id")).size(),
                    "allotCount", obj("allot_money", money(sum[1].add(sum[2])), "not_allot_money", money(sum[1]),
                            "already_allot_money", money(sum[2]), "already_allot_order", count[2],
                            "not_allot_order", count[1], "invalid_allot_order", count[3])));
        });
        s.post("auth/vip/role_order", r -> {
            if (role(s, r) == null) {
                return fail("角色不存在");
            }
            JsonArray out = new JsonArray();
            for (JsonObject o : orders(s, r)) {
                out.add(obj("order_sn", o.get("order_sn"), "buyer", o.get("buyer"), "role_ap", o.get("ap"),
                        "type_name", o.get("type_name"), "role_money", o.get("money")));
            }
            return listA(out, r);
        });
        s.post("auth/vip/role_department", r -> {
            JsonObject role = role(s, r);
            if (role == null || role.get("layer_config").getAsInt() < 3) {
                return fail("不是职能部门");
            }
            return data(obj("role_name", role.get("role_name"), "allot_money", money(logSum(s, r))));
        });
        s.post("auth/vip/role_department_log", r -> {
            JsonObject role = role(s, r);
            if (role == null || role.get("layer_config").getAsInt() < 3) {
                return fail("不是职能部门");
            }
            return listA(array(rows(s, "role_logs", "role_id", r.p("role_id"))), r);
        });
        s.post("auth/vip/role_salesman_product", r -> {
            JsonObject role = salesman(s, r);
            if (role == null) {
                return fail("不是业务员");
            }
            JsonArray out = new JsonArray();
            for (JsonElement id : role.getAsJsonArray("product_ids")) {
                JsonObject p = s.find("products", "id", id.getAsInt());
                out.add(obj("id", p.get("id"), "product_img", p.get("product_img"), "product_name", p.get("product_name"),
                        "product_price", p.get("product_price"),
                        "share_url", s.config("SHOP_API_URL") + "goods/" + p.get("id").getAsInt() + "?salesman=" + role.get("id").getAsInt()));
            }
            return listA(out, r);
        });
        s.post("auth/vip/role_salesman_order", r -> {
            if (salesman(s, r) == null) {
                return fail("不是业务员");
            }
            JsonArray out = new JsonArray();
            for (JsonObject o : orders(s, r)) {
                out.add(obj("order", obj("order_sn", o.get("order_sn")), "product_name", o.get("product_name"),
                        "salesman_ap", o.get("ap"), "allot_money", o.get("money")));
            }
            return listA(out, r);
        });
        s.post("auth/vip/role_salesman_store", r -> {
            JsonObject role = salesman(s, r);
            if (role == null) {
                return fail("不是业务员");
            }
            JsonObject answer = listA(array(rows(s, "role_logs", "role_id", r.p("role_id"))), r);
            answer.add("salesman", obj("allot_money", money(logSum(s, r)), "role_name", role.get("role_name")));
            return answer;
        });
        s.post("auth/vip/role_store", r -> {
            if (role(s, r) == null) {
                return fail("角色不存在");
            }
            return listA(array(rows(s, "role_stores", "role_id", r.p("role_id"))), r);
        });
        s.post("auth/vip/role_store_poster", r -> {
            JsonObject store = s.find("role_stores", "id", r.p("role_id"));
            JsonObject role = store == null ? null : s.find("roles", "id", store.get("role_id").getAsInt());
            if (role == null || !store.get("user_id").getAsString().equals(r.p("user_id"))
                    || role.get("user_id").getAsInt() != r.user.get("id").getAsInt()) {
                return fail("门店不存在");
            }
            return data(obj("poster_url", s.keepUpload(BackendServer.picture(300, 480, Color.WHITE, store.get("link").getAsString()))));
        });
        s.get("store/*", r -> {
            JsonObject store = s.find("role_stores", "id", r.path.substring("store/".length()));
            return store == null ? html(null, null) : html(store.get("role_name").getAsString(), store.get("role_name").getAsString());
        });
        s.post("auth/vip/role_member", r -> {
            if (role(s, r) == null) {
                return fail("角色不存在");
            }
            JsonArray out = new JsonArray();
            for (JsonObject m : rows(s, "role_members", "role_id", r.p("role_id"))) {
                JsonObject u = s.find("users", "id", m.get("user_id").getAsInt());
                if (m.get("type").getAsString().equals(r.p("type"))) {
                    out.add(obj("user_picture", u.get("user_picture"), "user_name", u.get("user_name"),
                            "role_name", m.get("role_name"), "created_at", m.get("created_at"), "level_name", u.get("level_name"),
                            "layer_list_name", m.get("layer_list_name"), "isSelect", "0"));
                }
            }
            return listA(out, r);
        });
    }

    /** The role of the request's role_id, if it is the user's own. */
    private static JsonObject role(BackendServer s, BackendServer.Req r) {
        JsonObject role = s.find("roles", "id", r.p("role_id"));
        return role != null && role.get("user_id").getAsInt() == r.user.get("id").getAsInt() ? role : null;
    }

    private static JsonObject salesman(BackendServer s, BackendServer.Req r) {
        JsonObject role = role(s, r);
        return role != null && role.get("layer_config").getAsInt() == 2 ? role : null;
    }

    /** The role's orders of the type asked: 1 all, 2 unallotted, 3 allotted, 4 invalid. */
    private static List<JsonObject> orders(BackendServer s, BackendServer.Req r) {
        List<JsonObject> out = rows(s, "role_orders", "role_id", r.p("role_id"));
        int type = r.num("type", 1);
        out.removeIf(o -> type > 1 && o.get("state").getAsInt() != type - 1);
        return out;
    }

    private static BigDecimal logSum(BackendServer s, BackendServer.Req r) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonObject l : rows(s, "role_logs", "role_id", r.p("role_id"))) {
            sum = sum.add(l.get("ap_money").getAsBigDecimal());
        }
        return sum;
    }
}
