/*
 * Holds every server address the app calls as public static strings, plus the shared key and sign
 * values that SignMap mixes into request signatures. The image base URL comes from the
 * "server.url" system property when it is set, and every endpoint is built by appending a fixed
 * path to BASE_URL. All of this is computed once, when the class is first loaded, so the property
 * has to be set before then. NetWorkRequest passes these strings to MyAppApi as the full request
 * URL.
 */
package com.ixdano.separationsystem.rxhttp.http;

/**
 * 常量统一管理类
 */

public class ContactUtil {
    /**
     * Api接口公共路径
     */

    public static String IMG_BASE_URL = System.getProperty("server.url", "http://server.example/");
    public static String BASE_URL = IMG_BASE_URL + "api/";
    /**
     * 应用key,公共
     */
    public static final String Api_key = "YOUR_API_KEY";
    /**
     * 应用sign,公共
     */
    public static final String App_sign = "YOUR_APP_SIGN";

    /**
     * 登录
     */
    public static final String login = BASE_URL + "login";
    /**
     * 登录(超级管理员)
     */
    public static final String admin_login = BASE_URL + "name_login";
    /**
     * 退出登录
     */
    public static final String logout = BASE_URL + "auth/logout";
    /**
     *验证码(登录)
     */
    public static final String captcha = BASE_URL + "captcha";
    /**
     *验证码
     */
    public static final String send_sms_code = BASE_URL + "send_sms_code";
    /**
     *注册(快捷登录)
     */
    public static final String login_and_register = BASE_URL + "login_and_register";
    /**
     *绑定(快捷登录)
     */
    public static final String binding = BASE_URL + "binding";
    /**
     *微信登录
     */
    public static final String wechat_login = BASE_URL + "wechat_login";
    /**
     *微信绑定
     */
    public static final String wechat_binding = BASE_URL + "wechat_binding";
    /**
     *微信解绑
     */
    public static final String wechat_unbinding = BASE_URL + "auth/user/wechat_unbinding";
    /**
     *获取用户信息 (我的)
     */
    public static final String home = BASE_URL + "auth/user/info";
    /**
     *项目配置信息(通用)
     */
    public static final String config = BASE_URL + "auth/config";
    /**
     *基础配置信息(启动页调用)
     */
    public static final String base_config = BASE_URL + "base_config";
    /**
     *VIP产品
     */
    public static final String vip_products = BASE_URL + "auth/user/vip_products";
    /**
     *上传键值图片(通用)
     */
    public static final String upload_picture = BASE_URL + "auth/user/upload_picture";
    /**
     *编辑(密码)
     */
    public static final String password = BASE_URL + "auth/user/password";
    /**
     *编辑(支付密码)
     */
    public static final String pay_password = BASE_URL + "auth/user/pay_password";

    /**
     *统计(我的,统计)
     */
    public static final String count = BASE_URL + "auth/user/count";
    /**
     *发展的代理(我的, 代理, 我的团队)
     */
    public static final String team = BASE_URL + "auth/user/team";
    /**
     *视频列表(赚钱, 探店)
     */
    public static final String item = BASE_URL + "auth/vip/item";
    /**
     *视频详情(赚钱, 探店)
     */
    public static final String item_info = BASE_URL + "auth/vip/item_info";
    /**
     *视频下载时扣积分接口(赚钱, 探店)
     */
    public static final String item_material = BASE_URL + "auth/vip/item_material";
    /**
     *产品列表(赚钱, 热销)
     */
    public static final String product = BASE_URL + "auth/vip/product";
    /**
     *产品详情(赚钱, 热销)
     */
    public static final String product_info = BASE_URL + "auth/vip/product_info";
    /**
     *分类列表(赚钱, 类目)
     */
    public static final String category = BASE_URL + "auth/vip/category";
    /**
     *统计(推广)
     */
    public static final String role = BASE_URL + "auth/vip/role";
    /**
     *统计(我, 推广)
     */
    public static final String role_count = BASE_URL + "auth/vip/role_count";
    /**
     *门店推广
     */
    public static final String role_store = BASE_URL + "auth/vip/role_store";
    /**
     *用户推广
     */
    public static final String role_member = BASE_URL + "auth/vip/role_member";
    /**
     *推荐
     */
    public static final String refer = BASE_URL + "auth/vip/refer";
    /**
     *推广记录
     */
    public static final String refer_order = BASE_URL + "auth/vip/refer_order";
    /**
     *推广排名
     */
    public static final String rank = BASE_URL + "auth/vip/rank";
    /**
     *认证(会员)
     */
    public static final String verified = BASE_URL + "auth/user/verified";
    /**
     *上传认证资料(会员)
     */
    public static final String verified_add = BASE_URL + "auth/user/verified_add";
    /**
     *绑定银行卡(会员)
     */
    public static final String bank = BASE_URL + "auth/user/bank";
    /**
     *添加银行卡(会员)
     */
    public static final String bank_add = BASE_URL + "auth/user/bank_add";
    /**
     *提现(会员)
     */
    public static final String cash = BASE_URL + "auth/user/cash";
    /**
     *提现申请(会员)
     */
    public static final String cash_add = BASE_URL + "auth/user/cash_add";
    /**
     *海报
     */
    public static final String poster = BASE_URL + "auth/vip/poster";
    /**
     *视频推广接口
     */
    public static final String item_poster = BASE_URL + "auth/vip/item_poster";
    /**
     *产品推广接口(弹窗)
     */
    public static final String product_poster = BASE_URL + "auth/vip/product_poster";
    /**
     *产品素材接口
     */
    public static final String product_material = BASE_URL + "auth/vip/product_material";
    /**
     *图片上传
     */
    public static final String picture = BASE_URL + "auth/vip/upload_img";
    /**
     *产品添加接口
     */
    public static final String product_material_add = BASE_URL + "auth/vip/product_material_add";
    /**
     *商品推广
     */
    public static final String role_salesman_product = BASE_URL + "auth/vip/role_salesman_product";
    /**
     *订单列表
     */
    public static final String role_salesman_order = BASE_URL + "auth/vip/role_salesman_order";
    /**
     *部门明细
     */
    public static final String role_department = BASE_URL + "auth/vip/role_department";
    /**
     *部门流水明细
     */
    public static final String role_department_log = BASE_URL + "auth/vip/role_department_log";
    /**
     *门店海报
     */
    public static final String role_store_poster = BASE_URL + "auth/vip/role_store_poster";
    /**
     *升级产品(升级中心)
     */
    public static final String choice_goods = BASE_URL + "auth/user/level_product";
    /**
     *购买(升级中心)
     */
    public static final String level = BASE_URL + "auth/user/level";
    /**
     *加入产品(会员)
     */
    public static final String join_product = BASE_URL + "auth/user/join_product";

    /**
     *陀牛 基本信息
     */
    public static final String tuo_info = BASE_URL + "auth/tk/info";
    /**
     *陀牛 订单
     */
    public static final String tuo_order = BASE_URL + "auth/tk/order";
    /**
     *陀牛 实时效益
     */
    public static final String tuo_today_income = BASE_URL + "auth/tk/today_income";
    /**
     *陀牛 团队
     */
    public static final String tuo_team = BASE_URL + "auth/tk/team";
    /**
     *陀牛 排名
     */
    public static final String tuo_rank = BASE_URL + "auth/tk/rank";
    /**
     *陀牛 我的推广商品
     */
    public static final String tuo_my_product = BASE_URL + "auth/tk/my_product";
    /**
     *陀牛 取消推广商品
     */
    public static final String tuo_cancel = BASE_URL + "auth/tk/cancel";
    /**
     *陀牛 选择推广商品
     */
    public static final String tuo_choose = BASE_URL + "auth/tk/product_choose";
    /**
     *陀牛 银行卡
     */
    public static final String tuo_my_card = BASE_URL + "auth/tk/card";
    /**
     *陀牛 申请成为陀牛推广者
     */
    public static final String tuo_apply = BASE_URL + "auth/tk/apply";
    /**
     *陀牛 推广者编辑提交
     */
    public static final String tuo_edit_info = BASE_URL + "auth/tk/edit_info";
    /**
     *产品分类
     */
    public static final String product_cat = BASE_URL + "auth/product_cat";
    /**
     *订单列表(会员, 我的)
     */
    public static final String level_order = BASE_URL + "auth/user/level_order";
    /**
     *加入产品(产品通知处)
     */
    public static final String join_order = BASE_URL + "auth/user/join_order";
    /**
     *让利订单(我, 让利订单)
     */
    public static final String role_order = BASE_URL + "auth/vip/role_order";
    /**
     *让利商户(我, 让利商户)
     */
    public static final String role_salesman_store = BASE_URL + "auth/vip/role_salesman_store";
    /**
     *登录同步链接
     */
    public static final String sysn_login_url = BASE_URL + "auth/user/yun_redirect";

    /**
     *拼团首页数据
     */
    public static final String collage_index = BASE_URL + "auth/pt/index";
    /**
     *拼团统计
     */
    public static final String collage_statistics = BASE_URL + "auth/pt/account";
    /**
     *拼团订单
     */
    public static final String collage_order = BASE_URL + "auth/pt/order";
    /**
     *拼团会员
     */
    public static final String collage_team = BASE_URL + "auth/pt/team";
    /**
     *拼团配置信息
     */
    public static final String collage_config = BASE_URL + "auth/global_config";
    /**
     *拼团流水
     */
    public static final String collage_log = BASE_URL + "auth/pt/log";

    /**
     *返利项目列表
     */
    public static final String project_menu = BASE_URL + "auth/project/menu";
    /**
     *返利项目统计
     */
    public static final String refer_count = BASE_URL + "auth/project/refer_count";
    /**
     *返利项目订单
     */
    public static final String refer_log = BASE_URL + "auth/project/refer_log";
    /**
     *项目分成明细
     */
    public static final String refer_data = BASE_URL + "auth/project/refer_data";
    /**
     *项目左侧月份流水
     */
    public static final String refer_log_by_month = BASE_URL + "auth/project/refer_log_by_month";
    /**
     *是否是合伙人(返利项目)
     */
    public static final String is_partner = BASE_URL + "auth/project/is_partner";
    /**
     *合伙人继续成长(返利项目)
     */
    public static final String partner_extend = BASE_URL + "auth/project/partner_extend";

    /**
     *文章分类(资讯管理)
     */
    public static final String article_cat = BASE_URL + "article_cat";
    /**
     *推荐文章(资讯管理)
     */
    public static final String article_recommend = BASE_URL + "article_recommend";
    /**
     *文章列表(资讯管理)
     */
    public static final String article_list = BASE_URL + "article_list";
    /**
     *文章详情(资讯管理)
     */
    public static final String article_view = BASE_URL + "article_view";

    /**
     *导航管理 首页
     */
    public static final String navigation_index = BASE_URL + "auth/navigation/index";
    /**
     *导航管理  推荐
     */
    public static final String recommend = BASE_URL + "auth/navigation/recommend";
    /**
     *导航管理 我的导航
     */
    public static final String navigation_my = BASE_URL + "auth/navigation/my";
    /**
     *导航管理 详情
     */
    public static final String navigation_info = BASE_URL + "auth/navigation/info";
    /**
     *导航管理 添加(编辑)
     */
    public static final String navigation_create_or_update = BASE_URL + "auth/navigation/create_or_update";

    /**
     *探店拼首页
     */
    public static final String txp_index = BASE_URL + "auth/txp/index";
    /**
     * 我的订单（探店拼）
     */
    public static final String txp_order = BASE_URL + "auth/txp/order";
    /**
     * 等级体系（探店拼）
     */
    public static final String txp_level = BASE_URL + "auth/txp/level";
    /**
     * 提升等级支付（探店拼FYP）
     */
    public static final String txp_level_count = BASE_URL + "auth/txp/level_count";
    /**
     * 新增下级（探店拼）
     */
    public static final String txp_level_order = BASE_URL + "auth/txp/level_order";
    /**
     * list列表详情介绍
     */
    public static final String txp_level_about = BASE_URL + "auth/txp/level_about";

    /**
     *存二维码图片
     */
    public static final String save_qrcode = BASE_URL + "auth/tb/save_qrcode";
    /**
     *保存基础信息id
     */
    public static final String save_key = BASE_URL + "auth/tb/save_key";
    /**
     *保存提交基本信息
     */
    public static final String save_info = BASE_URL + "auth/tb/save_info";
    /**
     *获取用户基本信息
     */
    public static final String user_info = BASE_URL + "auth/tb/my_card";

    /**
     *保存二维码数据(码商版)
     */
    public static final String qrcode = BASE_URL + "auth/vip/qrcode";
    /**
     *产品集合(码商版)
     */
    public static final String product_slide = BASE_URL + "auth/vip/product_slide";
    /**
     *保存代理信息(码商版)
     */
    public static final String save_distributor = BASE_URL + "auth/tb/save_distributor";

}
