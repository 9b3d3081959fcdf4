package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import static server.BackendServer.data;
import static server.BackendServer.lastPage;
import static server.BackendServer.obj;
import static server.BackendServer.page;
import static server.TokerApi.sum;

/**
 * Part of the backend stand-in: small-store performance under auth/txp: the store's earnings
 * (txp_orders: type 1 the store's own orders, 2 its team's; log_type 15 bought by the owner, 17
 * through a share; from_user_id the buyer), the upgrade rewards (txp_rewards), the level and the
 * steps up (txp_level_rules), and the fans' performance by level.
 */
public class TxpApi {

    static void register(BackendServer s) {
        s.post("auth/txp/index", r -> {
            JsonArray all = orders(s, r, null, null), settled = new JsonArray(), pending = new JsonArray();
            JsonArray store = orders(s, r, "1", null), storeYtd = new JsonArray(), ytd = new JsonArray();
            String yesterday = LocalDate.now().minusDays(1).toString();
            for (JsonElement e : all) {
                (e.getAsJsonObject().get("settled").getAsBoolean() ? settled : pending).add(e);
                if (e.getAsJsonObject().get("finish_time").getAsString().startsWith(yesterday)) {
                    ytd.add(e);
                    if (e.getAsJsonObject().get("type").getAsInt() == 1) {
                        storeYtd.add(e);
                    }
                }
            }
            JsonArray rewards = rewards(s, r.user);
            return data(obj("refer_total", sum(settled, "ap_money"), "pending_money", sum(pending, "ap_money"),
                    "store_money", sum(store, "amount_money"), "store_num", String.valueOf(store.size()),
                    "store_ytd_num", String.valueOf(storeYtd.size()), "store_ytd_money", sum(storeYtd, "amount_money"),
                    "refer_ytd", sum(ytd, "ap_money"),
                    "reward_money", sum(rewards, "money"), "reward_num", String.valueOf(rewards.size())));
        });
        s.post("auth/txp/order", r -> {
            JsonArray rows = orders(s, r, r.p("type"), r.p("log_type"));
            return data(obj("count", rows.size(), "logs", logs(page(rows, r)), "meta", obj("last_page", lastPage(rows, r))));
        });
        s.post("auth/txp/level", r -> {
            List<JsonObject> fans = fans(s, r.user);
            int month = 0, stores = 0;
            for (JsonObject f : fans) {
                LocalDate joined = Instant.ofEpochSecond(f.get("created_at").getAsLong()).atZone(ZoneId.systemDefault()).toLocalDate();
                month += joined.withDayOfMonth(1).equals(LocalDate.now().withDayOfMonth(1)) ? 1 : 0;
                stores += f.get("is_vip").getAsInt() == 1 ? 1 : 0;
            }
            JsonArray rewards = rewards(s, r.user);
            JsonObject rule = s.find("txp_level_rules", "level_id", r.user.get("level_id").getAsInt());
            String upMsg = rule == null ? "已是最高等级"
                    : rule.get("stores").getAsInt() == 0 ? "购买开店礼包即可升级为" + rule.get("next_level").getAsString()
                    : stores >= rule.get("stores").getAsInt() ? "已满足升级" + rule.get("next_level").getAsString() + "的条件"
                    : "再推荐" + (rule.get("stores").getAsInt() - stores) + "家门店即可升级为" + rule.get("next_level").getAsString();
            return data(obj("user_level_id", r.user.get("level_id").getAsInt(), "user_level", r.user.get("level_name"),
                    "level_logo", r.user.get("level_logo"), "children_count", fans.size(), "children_month_count", month,
                    "refer_count", stores, "refer_acm", sum(orders(s, r, "2", null), "ap_money"),
                    "order_count", rewards.size(), "order_acm", sum(rewards, "money"), "up_msg", upMsg));
        });
        s.post("auth/txp/level_about", r -> {
            StringBuilder html = new StringBuilder("<h3>升级说明</h3>");
            for (JsonElement e : s.table("txp_level_rules")) {
                JsonObject rule = e.getAsJsonObject();
                html.append("<p>").append(rule.get("level_name").getAsString())
                        .append(rule.get("stores").getAsInt() == 0 ? "购买开店礼包" : "推荐满" + rule.get("stores").getAsInt() + "家门店")
                        .append("，升级为").append(rule.get("next_level").getAsString()).append("</p>");
            }
            return data(html.toString());
        });
        s.post("auth/txp/level_count", r -> {
            Map<Integer, String> names = new TreeMap<>();
            for (JsonElement e : s.table("levels")) {
                names.put(e.getAsJsonObject().get("id").getAsInt(), e.getAsJsonObject().get("name").getAsString());
            }
            List<JsonObject> fans = fans(s, r.user);
            fans.forEach(f -> names.put(f.get("level_id").getAsInt(), f.get("level_name").getAsString()));
            JsonArray out = new JsonArray();
            for (Map.Entry<Integer, String> level : names.entrySet()) {
                int num = 0;
                for (JsonObject f : fans) {
                    num += f.get("level_id").getAsInt() == level.getKey() ? 1 : 0;
                }
                out.add(obj("level_id", level.getKey(), "level_name", level.getValue(), "num", num,
                        "money", sum(byFanLevel(s, r, level.getKey()), "ap_money")));
            }
            return data(out);
        });
        s.post("auth/txp/level_order", r -> {
            JsonArray rows = byFanLevel(s, r, r.num("level_id", -1));
            return data(obj("logs", logs(page(rows, r)), "meta", obj("last_page", lastPage(rows, r))));
        });
    }

    /** The user's earnings, newest first, of the type and log type when given. */
    private static JsonArray orders(BackendServer s, BackendServer.Req r, String type, String logType) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : s.table("txp_orders")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("user_id").getAsInt() == r.user.get("id").getAsInt()
                    && (type == null || type.isEmpty() || type.equals(o.get("type").getAsString()))
                    && (logType == null || logType.isEmpty() || logType.equals(o.get("log_type").getAsString()))) {
                rows.add(o);
            }
        }
        rows.sort((a, b) -> b.get("finish_time").getAsString().compareTo(a.get("finish_time").getAsString()));
        JsonArray out = new JsonArray();
        rows.forEach(out::add);
        return out;
    }

    /** The user's earnings from orders of direct fans of the level. */
    private static JsonArray byFanLevel(BackendServer s, BackendServer.Req r, int levelId) {
        JsonArray out = new JsonArray();
        for (JsonElement e : orders(s, r, null, null)) {
            JsonObject buyer = s.find("users", "id", e.getAsJsonObject().get("from_user_id").getAsInt());
            if (buyer != null && buyer.get("refer_id").getAsInt() == r.user.get("id").getAsInt()
                    && buyer.get("level_id").getAsInt() == levelId) {
                out.add(e);
            }
        }
        return out;
    }

    /** Earnings as the lists show them. */
    private static JsonArray logs(JsonArray rows) {
        JsonArray out = new JsonArray();
        for (JsonElement e : rows) {
            JsonObject o = e.getAsJsonObject();
            out.add(obj("finish_time", o.get("finish_time"), "amount_money", o.get("amount_money"),
                    "ap_money", o.get("ap_money"), "type", o.get("log_type").getAsInt()));
        }
        return out;
    }

    private static List<JsonObject> fans(BackendServer s, JsonObject user) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.table("users")) {
            if (e.getAsJsonObject().get("refer_id").getAsInt() == user.get("id").getAsInt()) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    private static JsonArray rewards(BackendServer s, JsonObject user) {
        JsonArray out = new JsonArray();
        for (JsonElement e : s.table("txp_rewards")) {
            if (e.getAsJsonObject().get("user_id").getAsInt() == user.get("id").getAsInt()) {
                out.add(e);
            }
        }
        return out;
    }
}
