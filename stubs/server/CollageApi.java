package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import static server.BackendServer.data;
import static server.BackendServer.listM;
import static server.BackendServer.obj;
import static server.ProjectApi.array;
import static server.ProjectApi.money;
import static server.ProjectApi.rows;

/**
 * Part of the backend stand-in: group buying (拼团) for a team leader, with orders in progress (10),
 * succeeded (20) or failed (30), the leader's dividend log and team. auth/pt/order and auth/pt/log
 * answer status "ture", as their callers read it.
 */
public class CollageApi {

    static void register(BackendServer s) {
        s.post("auth/pt/index", r -> {
            JsonObject refer = s.find("users", "id", r.user.get("refer_id").getAsInt());
            return data(obj("refer_money", money(earned(s, r.user)), "user_refer_name", refer == null ? "无" : refer.get("user_name").getAsString()));
        });
        s.post("auth/pt/account", r -> data(account(s, r.user)));
        s.post("auth/pt/order", r -> {
            List<JsonObject> out = orders(s, r.user);
            out.removeIf(o -> !o.get("pt_status").getAsString().equals(r.p("pt_status")));
            return listM("ture", array(out), r);
        });
        s.post("auth/pt/team", r -> {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            format.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
            JsonArray out = new JsonArray();
            for (JsonObject u : rows(s, "users", "refer_id", r.user.get("id").getAsString())) {
                out.add(obj("user_picture", u.get("user_picture"), "user_name", u.get("user_name"),
                        "created_at", format.format(new Date(u.get("created_at").getAsLong() * 1000)),
                        "children_count", rows(s, "users", "refer_id", u.get("id").getAsString()).size(),
                        "pt_refer_money", money(earned(s, u)), "pt_order_count", orders(s, u).size()));
            }
            return data(out);
        });
        s.post("auth/pt/log", r -> listM("ture", array(rows(s, "pt_logs", "user_id", r.user.get("id").getAsString())), r));
    }

    /** The user's group buying: what was earned, what pending groups would earn, and the groups by state. */
    static JsonObject account(BackendServer s, JsonObject user) {
        BigDecimal expect = BigDecimal.ZERO;
        int[] count = new int[4];
        for (JsonObject o : orders(s, user)) {
            int status = o.get("pt_status").getAsInt() / 10;
            count[status]++;
            if (status == 1) {
                expect = expect.add(o.get("expect_money").getAsBigDecimal());
            }
        }
        return obj("refer_money", money(earned(s, user)), "expect_money", money(expect),
                "panding_num", String.valueOf(count[1]), "success_num", String.valueOf(count[2]), "failed_num", String.valueOf(count[3]));
    }

    private static List<JsonObject> orders(BackendServer s, JsonObject user) {
        return rows(s, "pt_orders", "user_id", user.get("id").getAsString());
    }

    private static BigDecimal earned(BackendServer s, JsonObject user) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonObject l : rows(s, "pt_logs", "user_id", user.get("id").getAsString())) {
            sum = sum.add(l.get("ap_money").getAsBigDecimal());
        }
        return sum;
    }
}
