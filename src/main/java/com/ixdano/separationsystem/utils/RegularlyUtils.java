/*
 * Validates a form by chaining checks. Every check runs only while isPass is still true. The first
 * failing check shows its toast and sets isPass to false, and every later check in the chain does
 * nothing. The caller reads isPass() at the end. isPass is never reset to true, so each validation
 * pass needs a new instance.
 */
package com.ixdano.separationsystem.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegularlyUtils {

    Context context;
    /**
     * Starts true and can only become false.
     */
    boolean isPass = true;

    public RegularlyUtils(Context context) {
        this.context = context;
    }

    /**
     * 检查手机号码
     *
     * @param etPhone
     * @return
     */
    public RegularlyUtils isMobile(EditText etPhone) {
        if (isPass) {
            // Trimmed before matching, so surrounding spaces do not cause a failure.
            String phone = (etPhone.getText().toString().trim());
            if (TextUtils.isEmpty(phone)) {
                isPass = false;
                ToastUtil.showToast(context, "请填写手机号码");
            } else {
                // The number needs 11 characters: a leading 1, then one of the listed second
                // characters, then nine digits. For example, "13812345678" passes, but
                // "12812345678" fails on its second digit.
                Pattern pattern = Pattern
                        .compile("^[1][3,4,5,7,8,9][0-9]{9}$");  //验证手机号
                Matcher matcher = pattern.matcher(phone);
                if (!matcher.matches()) {
                    isPass = false;
                    ToastUtil.showToast(context, "请正确填写手机号码");
                }
            }

        }
        return this;
    }

    /**
     * 检查手机号码
     *
     * @param etPhone
     * @return
     */
    public RegularlyUtils isMobile(String etPhone) {
        // This overload does not trim, so a number with a leading or trailing space fails the
        // pattern.
        if (isPass) {
            if (TextUtils.isEmpty(etPhone)) {
                isPass = false;
                ToastUtil.showToast(context, "请填写手机号码");
            } else {
                Pattern pattern = Pattern
                        .compile("^[1][3,4,5,7,8,9][0-9]{9}$");  //验证手机号
                Matcher matcher = pattern.matcher(etPhone);
                if (!matcher.matches()) {
                    isPass = false;
                    ToastUtil.showToast(context, "请正确填写手机号码");
                }
            }

        }
        return this;
    }

    /**
     * 检查手机号码
     *
     * @param etPhone
     * @param emptyToast   为空时的toast
     * @param invalidToast 手机号不合规
     * @return
     */
    public RegularlyUtils isMobile(EditText etPhone, String emptyToast, String invalidToast) {
        if (isPass) {
            String phone = (etPhone.getText().toString().trim());
            if (TextUtils.isEmpty(phone)) {
                isPass = false;
                ToastUtil.showToast(context, emptyToast);
            } else {
                // Unlike the other two overloads, this pattern has no 9 for the second digit, so
                // "19912345678" passes those but fails here.
                Pattern pattern = Pattern
                        .compile("^[1][3,4,5,7,8][0-9]{9}$");  //验证手机号
                Matcher matcher = pattern.matcher(phone);
                if (!matcher.matches()) {
                    isPass = false;
                    ToastUtil.showToast(context, invalidToast);
                }
            }

        }
        return this;
    }

    public boolean isPass() {
        return isPass;
    }

    /**
     * 验证邮箱
     */
    public RegularlyUtils checkEmail(EditText email) {
        if (isPass) {
            String em = email.getText().toString().trim();
            // An empty email is allowed through; only a non-empty value is checked.
            if (!TextUtils.isEmpty(em)) {
                String check = "^[a-z0-9A-Z]([-|\\.]?[a-z0-9A-Z])+@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$";
                Pattern regex = Pattern.compile(check);
                Matcher matcher = regex.matcher(em);
                boolean isMatched = matcher.matches();
                if (!isMatched) {
                    ToastUtil.showToast(context, "请输入有效邮箱");
                    isPass = false;
                }
            }
        }
        return this;
    }

    /**
     * 检查密码
     *
     * @param ps1
     * @param ps2
     * @return
     */
    public RegularlyUtils checkPs(EditText ps1, EditText ps2) {
        if (isPass) {
            String psw1 = ps1.getText().toString().trim();
            String psw2 = ps2.getText().toString().trim();
            // Checked in order: first empty, second empty, both at least 6 characters, then equal.
            // "12345"/"12345" gives the length toast, and "123456"/"1234567" gives the mismatch
            // toast.
            if (TextUtils.isEmpty(psw1)) {
                ToastUtil.showToast(context, "请输入密码");
                isPass = false;
            } else if (TextUtils.isEmpty(psw2)) {
                ToastUtil.showToast(context, "请再次输入密码");
                isPass = false;
            } else if (psw1.length() >= 6 && psw2.length() >= 6) {
                if (!psw1.equals(psw2)) {
                    ToastUtil.showToast(context, "两次密码不一致");
                    isPass = false;
                }
            } else {
                ToastUtil.showToast(context, "密码不能少于6位");
                isPass = false;
            }
        }
        return this;
    }

    /**
     * 判断一个密码
     *
     * @param ps1
     * @return
     */
    public RegularlyUtils checkPs(EditText ps1) {
        if (isPass) {
            String psw1 = ps1.getText().toString().trim();
            if (TextUtils.isEmpty(psw1)) {
                ToastUtil.showToast(context, "请输入密码");
                isPass = false;
            } else if (psw1.length() < 6) {
                ToastUtil.showToast(context, "密码不能少于6位");
                isPass = false;
            }
        }
        return this;
    }

    /**
     * 检查提现金额
     *
     * @param editText
     * @return
     */
    public RegularlyUtils checkMoney(EditText editText) {
        if (isPass) {
            int count = 0;
            // Counts the '.' characters in the trimmed text; for example, "1.2.3" gives 2.
            for (int i = 0; i < editText.getText().toString().trim().length(); i++) {
                char c = editText.getText().toString().trim().charAt(i);
                if (new String(new char[]{c}).equals(".")) {
                    count++;
                }
            }
            String money = editText.getText().toString().trim();
            if (TextUtils.isEmpty(money)) {
                isPass = false;
                ToastUtil.showToast(context, "请输入金额");
            } else if (count > 1 || money.substring(0, 1).equals(".")) {
                isPass = false;
                ToastUtil.showToast(context, "请正确输入金额");
            } else {
                // For example, "0.50" parses to 0.5 and passes, while "0" or "0.00" fails.
                if (Double.parseDouble(money) <= 0) {
                    isPass = false;
                    ToastUtil.showToast(context, "提现金额必须大于0");
                }
            }
        }
        return this;
    }

    /**
     * 是否为空
     *
     * @param editText
     * @param toast
     * @return
     */
    public RegularlyUtils isNull(EditText editText, String toast) {
        if (isPass) {
            // Trimming makes whitespace-only input count as empty.
            String trim = editText.getText().toString().trim();
            if (TextUtils.isEmpty(trim)) {
                isPass = false;
                ToastUtil.showToast(context, toast);
            }
        }
        return this;
    }

    /**
     * 是否为空
     *
     * @param tvitText
     * @param toast
     * @return
     */
    public RegularlyUtils isNull(TextView tvitText, String toast) {
        if (isPass) {
            String trim = tvitText.getText().toString().trim();
            if (TextUtils.isEmpty(trim)) {
                isPass = false;
                ToastUtil.showToast(context, toast);
            }
        }
        return this;
    }

    /**
     * 验证身份证
     *
     * @param idCard
     * @return
     */
    public RegularlyUtils isIDCard(String idCard) {
        if (isPass) {
            if (TextUtils.isEmpty(idCard)) {
                isPass = false;
                ToastUtil.showToast(context, "请填写身份证号");
            } else {
                // Accepts 15 digits, or 17 digits followed by a digit or an uppercase X. A
                // lowercase x fails, and only the format is checked.
                String REGEX_ID_CARD = "(^\\d{15}$)|(^\\d{17}([0-9]|X)$)";
                Pattern regex = Pattern.compile(REGEX_ID_CARD);
                Matcher matcher = regex.matcher(idCard);
                boolean isMatched = matcher.matches();
                if (!isMatched) {
                    ToastUtil.showToast(context, "请填写有效身份证号");
                    isPass = false;
                }
            }
        }
        return this;
    }
}
