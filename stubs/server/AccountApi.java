/*
 * Registers the account routes on the backend, each a lambda that reads request parameters and
 * changes user rows of the in-memory state. Password or SMS login goes through loggedIn, which on
 * the first login of a user without a referrer returns the referral prompt instead of a token and
 * marks the user, so that binding, called next with the phone, issues the token; later logins get
 * a token directly. An SMS code is issued only after a captcha key from a prior captcha call
 * matches, and that key is dropped on every attempt that passes the phone check, while an SMS code
 * is dropped only once it is used correctly. Routes under auth/ act on r.user, the user of the
 * request's token.
 */
package server;

import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import javax.imageio.ImageIO;

import static server.BackendServer.data;
import static server.BackendServer.fail;
import static server.BackendServer.obj;
import static server.BackendServer.ok;

/**
 * Part of the backend stand-in: login, registration, WeChat identity, the user's own account.
 */
public class AccountApi {

    private static final String MOBILE = "^1[3-9][0-9]{9}$";
    /** user fields that auth/user/info never shows */
    private static final String[] SECRET = {"password", "pay_password", "wechat_unionid", "refer_pending", "refer_skipped"};

    /** captcha key → code, and phone → SMS code, as issued; a test reads them like a user would */
    public static final Map<String, String> captchas = new HashMap<>();
    public static final Map<String, String> smsCodes = new HashMap<>();
    private static final Random RANDOM = new Random();

    static void register(BackendServer s) {
        s.post("login", r -> {
            JsonObject u = s.find("users", "phone", r.p("phone"));
            if (u == null || u.get("password").getAsString().isEmpty() || !u.get("password").getAsString().equals(r.p("password"))) {
                return fail("手机号或密码错误");
            }
            return loggedIn(s, u);
        });
        s.post("name_login", r -> {
            JsonObject u = s.find("users", "admin_name", r.p("user_name"));
            if (u == null || !u.get("password").getAsString().equals(r.p("password"))) {
                return fail("账号或密码错误");
            }
            return token(s, u);
        });
        s.post("auth/logout", r -> {
            s.tokens.remove(r.token);
            return ok("退出成功");
        });
        s.get("captcha", r -> {
            String code = String.valueOf(1000 + RANDOM.nextInt(9000));
            String key = UUID.randomUUID().toString();
            captchas.put(key, code);
            return obj("status", true, "key", key, "img", "data:image/png;base64," + Base64.getEncoder().encodeToString(png(code)));
        });
        s.post("send_sms_code", r -> {
            if (!r.p("phone").matches(MOBILE)) {
                return fail("手机号码格式不正确");
            }
            if (!r.p("captcha").equals(captchas.remove(r.p("key")))) {
                return fail("图片验证码错误");
            }
            smsCodes.put(r.p("phone"), String.format("%06d", RANDOM.nextInt(1000000)));
            return ok("短信验证码已发送");
        });
        s.post("login_and_register", r -> {
            String code = smsCodes.get(r.p("phone"));
            if (code == null || !code.equals(r.p("phone_code"))) {
                return fail("短信验证码错误");
            }
            smsCodes.remove(r.p("phone"));
            JsonObject u = s.find("users", "phone", r.p("phone"));
            if (u == null) {
                u = newUser(s, r.p("phone"));
            }
            return loggedIn(s, u);
        });
        s.post("binding", r -> {
            JsonObject u = s.find("users", "phone", r.p("phone"));
            if (u == null || !u.has("refer_pending")) {
                return fail("请先登录");
            }
            if (!r.p("refer_phone").isEmpty()) {
                JsonObject refer = s.find("users", "phone", r.p("refer_phone"));
                if (refer == null || refer == u) {
                    return fail("推荐人不存在");
                }
                u.addProperty("refer_id", refer.get("id").getAsInt());
            } else if ("1".equals(s.config("REFER_REQUIRED"))) {
                return fail("请填写推荐人手机号！");
            }
            u.remove("refer_pending");
            JsonObject answer = token(s, u);
            answer.addProperty("message", "绑定成功");
            return answer;
        });
        s.post("wechat_login", r -> {
            JsonObject u = s.find("users", "wechat_unionid", r.p("wechat_unionid"));
            return u == null ? ok("请绑定账号") : token(s, u);
        });
        s.post("wechat_binding", r -> {
            JsonObject u = s.find("users", "phone", r.p("phone"));
            if (u == null || !u.get("password").getAsString().equals(r.p("password"))) {
                return fail("手机号或密码错误");
            }
            u.addProperty("wechat_unionid", r.p("wechat_unionid"));
            u.add("wechat_user", obj("user_id", u.get("id"), "nickname", r.p("wechat_nickname"),
                    "headimgurl", r.p("wechat_headimgurl"), "openid", r.p("wechat_openid")));
            return token(s, u);
        });
        s.get("auth/user/wechat_unbinding", r -> {
            if (r.user.get("wechat_user").isJsonNull()) {
                return fail("未绑定微信");
            }
            r.user.remove("wechat_unionid");
            r.user.add("wechat_user", null);
            return ok("解除绑定成功");
        });
        s.get("auth/user/info", r -> {
            JsonObject u = r.user.deepCopy();
            for (String k : SECRET) {
                u.remove(k);
            }
            u.addProperty("is_set_password", !r.user.get("password").getAsString().isEmpty());
            u.addProperty("is_set_pay_password", !r.user.get("pay_password").getAsString().isEmpty());
            return obj("status", true, "msg", "", "data", u);
        });
        s.get("base_config", r -> data(s.table("base_config")));
        s.get("auth/config", r -> data(s.table("config")));
        s.post("auth/user/upload_picture", r -> {
            if (!r.files.containsKey("user_picture")) {
                return fail("请上传头像");
            }
            r.user.addProperty("user_picture", s.keepUpload(r.files.get("user_picture")));
            return ok("上传成功");
        });
        s.post("auth/user/password", r -> {
            String p = r.p("password");
            if (p.length() < 6 || !p.equals(r.p("password_confirmation"))) {
                return fail("两次密码不一致");
            }
            r.user.addProperty("password", p);
            return ok("密码设置成功");
        });
        s.post("auth/user/pay_password", r -> {
            String p = r.p("pay_password");
            boolean set = !r.user.get("pay_password").getAsString().isEmpty();
            if (set && !r.user.get("password").getAsString().equals(r.p("password"))) {
                return fail("登录密码错误");
            }
            if (p.isEmpty() || !p.equals(r.p("pay_password_confirmation"))) {
                return fail("两次支付密码不一致");
            }
            r.user.addProperty("pay_password", p);
            return ok("支付密码设置成功");
        });
    }

    /** After a password or SMS login: the referral step once for a user with no referrer, else a token. */
    private static JsonObject loggedIn(BackendServer s, JsonObject u) {
        if (u.get("refer_id").getAsInt() == 0 && !u.has("refer_pending") && !u.has("refer_skipped")) {
            u.addProperty("refer_pending", true);
            u.addProperty("refer_skipped", true);
            return obj("status", true, "message", "请填写推荐人", "is_refer_required", "1".equals(s.config("REFER_REQUIRED")) ? "1" : "0");
        }
        return token(s, u);
    }

    private static JsonObject token(BackendServer s, JsonObject u) {
        return obj("status", true, "message", "登录成功", "access_token", s.newToken(u.get("id").getAsInt()));
    }

    private static JsonObject newUser(BackendServer s, String phone) {
        JsonObject u = s.db.getAsJsonObject("new_user").deepCopy();
        u.addProperty("id", s.nextId("users"));
        u.addProperty("phone", phone);
        u.addProperty("user_name", phone);
        s.table("users").add(u);
        return u;
    }

    /** segments a–g of each digit, as in a seven-segment display */
    private static final int[] SEGMENTS = {0x3F, 0x06, 0x5B, 0x4F, 0x66, 0x6D, 0x7D, 0x07, 0x7F, 0x6F};

    /** The captcha picture: its digits drawn as seven-segment figures on a plain background. */
    private static byte[] png(String code) throws Exception {
        BufferedImage img = new BufferedImage(120, 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 120, 40);
        g.setColor(Color.DARK_GRAY);
        for (int i = 0; i < code.length(); i++) {
            int seg = SEGMENTS[code.charAt(i) - '0'];
            int x = 12 + i * 26, y = 6;
            int[][] rects = {{x, y, 16, 3}, {x + 14, y, 3, 14}, {x + 14, y + 14, 3, 14}, {x, y + 25, 16, 3},
                    {x, y + 14, 3, 14}, {x, y, 3, 14}, {x, y + 12, 16, 3}};
            for (int b = 0; b < 7; b++) {
                if ((seg >> b & 1) == 1) {
                    g.fillRect(rects[b][0], rects[b][1], rects[b][2], rects[b][3]);
                }
            }
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
