/*
 * Wraps each server endpoint this class reaches in its own method. Each method builds a fresh
 * SignMap of request fields, turns it into parameters with noSign(simpleName), and passes them to
 * NetWorkRequest together with the stored Context, an endpoint constant from ContactUtil, the
 * stored header value and the caller's IHttpCallBack. The constructor fixes those three shared
 * fields once, so every call made through one instance reuses the same class name and header.
 * Plain reads mostly go through requestGET, filtered lists and writes mostly through requestPOST,
 * and uploads through requestFile, which takes a second map of file fields next to the text
 * fields. No method returns anything; results reach the caller only through the callback.
 */
package com.ixdano.separationsystem.model;

import android.content.Context;
import android.text.TextUtils;

import com.ixdano.separationsystem.entity.ProductEntity;
import com.ixdano.separationsystem.rxhttp.http.ContactUtil;
import com.ixdano.separationsystem.rxhttp.http.NetWorkRequest;
import com.ixdano.separationsystem.rxhttp.http.SignMap;
import com.ixdano.separationsystem.rxhttp.httpcallback.IHttpCallBack;
import com.ixdano.separationsystem.utils.ShareUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
 *数据模型层
 */

public class HomeModel {

    /**
     * Canonical name of the Context's class, computed once and handed to noSign on every request.
     * Java returns null here for anonymous or local classes, so a Context of such a class gives
     * every request a null name.
     */
    private String simpleName;
    /**
     * Kept for the whole life of the model and passed as the first argument to every
     * NetWorkRequest call, so the model holds a strong reference to this Context until the model
     * itself is dropped.
     */
    private Context context;
    /**
     * The "user_id" value read from ShareUtil in the constructor and sent with every request. It
     * is never read again, so a model built before that value is stored, or kept across a change
     * of user, keeps sending the old value; create a new HomeModel to pick up a change.
     */
    private String header;

    /**
     * The context must be assigned and non-null before the other two fields are derived, since
     * both call into it; a null context throws NullPointerException at getClass.
     */
    public HomeModel(Context context) {
        this.context = context;
        simpleName = context.getClass().getCanonicalName();
        header = new ShareUtil(context).GetContent("user_id");
    }

    /**
     * Even with no fields, an empty SignMap still goes through noSign so the class name is
     * included. Like every method below, it builds a new SignMap per call, so no field from one
     * request can carry into the next.
     */
    public void home(IHttpCallBack myHttpCallBack) {//商城首页内容
        SignMap signMap = new SignMap();
        NetWorkRequest.requestGET(context, ContactUtil.home, signMap.noSign(simpleName), header, myHttpCallBack);
    }

    /**
     * Same shape as home: no fields, sent with requestGET, and the result arrives only through the
     * callback.
     */
    public void config(IHttpCallBack myHttpCallBack) {//获取项目配置信息
        SignMap signMap = new SignMap();
        NetWorkRequest.requestGET(context, ContactUtil.config, signMap.noSign(simpleName), header, myHttpCallBack);
    }

    /**
     * No fields; only the endpoint constant differs from home and config.
     */
    public void vip_products(IHttpCallBack myHttpCallBack) {//获取会员升级产品信息
        SignMap signMap = new SignMap();
        NetWorkRequest.requestGET(context, ContactUtil.vip_products, signMap.noSign(simpleName), header, myHttpCallBack);
    }

    /**
     * The picture value goes into the separate map given to requestFile, not into the SignMap,
     * which stays empty here. This one-argument overload targets ContactUtil.upload_picture under
     * the key user_picture.
     */
    public void upload_picture(String user_picture, IHttpCallBack myHttpCallBack) {//上传头像
        SignMap signMap = new SignMap();
        Map<String, String> map = new HashMap<>();
        map.put("user_picture", user_picture);
        NetWorkRequest.requestFile(context, ContactUtil.upload_picture, signMap.noSign(simpleName), header, map, myHttpCallBack);
    }

    /**
     * Both values are sent exactly as passed; this method does not compare them, so any mismatch
     * check happens in the caller or beyond this class.
     */
    public void password(String password, String password_confirmation, IHttpCallBack myHttpCallBack) {//修改登录密码
        SignMap signMap = new SignMap();
        signMap.put("password", password);
        signMap.put("password_confirmation", password_confirmation);
        NetWorkRequest.requestPOST(context, ContactUtil.password, signMap.noSign(simpleName), header, myHttpCallBack);
    }

    /**
     * The current login password travels under "password", next to the new pay password and its
     * repeat. As with password, nothing here compares the two new values.
     */
    public void pay_password(String password, String pay_password, String pay_password_confirmation, IHttpCallBack myHttpCallBack) {//修改支付密码
        SignMap signMap = new SignMap();
        signMap.put("password", password);
        signMap.put("pay_password", pay_password);
        signMap.put("pay_password_confirmation", pay_password_confirmation);
        NetWorkRequest.requestPOST(context, ContactUtil.pay_password, signMap.noSign(simpleName), header, myHttpCallBack);
    }

    /**
     * No fields; sent with requestGET.
     */
    public void count(IHttpCallBack myHttpCallBack) {//个人中心统计信息
        SignMap signMap = new SignMap();
        NetWorkRequest.requestGET(context, ContactUtil.count, signMap.noSign(simpleName), header, myHttpCallBack);
    }

    /**
     * Page size is fixed at "10" here, while page is a string the caller formats; paging through
     * results means sending "1", then "2", and so on, always with a size of 10.
     */
    public void team(String type, String level_type, String level_id, String page, IHttpCallBack myHttpCallBack) {//团队数据
        SignMap signMap = new SignMap();
        signMap.put("type", type);
        signMap.put("level_type", level_type);
        signMap.put("level_id", level_id);
        signMap.put("page", page);
        signMap.put("per_page", "10");
        NetWorkRequest.requestPOST(context, ContactUtil.team, signMap.noSign(simpleName), header, myHttpCallBack);
    }

    /**
     * No fields; sent with requestGET.
     */
    public void item(IHttpCallBack myHttpCallBack) {//获取分类列表
        SignMap signMap = new SignMap();
        NetWorkRequest.requestGET(context, ContactUtil.item, signMap.noSign(simpleName), header, myHttpCallBack);
    }

    /**
     * Sends only item_id, by POST, to look up one entry from the list that item returns.
     */
    public void item_info(String item_id, IHttpCallBack myHttpCallBack) {//获取分类数据详情
        SignMap signMap = new SignMap();
        signMap.put("item_id", item_id);
        NetWorkRequest.requestPOST(context, ContactUtil.item_info, signMap.noSign(simpleName), header, myHttpCallBack);
    }

    /**
     * Uses the same item_id as item_info plus paging with the fixed size of "10".
     */
    public void item_material(String item_id, String page, IHttpCallBack myHttpCallBack) {//获取分类素材数据
        SignMap signMap = new SignMap();
        signMap.put("item_id", item_id);
        signMap.put("page", page);
        signMap.put("per_page", "10");
        NetWorkRequest.requestPOST(context, ContactUtil.item_material, signMap.noSign(simpleName), header, myHttpCallBack);
    }

    /**
     * The only list method here whose page size comes from the caller rather than a fixed "10".
     * All eight values are put as given, so a caller that does not want to filter on a field still
     * supplies some string for it.
     */
    public void product(String cat_id, String is_recommend, String is_index_recommend, String product_name, String product_key, String type, String page, String per_page, IHttpCallBack myHttpCallBack) {//商城产品列表
        SignMap signMap = new SignMap();
        signMap.put("cat_id", cat_id);
        signMap.put("is_recommend", is_recommend);
        signMap.put("is_index_recommend", is_index_recommend);
        signMap.put("product_name", product_name);
        signMap.put("product_key", product_key);
        signMap.put("page", page);
        signMap.put("type", type);
        signMap.put("per_page", per_page);
        NetWorkRequest.requestPOST(context, ContactUtil.product, signMap.noSign(simpleName), header, myHttpCallBack);
    }

    /**
     * Sends only product_id by POST.
     */
    public void product_info(String product_id, IHttpCallBack myHttpCallBack) {//获取产品信息
        SignMap signMap = new SignMap();
        signMap.put("product_id", product_id);
        NetWorkRequest.requestPOST(context, ContactUtil.product_info, signMap.noSign(simpleName), header, myHttpCallBack);
    }

    /**
     * Sends only parent_id; the caller picks which level of the category tree to list.
     */
    public void category(String parent_id, IHttpCallBack myHttpCallBack) {//获取产品分类列表
        SignMap signMap = new SignMap();
        signMap.put("parent_id", parent_id);
        NetWorkRequest.requestPOST(context, ContactUtil.category, signMap.noSign(simpleName), header, myHttpCallBack);
    }

    /**
     * No fields; sent with requestGET.
     */
    public void role(IHttpCallBack myHttpCallBack) {//获取项目列表
        SignMap signMap = new SignMap();
        NetWorkRequest.requestGET(context, ContactUtil.role, signMap.noSign(simpleName), header, myHttpCallBack);
    }

    /**
     * role_id picks which entry from the role list the counts are for; the same key is used by the
     * other role_ methods below.
     */
    public void role_count(String role_id, IHttpCallBack myHttpCallBack) {//获取项目统计数据
        SignMap signMap = new SignMap();
        signMap.put("role_id", role_id);
        NetWorkRequest.requestPOST(context, ContactUtil.role_count, signMap.noSign(simpleName), header, myHttpCallBack);
    }

    /**
     * role_id plus paging with the fixed size of "10".
     */
    public void role_store(String role_id, String page, IHttpCallBack myHttpCallBack) {//获取店铺申请列表
        SignMap signMap = new SignMap();
        signMap.put("role_id", role_id);
        signMap.put("page", page);
        signMap.put("per_page", "10");
        NetWorkRequest.requestPOST(context, ContactUtil.role_store, signMap.noSign(simpleName), header, myHttpCallBack);
    }

    /**
     * Adds a type filter to the role_id and fixed-size paging used by role_store.
     */
    public void role_member(String role_id, String type, String page, IHttpCallBack myHttpCallBack) {//获取项目成员列表
        SignMap signMap = new SignMap();
        signMap.put("role_id", role_id);
        signMap.put("type", type);
        signMap.put("page", page);
        signMap.put("per_page", "10");
        NetWorkRequest.requestPOST(context, ContactUtil.role_member, signMap.noSign(simpleName), header, myHttpCallBack);
    }

    /**
     * No fields; sent with requestGET.
     */
    public void refer(IHttpCallBack myHttpCallBack) {//获取吸粉通统计信息
        SignMap signMap = new SignMap();
        NetWorkRequest.requestGET(context, ContactUtil.refer, signMap.noSign(simpleName), header, myHttpCallBack);
    }

    /**
     * type filter plus paging with the fixed size of "10", sent by POST.
     */
    public void refer_order(String type, String page, IHttpCallBack myHttpCallBack) {//获取用户吸粉通列表
        SignMap signMap = new SignMap();
        signMap.put("type", type);
        signMap.put("page", page);
        signMap.put("per_page", "10");
        NetWorkRequest.requestPOST(context, ContactUtil.refer_order, signMap.noSign(simpleName), header, myHttpCallBack);
    }

    /**
     * Same fields as refer_order, type, page and per_page "10", sent to ContactUtil.rank.
     */
    public void rank(String type, String page, IHttpCallBack myHttpCallBack) {//获取团队业绩排行
        SignMap signMap = new SignMap();
        signMap.put("type", type);
        signMap.put("page", page);
        signMap.put("per_page", "10");
        NetWorkRequest.requestPOST(context, ContactUtil.rank, signMap.noSign(simpleName), header, myHttpCallBack);
    }

    /**
     * No fields; sent with requestGET.
     */
    public void verified(IHttpCallBack myHttpCallBack) {//获取实名认证状态
        SignMap signMap = new SignMap();
        NetWorkRequest.requestGET(context, ContactUtil.verified, signMap.noSign(simpleName), header, myHttpCallBack);
    }

    /**
     * Name and ID number travel as text fields in the SignMap, while the two image values go into
     * the file map for requestFile under id_front and id_back; both file keys are added on every
     * call, whatever their values.
     */
    public void verified_add(String true_name, String id_number, String id_front, String id_back, IHttpCallBack myHttpCallBack) {//实名认证提交
        SignMap signMap = new SignMap();
        signMap.put("true_name", true_name);
        signMap.put("id_number", id_number);
        Map<String, String> map = new HashMap<>();
        map.put("id_front", id_front);
        map.put("id_back", id_back);
        NetWorkRequest.requestFile(context, ContactUtil.verified_add, signMap.noSign(simpleName), header, map, myHttpCallBack);
    }

    /**
     * No fields; sent with requestGET.
     */
    public void bank(IHttpCallBack myHttpCallBack) {//获取账户提现信息
        SignMap signMap = new SignMap();
        NetWorkRequest.requestGET(context, ContactUtil.bank, signMap.noSign(simpleName), header, myHttpCallBack);
    }

    /**
     * Seven text fields sent as given by POST, including the password; nothing here checks or
     * reformats card number or phone.
     */
    public void bank_add(String password, String card_number, String bank_name, String phone, String bank_province, String bank_city, String bank_branch, IHttpCallBack myHttpCallBack) {//绑定提现账户
        SignMap signMap = new SignMap();
        signMap.put("password", password);
        signMap.put("card_number", card_number);
        signMap.put("bank_name", bank_name);
        signMap.put("phone", phone);
        signMap.put("bank_province", bank_province);
        signMap.put("bank_city", bank_city);
        signMap.put("bank_branch", bank_branch);
        NetWorkRequest.requestPOST(context, ContactUtil.bank_add, signMap.noSign(simpleName), header, myHttpCallBack);
    }

    /**
     * type filter plus paging with the fixed size of "10".
     */
    public void cash(String type, String page, IHttpCallBack myHttpCallBack) {//提现记录
        SignMap signMap = new SignMap();
        signMap.put("type", type);
        signMap.put("page", page);
        signMap.put("per_page", "10");
        NetWorkRequest.requestPOST(context, ContactUtil.cash, signMap.noSign(simpleName), header, myHttpCallBack);
    }

    /**
     * The amount is a string, so the caller decides its format; bank_id selects an account
     * returned by bank, and pay_password goes with the request as given.
     */
    public void cash_add(String cash, String bank_id, String pay_password, IHttpCallBack myHttpCallBack) {//提现申请
        SignMap signMap = new SignMap();
        signMap.put("cash", cash);
        signMap.put("bank_id", bank_id);
        signMap.put("pay_password", pay_password);
        NetWorkRequest.requestPOST(context, ContactUtil.cash_add, signMap.noSign(simpleName), header, myHttpCallBack);
    }

    /**
     * No fields; sent with requestGET.
     */
    public void poster(IHttpCallBack myHttpCallBack) {//获取项目海报图片信息
        SignMap signMap = new SignMap();
        NetWorkRequest.requestGET(context, ContactUtil.poster, signMap.noSign(simpleName), header, myHttpCallBack);
    }

    /**
     * Sends item_id and an img value as plain text fields by POST, not through the file map used
     * by the upload methods.
     */
    public void item_poster(String item_id,String img, IHttpCallBack myHttpCallBack) {//获取项目海报图片信息
        SignMap signMap = new SignMap();
        signMap.put("item_id",item_id);
        signMap.put("img",img);
        NetWorkRequest.requestPOST(context, ContactUtil.item_poster, signMap.noSign(simpleName), header, myHttpCallBack);
    }

    /**
     * Sends only product_id by POST.
     */
    public void product_poster(String product_id, IHttpCallBack myHttpCallBack) {//获取产品海报
        SignMap signMap = new SignMap();
        signMap.put("product_id", product_id);
        NetWorkRequest.requestPOST(context, ContactUtil.product_poster, signMap.noSign(simpleName), header, myHttpCallBack);
    }

    /**
     * product_id and type filter plus paging with the fixed size of "10".
     */
    public void product_material(String product_id, String type, String page, IHttpCallBack myHttpCallBack) {//获取产品素材
        SignMap signMap = new SignMap();
        signMap.put("product_id", product_id);
        signMap.put("type", type);
        signMap.put("page", page);
        signMap.put("per_page", "10");
        NetWorkRequest.requestPOST(context, ContactUtil.product_material, signMap.noSign(simpleName), header, myHttpCallBack);
    }

    /**
     * Overload of upload_picture picked by its two String arguments. Unlike the one-argument
     * version it targets ContactUtil.picture, puts the file under the key "picture", and sends
     * product_id as a text field.
     */
    public void upload_picture(String product_id, String img_paths, IHttpCallBack myHttpCallBack) {//上传素材
        SignMap signMap = new SignMap();
        signMap.put("product_id", product_id);
        Map<String, String> map = new HashMap<>();
        map.put("picture", img_paths);
        NetWorkRequest.requestFile(context, ContactUtil.picture, signMap.noSign(simpleName), header, map, myHttpCallBack);
    }

    /**
     * The single picture string is sent under the literal key "picture[]", whereas tuo_cancel and
     * tuo_choose spell out indexed keys such as "product[0]".
     */
    public void product_material_add(String product_id, String description, String picture, IHttpCallBack myHttpCallBack) {//发布素材
        SignMap signMap = new SignMap();
        signMap.put("product_id", product_id);
        signMap.put("description", description);
        signMap.put("picture[]", picture);
        NetWorkRequest.requestPOST(context, ContactUtil.product_material_add, signMap.noSign(simpleName), header, myHttpCallBack);
    }

    /**
     * role_id plus paging with the fixed size of "10".
     */
    public void role_salesman_product(String role_id, String page, IHttpCallBack myHttpCallBack) {//业务员产品列表
        SignMap signMap = new SignMap();
        signMap.put("role_id", role_id);
        signMap.put("page", page);
        signMap.put("per_page", "10");
        NetWorkRequest.requestPOST(context, ContactUtil.role_salesman_product, signMap.noSign(simpleName), header, myHttpCallBack);
    }

    /**
     * role_id, type filter and paging with the fixed size of "10".
     */
    public void role_salesman_order(String role_id, String type, String page, IHttpCallBack myHttpCallBack) {//业务员订单列表
        SignMap signMap = new SignMap();
        signMap.put("role_id", role_id);
        signMap.put("type", type);
        signMap.put("page", page);
        signMap.put("per_page", "10");
        NetWorkRequest.requestPOST(context, ContactUtil.role_salesman_order, signMap.noSign(simpleName), header, myHttpCallBack);
    }

    /**
     * Sends only role_id; no paging.
     */
    public void role_department(String role_id, IHttpCallBack myHttpCallBack) {//项目部门列表
        SignMap signMap = new SignMap();
        signMap.put("role_id", role_id);
        NetWorkRequest.requestPOST(context, ContactUtil.role_department, signMap.noSign(simpleName), header, myHttpCallBack);
    }

    /**
     * role_id plus paging with the fixed size of "10".
     */
    public void role_department_log(String role_id, String page, IHttpCallBack myHttpCallBack) {//部门日志
        SignMap signMap = new SignMap();
        signMap.put("role_id", role_id);
        signMap.put("page", page);
        signMap.put("per_page", "10");
        NetWorkRequest.requestPOST(context, ContactUtil.role_department_log, signMap.noSign(simpleName), header, myHttpCallBack);
    }

    /**
     * Sends both role_id and user_id as fields, separate from the stored header value.
     */
    public void role_store_poster(String role_id, String user_id, IHttpCallBack myHttpCallBack) {//获取店铺推广二维码
        SignMap signMap = new SignMap();
        signMap.put("role_id", role_id);
        signMap.put("user_id", user_id);
        NetWorkRequest.requestPOST(context, ContactUtil.role_store_poster, signMap.noSign(simpleName), header, myHttpCallBack);
    }

    /**
     * No fields; sent with requestGET.
     */
    public void wechat_unbinding(IHttpCallBack myHttpCallBack) {//用户微信解绑
        SignMap signMap = new SignMap();
        NetWorkRequest.requestGET(context, ContactUtil.wechat_unbinding, signMap.noSign(simpleName), header, myHttpCallBack);
    }

    /**
     * No fields; sent with requestGET.
     */
    public void choice_goods(IHttpCallBack myHttpCallBack) {//精选好货
        SignMap signMap = new SignMap();
        NetWorkRequest.requestGET(context, ContactUtil.choice_goods, signMap.noSign(simpleName), header, myHttpCallBack);
    }

    /**
     * No fields; sent with requestGET.
     */
    public void level(IHttpCallBack myHttpCallBack) {//雇佣等级
        SignMap signMap = new SignMap();
        NetWorkRequest.requestGET(context, ContactUtil.level, signMap.noSign(simpleName), header, myHttpCallBack);
    }

    /**
     * No fields; sent with requestGET.
     */
    public void join_product(IHttpCallBack myHttpCallBack) {//参团活动
        SignMap signMap = new SignMap();
        NetWorkRequest.requestGET(context, ContactUtil.join_product, signMap.noSign(simpleName), header, myHttpCallBack);
    }

    /**
     * No fields; sent with requestGET.
     */
    public void tuo_info(IHttpCallBack myHttpCallBack) {//折扣信息
        SignMap signMap = new SignMap();
        NetWorkRequest.requestGET(context, ContactUtil.tuo_info, signMap.noSign(simpleName), header, myHttpCallBack);
    }

    /**
     * The status argument is sent under the key "state". No page size field is added, unlike the
     * per_page lists, and the request goes through requestGET even though it carries fields.
     */
    public void tuo_order( String status,String page, IHttpCallBack myHttpCallBack) {//订单信息
        SignMap signMap = new SignMap();
        signMap.put("state",status);
        signMap.put("page",page);
        NetWorkRequest.requestGET(context, ContactUtil.tuo_order, signMap.noSign(simpleName), header, myHttpCallBack);
    }

    /**
     * No fields; sent with requestGET.
     */
    public void tuo_today_income(IHttpCallBack myHttpCallBack) {//今日收益
        SignMap signMap = new SignMap();
        NetWorkRequest.requestGET(context, ContactUtil.tuo_today_income, signMap.noSign(simpleName), header, myHttpCallBack);
    }

    /**
     * Carries a type field yet goes through requestGET.
     */
    public void tuo_team(String type, IHttpCallBack myHttpCallBack) {//团队数据
        SignMap signMap = new SignMap();
        signMap.put("type",type);
        NetWorkRequest.requestGET(context, ContactUtil.tuo_team, signMap.noSign(simpleName), header, myHttpCallBack);
    }

    /**
     * Paging with the fixed size of "10", sent through requestGET rather than requestPOST.
     */
    public void tuo_rank(String page,IHttpCallBack myHttpCallBack) {//团队排行
        SignMap signMap = new SignMap();
        signMap.put("per_page", "10");
        signMap.put("page", page);
        NetWorkRequest.requestGET(context, ContactUtil.tuo_rank, signMap.noSign(simpleName), header, myHttpCallBack);
    }

    /**
     * No fields; sent with requestGET.
     */
    public void tuo_my_product(IHttpCallBack myHttpCallBack) {//我的代理产品
        SignMap signMap = new SignMap();
        NetWorkRequest.requestGET(context, ContactUtil.tuo_my_product, signMap.noSign(simpleName), header, myHttpCallBack);
    }

    /**
     * Each list entry becomes its own indexed key, so a list holding "5" and "9" sends
     * product[0]=5 and product[1]=9. An empty list sends no product keys but the request still
     * goes out; a null list throws NullPointerException at size().
     */
    public void tuo_cancel(List<String> product, IHttpCallBack myHttpCallBack) {//取消代理
        SignMap signMap = new SignMap();
        if (product.size()>0){
            for (int i=0;i<product.size();i++){
                signMap.put("product["+i+"]",product.get(i));
            }
        }
        NetWorkRequest.requestPOST(context, ContactUtil.tuo_cancel, signMap.noSign(simpleName), header, myHttpCallBack);
    }

    /**
     * Uses the same ContactUtil.tuo_choose constant as tuo_choose, but through requestGET with a
     * cat_id filter instead of a POST of chosen entries.
     */
    public void tuo_choose_list(String cat_id, IHttpCallBack myHttpCallBack) {//可加入的产品
        SignMap signMap = new SignMap();
        signMap.put("cat_id",cat_id);
        NetWorkRequest.requestGET(context, ContactUtil.tuo_choose, signMap.noSign(simpleName), header, myHttpCallBack);
    }

    /**
     * Each entity adds two keys sharing its index, so two entities give product[0][id],
     * product[0][refund], product[1][id] and product[1][refund]. An empty list posts no product
     * keys, and a null entry throws NullPointerException at getId.
     */
    public void tuo_choose(List<ProductEntity> product, IHttpCallBack myHttpCallBack) {//加入产品
        SignMap signMap = new SignMap();
        if (product.size()>0){
            for (int i=0;i<product.size();i++){
                signMap.put("product["+i+"][id]",product.get(i).getId());//产品id
                signMap.put("product["+i+"][refund]",product.get(i).getRefund());//折扣
            }
        }
        NetWorkRequest.requestPOST(context, ContactUtil.tuo_choose, signMap.noSign(simpleName), header, myHttpCallBack);
    }

    public void tuo_my_card(IHttpCallBack myHttpCallBack) {//我的名片
        SignMap signMap = new SignMap();
        NetWorkRequest.requestGET(context, ContactUtil.tuo_my_card, signMap.noSign(simpleName), header, myHttpCallBack);
    }

    /**
     * Three text fields sent as given by POST.
     */
    public void tuo_apply(String true_name, String phone,String store_name, IHttpCallBack myHttpCallBack) {//申请折扣
        SignMap signMap = new SignMap();
        signMap.put("true_name",true_name);
        signMap.put("phone",phone);
        signMap.put("store_name",store_name);
        NetWorkRequest.requestPOST(context, ContactUtil.tuo_apply, signMap.noSign(simpleName), header, myHttpCallBack);
    }

    /**
     * TextUtils.isEmpty is true for both null and zero length, so when img is missing the file map
     * stays empty and requestFile is still called, sending only the name and phone fields.
     */
    public void tuo_edit_info(String true_name,String phone,String img, IHttpCallBack myHttpCallBack) {//完善信息
        SignMap signMap = new SignMap();
        signMap.put("true_name",true_name);
        signMap.put("phone",phone);
        Map<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(img)){//图片不为空才上传
            map.put("img",img);
        }
        NetWorkRequest.requestFile(context, ContactUtil.tuo_edit_info, signMap.noSign(simpleName), header, map, myHttpCallBack);
    }

    /**
     * No fields; sent with requestGET.
     */
    public void product_cat(IHttpCallBack myHttpCallBack) {//产线
        SignMap signMap = new SignMap();
        NetWorkRequest.requestGET(context, ContactUtil.product_cat, signMap.noSign(simpleName), header, myHttpCallBack);
    }

    /**
     * Paging with the fixed size of "10", sent through requestGET.
     */
    public void level_order(String page,IHttpCallBack myHttpCallBack) {
        SignMap signMap = new SignMap();
        signMap.put("per_page", "10");
        signMap.put("page", page);
        NetWorkRequest.requestGET(context, ContactUtil.level_order, signMap.noSign(simpleName), header, myHttpCallBack);
    }

    /**
     * Same fields and request kind as level_order; only the endpoint differs.
     */
    public void join_order(String page,IHttpCallBack myHttpCallBack) {
        SignMap signMap = new SignMap();
        signMap.put("per_page", "10");
        signMap.put("page", page);
        NetWorkRequest.requestGET(context, ContactUtil.join_order, signMap.noSign(simpleName), header, myHttpCallBack);
    }

    /**
     * role_id, type and paging with the fixed size of "10", sent by POST.
     */
    public void role_order(String role_id,String type,String page,IHttpCallBack myHttpCallBack) {
        SignMap signMap = new SignMap();
        signMap.put("per_page", "10");
        signMap.put("role_id", role_id);
        signMap.put("type", type);
        signMap.put("page", page);
        NetWorkRequest.requestPOST(context, ContactUtil.role_order, signMap.noSign(simpleName), header, myHttpCallBack);
    }

    /**
     * role_id plus paging with the fixed size of "10", sent by POST.
     */
    public void role_salesman_store(String  role_id,String page,IHttpCallBack myHttpCallBack) {
        SignMap signMap = new SignMap();
        signMap.put("per_page", "10");
        signMap.put("role_id", role_id);
        signMap.put("page", page);
        NetWorkRequest.requestPOST(context, ContactUtil.role_salesman_store, signMap.noSign(simpleName), header, myHttpCallBack);
    }

    /**
     * Sent by POST even though it carries no fields.
     */
    public void collage_index(IHttpCallBack myHttpCallBack) {
        SignMap signMap = new SignMap();
        NetWorkRequest.requestPOST(context, ContactUtil.collage_index, signMap.noSign(simpleName), header, myHttpCallBack);
    }

    /**
     * No fields; sent by POST.
     */
    public void collage_statistics(IHttpCallBack myHttpCallBack) {
        SignMap signMap = new SignMap();
        NetWorkRequest.requestPOST(context, ContactUtil.collage_statistics, signMap.noSign(simpleName), header, myHttpCallBack);
    }

    /**
     * The page size goes under "page_num" rather than "per_page", so it is not interchangeable
     * with the role_ and refer_ list helpers; pt_status filters the list.
     */
    public void collage_order(String pt_status,String page,IHttpCallBack myHttpCallBack) {
        SignMap signMap = new SignMap();
        signMap.put("page_num", "10");
        signMap.put("pt_status", pt_status);
        signMap.put("page", page);
        NetWorkRequest.requestPOST(context, ContactUtil.collage_order, signMap.noSign(simpleName), header, myHttpCallBack);
    }

    /**
     * No fields; sent by POST.
     */
    public void collage_team(IHttpCallBack myHttpCallBack) {
        SignMap signMap = new SignMap();
        NetWorkRequest.requestPOST(context, ContactUtil.collage_team, signMap.noSign(simpleName), header, myHttpCallBack);
    }

    /**
     * No fields; unlike the other collage_ methods, sent with requestGET.
     */
    public void collage_config(IHttpCallBack myHttpCallBack) {
        SignMap signMap = new SignMap();
        NetWorkRequest.requestGET(context, ContactUtil.collage_config, signMap.noSign(simpleName), header, myHttpCallBack);
    }

    /**
     * Page size under "page_num" as in collage_order, with no status filter.
     */
    public void collage_log(String page,IHttpCallBack myHttpCallBack) {
        SignMap signMap = new SignMap();
        signMap.put("page_num", "10");
        signMap.put("page", page);
        NetWorkRequest.requestPOST(context, ContactUtil.collage_log, signMap.noSign(simpleName), header, myHttpCallBack);
    }

    /**
     * No fields; sent by POST.
     */
    public void project_menu(IHttpCallBack myHttpCallBack) {//获取到项目的目录
        SignMap signMap = new SignMap();
        NetWorkRequest.requestPOST(context, ContactUtil.project_menu, signMap.noSign(simpleName), header, myHttpCallBack);
    }

    /**
     * project_id and type sent by POST; no date range or paging.
     */
    public void refer_count(String project_id,String type,IHttpCallBack myHttpCallBack) {//吸粉统计
        SignMap signMap = new SignMap();
        signMap.put("project_id", project_id);
        signMap.put("type", type);
        NetWorkRequest.requestPOST(context, ContactUtil.refer_count, signMap.noSign(simpleName), header, myHttpCallBack);
    }

    /**
     * start_at and end_at are passed through as strings, so the caller fixes their format; the
     * page size again uses "page_num".
     */
    public void refer_log(String project_id, String type, String start_at, String end_at, String page, IHttpCallBack myHttpCallBack) {//吸粉日志
        SignMap signMap = new SignMap();
        signMap.put("project_id", project_id);
        signMap.put("type", type);
        signMap.put("page_num", "10");
        signMap.put("page", page);
        signMap.put("start_at", start_at);
        signMap.put("end_at", end_at);
        NetWorkRequest.requestPOST(context, ContactUtil.refer_log, signMap.noSign(simpleName), header, myHttpCallBack);
    }

    /**
     * Sends a year instead of a start and end date, with the same project_id and type selectors as
     * refer_log.
     */
    public void refer_log_by_month(String project_id, String type, String year, IHttpCallBack myHttpCallBack) {//按月吸粉日志
        SignMap signMap = new SignMap();
        signMap.put("project_id", project_id);
        signMap.put("type", type);
        signMap.put("year", year);
        NetWorkRequest.requestPOST(context, ContactUtil.refer_log_by_month, signMap.noSign(simpleName), header, myHttpCallBack);
    }

    /**
     * Same date range fields as refer_log but without paging.
     */
    public void refer_data(String project_id,String type,String start_at,String end_at, IHttpCallBack myHttpCallBack) {//吸粉基础信息
        SignMap signMap = new SignMap();
        signMap.put("project_id", project_id);
        signMap.put("type", type);
        signMap.put("start_at",start_at);
        signMap.put("end_at",end_at);
        NetWorkRequest.requestPOST(context, ContactUtil.refer_data, signMap.noSign(simpleName), header, myHttpCallBack);
    }

    /**
     * Sends only project_id by POST.
     */
    public void is_partner(String project_id, IHttpCallBack myHttpCallBack) {
        SignMap signMap = new SignMap();
        signMap.put("project_id", project_id);
        NetWorkRequest.requestPOST(context, ContactUtil.is_partner, signMap.noSign(simpleName), header, myHttpCallBack);
    }

    /**
     * Same single project_id field as is_partner, to a different endpoint.
     */
    public void partner_extend(String project_id, IHttpCallBack myHttpCallBack) {
        SignMap signMap = new SignMap();
        signMap.put("project_id", project_id);
        NetWorkRequest.requestPOST(context, ContactUtil.partner_extend, signMap.noSign(simpleName), header, myHttpCallBack);
    }

    /**
     * No fields; sent with requestGET.
     */
    public void article_recommend( IHttpCallBack myHttpCallBack) {//消息文章推荐文章列表
        SignMap signMap = new SignMap();
        NetWorkRequest.requestGET(context, ContactUtil.article_recommend, signMap.noSign(simpleName), header, myHttpCallBack);
    }

    /**
     * No fields; sent with requestGET.
     */
    public void article_cat( IHttpCallBack myHttpCallBack) {//文章分类
        SignMap signMap = new SignMap();
        NetWorkRequest.requestGET(context, ContactUtil.article_cat, signMap.noSign(simpleName), header, myHttpCallBack);
    }

    /**
     * Sends only cat_id by POST; no paging.
     */
    public void article_list(String cat_id, IHttpCallBack myHttpCallBack) {//文章列表
        SignMap signMap = new SignMap();
        signMap.put("cat_id", cat_id);
        NetWorkRequest.requestPOST(context, ContactUtil.article_list, signMap.noSign(simpleName), header, myHttpCallBack);
    }

    /**
     * Sends only article_id by POST.
     */
    public void article_view(String article_id, IHttpCallBack myHttpCallBack) {//文章详情
        SignMap signMap = new SignMap();
        signMap.put("article_id", article_id);
        NetWorkRequest.requestPOST(context, ContactUtil.article_view, signMap.noSign(simpleName), header, myHttpCallBack);
    }

    /**
     * No fields; sent with requestGET.
     */
    public void navigation_index( IHttpCallBack myHttpCallBack) {//导航推广首页
        SignMap signMap = new SignMap();
        NetWorkRequest.requestGET(context, ContactUtil.navigation_index, signMap.noSign(simpleName), header, myHttpCallBack);
    }

    /**
     * No fields; sent with requestGET.
     */
    public void recommend( IHttpCallBack myHttpCallBack) {
        SignMap signMap = new SignMap();
        NetWorkRequest.requestGET(context, ContactUtil.recommend, signMap.noSign(simpleName), header, myHttpCallBack);
    }

    /**
     * No fields; sent with requestGET.
     */
    public void navigation_my( IHttpCallBack myHttpCallBack) {
        SignMap signMap = new SignMap();
        NetWorkRequest.requestGET(context, ContactUtil.navigation_my, signMap.noSign(simpleName), header, myHttpCallBack);
    }

    /**
     * Sends a single id field by POST.
     */
    public void navigation_info( String id, IHttpCallBack myHttpCallBack) {
        SignMap signMap = new SignMap();
        signMap.put("id",id);
        NetWorkRequest.requestPOST(context, ContactUtil.navigation_info, signMap.noSign(simpleName), header, myHttpCallBack);
    }

    /**
     * All ids travel in one string field, so the caller joins several ids into that string before
     * calling.
     */
    public void navigation_create_or_update( String ids, IHttpCallBack myHttpCallBack) {
        SignMap signMap = new SignMap();
        signMap.put("ids",ids);
        NetWorkRequest.requestPOST(context, ContactUtil.navigation_create_or_update, signMap.noSign(simpleName), header, myHttpCallBack);
    }

    /**
     * No fields; sent by POST.
     */
    public void txp_index( IHttpCallBack myHttpCallBack) {
        SignMap signMap = new SignMap();
        NetWorkRequest.requestPOST(context, ContactUtil.txp_index, signMap.noSign(simpleName), header, myHttpCallBack);
    }

    /**
     * type and log_type filters plus page, with no page size field.
     */
    public void txp_order(String type,String log_type,String page, IHttpCallBack myHttpCallBack) {
        SignMap signMap = new SignMap();
        signMap.put("type",type);
        signMap.put("log_type",log_type);
        signMap.put("page",page);
        NetWorkRequest.requestPOST(context, ContactUtil.txp_order, signMap.noSign(simpleName), header, myHttpCallBack);
    }

    /**
     * No fields; sent by POST.
     */
    public void txp_level( IHttpCallBack myHttpCallBack) {
        SignMap signMap = new SignMap();
        NetWorkRequest.requestPOST(context, ContactUtil.txp_level, signMap.noSign(simpleName), header, myHttpCallBack);
    }

    /**
     * No fields; sent by POST.
     */
    public void txp_level_count( IHttpCallBack myHttpCallBack) {
        SignMap signMap = new SignMap();
        NetWorkRequest.requestPOST(context, ContactUtil.txp_level_count, signMap.noSign(simpleName), header, myHttpCallBack);
    }

    /**
     * level_id plus page, again with no page size field.
     */
    public void txp_level_order(String level_id,String page, IHttpCallBack myHttpCallBack) {
        SignMap signMap = new SignMap();
        signMap.put("level_id",level_id);
        signMap.put("page",page);
        NetWorkRequest.requestPOST(context, ContactUtil.txp_level_order, signMap.noSign(simpleName), header, myHttpCallBack);
    }

    /**
     * No fields; sent by POST.
     */
    public void txp_level_about( IHttpCallBack myHttpCallBack) {
        SignMap signMap = new SignMap();
        NetWorkRequest.requestPOST(context, ContactUtil.txp_level_about, signMap.noSign(simpleName), header, myHttpCallBack);
    }

    /**
     * The image value goes into the file map under wechat_qrcode while the SignMap stays empty, as
     * in the one-argument upload_picture.
     */
    public void save_qrcode( String wechat_qrcode, IHttpCallBack myHttpCallBack) {
        SignMap signMap = new SignMap();
        Map<String, String> map = new HashMap<>();
        map.put("wechat_qrcode",wechat_qrcode);
        NetWorkRequest.requestFile(context, ContactUtil.save_qrcode, signMap.noSign(simpleName), header,map, myHttpCallBack);
    }

    /**
     * Null or empty input is replaced by a single space, so the tb_key field is present in every
     * request; a value made only of spaces is not empty to TextUtils.isEmpty and is sent
     * unchanged.
     */
    public void save_key( String tb_key, IHttpCallBack myHttpCallBack) {//绑定和解绑淘宝账号
        SignMap signMap = new SignMap();
        if (!TextUtils.isEmpty(tb_key)){
            signMap.put("tb_key",tb_key);
        }else {
            signMap.put("tb_key"," ");
        }
        NetWorkRequest.requestPOST(context, ContactUtil.save_key, signMap.noSign(simpleName), header, myHttpCallBack);
    }

    /**
     * Six text fields sent as given by POST; empty values are not filtered out, unlike img in
     * tuo_edit_info.
     */
    public void save_info( String name,String phone,String store_name,String address,String wechat_id,String sign_name,IHttpCallBack myHttpCallBack) {//保存用户信息
        SignMap signMap = new SignMap();
        signMap.put("name",name);
        signMap.put("phone",phone);
        signMap.put("store_name",store_name);
        signMap.put("address",address);
        signMap.put("wechat_id",wechat_id);
        signMap.put("sign_name",sign_name);
        NetWorkRequest.requestPOST(context, ContactUtil.save_info, signMap.noSign(simpleName), header, myHttpCallBack);
    }

    /**
     * No fields; sent with requestGET.
     */
    public void user_info( IHttpCallBack myHttpCallBack) {
        SignMap signMap = new SignMap();
        NetWorkRequest.requestGET(context, ContactUtil.user_info, signMap.noSign(simpleName), header, myHttpCallBack);
    }

    /**
     * No fields; sent with requestGET.
     */
    public void qrcode(IHttpCallBack myHttpCallBack) {//获取系统二维码样式
        SignMap signMap = new SignMap();
        NetWorkRequest.requestGET(context, ContactUtil.qrcode, signMap.noSign(simpleName), header, myHttpCallBack);
    }

    /**
     * No fields; sent with requestGET.
     */
    public void product_slide(IHttpCallBack myHttpCallBack) {//产品轮播图
        SignMap signMap = new SignMap();
        NetWorkRequest.requestGET(context, ContactUtil.product_slide, signMap.noSign(simpleName), header, myHttpCallBack);
    }

    /**
     * Applies the same rule as save_key: a null or empty id is sent as a single space, so the
     * field is always present in the POST.
     */
    public void save_distributor(String tb_encrypt_distributor_id,IHttpCallBack myHttpCallBack) {//绑定和解绑淘宝分销商ID
        SignMap signMap = new SignMap();
        if (!TextUtils.isEmpty(tb_encrypt_distributor_id)){
            signMap.put("tb_encrypt_distributor_id",tb_encrypt_distributor_id);
        }else {
            signMap.put("tb_encrypt_distributor_id"," ");
        }
        NetWorkRequest.requestPOST(context, ContactUtil.save_distributor, signMap.noSign(simpleName), header, myHttpCallBack);
    }
}
