package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;

import static server.BackendServer.data;
import static server.BackendServer.fail;
import static server.BackendServer.listA;
import static server.BackendServer.obj;
import static server.BackendServer.ok;

/**
 * Part of the backend stand-in: real-name verification (table "verified"), bank cards ("banks")
 * and withdrawals ("cash", state 1 pending review, 2 awaiting payment, 3 paid, 4 returned).
 */
public class WalletApi {

    private static final String ID_NUMBER = "^([0-9]{15}|[0-9]{17}[0-9X])$";

    static void register(BackendServer s) {
        s.get("auth/user/verified", r -> {
            JsonObject v = s.find("verified", "user_id", r.user.get("id").getAsInt());
            if (v == null) {
                return fail("未实名认证");
            }
            return data(obj("true_name", v.get("true_name"), "id_number", v.get("id_number"), "id_front", v.get("id_front")));
        });
        s.post("auth/user/verified_add", r -> {
            int uid = r.user.get("id").getAsInt();
            if (s.find("verified", "user_id", uid) != null) {
                return fail("已实名认证");
            }
            if (r.p("true_name").trim().isEmpty()) {
                return fail("请输入真实姓名");
            }
            if (!r.p("id_number").matches(ID_NUMBER)) {
                return fail("身份证号码格式不正确");
            }
            if (!r.files.containsKey("id_front") || !r.files.containsKey("id_back")) {
                return fail("请上传身份证正反面照片");
            }
            s.table("verified").add(obj("user_id", uid, "true_name", r.p("true_name").trim(), "id_number", r.p("id_number"),
                    "id_front", s.keepUpload(r.files.get("id_front")), "id_back", s.keepUpload(r.files.get("id_back"))));
            r.user.addProperty("user_verified", true);
            r.user.addProperty("true_name", r.p("true_name").trim());
            return ok("实名认证成功");
        });
        s.get("auth/user/bank", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.table("banks")) {
                JsonObject b = e.getAsJsonObject();
                if (b.get("user_id").getAsInt() == r.user.get("id").getAsInt()) {
                    out.add(obj("id", b.get("id"), "bank_name", b.get("bank_name"), "card_number", b.get("card_number")));
                }
            }
            return data(out);
        });
        s.post("auth/user/bank_add", r -> {
            if (s.find("verified", "user_id", r.user.get("id").getAsInt()) == null) {
                return fail("请先实名认证");
            }
            if (!r.user.get("password").getAsString().equals(r.p("password"))) {
                return fail("登录密码错误");
            }
            if (!r.p("card_number").matches("^[0-9]{12,19}$")) {
                return fail("银行卡号格式不正确");
            }
            if (!r.p("phone").matches("^1[3-9][0-9]{9}$")) {
                return fail("手机号码格式不正确");
            }
            if (r.p("bank_name").isEmpty() || r.p("bank_branch").trim().isEmpty()) {
                return fail("请填写开户银行及支行");
            }
            s.table("banks").add(obj("id", s.nextId("banks"), "user_id", r.user.get("id").getAsInt(), "bank_name", r.p("bank_name"),
                    "card_number", r.p("card_number"), "phone", r.p("phone"), "bank_province", r.p("bank_province"),
                    "bank_city", r.p("bank_city"), "bank_branch", r.p("bank_branch").trim()));
            return ok("添加成功");
        });
        s.post("auth/user/cash", r -> {
            JsonArray out = new JsonArray();
            JsonArray rows = s.table("cash");
            for (int i = rows.size() - 1; i >= 0; i--) {
                JsonObject c = rows.get(i).getAsJsonObject();
                if (c.get("user_id").getAsInt() == r.user.get("id").getAsInt()
                        && ("0".equals(r.p("type")) || r.p("type").equals(c.get("state").getAsString()))) {
                    out.add(c);
                }
            }
            return listA(out, r);
        });
        s.post("auth/user/cash_add", r -> {
            JsonObject u = r.user;
            if (u.get("pay_password").getAsString().isEmpty()) {
                return fail("请先设置支付密码");
            }
            if (!u.get("pay_password").getAsString().equals(r.p("pay_password"))) {
                return fail("支付密码错误");
            }
            JsonObject bank = s.find("banks", "id", r.p("bank_id"));
            if (bank == null || bank.get("user_id").getAsInt() != u.get("id").getAsInt()) {
                return fail("请选择银行卡");
            }
            BigDecimal cash;
            try {
                cash = new BigDecimal(r.p("cash").trim()).setScale(2, RoundingMode.UNNECESSARY);
            } catch (ArithmeticException | NumberFormatException e) {
                return fail("提现金额不正确");
            }
            BigDecimal min = new BigDecimal(s.config("CASH_MIN"));
            if (cash.compareTo(min) < 0) {
                return fail("提现金额不能小于" + min.toPlainString() + "元");
            }
            BigDecimal balance = new BigDecimal(u.get("account_money").getAsString());
            if (cash.compareTo(balance) > 0) {
                return fail("余额不足");
            }
            u.addProperty("account_money", balance.subtract(cash).toPlainString());
            u.addProperty("frozen_money", new BigDecimal(u.get("frozen_money").getAsString()).add(cash).toPlainString());
            String rate = s.config("CASH_FEE_RATE");
            // real_cash is in fen, as the records screen divides it by 100
            BigDecimal real = cash.multiply(BigDecimal.valueOf(100).subtract(new BigDecimal(rate))).setScale(0, RoundingMode.DOWN);
            s.table("cash").add(obj("id", s.nextId("cash"), "user_id", u.get("id").getAsInt(), "bank_id", bank.get("id").getAsInt(),
                    "cash", cash.toPlainString(), "fee_rate", rate, "real_cash", real.toPlainString(), "state", 1, "remark", "",
                    "created_at", System.currentTimeMillis() / 1000));
            return ok("提现申请已提交");
        });
    }
}
