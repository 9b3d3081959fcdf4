/*
 * Drives the home tab of the main screen: loadData fires a batch of independent HTTP requests
 * through HomeModel, and each callback parses its JSON with Gson, fills one section of the
 * scrolling page and copies shared values into static AppConfig fields for other screens. The
 * account header, recommended categories, goods list, banner, news ticker and two paged navigation
 * grids are each built from their own response. The account-menu groups are rebuilt only once the
 * home, config and project-menu responses have all arrived, whichever comes last. Reloads come
 * from broadcasts, from hiding the fragment and from each pause after a resume, and the counter
 * loaddata limits the notice dialog to the first load. Taps on banners, grid items, lists and
 * bound views route through click, navOnClick and onViewClicked to other activities, installed
 * apps, web pages or mini programs.
 */
package com.ixdano.separationsystem.fragment;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.ixdano.separationsystem.R;
import com.ixdano.separationsystem.activity.home.APPCenterActivity;
import com.ixdano.separationsystem.activity.home.ApplicationActivity;
import com.ixdano.separationsystem.activity.home.ArticleDetailActivity;
import com.ixdano.separationsystem.activity.home.ArticleListActivity;
import com.ixdano.separationsystem.activity.home.ChangeInfoActivity;
import com.ixdano.separationsystem.activity.home.ChoiceGoodsActivity;
import com.ixdano.separationsystem.activity.home.GoodsDetailActivity;
import com.ixdano.separationsystem.activity.home.HomeActivity;
import com.ixdano.separationsystem.activity.home.MyTeamActivity;
import com.ixdano.separationsystem.activity.home.OrganCenterActivity;
import com.ixdano.separationsystem.activity.home.PartnerActivity;
import com.ixdano.separationsystem.activity.home.ProductListActivity;
import com.ixdano.separationsystem.activity.home.SearchActivity;
import com.ixdano.separationsystem.activity.home.SetActivity;
import com.ixdano.separationsystem.activity.home.WebActivity;
import com.ixdano.separationsystem.activity.login.LoginActivity;
import com.ixdano.separationsystem.adapter.GoodsIndexAdapter;
import com.ixdano.separationsystem.adapter.HomeTypeAdapter;
import com.ixdano.separationsystem.adapter.HomeViewPagerAdapter;
import com.ixdano.separationsystem.adapter.IndexGoodsListAdapter;
import com.ixdano.separationsystem.adapter.IndexNewsAdapter;
import com.ixdano.separationsystem.base.BaseApplication;
import com.ixdano.separationsystem.base.BaseFragment;
import com.ixdano.separationsystem.entity.ArticleRecommendBean;
import com.ixdano.separationsystem.entity.ClassFragmentEntity;
import com.ixdano.separationsystem.entity.CollageDataEntity;
import com.ixdano.separationsystem.entity.ConfigEntity;
import com.ixdano.separationsystem.entity.GoodsListEntity;
import com.ixdano.separationsystem.entity.HomeEntity;
import com.ixdano.separationsystem.entity.HomeTypeEntity;
import com.ixdano.separationsystem.entity.ItemBean;
import com.ixdano.separationsystem.entity.LeaderCardBean;
import com.ixdano.separationsystem.entity.MsgEntity;
import com.ixdano.separationsystem.entity.NavigationBean;
import com.ixdano.separationsystem.entity.ProductSlideBean;
import com.ixdano.separationsystem.entity.ProjectMenuEntity;
import com.ixdano.separationsystem.model.HomeModel;
import com.ixdano.separationsystem.myinterface.IndexNavigationClickInterface;
import com.ixdano.separationsystem.rxhttp.httpcallback.IHttpCallBack;
import com.ixdano.separationsystem.utils.AppConfig;
import com.ixdano.separationsystem.utils.BroadcastUtil;
import com.ixdano.separationsystem.utils.DialogUtil;
import com.ixdano.separationsystem.utils.ImageUtil;
import com.ixdano.separationsystem.utils.LoginUtil;
import com.ixdano.separationsystem.utils.MathUtil;
import com.ixdano.separationsystem.utils.MyUtil;
import com.ixdano.separationsystem.utils.ShareUtil;
import com.ixdano.separationsystem.utils.ToastUtil;
import com.ixdano.separationsystem.weiget.BannerImageLoader;
import com.ixdano.separationsystem.weiget.CircleImageView;
import com.ixdano.separationsystem.weiget.PasswordDialog;
import com.ixdano.separationsystem.weiget.SetPWDDialog;
import com.ixdano.separationsystem.weiget.StatusBarUtils;
import com.ixdano.separationsystem.weiget.autoscrollviewpager.AutoScrollViewPager;
import com.ixdano.separationsystem.weiget.decoration.FullLLRVDecoration;
import com.ixdano.separationsystem.weiget.decoration.NormalLLRVDecoration;
import com.ixdano.separationsystem.weiget.viewpagerindicator.CirclePageIndicator;
import com.superluo.textbannerlibrary.ITextBannerItemClickListener;
import com.superluo.textbannerlibrary.TextBannerView;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Besides the page logic, the fragment itself is the child-click listener for the recommended
 * category adapter set up in class_goods, whose tv_more taps land in onItemChildClick.
 */
public class IndexFragment extends BaseFragment implements BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.textView2)
    TextView textView2;
    //主体滑动
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;


    @BindView(R.id.cl_tab)
    ConstraintLayout clTab;
    @BindView(R.id.cl_title)
    ConstraintLayout clTitle;
    @BindView(R.id.iv_set)
    ImageView ivSet;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.cl_layout)
    ConstraintLayout clLayout;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_btn)
    TextView tvBtn;
    @BindView(R.id.cl_search)
    ConstraintLayout clSearch;
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.tv_news)
    TextView tvNews;
    @BindView(R.id.tv_content)
    TextBannerView tvContent;
    @BindView(R.id.ll_desktop)
    RelativeLayout llDesktop;
    @BindView(R.id.viewpager_desktop)
    AutoScrollViewPager viewpagerDesktop;
    @BindView(R.id.indicator_desktop)
    CirclePageIndicator indicatorDesktop;
    @BindView(R.id.ll_recommend)
    RelativeLayout llRecommend;
    @BindView(R.id.viewpager_recommend)
    AutoScrollViewPager viewpagerRecommend;
    @BindView(R.id.indicator_recommend)
    CirclePageIndicator indicatorRecommend;
    @BindView(R.id.tv_more_news)
    TextView tvMoreNews;

    @BindView(R.id.recyclerView_source)
    RecyclerView recyclerViewSource;
    @BindView(R.id.iv_application)
    ImageView ivApplication;
    @BindView(R.id.tv_application)
    TextView tvApplication;
    @BindView(R.id.iv_toapp)
    ImageView ivToapp;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.tv_dialog_content)
    TextView tvDialogContent;
    @BindView(R.id.cl_dialog)
    ConstraintLayout clDialog;


    @BindView(R.id.ll_income)
    LinearLayout llIncome;
    @BindView(R.id.ll_share)
    LinearLayout llShare;
    /**
     * Recreated on every category response; onItemChildClick reads items from it by position, so
     * taps always resolve against the latest adapter.
     */
    private GoodsIndexAdapter goodsIndexAdapter;

    /**
     * Rebuilt from scratch by add_item each time config_l runs: group 0 is the fixed project list
     * and group 1 the account menu filtered by config flags.
     */
    private List<HomeTypeEntity> homeTypeEntities;
    private HomeTypeAdapter homeTypeAdapter;

    /**
     * Created anew at the start of each loadData, so every request of one load, and the password
     * call made afterwards, go through the latest instance.
     */
    private HomeModel homeModel;
    /**
     * Last parsed home response. It is one of the three results config_l waits for, and
     * onViewClicked reads its level id for ll_income, so that tap depends on a home response
     * having arrived.
     */
    private HomeEntity homeEntity;
    /**
     * Category list kept so onItemChildClick can match the tapped recommended item's id against
     * every category, not only the recommended ones.
     */
    private ClassFragmentEntity classFragmentEntity;


    /**
     * Parallel arrays: entry j of icon0, types0 and ids0 together form one fixed item of the first
     * group in add_item, which reads exactly three of each.
     */
    private int[] icon0 = {R.mipmap.ic_qr_logo, R.mipmap.ic_jds, R.mipmap.ic_index_tab};
    private String[] types0 = {"集药方舟药城", "金贷鼠收银台", "蜂蜜联盟"};
    private String[] ids0 = {"0", "1", "2"};

    /**
     * Parallel arrays for the account group: add_item picks one fixed index per config menu name,
     * so the three arrays must keep the same length (nine entries) and order for an icon, label
     * and id to belong together.
     */
    private int[] icon1 = {R.mipmap.index_account_head, R.mipmap.index_dingdan, R.mipmap.zx_icon3, R.mipmap.index_shimingrenzheng, R.mipmap.index_bankcard, R.mipmap.index_tixian, R.mipmap.index_help, R.mipmap.index_cash, R.mipmap.index_backtop};
    private String[] types1 = {"账户中心", "订单中心", "我的市场", "实名认证", "银行卡", "提现管理", "帮助", "申请提现", "回到顶部"};
    private String[] ids1 = {"3", "4", "5", "10", "11", "12", "13", "14","15"};

    @BindView(R.id.cl_account)
    ConstraintLayout clAccount;
    @BindView(R.id.iv_avatar)
    CircleImageView ivAvatar;
    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_account_money)
    TextView tvAccountMoney;
    @BindView(R.id.tv_freeze_money)
    TextView tvFreezeMoney;

    @BindView(R.id.tv_vip)
    TextView tvVip;
    @BindView(R.id.iv_vip)
    ImageView ivVip;
    @BindView(R.id.tv_income)
    TextView tvIncome;
    @BindView(R.id.cl_info)
    ConstraintLayout clInfo;
    @BindView(R.id.iv_vip_log)
    ImageView ivVipLog;
    @BindView(R.id.tv_desktop)
    TextView tvDesktop;
    @BindView(R.id.iv_desktop)
    ImageView ivDesktop;
    @BindView(R.id.tv_recommend)
    TextView tvRecommend;
    @BindView(R.id.iv_recommend)
    ImageView ivRecommend;

    @BindView(R.id.tv_more)
    TextView tvMore;


    @BindView(R.id.recyclerView_goods)
    RecyclerView recyclerViewGoods;

    @BindView(R.id.cl_news)
    ConstraintLayout clNews;


    /**
     * is_vip holds the home response's is_vip value as text; is_vip_check takes the value of the
     * IS_VIP_CHECK config entry.
     */
    private String is_vip = "";
    private String is_vip_check = "";


    /**
     * Set by project_menu; together with homeEntity and AppConfig.configEntity it decides whether
     * config_l may run.
     */
    private ProjectMenuEntity projectMenuEntity;


    /**
     * Stays true until the fragment is first hidden; while true, loadData opens the progress
     * dialog that the category and config callbacks close.
     */
    private boolean isFirst = true;
    /**
     * Keeps the set-login-password dialog to at most one appearance per fragment instance, however
     * often the home response reloads.
     */
    private boolean isFirst_add = true;


    /**
     * Taken from the home response; chooses "1" or "0" as the role argument passed to config_l.
     */
    private boolean user_role = false;

    private boolean is_salesman = false;

    private String role_id = "";
    /**
     * Filled from the collage config response and mirrored into AppConfig.shop_api_url.
     */
    private String shop_api_url = "";

    private boolean user_verified;
    private int is_tk;
    private int is_tk_store;
    private String shop_grade;


    /**
     * Set in onResume and cleared in onPause, so a pause reloads the data only once per resume.
     */
    private boolean up;

    /**
     * Counts reloads after the first load. config shows the notice dialog only while it is still
     * 0, so the notice appears on the initial load but not after broadcast, hide or pause reloads.
     */
    private int loaddata = 0;

    /**
     * Kept so the password callback can dismiss the same dialog it was opened from.
     */
    private SetPWDDialog setPWDDialog;

    /**
     * Pages of the desktop navigation grid: itemBeans_desktop holds each page's items and
     * views_desktop one inflated page view per page, so the two lists grow together and are
     * cleared together in init_my_navigation.
     */
    List<ItemBean> itemBeans_desktop = new ArrayList<>();
    List<View> views_desktop = new ArrayList<>();
    /**
     * Same pairing for the recommend grid: one ItemBean and one inflated page view per page,
     * cleared together at the start of each recommend response.
     */
    List<ItemBean> itemBeans_recommend = new ArrayList<>();
    List<View> views_recommend = new ArrayList<>();


    @Override
    public int setLayout() {
        return R.layout.index_fm;
    }


    @Override
    public void init() {


        // All three lists sit inside the NestedScrollView, so their own nested scrolling is turned
        // off and the outer view scrolls the whole page; each gets an item decoration built from a
        // spacing dimension and the Bg_gray color.
        recyclerViewSource.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerViewSource.setNestedScrollingEnabled(false);
        recyclerViewSource.addItemDecoration(new NormalLLRVDecoration(getActivity(), getResources().getDimensionPixelSize(R.dimen.spacing_line), R.color.Bg_gray));

        recyclerViewGoods.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerViewGoods.setNestedScrollingEnabled(false);
        recyclerViewGoods.addItemDecoration(new NormalLLRVDecoration(getActivity(), getResources().getDimensionPixelSize(R.dimen.spacing_small), R.color.Bg_gray));

        ivToapp.setColorFilter(ContextCompat.getColor(getActivity(), R.color.white));

        ivToapp.setVisibility(View.GONE);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new FullLLRVDecoration(getActivity(), getResources().getDimensionPixelSize(R.dimen.spacing_normal), R.color.Bg_gray));

        recyclerView.setNestedScrollingEnabled(false);

        // One receiver serves both broadcasts; onReceive tells them apart by the "home" extra, and
        // onDestroy unregisters it.
        BroadcastUtil.registerHome(getActivity(), receiver);
        BroadcastUtil.registerExit(getActivity(), receiver);


    }

    @Override
    public void loadData() {

        homeModel = new HomeModel(getActivity());


        // Only loads made before the fragment is first hidden show the blocking dialog; the
        // category and config callbacks both call onDialogEnd, so whichever returns first closes
        // it.
        if (isFirst)
            onDialogStart();


        // The home response carries the account, level and profile data; its status is compared as
        // the string "true", and any other status logs the user out below.
        homeModel.home(new IHttpCallBack() {
            @Override
            public void onSuccess(String result) {

                homeEntity = new Gson().fromJson(result, HomeEntity.class);
                if (homeEntity != null) {
                    if (homeEntity.getStatus().equals("true")) {


                        // These statics are read by other screens; the VIP flag is also persisted
                        // through ShareUtil under the key "0".
                        AppConfig.homeEntity = homeEntity;
                        new ShareUtil(getActivity()).SetContent("0", homeEntity.getData().getIs_vip() + "");
                        AppConfig.money = homeEntity.getData().getAccount_money();
                        AppConfig.fenrun_refer_id = homeEntity.getData().getId() + "";
                        is_vip = homeEntity.getData().getIs_vip() + "";
                        role_id = homeEntity.getData().getSalesman_id();
                        user_verified = homeEntity.getData().isUser_verified();

                        AppConfig.verified = user_verified;


                        is_tk = homeEntity.getData().getIs_tk();
                        is_tk_store = homeEntity.getData().getIs_tk_store();

                        shop_grade = homeEntity.getData().getLevel_name();

                        user_role = homeEntity.getData().isUser_role();


                        is_salesman = homeEntity.getData().isIs_salesman();


                        // Partners get the level name with a partner suffix; everyone else gets
                        // the plain level name.
                        if (homeEntity.getData().isIs_partner()) {
                            tvVip.setText(homeEntity.getData().getLevel_name() + "(合伙人)");
                        } else {
                            tvVip.setText(homeEntity.getData().getLevel_name());


                        }
                        Glide.with(getActivity()).load(ImageUtil.imgUrl(homeEntity.getData().getLevel_logo())).into(ivVip);
                        AppConfig.level_id = homeEntity.getData().getLevel_id() + "";


                        // Level 1 shows the join-membership label, and the ll_income click in
                        // onViewClicked branches on the same level id to open the goods-choice
                        // screen instead of earnings.
                        if (homeEntity.getData().getLevel_id() == 1)
                            tvIncome.setText("开通会员");
                        else
                            tvIncome.setText("我的收益");

                        AppConfig.is_set_pay_pwd = homeEntity.getData().isIs_set_pay_password();

                        // Runs once per fragment instance: if the account has no login password
                        // yet, SetPWDDialog asks for one and onClickListener submits it.
                        if (isFirst_add) {

                            isFirst_add = false;
                            if (!homeEntity.getData().isIs_set_password()) {
                                setPWDDialog = new SetPWDDialog(getActivity(), "登录", onClickListener);
                                setPWDDialog.show();
                            }
                        }

                        // The level text and badge are shown only when is_vip is exactly 1; any
                        // other value hides both.
                        if (homeEntity.getData().getIs_vip() == 1) {

                            tvVip.setVisibility(View.VISIBLE);
                            ivVip.setVisibility(View.VISIBLE);
                        } else {
                            tvVip.setVisibility(View.GONE);
                            ivVip.setVisibility(View.GONE);
                        }


                        String name = homeEntity.getData().getUser_name();


                        // The user name is stored under the key "token". Display name and avatar
                        // come from the linked WeChat profile when present, otherwise from the
                        // account's own picture and user name.
                        new ShareUtil(getActivity()).SetContent("token", name);
                        if (homeEntity.getData().getWechat_user() != null) {
                            Glide.with(getActivity()).load(homeEntity.getData().getWechat_user().getHeadimgurl()).into(ivAvatar);
                            AppConfig.avatar = homeEntity.getData().getWechat_user().getHeadimgurl();
                            new ShareUtil(getActivity()).SetContent(AppConfig.username, homeEntity.getData().getWechat_user().getNickname());

                            AppConfig.name = homeEntity.getData().getWechat_user().getNickname();
                            AppConfig.user_name = homeEntity.getData().getWechat_user().getNickname();


                            tvAccount.setText(homeEntity.getData().getWechat_user().getNickname());

                        } else {
                            if (homeEntity.getData().getUser_picture() != null) {
                                Glide.with(getActivity()).load(ImageUtil.imgUrl(homeEntity.getData().getUser_picture())).into(ivAvatar);
                                AppConfig.avatar = ImageUtil.imgUrl(homeEntity.getData().getUser_picture());
                            }

                            AppConfig.name = homeEntity.getData().getUser_name();
                            // AppConfig.user_name is passed through MyUtil.textPwd here, while
                            // AppConfig.name keeps the raw user name.
                            AppConfig.user_name = MyUtil.textPwd(homeEntity.getData().getUser_name());
                            tvAccount.setText(homeEntity.getData().getUser_name());
                        }

                        // The store name falls back to the user name only while it is empty; the
                        // user_info callback overwrites it when it gets a store name, so that
                        // store name ends up in AppConfig whichever of the two responses arrives
                        // first.
                        if (TextUtils.isEmpty(AppConfig.store_name))
                            AppConfig.store_name = AppConfig.user_name;


                        tvPhone.setText(homeEntity.getData().getPhone());

                        // Amounts are shown on two lines with the currency sign from R.string.rmb,
                        // as the server sends them, with no formatting.
                        tvAccountMoney.setText("账户金额\n" + getString(R.string.rmb) + homeEntity.getData().getAccount_money());
                        tvFreezeMoney.setText("冻结金额\n" + getString(R.string.rmb) + homeEntity.getData().getFrozen_money());


                        // One of three places that can start config_l: each handler runs it only
                        // when the other two results are already stored, so the account menu is
                        // built after whichever of home, config and project_menu arrives last.
                        if (AppConfig.configEntity != null) {
                            if (projectMenuEntity != null) {
                                if (user_role)
                                    config_l(AppConfig.configEntity, "1", is_salesman);
                                else
                                    config_l(AppConfig.configEntity, "0", is_salesman);

                            }

                        }
                    } else {
                        // Any status other than "true": clear the web view cookies, log out
                        // locally, blank the stored user id, then open login in a fresh task and
                        // broadcast exit before this activity finishes.
                        CookieSyncManager.createInstance(getActivity());
                        CookieManager cookieManager = CookieManager.getInstance();
                        cookieManager.removeAllCookie();

                        CookieSyncManager.getInstance().sync();

                        LoginUtil.Logout(getActivity());
                        new ShareUtil(getActivity()).SetContent("user_id", "");
                        Intent intent = new Intent();
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.setClass(getActivity(), LoginActivity.class);
                        startActivity(intent);
                        BroadcastUtil.sendExit(getActivity());
                        getActivity().finish();

                    }
                }

            }

            // Errors and failures of the home request are ignored; the page keeps whatever it
            // showed before.
            @Override
            public void onError(String message) {

            }

            @Override
            public void onFailure(Throwable e) {

            }
        });


        homeModel.user_info(new IHttpCallBack() {
            @Override
            public void onSuccess(String result) {
                LeaderCardBean leaderCardBean = new Gson().fromJson(result, LeaderCardBean.class);
                // Only a response with a user and a tb section carrying a store name updates the
                // store name, leader name and leader key; anything else leaves AppConfig as it
                // was.
                if (leaderCardBean != null && leaderCardBean.getData().getUser() != null && leaderCardBean.getData().getUser().getTb() != null) {
                    if (leaderCardBean.getData().getUser().getTb().getStore_name() != null) {
                        AppConfig.store_name = leaderCardBean.getData().getUser().getTb().getStore_name();
                        AppConfig.leader_name = leaderCardBean.getData().getUser().getTb().getStore_name();
                        AppConfig.leader_key = leaderCardBean.getData().getUser().getTb().getTb_key();
                    }

                }

            }

            @Override
            public void onError(String message) {

            }

            @Override
            public void onFailure(Throwable e) {

            }
        });


        // Category request with an empty argument; this callback also closes the first-load dialog
        // on success, error and failure alike.
        homeModel.category("", new IHttpCallBack() {
            @Override
            public void onSuccess(String result) {
                onDialogEnd();
                classFragmentEntity = new Gson().fromJson(result, ClassFragmentEntity.class);
                if (classFragmentEntity != null && classFragmentEntity.getData() != null && classFragmentEntity.getData().size() > 0) {
                    class_goods(classFragmentEntity.getData());

                }

            }

            @Override
            public void onError(String message) {
                onDialogEnd();

            }

            @Override
            public void onFailure(Throwable e) {
                onDialogEnd();

            }
        });


        // The remaining requests run alongside the three above and their callbacks may return in
        // any order, which is why config_l checks for the other results before it runs.
        config();

        project_menu();

        collage_config();


        get_article();

        recommend_navigation();


        my_navigation();
        homeModel.product_slide(new IHttpCallBack() {
            @Override
            public void onSuccess(String result) {

                ProductSlideBean productSlideBean = new Gson().fromJson(result, ProductSlideBean.class);

                // Five seconds between slides.
                banner.setDelayTime(5000);
                LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) banner.getLayoutParams();
                int screenWidth = BaseApplication.screenWidth; // 屏幕宽度（像素）
                // The height is scaled to fixed 300 by 690 slide proportions against the screen
                // width: at 1080 px, 300 / 690 × 1080 ≈ 469.6, which intValue truncates to 469 px.
                String image_h = "300";
                String image_w = "690";
                if (!TextUtils.isEmpty(image_h)) {
                    double d = MathUtil.div(Double.parseDouble(image_h), Double.parseDouble(image_w));
                    double d1 = MathUtil.mul(screenWidth + "", d + "");

                    int value = new Double(d1).intValue();


                    linearParams.height = value;
                } else {
                    linearParams.height = screenWidth / 2;

                }


                banner.setLayoutParams(linearParams);


                // One image URL per slide, in response order, so a banner position equals the
                // index into productSlideBean.getData().
                List<String> url_list = new ArrayList<>();

                if (productSlideBean.getData() != null && productSlideBean.getData().size() > 0) {
                    for (int i = 0; i < productSlideBean.getData().size(); i++) {
                        url_list.add(ImageUtil.imgUrl(productSlideBean.getData().get(i).getPic()));

                        // The click listener looks up the tapped slide by position in this same
                        // response: type 0 passes its link, 2 its category id and 3 its product
                        // id, while 1 passes an empty string because click only switches tabs for
                        // it.
                        banner.setOnBannerListener(new OnBannerListener() {
                            @Override
                            public void OnBannerClick(int position) {
                                String data = "";
                                if (productSlideBean.getData().get(position).getType().equals("0")) {
                                    data = productSlideBean.getData().get(position).getLink();

                                } else if (productSlideBean.getData().get(position).getType().equals("1")) {
                                    data = "";
                                } else if (productSlideBean.getData().get(position).getType().equals("2")) {
                                    data = productSlideBean.getData().get(position).getCat_id();
                                } else if (productSlideBean.getData().get(position).getType().equals("3")) {
                                    data = productSlideBean.getData().get(position).getProduct_id();
                                }
                                click(productSlideBean.getData().get(position).getType(), data);
                            }
                        });
                    }


                }

                // Styling and start run even when no slides came back, in which case the banner
                // starts with an empty list.
                if (banner != null) {
                    banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
                    banner.setIndicatorGravity(BannerConfig.CENTER);//设置指示器位置（当banner模式中有指示器时）
                    banner.setImages(url_list).setImageLoader(new BannerImageLoader()).start();
                }


            }

            @Override
            public void onError(String message) {

            }

            @Override
            public void onFailure(Throwable e) {

            }
        });


    }

    /**
     * Dispatches a banner slide by its type string: 0 opens the web page, 1 switches the host to
     * pager 3, 2 opens the product list for a category and 3 the goods detail; other types do
     * nothing. Type 1 requires the fragment to be hosted in HomeActivity, or the cast throws.
     */
    private void click(String type, String data) {
        switch (type) {

            case "0":
                openActivity(WebActivity.class, data);
                break;
            case "1":

                ((HomeActivity) getActivity()).setPager(3);


                break;
            case "2":

                openActivity(ProductListActivity.class, data);
                break;
            case "3":

                openActivity(GoodsDetailActivity.class, data);
                break;
        }
    }

    /**
     * Keeps only categories whose is_recommend is 1, in server order, and shows them in the main
     * recycler, with this fragment receiving their child clicks.
     */
    private void class_goods(List<ClassFragmentEntity.DataBean> data) {
        List<ClassFragmentEntity.DataBean> dataBeans = new ArrayList<>();

        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getIs_recommend() == 1)
                dataBeans.add(data.get(i));
        }
        goodsIndexAdapter = new GoodsIndexAdapter(dataBeans);
        recyclerView.setAdapter(goodsIndexAdapter);
        goodsIndexAdapter.setOnItemChildClickListener(this);


    }

    /**
     * Requests the product list with fixed filter arguments and num as the last argument, then
     * shows at most num of the returned items.
     */
    private void product(int num) {
        homeModel.product("", "0", "1", "", "", "", "1", num + "", new IHttpCallBack() {
            @Override
            public void onSuccess(String result) {

                GoodsListEntity goodsListEntity = new Gson().fromJson(result, GoodsListEntity.class);

                if (goodsListEntity != null && goodsListEntity.isStatus() && goodsListEntity.getData().getData() != null && goodsListEntity.getData().getData().size() > 0) {
                    // size is the smaller of num and the returned count: with num 4 and 10 items,
                    // 4 are shown; with 2 items both are shown; num 0 gives an empty adapter.
                    int size = num;
                    if (goodsListEntity.getData().getData().size() < num)
                        size = goodsListEntity.getData().getData().size();
                    List<GoodsListEntity.DataBeanX.DataBean> dataBeans = new ArrayList<>();
                    for (int i = 0; i < size; i++) {
                        dataBeans.add(goodsListEntity.getData().getData().get(i));
                    }
                    IndexGoodsListAdapter indexGoodsListAdapter = new IndexGoodsListAdapter(dataBeans);
                    recyclerViewGoods.setAdapter(indexGoodsListAdapter);

                    // Only the tv_detail child reacts, opening goods detail with the product id as
                    // text.
                    indexGoodsListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                        @Override
                        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                            switch (view.getId()) {
                                case R.id.tv_detail:
                                    openActivity(GoodsDetailActivity.class, indexGoodsListAdapter.getItem(position).getId() + "");
                                    break;
                            }

                        }
                    });
                }
            }

            // Errors here only close the loading dialog; on success the dialog is left to the
            // config and category callbacks.
            @Override
            public void onError(String message) {
                onDialogEnd();

            }

            @Override
            public void onFailure(Throwable e) {
                onDialogEnd();

            }
        });
    }

    /**
     * Latest desktop navigation data, from navigation_my or from the bean ApplicationActivity
     * returns; handed to ApplicationActivity for editing when the add item or tv_application is
     * tapped.
     */
    private NavigationBean navigationBean;


    private void my_navigation() {

        homeModel.navigation_my(new IHttpCallBack() {
            @Override
            public void onSuccess(String result) {


                // Stored even when its data is null, so the field always holds the latest
                // response; the grid is only rebuilt when data is present.
                navigationBean = new Gson().fromJson(result, NavigationBean.class);
                if (navigationBean != null && navigationBean.getData() != null)
                    init_my_navigation(navigationBean);


                if (navigationBean != null && navigationBean.getData() != null && navigationBean.getData().size() > 0) {


                }


            }

            @Override
            public void onError(String message) {

            }

            @Override
            public void onFailure(Throwable e) {

            }
        });
    }

    /**
     * Splits the navigation entries into pages of eight and adds one "add" item after the last
     * real entry; the page count is ceil((n + 1) / 8) because that extra item takes a slot.
     */
    public void init_my_navigation(NavigationBean navigationBean) {

        // Old pages are dropped so a reload or an edited result replaces the grid instead of
        // appending to it.
        if (itemBeans_desktop != null && itemBeans_desktop.size() > 0) {
            itemBeans_desktop.clear();
            views_desktop.clear();
        }
        int size;
        // With 15 entries, 16 divides by 8 into 2 pages and the add item fills slot 16; with 8
        // entries, 9 / 8 + 1 gives 2 pages, the second holding only the add item; with 0 entries
        // one page holds just the add item.
        if ((navigationBean.getData().size() + 1) % 8 == 0) {
            size = (navigationBean.getData().size() + 1) / 8;
        } else {
            size = (navigationBean.getData().size() + 1) / 8 + 1;
        }

        // The page indicator is only shown when there is more than one page.
        if (size > 1)
            indicatorDesktop.setVisibility(View.VISIBLE);
        else
            indicatorDesktop.setVisibility(View.GONE);
        int dataSize = navigationBean.getData().size();
        boolean add = false;
        for (int i = 0; i < size; i++) {
            ItemBean itemBean = new ItemBean();
            List<ItemBean.Item> items = new ArrayList<>();
            // Slot j runs from i*8 to i*8+7 and maps to entry j; every slot past the data falls to
            // the else branch, and the add flag lets only the first of them become the add item,
            // so the last page stays short.
            for (int j = i * 8; j < (i + 1) * 8; j++) {

                if (j < dataSize) {
                    ItemBean.Item item = new ItemBean.Item();
                    // The item's data depends on its type: 1 the internal code as text, 2 the
                    // Android package name, 3 the H5 URL, 4 the mini program id. navOnClick reads
                    // data with the same codes; other types leave data unset.
                    if (navigationBean.getData().get(j).getType() == 1) {
                        item.setData(navigationBean.getData().get(j).getInternal() + "");
                    } else if (navigationBean.getData().get(j).getType() == 2) {
                        item.setData(navigationBean.getData().get(j).getAndroid_name());
                    } else if (navigationBean.getData().get(j).getType() == 3) {
                        item.setData(navigationBean.getData().get(j).getH5_url());
                    } else if (navigationBean.getData().get(j).getType() == 4) {
                        item.setData(navigationBean.getData().get(j).getMina_appid());
                    }


                    item.setType(navigationBean.getData().get(j).getType() + "");
                    item.setImg_url(navigationBean.getData().get(j).getLogo());
                    item.setMsg(navigationBean.getData().get(j).getName());
                    item.setDownload(navigationBean.getData().get(j).getAndroid_download());
                    items.add(item);
                } else {
                    if (!add) {
                        add = true;
                        ItemBean.Item item = new ItemBean.Item();
                        item.setData("");
                        // Type "0" is the code navOnClick routes to the navigation editor in
                        // ApplicationActivity.
                        item.setType("0");
                        item.setImg_url("");
                        item.setMsg("添加");
                        item.setDownload("");
                        items.add(item);

                    }
                }
            }


            itemBean.setItems(items);
            itemBeans_desktop.add(itemBean);
            // One page view per page, matched by index with itemBeans_desktop.
            views_desktop.add(LayoutInflater.from(getActivity()).inflate(R.layout.item_home_navigation_item, null));
        }
        // The desktop pager is given 4 where the recommend pager is given 5, and both share
        // indexNavigationClickInterface; auto-scroll is stopped for this pager while cycling stays
        // on.
        HomeViewPagerAdapter homeViewPagerAdapter = new HomeViewPagerAdapter(itemBeans_desktop, getActivity(), views_desktop, 4, indexNavigationClickInterface);
        viewpagerDesktop.setAdapter(homeViewPagerAdapter);
        indicatorDesktop.setViewPager(viewpagerDesktop);
        viewpagerDesktop.stopAutoScroll();
        viewpagerDesktop.setCycle(true);
    }

    /**
     * Builds the recommend grid in pages of ten with no add item; the page count is ceil(n / 10),
     * and an empty or missing list rebuilds nothing after the old page lists are cleared.
     */
    private void recommend_navigation() {
        homeModel.recommend(new IHttpCallBack() {
            @Override
            public void onSuccess(String result) {

                if (itemBeans_recommend != null && itemBeans_recommend.size() > 0) {
                    itemBeans_recommend.clear();
                    views_recommend.clear();
                }

                NavigationBean navigationBean = new Gson().fromJson(result, NavigationBean.class);
                if (navigationBean != null && navigationBean.getData() != null && navigationBean.getData().size() > 0) {
                    int size;
                    // 23 entries give 23 / 10 + 1 = 3 pages of 10, 10 and 3; 20 entries give
                    // exactly 2 full pages.
                    if (navigationBean.getData().size() % 10 == 0) {
                        size = navigationBean.getData().size() / 10;
                    } else {
                        size = navigationBean.getData().size() / 10 + 1;
                    }

                    if (size > 1)
                        indicatorRecommend.setVisibility(View.VISIBLE);
                    else
                        indicatorRecommend.setVisibility(View.GONE);
                    int dataSize = navigationBean.getData().size();
                    for (int i = 0; i < size; i++) {
                        ItemBean itemBean = new ItemBean();
                        List<ItemBean.Item> items = new ArrayList<>();
                        // Slots past the data are skipped, so the last page holds only the
                        // remainder.
                        for (int j = i * 10; j < (i + 1) * 10; j++) {

                            if (j < dataSize) {
                                ItemBean.Item item = new ItemBean.Item();
                                if (navigationBean.getData().get(j).getType() == 1) {
                                    item.setData(navigationBean.getData().get(j).getInternal() + "");
                                } else if (navigationBean.getData().get(j).getType() == 2) {
                                    item.setData(navigationBean.getData().get(j).getAndroid_name());
                                } else if (navigationBean.getData().get(j).getType() == 3) {
                                    item.setData(navigationBean.getData().get(j).getH5_url());
                                } else if (navigationBean.getData().get(j).getType() == 4) {
                                    item.setData(navigationBean.getData().get(j).getMina_appid());
                                }
                                item.setType(navigationBean.getData().get(j).getType() + "");
                                item.setImg_url(navigationBean.getData().get(j).getLogo());
                                item.setMsg(navigationBean.getData().get(j).getName());
                                item.setDownload(navigationBean.getData().get(j).getAndroid_download());
                                items.add(item);

                            }
                        }
                        itemBean.setItems(items);
                        itemBeans_recommend.add(itemBean);
                        views_recommend.add(LayoutInflater.from(getActivity()).inflate(R.layout.item_home_navigation_item, null));

                    }
                    HomeViewPagerAdapter homeViewPagerAdapter = new HomeViewPagerAdapter(itemBeans_recommend, getActivity(), views_recommend, 5, indexNavigationClickInterface);
                    viewpagerRecommend.setAdapter(homeViewPagerAdapter);


                    indicatorRecommend.setViewPager(viewpagerRecommend);
                    // Unlike the desktop pager, this one keeps auto-scrolling and only stops while
                    // it is touched.
                    viewpagerRecommend.setStopScrollWhenTouch(true);
                    viewpagerRecommend.setCycle(true);


                }
            }

            @Override
            public void onError(String message) {


            }

            @Override
            public void onFailure(Throwable e) {

            }
        });
    }

    /**
     * Handles taps from both navigation grids, using the type and data strings set when the items
     * were built.
     */
    IndexNavigationClickInterface indexNavigationClickInterface = new IndexNavigationClickInterface() {

        @Override
        public void navOnClick(String type, String data, String name, String download) {

            // Switching on a null String throws NullPointerException, so a null or empty type
            // becomes "" and matches no case.
            if (TextUtils.isEmpty(type))
                type = "";
            switch (type) {
                // Opens the navigation editor with the current desktop bean; request code 10000,
                // and onActivityResult rebuilds the grid from the bean it sends back.
                case "0":
                    Intent intent = new Intent(getActivity(), ApplicationActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("bean", navigationBean);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 10000);
                    break;

                //组织
                case "1":
                    // Data is a comma-separated pair such as "partner,5": the first part picks the
                    // screen, "partner_page" opens OrganCenterActivity and "partner" passes the
                    // second part and the item name to PartnerActivity; other first parts do
                    // nothing.
                    String[] types = data.split(",");
                    if (types[0].equals("partner_page")) {
                        openActivity(OrganCenterActivity.class);
                    } else if (types[0].equals("partner")) {
                        Intent intent1 = new Intent(getActivity(), PartnerActivity.class);
                        intent1.putExtra("data", types[1]);
                        intent1.putExtra("text", name);
                        getActivity().startActivity(intent1);
                    }
                    break;
                case "2":
                    // Type 2 data is a package name; the download link is used only when that app
                    // is not installed.
                    openApp(data, download);
                    break;
                case "3":
                    // Type 3 opens the H5 URL in WebActivity with "2" as its text extra.
                    Intent intent1 = new Intent(getActivity(), WebActivity.class);
                    intent1.putExtra("data", data);
                    intent1.putExtra("text", "2");
                    getActivity().startActivity(intent1);
                    break;
                case "4":
                    // Type 4 launches the release build of the mini program whose original id is
                    // the item's data, at its home page since path is empty.
                    IWXAPI api = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID");

                    WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                    req.userName = data; // 填小程序原始id
                    req.path = "";                  //拉起小程序页面的可带参路径，不填默认拉起小程序首页
                    req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 正式版
                    api.sendReq(req);
                    break;


            }

        }
    };


    /**
     * Splits recommended articles: titles of category 1 feed the scrolling ticker and every other
     * article goes to the news list, of which the first three are shown. The whole response is
     * stored in AppConfig even when it is null.
     */
    private void get_article() {
        homeModel.article_recommend(new IHttpCallBack() {
            @Override
            public void onSuccess(String result) {
                ArticleRecommendBean articleRecommendBean = new Gson().fromJson(result, ArticleRecommendBean.class);
                AppConfig.articleRecommendBean = articleRecommendBean;
                List<ArticleRecommendBean.DataBean> dataBeans = new ArrayList<>();

                if (articleRecommendBean != null && articleRecommendBean.getData() != null && articleRecommendBean.getData().size() > 0) {


                    List<String> list = new ArrayList<>();

                    for (int i = 0; i < articleRecommendBean.getData().size(); i++) {

                        if (articleRecommendBean.getData().get(i).getCat_id() == 1) {
                            list.add(articleRecommendBean.getData().get(i).getTitle());
                        } else {
                            dataBeans.add(articleRecommendBean.getData().get(i));
                        }

                    }
                    tvContent.setDatas(list);
                    // Ticker clicks report only the title text, so the article is found by title
                    // equality; each article whose title equals the tapped text opens a detail
                    // screen with the flash-news label.
                    tvContent.setItemOnClickListener(new ITextBannerItemClickListener() {
                        @Override
                        public void onItemClick(String data, int position) {

                            for (int i = 0; i < articleRecommendBean.getData().size(); i++) {

                                if (articleRecommendBean.getData().get(i).getTitle().equals(data)) {
                                    openActivity(ArticleDetailActivity.class, articleRecommendBean.getData().get(i).getId() + "", "快讯");
                                }

                            }

                        }
                    });

                    // Keeps at most the first three non-ticker articles, in response order.
                    List<ArticleRecommendBean.DataBean> dataBeans1 = new ArrayList<>();
                    for (int i = 0; i < dataBeans.size(); i++) {
                        if (i < 3) {
                            dataBeans1.add(dataBeans.get(i));
                        }
                    }
                    IndexNewsAdapter indexNewsAdapter = new IndexNewsAdapter(dataBeans1);
                    recyclerViewSource.setAdapter(indexNewsAdapter);


                    // Any child click in a news row opens that article's detail under the news
                    // label.
                    indexNewsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                        @Override
                        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                            openActivity(ArticleDetailActivity.class, indexNewsAdapter.getData().get(position).getId() + "", "新闻资讯");
                        }
                    });
                }

            }

            @Override
            public void onError(String message) {

            }

            @Override
            public void onFailure(Throwable e) {

            }
        });
    }

    /**
     * Stores the project menu locally and in AppConfig, then builds the account menu if the config
     * and home results are both already present.
     */
    private void project_menu() {

        homeModel.project_menu(new IHttpCallBack() {
            @Override
            public void onSuccess(String result) {
                projectMenuEntity = new Gson().fromJson(result, ProjectMenuEntity.class);

                AppConfig.projectMenuEntity = projectMenuEntity;
                if (AppConfig.configEntity != null) {
                    if (homeEntity != null) {
                        if (user_role)
                            config_l(AppConfig.configEntity, "1", is_salesman);
                        else
                            config_l(AppConfig.configEntity, "0", is_salesman);

                    }

                }


            }

            @Override
            public void onError(String message) {

            }

            @Override
            public void onFailure(Throwable e) {

            }
        });
    }

    private void collage_config() {


        homeModel.collage_config(new IHttpCallBack() {
            @Override
            public void onSuccess(String result) {

                CollageDataEntity collageDataEntity = new Gson().fromJson(result, CollageDataEntity.class);

                // Only the shop API URL is taken from this response; the field and AppConfig keep
                // the same value.
                if (collageDataEntity != null) {
                    shop_api_url = collageDataEntity.getData().getShop_api_url();
                    AppConfig.shop_api_url = shop_api_url;
                }


            }

            @Override
            public void onError(String message) {

            }

            @Override
            public void onFailure(Throwable e) {

            }
        });
    }

    /**
     * Closes the loading dialog, stores the config list in AppConfig, then walks it by entry name
     * to toggle sections, show the notice once and size the product list.
     */
    private void config() {

        homeModel.config(new IHttpCallBack() {
            @Override
            public void onSuccess(String result) {
                onDialogEnd();
                AppConfig.configEntity = new Gson().fromJson(result, ConfigEntity.class);

                // For each menu flag a value of "0" hides its view and any other value shows it;
                // IS_VIP_CHECK is only kept as text.
                for (int i = 0; i < AppConfig.configEntity.getData().size(); i++) {
                    if (AppConfig.configEntity.getData().get(i).getName().equals("IS_VIP_CHECK")) {
                        is_vip_check = AppConfig.configEntity.getData().get(i).getValue();
                    } else if (AppConfig.configEntity.getData().get(i).getName().equals("MENU_ACCOUNT")) {
                        AppConfig.configEntity.getData().get(i).getValue();
                        if (AppConfig.configEntity.getData().get(i).getValue().equals("0")) {
                            llIncome.setVisibility(View.GONE);
                        } else
                            llIncome.setVisibility(View.VISIBLE);
                    } else if (AppConfig.configEntity.getData().get(i).getName().equals("MENU_QRCODE")) {
                        AppConfig.configEntity.getData().get(i).getValue();
                        if (AppConfig.configEntity.getData().get(i).getValue().equals("0")) {
                            llShare.setVisibility(View.GONE);
                        } else
                            llShare.setVisibility(View.VISIBLE);
                    } else if (AppConfig.configEntity.getData().get(i).getName().equals("MENU_INDEX_PICTURE")) {

                        if (AppConfig.configEntity.getData().get(i).getValue().equals("0")) {
                            ivVipLog.setVisibility(View.GONE);
                        } else
                            ivVipLog.setVisibility(View.VISIBLE);
                    } else if (AppConfig.configEntity.getData().get(i).getName().equals("MENU_INDEX_PRODUCT")) {

                        if (AppConfig.configEntity.getData().get(i).getValue().equals("0")) {
                            recyclerViewGoods.setVisibility(View.GONE);
                        } else
                            recyclerViewGoods.setVisibility(View.VISIBLE);
                    } else if (AppConfig.configEntity.getData().get(i).getName().equals("MENU_INDEX_NEWS")) {

                        // The news flag controls both the section header and its list together.
                        if (AppConfig.configEntity.getData().get(i).getValue().equals("0")) {
                            clNews.setVisibility(View.GONE);
                            recyclerViewSource.setVisibility(View.GONE);

                        } else {
                            clNews.setVisibility(View.VISIBLE);
                            recyclerViewSource.setVisibility(View.VISIBLE);
                        }
                    }

                    // The notice only appears on the first load (loaddata 0) and only when
                    // NOTICE_ON_OFF is "1"; the inner loop then finds NOTICE_CONTENT and shows its
                    // value in a dialog whose click handler is empty.
                    if (loaddata == 0) {
                        if (AppConfig.configEntity.getData().get(i).getName().equals("NOTICE_ON_OFF")) {
                            if (AppConfig.configEntity.getData().get(i).getValue().equals("1")) {

                                for (int k = 0; k < AppConfig.configEntity.getData().size(); k++) {
                                if (AppConfig.configEntity.getData().get(k).getName().equals("NOTICE_CONTENT")) {

                                    DialogUtil.getInstance().ShowDeleteDialog(getActivity(), "", AppConfig.configEntity.getData().get(k).getValue(), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {

                                        }
                                    });
                                }
                                }
                            }
                        }
                    }

                }


                // Third trigger point of config_l, used when config is the last of the three
                // responses to arrive.
                if (homeEntity != null) {
                    if (projectMenuEntity != null)
                        if (user_role)
                            config_l(AppConfig.configEntity, "1", is_salesman);
                        else
                            config_l(AppConfig.configEntity, "0", is_salesman);


                }
                // INDEX_RECOMMEND_NUMBER sets how many products product shows; if it is missing,
                // size stays 0 and the goods list is empty, and if it appears twice the last value
                // wins.
                int size = 0;
                for (int i = 0; i < AppConfig.configEntity.getData().size(); i++) {
                    if (AppConfig.configEntity.getData().get(i).getName().equals("INDEX_RECOMMEND_NUMBER")) {

                        size = Integer.parseInt(AppConfig.configEntity.getData().get(i).getValue());
                    }

                }

                product(size);
            }

            @Override
            public void onError(String message) {
                onDialogEnd();

            }

            @Override
            public void onFailure(Throwable e) {
                onDialogEnd();

            }
        });
    }

    /**
     * Copies every config entry into new beans and appends two always-enabled entries, MENU_CCPS
     * and MENU_TOP with value "1", before handing the list to add_item.
     */
    private void config_l(ConfigEntity configEntity, String user_role, boolean is_salesman) {


        List<ConfigEntity.DataBean> dataBeans = new ArrayList<>();

        // The loop runs two past the end: index size adds MENU_CCPS and size + 1 adds MENU_TOP, so
        // with 5 entries indexes 0 to 4 copy and 5 and 6 append.
        for (int i = 0; i < configEntity.getData().size() + 2; i++) {
            if (i == configEntity.getData().size()) {

                ConfigEntity.DataBean dataBean = new ConfigEntity.DataBean();
                dataBean.setName("MENU_CCPS");
                dataBean.setValue("1");
                dataBeans.add(dataBean);

            } else if (i == configEntity.getData().size() + 1) {

                ConfigEntity.DataBean dataBean = new ConfigEntity.DataBean();
                dataBean.setName("MENU_TOP");
                dataBean.setValue("1");
                dataBeans.add(dataBean);

            } else {

                ConfigEntity.DataBean dataBean = new ConfigEntity.DataBean();
                dataBean.setName(configEntity.getData().get(i).getName());
                dataBean.setValue(configEntity.getData().get(i).getValue());
                dataBeans.add(dataBean);

            }
        }


        add_item(dataBeans);


    }


    /**
     * Builds the two menu groups into homeTypeEntities from the fixed arrays and the flag list
     * prepared by config_l.
     */
    private void add_item(List<ConfigEntity.DataBean> dataBeans) {

        homeTypeEntities = new ArrayList<>();
        for (int i = 0; i < 2; i++) {


            if (i == 0) {

                List<HomeTypeEntity.TypeEntity> typeEntities = new ArrayList<>();
                HomeTypeEntity homeTypeEntity = new HomeTypeEntity();
                homeTypeEntity.setTitle("项目大厅");


                // The first group always holds the three fixed items from types0, icon0 and ids0.
                for (int j = 0; j < 3; j++) {

                    HomeTypeEntity.TypeEntity typeEntity = new HomeTypeEntity.TypeEntity();
                    typeEntity.setType_name(types0[j]);
                    typeEntity.setImg_path(icon0[j]);
                    typeEntity.setId(ids0[j]);
                    typeEntities.add(typeEntity);
                    homeTypeEntity.setType(typeEntities);

                }

                homeTypeEntities.add(homeTypeEntity);

            } else if (i == 1) {

                List<HomeTypeEntity.TypeEntity> typeEntities = new ArrayList<>();
                HomeTypeEntity homeTypeEntity = new HomeTypeEntity();
                homeTypeEntity.setTitle("账户中心");


                // The second group keeps only entries whose value is exactly "1" and whose name is
                // one of the listed menu keys, in list order; MENU_TOP, appended last by config_l,
                // therefore always ends the group. Each key maps to a fixed index in types1, icon1
                // and ids1.
                for (int j = 0; j < dataBeans.size(); j++) {

                    HomeTypeEntity.TypeEntity typeEntity = new HomeTypeEntity.TypeEntity();
                    // A null value is checked first so equals is never called on null; such
                    // entries are skipped.
                    if (dataBeans.get(j).getValue() != null && dataBeans.get(j).getValue().equals("1")) {
                        if (dataBeans.get(j).getName().equals("MENU_ACCOUNT")) {
                            typeEntity.setType_name(types1[0]);
                            typeEntity.setImg_path(icon1[0]);
                            typeEntity.setId(ids1[0]);
                            typeEntities.add(typeEntity);
                            homeTypeEntity.setType(typeEntities);
                        }
                        if (dataBeans.get(j).getName().equals("MENU_ORDER")) {
                            typeEntity.setType_name(types1[1]);
                            typeEntity.setImg_path(icon1[1]);
                            typeEntity.setId(ids1[1]);
                            typeEntities.add(typeEntity);
                            homeTypeEntity.setType(typeEntities);
                        }
                        if (dataBeans.get(j).getName().equals("MENU_TEAM")) {
                            typeEntity.setType_name(types1[2]);
                            typeEntity.setImg_path(icon1[2]);
                            typeEntity.setId(ids1[2]);
                            typeEntities.add(typeEntity);
                            homeTypeEntity.setType(typeEntities);
                        }

                        if (dataBeans.get(j).getName().equals("MENU_VERIFIED")) {
                            typeEntity.setType_name(types1[3]);
                            typeEntity.setImg_path(icon1[3]);
                            typeEntity.setId(ids1[3]);
                            typeEntities.add(typeEntity);
                            homeTypeEntity.setType(typeEntities);
                        }
                        if (dataBeans.get(j).getName().equals("MENU_BANK")) {
                            typeEntity.setType_name(types1[4]);
                            typeEntity.setImg_path(icon1[4]);
                            typeEntity.setId(ids1[4]);
                            typeEntities.add(typeEntity);
                            homeTypeEntity.setType(typeEntities);
                        }

                        if (dataBeans.get(j).getName().equals("MENU_CASH")) {
                            typeEntity.setType_name(types1[5]);
                            typeEntity.setImg_path(icon1[5]);
                            typeEntity.setId(ids1[5]);
                            typeEntities.add(typeEntity);
                            homeTypeEntity.setType(typeEntities);
                        }
                        if (dataBeans.get(j).getName().equals("MENU_CASH_APPLY")) {
                            typeEntity.setType_name(types1[6]);
                            typeEntity.setImg_path(icon1[6]);
                            typeEntity.setId(ids1[6]);
                            typeEntities.add(typeEntity);
                            homeTypeEntity.setType(typeEntities);
                        }
                        if (dataBeans.get(j).getName().equals("MENU_HELP")) {
                            typeEntity.setType_name(types1[7]);
                            typeEntity.setImg_path(icon1[7]);
                            typeEntity.setId(ids1[7]);
                            typeEntities.add(typeEntity);
                            homeTypeEntity.setType(typeEntities);
                        }
                        if (dataBeans.get(j).getName().equals("MENU_TOP")) {
                            typeEntity.setType_name(types1[8]);
                            typeEntity.setImg_path(icon1[8]);
                            typeEntity.setId(ids1[8]);
                            typeEntities.add(typeEntity);
                            homeTypeEntity.setType(typeEntities);
                        }


                    }

                }

                homeTypeEntities.add(homeTypeEntity);

            }


        }
    }

    /**
     * Only tv_more is handled: the tapped category's id is compared with every category in the
     * last response, and each match opens the product list for that id.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.tv_more:
                for (int j = 0; j < classFragmentEntity.getData().size(); j++) {
                    if (goodsIndexAdapter.getItem(position).getId().equals(classFragmentEntity.getData().get(j).getId()))
                        openActivity(ProductListActivity.class, goodsIndexAdapter.getItem(position).getId());
                }
                break;
        }

    }

    /**
     * One handler for the bound views; tabs and search need no network data, while ll_income reads
     * homeEntity and so depends on the home response having loaded.
     */
    @OnClick({R.id.ll_income, R.id.iv_set, R.id.iv_delete, R.id.tv_btn, R.id.tv_more, R.id.tv_more_news, R.id.tv_desktop, R.id.tv_recommend, R.id.iv_vip_log, R.id.iv_avatar, R.id.tv_application, R.id.iv_toapp, R.id.ll_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            // Mirrors the label set in the home callback: level 1 opens the goods-choice screen,
            // other levels open the team screen on its account page.
            case R.id.ll_income:
                if (homeEntity.getData().getLevel_id() == 1) {
                    openActivity(ChoiceGoodsActivity.class);
                } else {
                    openActivity(MyTeamActivity.class, "account");
                }

                break;
            case R.id.ll_share:
                openActivity(MyTeamActivity.class, "code");
                break;
            // Closes the inline dialog panel by hiding it; nothing is reloaded.
            case R.id.iv_delete:
                clDialog.setVisibility(View.GONE);
                break;

            case R.id.iv_set:
                openActivity(SetActivity.class);
                break;
            case R.id.iv_vip_log:
                openActivity(ChoiceGoodsActivity.class);
                break;
            case R.id.iv_avatar:
                openActivity(ChangeInfoActivity.class);
                break;
            case R.id.tv_more:
            case R.id.tv_more_news:
                openActivity(ArticleListActivity.class);
                break;

            // The two tab handlers are mirror images: the chosen tab gets the main color on its
            // text and underline, the other reverts, and only the chosen grid container is
            // visible.
            case R.id.tv_desktop:
                tvRecommend.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_color));
                ivRecommend.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.white));
                tvDesktop.setTextColor(ContextCompat.getColor(getActivity(), R.color.main_color));
                ivDesktop.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.main_color));
                llDesktop.setVisibility(View.VISIBLE);
                llRecommend.setVisibility(View.GONE);
                break;
            case R.id.tv_btn:
                // An empty field shows a prompt; otherwise the text opens search as a product-name
                // query.
                if (TextUtils.isEmpty(etContent.getText().toString())) {
                    showToast(getActivity(), "请输入需要搜索的商品名");
                } else {
                    openActivity(SearchActivity.class, etContent.getText().toString(), "product_name");

                }
                break;
            case R.id.tv_recommend:
                tvRecommend.setTextColor(ContextCompat.getColor(getActivity(), R.color.main_color));
                ivRecommend.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.main_color));
                tvDesktop.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_color));
                ivDesktop.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.white));
                llDesktop.setVisibility(View.GONE);
                llRecommend.setVisibility(View.VISIBLE);

                break;

            // Same editing flow as the add item in navOnClick, with request code 10000.
            case R.id.tv_application:
                Intent intent = new Intent(getActivity(), ApplicationActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("bean", navigationBean);
                intent.putExtras(bundle);
                startActivityForResult(intent, 10000);
                break;

            case R.id.iv_toapp:
                openActivity(APPCenterActivity.class);
                break;
        }

    }


    /**
     * Reacts to result code 10000 from the navigation editor: it reads the edited bean from the
     * "bean" extra, rebuilds the desktop grid and switches to the desktop tab the same way the
     * tv_desktop handler does.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 10000) {
            navigationBean = (NavigationBean) data.getExtras().getSerializable("bean");


            init_my_navigation(navigationBean);

            tvRecommend.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_color));
            ivRecommend.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.white));
            tvDesktop.setTextColor(ContextCompat.getColor(getActivity(), R.color.main_color));
            ivDesktop.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.main_color));
            llDesktop.setVisibility(View.VISIBLE);
            llRecommend.setVisibility(View.GONE);

        }
    }

    /**
     * Starts the installed app for the package name; when the package manager has no launch intent
     * for it, the user is sent to a market or download page instead.
     */
    private void openApp(String app_url, String download) {
        Intent intent = getActivity().getPackageManager().getLaunchIntentForPackage(app_url);
        if (intent != null) {
            getActivity().startActivity(intent);
        } else {
            goToMarket(getActivity(), app_url, download);
        }
    }

    /**
     * Builds a market details intent for the package; a non-empty download URL replaces its data
     * so that link opens instead, otherwise the intent is limited to one store's package. If no
     * activity handles it, a toast asks the user to install that market.
     */
    public void goToMarket(Context context, String packageName, String download) {
        try {
            Uri uri = Uri.parse("market://details?id=" + packageName);


            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            if (download != null && !TextUtils.isEmpty(download))
                intent.setData(Uri.parse(download));
            else
                intent.setPackage("com.tencent.android.qqdownloader");
            // NEW_TASK lets the start work with whatever Context is passed in, not only an
            // activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtil.showToast(context, "请先安装应用宝应用市场！");
            e.printStackTrace();
        }

    }

    /**
     * Shared by the home and exit registrations: a "home" extra of "exit" finishes the host
     * activity; any other value reloads the page and bumps loaddata, so the notice dialog is not
     * shown again.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            if (intent.getStringExtra("home").equals("exit")) {
                getActivity().finish();
            } else {
                loaddata++;
                loadData();
            }
        }
    };

    /**
     * Removes the receiver registered in init so broadcasts stop reaching the destroyed fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().unregisterReceiver(receiver);
    }

    /**
     * Hiding the fragment turns off the first-load dialog for later loads and refreshes data in
     * the background; showing it again recolors the status bar for this tab.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            isFirst = false;
            loaddata++;
            loadData();
        }
        if (!hidden) {
            StatusBarUtils.setWindowStatusBarColor(getActivity(), R.color.main_color);
        }
    }

    /**
     * Marks a resume so the next onPause reloads, and checks the clipboard for a shared code every
     * time the fragment comes back.
     */
    @Override
    public void onResume() {
        super.onResume();
        up = true;

        get_word();
    }

    /**
     * Takes the text between the first two "￥" signs of plain-text clipboard content:
     * "abc￥XYZ￥def" yields "XYZ". Text with fewer than two such signs shows nothing.
     */
    private void get_word() {
        ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        // Only a primary clip declared as plain text is read, and only its first item.
        if (clipboard.hasPrimaryClip() && clipboard.getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) {
            ClipData cdText = clipboard.getPrimaryClip();
            ClipData.Item item = cdText.getItemAt(0);
            if (item.getText() != null) {
                String str = item.getText().toString();
                String key = "￥";
                int first = str.indexOf(key);
                if (first >= 0) {
                    String new1 = str.substring(first + 1);
                    int tow = new1.indexOf(key);
                    if (tow >= 0) {
                        String new2 = new1.substring(0, tow);
                        PasswordDialog passwordDialog = new PasswordDialog(getActivity());
                        passwordDialog.setContent(new2);
                        passwordDialog.show();

                        // Both buttons clear the clipboard so the same code does not prompt again
                        // on the next resume; cancel dismisses the dialog and confirm searches
                        // with the code as a product key.
                        passwordDialog.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                switch (view.getId()) {
                                    case R.id.tv_cancel:
                                        passwordDialog.dismiss();
                                        clipboard.setText(null);
                                        break;
                                    case R.id.tv_confirm:
                                        openActivity(SearchActivity.class, new2, "product_key");
                                        clipboard.setText(null);
                                        break;
                                }
                            }
                        });
                    }

                }
            }


        }
    }

    /**
     * Reloads once per resume, then clears up so a second pause without a resume does not reload
     * again.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (up) {
            loaddata++;
            loadData();

            up = false;
        }
    }


    /**
     * Submits the password typed into SetPWDDialog, passing the same text as both arguments. On a
     * success callback the server message is shown and the dialog dismissed, and a true status
     * also reloads the page; errors only end the loading dialog.
     */
    SetPWDDialog.OnClickListener onClickListener = new SetPWDDialog.OnClickListener() {
        @Override
        public void onClick(String text) {
            homeModel.password(text, text, new IHttpCallBack() {
                @Override
                public void onSuccess(String result) {

                    onDialogEnd();
                    MsgEntity msgEntity = new Gson().fromJson(result, MsgEntity.class);
                    showToast(getActivity(), msgEntity.getMessage());
                    setPWDDialog.dismiss();
                    if (msgEntity.isStatus()) {
                        loadData();
                    }

                }

                @Override
                public void onError(String message) {
                    onDialogEnd();
                }

                @Override
                public void onFailure(Throwable e) {
                    onDialogEnd();
                }
            });

        }
    };


}
