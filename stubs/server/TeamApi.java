package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import static server.BackendServer.data;
import static server.BackendServer.lastPage;
import static server.BackendServer.listA;
import static server.BackendServer.obj;
import static server.BackendServer.page;

/**
 * Part of the backend stand-in: the team (users by refer_id), the orders that earn a user money
 * and what is counted from them, the ranking, and the VIP upgrade products.
 * Table "orders": kind refer (distribution), level (upgrade), join, allot (a role's, by role_id) or
 * project (a project's, by project_id); group buying and the partners' dividends are counted from
 * their own tables (CollageApi, ProjectApi); refer_id is the user who
 * earns refer_money from it; state 1 shared out, 0 not yet, -1 invalid. A negative created_at
 * counts seconds back from now, so the seed's orders stay in this month and year.
 */
public class TeamApi {

    static void register(BackendServer s) {
        s.get("auth/user/count", r -> {
            int me = r.user.get("id").getAsInt();
            JsonObject d = counts(s, me);
            JsonArray roles = new JsonArray();
            for (JsonElement e : s.table("roles")) {
                JsonObject role = e.getAsJsonObject();
                if (role.get("user_id").getAsInt() == me) {
                    JsonObject row = role.deepCopy();
                    row.add("group_name", role.get("group").isJsonNull() ? null : role.getAsJsonObject("group").get("group_name"));
                    row.add("allotCount", allot(s, o -> is(o, "allot") && o.get("role_id").getAsInt() == role.get("id").getAsInt()));
                    roles.add(row);
                }
            }
            JsonArray partners = new JsonArray();
            for (JsonObject p : ProjectApi.rows(s, "partners", "user_id", String.valueOf(me))) {
                List<JsonObject> logs = ProjectApi.rows(s, "refer_logs", "project_id", p.get("project_id").getAsString());
                logs.removeIf(l -> l.get("user_id").getAsInt() != me);
                JsonObject a = ProjectApi.referCount(logs);
                partners.add(obj("group_name", s.find("project_menu", "id", p.get("project_id").getAsInt()).get("project_name"), "role_name", "合伙人",
                        "total", a.get("total"), "can_refer", a.get("can_refer"), "refer_money", a.get("refer_money")));
            }
            d.add("roles", roles);
            d.add("partners", partners);
            return data(d);
        });
        s.get("auth/vip/refer", r -> {
            JsonObject u = r.user;
            JsonObject parent = s.find("users", "id", u.get("refer_id").getAsInt());
            JsonObject d = counts(s, u.get("id").getAsInt());
            for (String k : new String[]{"id", "user_name", "phone", "user_picture", "refer_id", "is_vip"}) {
                d.add(k, u.get(k));
            }
            d.addProperty("team_number", team(s, u.get("id").getAsInt(), 1).size());
            d.addProperty("refer_name", parent == null ? "无" : parent.get("user_name").getAsString());
            return data(d);
        });
        s.post("auth/user/team", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject m : team(s, r.user.get("id").getAsInt(), "2".equals(r.p("type")) ? 2 : 1)) {
                if (!r.p("level_id").isEmpty() && !r.p("level_id").equals(m.get("level_id").getAsString())) {
                    continue;
                }
                int id = m.get("id").getAsInt();
                int extend = 0;
                for (JsonElement e : s.table("users")) {
                    extend += e.getAsJsonObject().get("refer_id").getAsInt() == id ? 1 : 0;
                }
                List<JsonObject> bought = orders(s, o -> o.get("buyer_id").getAsInt() == id && o.get("state").getAsInt() >= 0);
                out.add(obj("user_picture", m.get("user_picture"), "level_name", m.get("level_name"), "user_name", m.get("user_name"),
                        "created_at", m.get("created_at"), "amount_order", sum(bought, "amount").toPlainString(),
                        "extend_num", extend, "total_order", bought.size()));
            }
            return listA(out, r);
        });
        s.post("auth/vip/refer_order", r -> {
            int me = r.user.get("id").getAsInt();
            String type = r.p("type");
            JsonArray out = new JsonArray();
            for (JsonObject o : orders(s, o -> is(o, "refer") && earner(o, me)
                    && ("2".equals(type) ? o.get("state").getAsInt() == 0 : !"3".equals(type) || o.get("state").getAsInt() == 1))) {
                JsonObject buyer = s.find("users", "id", o.get("buyer_id").getAsInt());
                out.add(obj("order", obj("order_sn", o.get("order_sn")), "buyer_name", buyer.get("user_name"),
                        "refer_level", buyer.get("level_name"), "refer_ap", o.get("refer_ap"), "refer_money", o.get("refer_money")));
            }
            return listA(out, r);
        });
        // both lists' callers take only this spelling as success
        s.get("auth/user/level_order", r -> levelOrJoin(s, r, "level"));
        s.get("auth/user/join_order", r -> levelOrJoin(s, r, "join"));
        s.post("auth/vip/rank", r -> {
            Calendar c = Calendar.getInstance();
            if (!"2".equals(r.p("type"))) {
                c.set(Calendar.MONTH, Calendar.JANUARY);
            }
            c.set(Calendar.DAY_OF_MONTH, 1);
            c.set(Calendar.HOUR_OF_DAY, 0);
            c.set(Calendar.MINUTE, 0);
            c.set(Calendar.SECOND, 0);
            long from = c.getTimeInMillis() / 1000;
            Map<Integer, BigDecimal> totals = new LinkedHashMap<>();
            for (JsonObject o : orders(s, o -> o.get("state").getAsInt() >= 0 && time(o) >= from)) {
                totals.merge(o.get("refer_id").getAsInt(), new BigDecimal(o.get("refer_money").getAsString()), BigDecimal::add);
            }
            List<Map.Entry<Integer, BigDecimal>> ranked = new ArrayList<>(totals.entrySet());
            ranked.sort((a, b) -> b.getValue().compareTo(a.getValue()));
            JsonArray out = new JsonArray();
            for (Map.Entry<Integer, BigDecimal> e : ranked) {
                JsonObject u = s.find("users", "id", e.getKey());
                out.add(obj("user_picture", u.get("user_picture"), "user_name", u.get("user_name"), "index", out.size() + 1,
                        "total", e.getValue().toPlainString()));
            }
            return listA(out, r);
        });
        s.get("auth/user/vip_products", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.table("products")) {
                JsonObject p = e.getAsJsonObject();
                if (p.get("is_level_buy").getAsInt() == 1 && p.get("level_id").getAsInt() > r.user.get("level_id").getAsInt()) {
                    out.add(obj("id", p.get("id"), "product_img", p.get("product_img"), "product_name", p.get("product_name"),
                            "product_price", p.get("product_price"), "product_mobile_url", s.config("SHOP_API_URL") + "goods/" + p.get("id").getAsInt()));
                }
            }
            return data(out);
        });
    }

    private static Object levelOrJoin(BackendServer s, BackendServer.Req r, String kind) {
        int me = r.user.get("id").getAsInt();
        JsonArray out = new JsonArray();
        for (JsonObject o : orders(s, o -> is(o, kind) && earner(o, me))) {
            out.add(obj("order_sn", o.get("order_sn"), "user_name", s.find("users", "id", o.get("buyer_id").getAsInt()).get("user_name"),
                    "level", o.get("level"), "refer", o.get("refer_ap"), "refer_money", o.get("refer_money")));
        }
        return obj("status", "ture", "message", "", "data", page(out, r), "meta", obj("last_page", lastPage(out, r), "total", out.size()));
    }

    /** referCount, levelCount, joinCount and ptCount of what the user earns. */
    private static JsonObject counts(BackendServer s, int me) {
        JsonObject refer = allot(s, o -> is(o, "refer") && earner(o, me));
        List<JsonObject> level = orders(s, o -> is(o, "level") && earner(o, me) && o.get("state").getAsInt() >= 0);
        List<JsonObject> join = orders(s, o -> is(o, "join") && earner(o, me) && o.get("state").getAsInt() >= 0);
        JsonObject pt = CollageApi.account(s, s.find("users", "id", me));
        return obj("referCount", obj("already_refer_order", refer.get("already_allot_order"), "not_refer_order", refer.get("not_allot_order"),
                        "invalid_refer_order", refer.get("invalid_allot_order"), "refer_order_money", refer.get("allot_order_money"),
                        "refer_money", refer.get("allot_money"), "already_refer_money", refer.get("already_allot_money")),
                "levelCount", obj("level_order_count", level.size(), "level_order_money", sum(level, "refer_money").toPlainString()),
                "joinCount", obj("join_order_count", join.size(), "join_order_money", sum(join, "refer_money").toPlainString()),
                "ptCount", obj("refer_money", pt.get("refer_money"), "expect_money", pt.get("expect_money"),
                        "success_count", pt.get("success_num"), "pending_count", pt.get("panding_num"), "failed_count", pt.get("failed_num")));
    }

    /** What a set of orders adds up to, under the names of a role's allotCount. */
    private static JsonObject allot(BackendServer s, Predicate<JsonObject> which) {
        List<JsonObject> all = orders(s, which);
        List<JsonObject> valid = new ArrayList<>(), done = new ArrayList<>(), open = new ArrayList<>();
        for (JsonObject o : all) {
            int state = o.get("state").getAsInt();
            if (state >= 0) {
                valid.add(o);
                (state == 1 ? done : open).add(o);
            }
        }
        return obj("allot_order_money", sum(valid, "amount").toPlainString(), "allot_money", sum(valid, "refer_money").toPlainString(),
                "already_allot_money", sum(done, "refer_money").toPlainString(), "not_allot_money", sum(open, "refer_money").toPlainString(),
                "already_allot_order", done.size(), "not_allot_order", open.size(), "invalid_allot_order", all.size() - valid.size());
    }

    /** Direct (level 1) or indirect (level 2) members of the user's team, newest first. */
    private static List<JsonObject> team(BackendServer s, int me, int level) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.table("users")) {
            JsonObject u = e.getAsJsonObject();
            JsonObject parent = s.find("users", "id", u.get("refer_id").getAsInt());
            if (level == 1 ? u.get("refer_id").getAsInt() == me : parent != null && parent.get("refer_id").getAsInt() == me) {
                out.add(0, u);
            }
        }
        return out;
    }

    /** The orders that match, newest first. */
    private static List<JsonObject> orders(BackendServer s, Predicate<JsonObject> which) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.table("orders")) {
            if (which.test(e.getAsJsonObject())) {
                out.add(e.getAsJsonObject());
            }
        }
        out.sort((a, b) -> Long.compare(time(b), time(a)));
        return out;
    }

    private static boolean is(JsonObject o, String kind) {
        return o.get("kind").getAsString().equals(kind);
    }

    private static boolean earner(JsonObject o, int me) {
        return o.has("refer_id") && o.get("refer_id").getAsInt() == me;
    }

    static long time(JsonObject o) {
        long t = o.get("created_at").getAsLong();
        return t < 0 ? System.currentTimeMillis() / 1000 + t : t;
    }

    private static BigDecimal sum(List<JsonObject> rows, String field) {
        BigDecimal total = new BigDecimal("0.00");
        for (JsonObject o : rows) {
            total = total.add(new BigDecimal(o.get(field).getAsString()));
        }
        return total;
    }
}
