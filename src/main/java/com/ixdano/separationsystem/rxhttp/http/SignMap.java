/*
 * Collects request parameters in a key-sorted map and produces URLs and signatures from them. put
 * ignores empty keys and values. getUrl turns the entries into a query string, getSign and
 * Md5_Sign compute an MD5 over the sorted pairs framed by the app sign, and sign adds the member
 * id, a timestamp and a session digest. sign and noSign return the internal map itself;
 * NetWorkRequest later removes the tag entry from that same map.
 */
package com.ixdano.separationsystem.rxhttp.http;

import android.text.TextUtils;
import android.util.Log;

import com.ixdano.separationsystem.rxhttp.utils.SharePreferencesUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.util.Date;
import java.util.Map;
import java.util.TreeMap;

/**
 * 统一处理请求参数与签名
 */

public class SignMap {
    /**
     * 特殊标识符，请求前从参数中移除
     */
    public static final String Tag = "tag";
    /**
     * 不拼接到 Url 中的键
     */
    public static final String URL_HEAD = "url";

    /**
     * The TreeMap keeps keys in ascending order, so the query string and the signature source
     * always list parameters in the same order.
     */
    private Map<String, String> data = new TreeMap<>();


    /**
     * Adds api_key to the parameters before hashing, so later calls to getUrl or sign also include
     * it.
     */
    public String getSign() {
        data.put("api_key", ContactUtil.Api_key);
        return Md5_Sign(data);
    }

    /**
     * Skipping empty values keeps nulls out of the map, which encodeValue and the signature
     * concatenation rely on.
     */
    public SignMap put(String key, String value) {
        if (!TextUtils.isEmpty(value) && !TextUtils.isEmpty(key)) {
            data.put(key, value);
        }
        return this;
    }


    /**
     * The first non-url key gets "?" and every later one "&". For data {a=1, b="x y"} and path
     * "p", the result is BASE_URL + "p?a=1&b=x+y", because URLEncoder turns spaces into "+".
     */
    public String getUrl(String Url) {
        StringBuilder sb = new StringBuilder();
        sb.append(ContactUtil.BASE_URL).append(Url);
        int position = 0;
        for (Map.Entry<String, String> entry : data.entrySet()) {
            if (!entry.getKey().equals(URL_HEAD)) {
                if (position == 0) {
                    sb.append("?" + entry.getKey() + "=" + encodeValue(entry.getValue()));
                    position++;
                    continue;
                }
                sb.append("&" + entry.getKey() + "=" + encodeValue(entry.getValue()));
            }
        }
        String url = sb.toString();
        Log.e("myMsg", "的Url：" + url);
        return url;
    }

    /**
     * UTF-8 is always supported on the JVM, so the fallback to the raw value does not happen in
     * practice.
     */
    private static String encodeValue(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    public Map<String, String> sign(String tag) {
        if (!TextUtils.isEmpty(SharePreferencesUtils.readMemId())) {
            data.put("memId", SharePreferencesUtils.readMemId());
        }
        // The same millisecond value goes into both timestAmp and the digest source, so the server
        // can recompute the digest from the sent fields and its own token.
        long NowTime = new Date().getTime();
        data.put("timestAmp", "" + NowTime);
        // The member id is read again here and enters the digest even when it is empty, although
        // it was only put into the map when it was non-empty.
        String md5Source = ContactUtil.BASE_URL + "?memId=" + SharePreferencesUtils.readMemId() + SharePreferencesUtils.readTokEn() + NowTime;
        data.put("sIgn", getMD5String(md5Source).toLowerCase());

        if (!TextUtils.isEmpty(tag)) {
            data.put(Tag, tag);
        }

        return data;

    }

    public Map<String, String> noSign(String tag) {
        if (!TextUtils.isEmpty(tag)) {
            data.put(Tag, tag);
        }

        return data;

    }


    /**
     * Builds app_sign + key1value1 + key2value2 + … + app_sign in sorted key order, skipping
     * "api_sign", and hashes the result. For {api_key=K, page=1} the source is S + "api_keyK" +
     * "page1" + S, where S is App_sign.
     */
    public static String Md5_Sign(Map<String, String> param) {
        StringBuilder sb = new StringBuilder();
        String appSign = ContactUtil.App_sign;
        sb.append(appSign);
        for (Map.Entry<String, String> entry : param.entrySet()) {

            if (entry.getKey() != null && !entry.getKey().equals("api_sign")) {
                sb.append(entry.getKey()).append(entry.getValue());
                Log.e("myLog", "key :　" + entry.getKey());
                if (TextUtils.isEmpty(entry.getValue())) {
                    Log.e("myLog", "this  key>>> " + entry.getKey() + " <<<<  is Emity Value" + entry.getValue());
                }
            }
        }
        sb.append(appSign);
        String signSource = sb.toString();
        String api_sign = getMD5String(signSource);
        Log.e("myLog", "key :　api_sign <<<< Value     :" + api_sign);
        return api_sign;
    }

    /**
     * Returns a 32-character uppercase hex MD5 digest. It hashes the string in the platform
     * default charset, so non-ASCII input can give different digests on different devices. It
     * returns null if hashing throws.
     */
    public final static String getMD5String(String String) {

        char hexDigits[] = { // 用来将字节转换成 16 进制表示的字符

                '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A',
                'B', 'C', 'D', 'E', 'F'};
        try {
            byte[] btInput = String.getBytes(); // 用默认字符集将字符串编码为 byte 序列
            MessageDigest mdInst = MessageDigest.getInstance("MD5"); // 获得 MD5 摘要算法的 MessageDigest 对象
            mdInst.update(btInput); // 使用指定的字节更新摘要
            byte[] md = mdInst.digest(); // 获得摘要
            // 把摘要换成十六进制的字符串形式
            int j = md.length;
            char str[] = new char[j * 2];
            int k = 0;
            for (int i = 0; i < j; i++) {
                byte byte0 = md[i];
                // The byte widens to an int with sign extension, and the shift and 0xf mask
                // isolate the high nibble. For the byte 0xA5 this yields 'A', and the next line
                // yields '5'.
                str[k++] = hexDigits[byte0 >>> 4 & 0xf];
                str[k++] = hexDigits[byte0 & 0xf];
            }
            return new String(str);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
