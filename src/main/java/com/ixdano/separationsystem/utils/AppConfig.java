/*
 * Holds process-wide static state: fixed key names, the signed-in user's profile fields, cached
 * server entities, and activity request codes. Screens read and assign the mutable fields
 * directly, so every caller sees the same values. setTextToNull resets most profile fields to
 * their defaults. It leaves username, UA, shop_api_url and the cached entities untouched.
 */
package com.ixdano.separationsystem.utils;

import com.ixdano.separationsystem.entity.ArticleRecommendBean;
import com.ixdano.separationsystem.entity.ConfigEntity;
import com.ixdano.separationsystem.entity.HomeEntity;
import com.ixdano.separationsystem.entity.ProjectMenuEntity;
import com.ixdano.separationsystem.entity.VerifiedEntity;

public class AppConfig {
    /**
     * These constants hold key names and fixed values, not user data; only the string values
     * matter to whoever looks them up.
     */
    public static final String token = "token";
    public static final String user_id = "user_id";
    public static final String response_code = "response_code";
    public static final String vip = "0";       //0普通用户  1vip
    public static final String user_role = "1";
    public static final String android = "android";
    public static final String LON = "longitude";
    public static final String LAT = "latitude";
    public static String username = "";
    public static String avatar = "";
    /**
     * Money is kept as a formatted string, and "0.00" is also the value setTextToNull restores.
     */
    public static String money = "0.00";
    public static boolean is_set_pay_pwd = false;
    public static String goods_img_url = "";
    public static String name = "";
    public static String user_name = "";
    public static String store_name = "";
    public static String leader_name = "";
    public static String leader_key = "";
    public static String level_id = "";
    public static String shop_api_url = "";
    public static String fenrun_refer_id = "";
    public static String UA = "";
    public static final String userAgent = "userAgent";
    public static boolean verified = false;
    /**
     * The cached entities stay null until something assigns them, and setTextToNull does not clear
     * them.
     */
    public static HomeEntity homeEntity;          //首页数据
    public static ConfigEntity configEntity;        //商城配置
    public static ArticleRecommendBean articleRecommendBean;     //推荐文章
    public static ProjectMenuEntity projectMenuEntity;
    public static VerifiedEntity verifiedEntity;        //认证信息
    //查询
    public static int RequestCode_Search = 9000;
    //修改资料
    public static int RequestCode_UpdataInfo = 9001;
    /**
     * Request codes for matching the results of started activities; each value in this list
     * differs from the others, and 9003 is not among them.
     */
    public static int RequestCode_UpdataAddress = 9002;
    public static int RequestCode_AddAddress = 9004;
    public static int RequestCode_Select = 9005;       //选择地址
    public static int RequestCode_ChooseArea = 9006;       //选择地区
    public static int RequestCode_ChooseZiTi = 9007;       //选择自提店铺

    /**
     * 清空用户数据
     */
    public static void setTextToNull() {
        // Each field is assigned its initial default again: strings become "" (money becomes
        // "0.00") and both flags become false.
        avatar = "";
        money = "0.00";
        is_set_pay_pwd = false;
        goods_img_url = "";
        name = "";
        user_name = "";
        store_name = "";
        leader_name = "";
        leader_key = "";
        level_id = "";
        fenrun_refer_id = "";
        verified = false;
    }

}
