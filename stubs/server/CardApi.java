package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.awt.Color;

import static server.BackendServer.data;
import static server.BackendServer.fail;
import static server.BackendServer.obj;
import static server.BackendServer.ok;

/**
 * Part of the backend stand-in: the user's store/mentor profile (the "tb" object that
 * auth/tb/my_card shows), and the pictures made for a user (share QR code, promotion poster).
 */
public class CardApi {

    static void register(BackendServer s) {
        s.post("auth/tb/save_info", r -> {
            if (r.p("name").trim().isEmpty()) {
                return fail("请填写姓名");
            }
            if (!r.p("phone").matches("^1[3-9][0-9]{9}$")) {
                return fail("手机号码格式不正确");
            }
            if (r.p("store_name").trim().isEmpty()) {
                return fail("请填写店铺名称");
            }
            JsonObject tb = r.user.getAsJsonObject("tb");
            for (String k : new String[]{"name", "phone", "store_name", "address", "wechat_id", "sign_name"}) {
                tb.addProperty(k, r.p(k).trim());
            }
            return ok("保存成功");
        });
        s.post("auth/tb/save_qrcode", r -> {
            if (!r.files.containsKey("wechat_qrcode")) {
                return fail("请上传二维码");
            }
            r.user.getAsJsonObject("tb").addProperty("wechat_qrcode", s.keepUpload(r.files.get("wechat_qrcode")));
            return ok("上传成功");
        });
        // a blank value (the app sends " ") unbinds
        s.post("auth/tb/save_key", r -> {
            JsonObject tb = r.user.getAsJsonObject("tb");
            if (r.p("tb_key").trim().isEmpty()) {
                tb.add("tb_key", JsonNull.INSTANCE);
                return ok("邀请码已解绑");
            }
            tb.addProperty("tb_key", r.p("tb_key").trim());
            tb.addProperty("tb_key_updated_at", System.currentTimeMillis() / 1000);
            return ok("邀请码已保存");
        });
        s.post("auth/tb/save_distributor", r -> {
            JsonObject tb = r.user.getAsJsonObject("tb");
            String id = r.p("tb_encrypt_distributor_id").trim();
            tb.addProperty("tb_encrypt_distributor_id", id);
            return ok(id.isEmpty() ? "认证码已解绑" : "认证码已保存");
        });
        s.get("auth/vip/qrcode", r -> data(obj("qrcode_path", picture(s, r.user, "qrcode"))));
        s.get("auth/vip/poster", r -> data(obj("poster_url", picture(s, r.user, "poster"))));
    }

    /**
     * The user's picture of that kind, drawn once and kept (table "user_pictures"): a pattern
     * made from the user's share link, on a poster-sized page for a poster.
     */
    static String picture(BackendServer s, JsonObject user, String kind) throws Exception {
        for (JsonElement e : s.table("user_pictures")) {
            JsonObject p = e.getAsJsonObject();
            if (p.get("user_id").getAsInt() == user.get("id").getAsInt() && p.get("kind").getAsString().equals(kind)) {
                return p.get("path").getAsString();
            }
        }
        boolean poster = kind.equals("poster");
        byte[] png = BackendServer.picture(poster ? 300 : 150, poster ? 450 : 150, Color.WHITE, "tb/my_card?uid=" + user.get("id").getAsInt());
        String path = s.keepUpload(png);
        s.table("user_pictures").add(obj("user_id", user.get("id").getAsInt(), "kind", kind, "path", path));
        return path;
    }
}
