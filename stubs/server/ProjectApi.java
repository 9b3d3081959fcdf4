package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import static server.BackendServer.data;
import static server.BackendServer.fail;
import static server.BackendServer.listA;
import static server.BackendServer.listM;
import static server.BackendServer.obj;
import static server.BackendServer.html;

/**
 * Part of the backend stand-in: the project centre (items, their materials, posters and pages) and the
 * partner projects with their platform (type 15) and merchant (type 10) dividends.
 */
public class ProjectApi {

    static void register(BackendServer s) {
        s.get("auth/vip/item", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.table("items")) {
                JsonObject i = e.getAsJsonObject();
                out.add(obj("id", i.get("id"), "item_name", i.get("item_name"), "logo", i.get("logo"),
                        "type", i.get("type"), "pt_url", i.get("pt_url")));
            }
            return data(out);
        });
        s.post("auth/vip/item_info", r -> {
            JsonObject i = s.find("items", "id", r.p("item_id"));
            return i == null ? fail("项目不存在") : data(i);
        });
        s.post("auth/vip/item_material", r -> {
            if (s.find("items", "id", r.p("item_id")) == null) {
                return fail("项目不存在");
            }
            return listA(array(rows(s, "item_materials", "item_id", r.p("item_id"))), r);
        });
        s.post("auth/vip/item_poster", r -> {
            JsonObject i = s.find("items", "id", r.p("item_id"));
            if (i == null) {
                return fail("项目不存在");
            }
            String img = r.p("img");
            if (img.isEmpty() || !("," + i.get("poster").getAsString() + ",").contains("," + img + ",")) {
                return fail("请选择背景图片！");
            }
            String name = img.substring(img.lastIndexOf('/') + 1).replaceFirst("\\.[^.]*$", "");
            byte[] png = BackendServer.picture(300, 480, Color.WHITE, i.get("share_url").getAsString() + "?bg=" + name);
            return data(obj("poster_url", s.keepUpload(png)));
        });
        // an item's page (item/N, with a material's m=M) and its notes (item/N/about)
        s.get("item/*", r -> {
            JsonObject i = r.path.matches("item/\\d+(/about)?") ? s.find("items", "id", r.path.split("/")[1]) : null;
            if (i == null) {
                return html(null, null);
            }
            JsonObject m = s.find("item_materials", "id", r.p("m"));
            boolean own = m != null && m.get("item_id").getAsInt() == i.get("id").getAsInt();
            return html(i.get("item_name").getAsString(), own ? m.get("title").getAsString() + "：" + m.get("description").getAsString() : i.get("item_name").getAsString());
        });

        s.post("auth/project/refer_count", r -> {
            if (s.find("project_menu", "id", r.p("project_id")) == null) {
                return fail("项目不存在");
            }
            return data(referCount(logs(s, r, "", "")));
        });
        s.post("auth/project/refer_log", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject l : logs(s, r, r.p("start_at"), r.p("end_at"))) {
                out.add(obj("date", l.get("date"), "money", l.get("money"), "ap_money", l.get("ap_money"), "type", l.get("type")));
            }
            return listM(true, out, r);
        });
        s.post("auth/project/refer_data", r -> {
            BigDecimal total = BigDecimal.ZERO, refer = BigDecimal.ZERO;
            for (JsonObject l : logs(s, r, r.p("start_at"), r.p("end_at"))) {
                total = total.add(l.get("money").getAsBigDecimal());
                refer = refer.add(l.get("ap_money").getAsBigDecimal());
            }
            return data(obj("total", money(total), "refer_money", money(refer)));
        });
        s.post("auth/project/refer_log_by_month", r -> {
            Map<String, BigDecimal[]> months = new TreeMap<>(java.util.Collections.reverseOrder());
            for (JsonObject l : logs(s, r, r.p("year") + "-01-01", r.p("year") + "-12-31")) {
                BigDecimal[] sum = months.computeIfAbsent(l.get("date").getAsString().substring(0, 7),
                        k -> new BigDecimal[]{BigDecimal.ZERO, BigDecimal.ZERO});
                sum[0] = sum[0].add(l.get("money").getAsBigDecimal());
                sum[1] = sum[1].add(l.get("ap_money").getAsBigDecimal());
            }
            JsonArray out = new JsonArray();
            months.forEach((month, sum) -> out.add(obj("date", month, "money", money(sum[0]), "ap_money", money(sum[1]))));
            return data(out);
        });
        s.post("auth/project/is_partner", r -> {
            if (s.find("project_menu", "id", r.p("project_id")) == null) {
                return fail("项目不存在");
            }
            for (JsonObject p : rows(s, "partners", "project_id", r.p("project_id"))) {
                if (p.get("user_id").getAsInt() == r.user.get("id").getAsInt()) {
                    return data(obj("is_partner", true, "project_refer_per", p.get("project_refer_per"),
                            "store_count", p.get("store_count"), "project_refer_per_money", p.get("project_refer_per_money")));
                }
            }
            return data(obj("is_partner", false, "project_refer_per", 0, "store_count", 0, "project_refer_per_money", "0.00"));
        });
        s.post("auth/project/partner_extend", r -> {
            JsonObject e = s.find("project_extend", "project_id", r.p("project_id"));
            return data(e == null ? "" : e.get("content").getAsString());
        });
    }

    /** The rows of a table whose field equals the value (compared as text). */
    static List<JsonObject> rows(BackendServer s, String table, String field, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.table(table)) {
            if (e.getAsJsonObject().get(field).getAsString().equals(value)) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    /** The user's dividend log of the project, of the type asked (0 or none: both), between the dates given, newest first. */
    private static List<JsonObject> logs(BackendServer s, BackendServer.Req r, String from, String to) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject l : rows(s, "refer_logs", "project_id", r.p("project_id"))) {
            String date = l.get("date").getAsString();
            if (l.get("user_id").getAsInt() == r.user.get("id").getAsInt()
                    && (r.num("type", 0) == 0 || r.num("type", 0) == l.get("type").getAsInt())
                    && (from.isEmpty() || date.compareTo(from) >= 0) && (to.isEmpty() || date.compareTo(to) <= 0)) {
                out.add(l);
            }
        }
        out.sort((a, b) -> b.get("date").getAsString().compareTo(a.get("date").getAsString()));
        return out;
    }

    /** What a partner's dividend logs add up to: the sales, the dividend and the part already settled. */
    static JsonObject referCount(List<JsonObject> logs) {
        BigDecimal total = BigDecimal.ZERO, refer = BigDecimal.ZERO, can = BigDecimal.ZERO;
        for (JsonObject l : logs) {
            total = total.add(l.get("money").getAsBigDecimal());
            refer = refer.add(l.get("ap_money").getAsBigDecimal());
            if (l.get("settled").getAsInt() == 1) {
                can = can.add(l.get("ap_money").getAsBigDecimal());
            }
        }
        return obj("total", money(total), "refer_money", money(refer), "can_refer", money(can));
    }

    static JsonArray array(List<JsonObject> rows) {
        JsonArray out = new JsonArray();
        rows.forEach(out::add);
        return out;
    }

    static String money(BigDecimal v) {
        return v.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }
}
