/*
 * Builds the home screen: a user card (level badge, avatar, name, phone, balances), a scrolling
 * news banner, and a RecyclerView of menu sections whose tiles are switched on by server config
 * flags. loadData reads data that other code has already cached in AppConfig, fills the header,
 * then runs config, project_menu, collage_config and get_article. Three call sites hand the config
 * to config_l once the data they check is cached, and add_item then rebuilds the whole section
 * list and adapter. Tile taps come back through homeMyInterface, which maps each tile id to a
 * screen behind VIP and verification gates. Broadcasts, hiding the fragment and each pause after a
 * resume call loadData again, raising loaddata first.
 */
package com.ixdano.separationsystem.fragment;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.ixdano.separationsystem.R;
import com.ixdano.separationsystem.activity.home.ApplyCashActivity;
import com.ixdano.separationsystem.activity.home.ApplyTokerShopActivity;
import com.ixdano.separationsystem.activity.home.ArticleDetailActivity;
import com.ixdano.separationsystem.activity.home.ArticleListActivity;
import com.ixdano.separationsystem.activity.home.BankListActivity;
import com.ixdano.separationsystem.activity.home.BusinessJoinActivity;
import com.ixdano.separationsystem.activity.home.CashManagerActivity;
import com.ixdano.separationsystem.activity.home.ChangeInfoActivity;
import com.ixdano.separationsystem.activity.home.ChoiceGoodsActivity;
import com.ixdano.separationsystem.activity.home.CollectorActivity;
import com.ixdano.separationsystem.activity.home.DistrictCenterActivity;
import com.ixdano.separationsystem.activity.home.GoodsListActivity;
import com.ixdano.separationsystem.activity.home.HelpCenterActivity;
import com.ixdano.separationsystem.activity.home.LeaderActivity;
import com.ixdano.separationsystem.activity.home.MyOrderActivity;
import com.ixdano.separationsystem.activity.home.MyTeamActivity;
import com.ixdano.separationsystem.activity.home.PartnerActivity;
import com.ixdano.separationsystem.activity.home.ProjectListActivity;
import com.ixdano.separationsystem.activity.home.RankActivity;
import com.ixdano.separationsystem.activity.home.ReferCenterActivity;
import com.ixdano.separationsystem.activity.home.SetActivity;
import com.ixdano.separationsystem.activity.home.TuoShopActivity;
import com.ixdano.separationsystem.activity.home.VerifiedActivity;
import com.ixdano.separationsystem.activity.login.LoginActivity;
import com.ixdano.separationsystem.adapter.HomeTypeAdapter;
import com.ixdano.separationsystem.base.BaseFragment;
import com.ixdano.separationsystem.entity.ArticleRecommendBean;
import com.ixdano.separationsystem.entity.ConfigEntity;
import com.ixdano.separationsystem.entity.HomeEntity;
import com.ixdano.separationsystem.entity.HomeTypeEntity;
import com.ixdano.separationsystem.entity.MsgEntity;
import com.ixdano.separationsystem.entity.ProjectMenuEntity;
import com.ixdano.separationsystem.model.HomeModel;
import com.ixdano.separationsystem.myinterface.HomeMyInterface;
import com.ixdano.separationsystem.rxhttp.httpcallback.IHttpCallBack;
import com.ixdano.separationsystem.utils.AppConfig;
import com.ixdano.separationsystem.utils.BroadcastUtil;
import com.ixdano.separationsystem.utils.DialogUtil;
import com.ixdano.separationsystem.utils.ImageUtil;
import com.ixdano.separationsystem.utils.LoginUtil;
import com.ixdano.separationsystem.utils.ShareUtil;
import com.ixdano.separationsystem.weiget.CircleImageView;
import com.ixdano.separationsystem.weiget.SetPWDDialog;
import com.superluo.textbannerlibrary.ITextBannerItemClickListener;
import com.superluo.textbannerlibrary.TextBannerView;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment {

    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.tv_vip)
    TextView tvVip;
    @BindView(R.id.iv_avatar)
    CircleImageView ivAvatar;
    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.iv_set)
    ImageView ivSet;
    @BindView(R.id.tv_account_money)
    TextView tvAccountMoney;
    @BindView(R.id.tv_freeze_money)
    TextView tvFreezeMoney;
    @BindView(R.id.tv_income)
    TextView tvIncome;

    @BindView(R.id.recyclerView_source)
    RecyclerView recyclerViewSource;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.iv_vip)
    ImageView ivVip;
    @BindView(R.id.iv_toapp)
    ImageView ivToapp;
    /**
     * Hidden when the MENU_QRCODE config value is "0"; a tap opens MyTeamActivity with "code".
     */
    @BindView(R.id.ll_share)
    LinearLayout llShare;
    /**
     * Hidden when the MENU_ACCOUNT config value is "0"; its label comes from level_id in loadData.
     */
    @BindView(R.id.ll_income)
    LinearLayout llIncome;
    @BindView(R.id.cl_title)
    ConstraintLayout clTitle;
    /**
     * Recreated on every loadData; only the set-password listener uses it, so that callback talks
     * through whichever instance is current.
     */
    private HomeModel homeModel;
    private String[] titles = {"任务大厅", "项目合伙", "岗位大厅", "账户中心"};
    /**
     * icon0, types0 and ids0 are parallel: index k gives one tile's icon, label and routing id for
     * the 任务大厅 section. The id is not the index; for example index 2 (超级会员) carries id "16", which
     * onItemClick sends to ChoiceGoodsActivity.
     */
    private int[] icon0 = {R.mipmap.index_projuct, R.mipmap.index_shop, R.mipmap.index_shengji, R.mipmap.index_jiameng, R.mipmap.index_mycode, R.mipmap.pt_open, R.mipmap.ic_ccps};
    private String[] types0 = {"项目专题", "商城产品", "超级会员", "商户加盟", "二维码", "发起拼团", "品牌精选"};
    private String[] ids0 = {"0", "1", "16", "17", "2", "21", "20"};

    /**
     * Parallel arrays for the 账户中心 tile grid built in add_item's i == 4 branch; for example index
     * 8 (回到顶部) has id "15", which onItemClick handles by scrolling to the top instead of opening a
     * screen.
     */
    private int[] icon1 = {R.mipmap.index_account_head, R.mipmap.index_dingdan, R.mipmap.zx_icon3, R.mipmap.index_shimingrenzheng, R.mipmap.index_bankcard, R.mipmap.index_tixian, R.mipmap.index_help, R.mipmap.index_cash, R.mipmap.index_backtop};
    private String[] types1 = {"账户中心", "订单中心", "我的市场", "实名认证", "银行卡", "提现管理", "帮助", "申请提现", "回到顶部"};
    private String[] ids1 = {"3", "4", "5", "10", "11", "12", "13", "14", "15"};

    /**
     * Parallel arrays for the 岗位大厅 section; index 0 is added only when the role flag passed to
     * add_item is "1", and index 4 only when is_salesman is true.
     */
    private int[] icon2 = {R.mipmap.index_qudai, R.mipmap.index_fenxiao, R.mipmap.index_rank, R.mipmap.index_tuoke, R.mipmap.index_caijiyuan, R.mipmap.index_team};
    private String[] types2 = {"区代中心", "分销中心", "总排行榜", "拓客店铺", "业务员", "我是团长"};
    private String[] ids2 = {"6", "7", "8", "18", "19", "22"};
    /**
     * Replaced by a new list in every add_item call and handed to a new HomeTypeAdapter.
     */
    private List<HomeTypeEntity> homeTypeEntities;
    /**
     * Taken from AppConfig.homeEntity in loadData; onViewClicked also reads it to pick the
     * ll_income target.
     */
    private HomeEntity homeEntity;
    private HomeTypeAdapter homeTypeAdapter;
    /**
     * Copied from AppConfig in project_menu; add_item dereferences it and uses its entry count to
     * decide whether the account grid is built.
     */
    private ProjectMenuEntity projectMenuEntity;
    /**
     * String form of the server's integer is_vip; the VIP gates in onItemClick compare it with
     * "0".
     */
    private String is_vip = "";
    /**
     * Value of the IS_VIP_CHECK config entry, empty until config() finds it; onItemClick treats
     * only "0" as switching the VIP gate off.
     */
    private String is_vip_check = "";
    private boolean isFirst = true;
    /**
     * Cleared the first time loadData has valid home data, so the set-password dialog is offered
     * at most once per fragment instance however often loadData runs.
     */
    private boolean isFirst_add = true;
    /**
     * Both come from the home data and are passed to config_l, user_role as the string "1" or "0".
     */
    private boolean user_role = false;
    private boolean is_salesman = false;
    /**
     * Salesman id from the home data, passed to CollectorActivity by tile id "19".
     */
    private String role_id = "";
    private String shop_api_url = "";
    private SetPWDDialog setPWDDialog;
    /**
     * Reload counter: 0 on the first loadData; the receiver, onHiddenChanged and onPause each
     * raise it before reloading. config() shows the NOTICE_CONTENT dialog only while it is 0.
     */
    private int loaddata = 0;
    @BindView(R.id.textView2)
    TextView textView2;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.tv_content)
    TextBannerView tvContent;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.tv_dialog_content)
    TextView tvDialogContent;
    @BindView(R.id.cl_dialog)
    ConstraintLayout clDialog;
    @BindView(R.id.cl_info)
    ConstraintLayout clInfo;

    /**
     * Home-data snapshot used by tile routing: user_verified gates ids "10", "11" and "14"; is_tk
     * and is_tk_store choose the target of id "18"; shop_grade is passed to
     * ApplyTokerShopActivity.
     */
    private boolean user_verified;
    private int is_tk;
    private int is_tk_store;
    private String shop_grade;

    @Override
    public int setLayout() {
        return R.layout.fm_home;
    }

    @Override
    public void init() {
        // The sections form one vertical list inside the NestedScrollView; with nested scrolling
        // off the RecyclerView does not scroll by itself and the outer scrollView moves the whole
        // page.
        recyclerViewSource.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerViewSource.setNestedScrollingEnabled(false);
        ivToapp.setImageResource(R.mipmap.back);
        // The same receiver is registered for both the home-refresh and the exit broadcast;
        // onReceive tells them apart by the "home" extra, and onDestroy unregisters it.
        BroadcastUtil.registerHome(getActivity(), receiver);
        BroadcastUtil.registerExit(getActivity(), receiver);
    }

    @Override
    public void loadData() {
        homeModel = new HomeModel(getActivity());
        // Reads data already fetched and cached in AppConfig; no request is made here. When it is
        // null the header keeps its previous contents and only the config, menu and article steps
        // below run.
        homeEntity = AppConfig.homeEntity;
        if (homeEntity != null) {
            // status is compared as the string "true"; any other value is treated as an invalid
            // session, and the user is logged out in the else branch.
            if (homeEntity.getStatus().equals("true")) {
                AppConfig.homeEntity = homeEntity;
                // Mirrors values into preferences and AppConfig for other screens; fenrun_refer_id
                // is the numeric user id turned into a string.
                new ShareUtil(getActivity()).SetContent("0", "" + homeEntity.getData().getIs_vip());
                AppConfig.money = homeEntity.getData().getAccount_money();
                AppConfig.fenrun_refer_id = homeEntity.getData().getId() + "";
                is_vip = homeEntity.getData().getIs_vip() + "";
                role_id = homeEntity.getData().getSalesman_id();
                user_verified = homeEntity.getData().isUser_verified();
                AppConfig.verified = user_verified;
                is_tk = homeEntity.getData().getIs_tk();
                is_tk_store = homeEntity.getData().getIs_tk_store();
                shop_grade = homeEntity.getData().getLevel_name();

                // Partner users get (合伙人) appended to the level name shown beside the badge.
                if (homeEntity.getData().isIs_partner())
                    tvVip.setText(homeEntity.getData().getLevel_name() + "(合伙人)");
                else
                    tvVip.setText(homeEntity.getData().getLevel_name());

                // The level logo path goes through ImageUtil.imgUrl before loading, as the
                // uploaded user picture does below, while the WeChat head image URL is loaded as
                // given.
                Glide.with(getActivity()).load(ImageUtil.imgUrl(homeEntity.getData().getLevel_logo())).into(ivVip);
                if (homeEntity.getData().getLevel_id() == 1) {
                    tvIncome.setText("开通会员");
                } else {
                    tvIncome.setText("我的收益");
                }
                user_role = homeEntity.getData().isUser_role();
                is_salesman = homeEntity.getData().isIs_salesman();
                AppConfig.is_set_pay_pwd = homeEntity.getData().isIs_set_pay_password();
                // The flag is cleared before the password check, so even when a login password is
                // already set the dialog is not considered again in this instance; when none is
                // set, SetPWDDialog opens with onClickListener as its submit handler.
                if (isFirst_add) {
                    isFirst_add = false;
                    if (!homeEntity.getData().isIs_set_password()) {
                        setPWDDialog = new SetPWDDialog(getActivity(), "登录", onClickListener);
                        setPWDDialog.show();
                    }
                }


                // The level badge and text are visible only for is_vip 1; any other value hides
                // both.
                if (homeEntity.getData().getIs_vip() == 1) {
                    tvVip.setVisibility(View.VISIBLE);
                    ivVip.setVisibility(View.VISIBLE);
                } else {
                    tvVip.setVisibility(View.GONE);
                    ivVip.setVisibility(View.GONE);
                }
                String name = homeEntity.getData().getUser_name();
                // The user name is stored under the "token" preference key.
                new ShareUtil(getActivity()).SetContent("token", name);
                // A linked WeChat user wins: its head image and nickname fill the avatar,
                // AppConfig and the account name. Otherwise the uploaded picture is used only when
                // present, so a null picture leaves the previous avatar in place, and the plain
                // user name is shown.
                if (homeEntity.getData().getWechat_user() != null) {
                    Glide.with(getActivity()).load(homeEntity.getData().getWechat_user().getHeadimgurl()).into(ivAvatar);
                    AppConfig.avatar = homeEntity.getData().getWechat_user().getHeadimgurl();
                    new ShareUtil(getActivity()).SetContent(AppConfig.username, homeEntity.getData().getWechat_user().getNickname());
                    AppConfig.name = homeEntity.getData().getWechat_user().getNickname();
                    tvAccount.setText(homeEntity.getData().getWechat_user().getNickname());
                } else {
                    if (homeEntity.getData().getUser_picture() != null) {
                        Glide.with(getActivity()).load(ImageUtil.imgUrl(homeEntity.getData().getUser_picture())).into(ivAvatar);
                        AppConfig.avatar = ImageUtil.imgUrl(homeEntity.getData().getUser_picture());
                    }
                    AppConfig.name = homeEntity.getData().getUser_name();
                    tvAccount.setText(homeEntity.getData().getUser_name());
                }

                tvPhone.setText(homeEntity.getData().getPhone());

                // Each amount is a two-line label: caption, then the currency sign from resources
                // followed by the server value as received.
                tvAccountMoney.setText("账户金额\n" + getString(R.string.rmb) + homeEntity.getData().getAccount_money());

                tvFreezeMoney.setText("冻结金额\n" + getString(R.string.rmb) + homeEntity.getData().getFrozen_money());
                // Rebuilds the menu only when the config and project menu are both cached. On the
                // first call projectMenuEntity is still null here because project_menu assigns it
                // later in this method, so the first build happens there.
                if (AppConfig.configEntity != null && projectMenuEntity != null) {
                    // add_item shows the 区代中心 tile only when this flag arrives as "1".
                    if (user_role) {
                        config_l(AppConfig.configEntity, "1", is_salesman);
                    } else {
                        config_l(AppConfig.configEntity, "0", is_salesman);
                    }
                }
            } else {
                // Invalid session: clears the cookies held by the imported CookieManager, logs
                // out, blanks the stored user_id and starts LoginActivity.
                CookieSyncManager.createInstance(getActivity());
                CookieManager cookieManager = CookieManager.getInstance();
                cookieManager.removeAllCookie();
                CookieSyncManager.getInstance().sync();
                LoginUtil.Logout(getActivity());
                new ShareUtil(getActivity()).SetContent("user_id", "");
                Intent intent = new Intent();
                // NEW_TASK together with CLEAR_TASK removes every activity in the task, so Back
                // from the login screen cannot return here; the exit broadcast then asks other
                // registered screens to finish.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.setClass(getActivity(), LoginActivity.class);
                startActivity(intent);
                BroadcastUtil.sendExit(getActivity());
                getActivity().finish();
            }
        }

        // These four steps run on every call, whatever the home data status; config() reads
        // AppConfig.configEntity without a null check, so the config has to be cached before
        // loadData runs.
        config();
        project_menu();
        collage_config();
        get_article();
    }

    /**
     * Fills the text banner with the titles of recommended articles whose cat_id is 1. When the
     * cached bean or its list is null or empty nothing is set, and any earlier banner data stays.
     */
    private void get_article() {
        ArticleRecommendBean articleRecommendBean = AppConfig.articleRecommendBean;
        if (articleRecommendBean != null) {
            if (articleRecommendBean.getData() != null && articleRecommendBean.getData().size() > 0) {
                List<String> list = new ArrayList<>();
                for (int i = 0; i < articleRecommendBean.getData().size(); i++) {
                    if (articleRecommendBean.getData().get(i).getCat_id() == 1) {
                        list.add(articleRecommendBean.getData().get(i).getTitle());
                    }
                }
                tvContent.setDatas(list);
                // The banner reports the tapped title, not an index into getData(), so the handler
                // finds the article by comparing titles across the whole list and opens
                // ArticleDetailActivity with its id and 快讯.
                tvContent.setItemOnClickListener(new ITextBannerItemClickListener() {
                    @Override
                    public void onItemClick(String data, final int position) {
                        for (int i = 0; i < articleRecommendBean.getData().size(); i++) {
                            if (articleRecommendBean.getData().get(i).getTitle().equals(data)) {
                                openActivity(ArticleDetailActivity.class, articleRecommendBean.getData().get(i).getId() + "", "快讯");
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Picks up the cached project menu, then rebuilds the menu when the config and home data are
     * present; on the first loadData this is the call that builds it.
     */
    private void project_menu() {
        projectMenuEntity = AppConfig.projectMenuEntity;
        if (AppConfig.configEntity != null && homeEntity != null) {
            if (user_role) {
                config_l(AppConfig.configEntity, "1", is_salesman);
            } else {
                config_l(AppConfig.configEntity, "0", is_salesman);
            }
        }
    }

    private void collage_config() {
        shop_api_url = AppConfig.shop_api_url;
    }

    /**
     * One pass over the config entries: IS_VIP_CHECK is stored, and a MENU_ACCOUNT or MENU_QRCODE
     * value of "0" hides ll_income or ll_share while any other value shows them.
     */
    private void config() {
        for (int j = 0; j < AppConfig.configEntity.getData().size(); j++) {
            if (AppConfig.configEntity.getData().get(j).getName().equals("IS_VIP_CHECK")) {
                is_vip_check = AppConfig.configEntity.getData().get(j).getValue();
            } else if (AppConfig.configEntity.getData().get(j).getName().equals("MENU_ACCOUNT")) {
                if (AppConfig.configEntity.getData().get(j).getValue().equals("0")) {
                    llIncome.setVisibility(View.GONE);
                } else {
                    llIncome.setVisibility(View.VISIBLE);
                }
            } else if (AppConfig.configEntity.getData().get(j).getName().equals("MENU_QRCODE")) {
                if (AppConfig.configEntity.getData().get(j).getValue().equals("0")) {
                    llShare.setVisibility(View.GONE);
                } else {
                    llShare.setVisibility(View.VISIBLE);
                }
            }

            // First load only: when NOTICE_ON_OFF is "1", a second pass over all entries shows one
            // dialog for each NOTICE_CONTENT entry, with its value as the text and an empty button
            // handler.
            if (loaddata == 0) {
                if (AppConfig.configEntity.getData().get(j).getName().equals("NOTICE_ON_OFF")) {
                    if (AppConfig.configEntity.getData().get(j).getValue().equals("1")) {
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
        // Third build site: needs home data and the project menu; configEntity is already known
        // non-null because the loop above read it.
        if (homeEntity != null && projectMenuEntity != null) {
            if (user_role) {
                config_l(AppConfig.configEntity, "1", is_salesman);
            } else {
                config_l(AppConfig.configEntity, "0", is_salesman);
            }
        }
    }

    // Copies the server config and appends the always-on MENU_CCPS and MENU_TOP entries
    private void config_l(ConfigEntity configEntity, String user_role, boolean is_salesman) {
        // A new list is built instead of appending to configEntity's own, so the cached config is
        // not changed. The loop runs size + 2 times: index size adds MENU_CCPS and size + 1 adds
        // MENU_TOP. Example: 3 entries give 5, with MENU_TOP last, so 回到顶部 is the last tile of the
        // account grid.
        List<ConfigEntity.DataBean> dataBeans = new ArrayList<>();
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
        add_item(dataBeans, user_role, is_salesman);
    }

    /**
     * Sections are built by loop index: 0 is 任务大厅, 1 a tile-less placeholder titled 账户中心 with
     * isApp 1, 2 机构中心 from the project menu, 3 岗位大厅, and 4 the 账户中心 tile grid. Inside a section,
     * tiles follow the order of list, not of the arrays, and a key counts only when its value is
     * exactly "1". Example: MENU_PRODUCT before MENU_ITEM in the config puts 商城产品 before 项目专题.
     */
    private void add_item(List<ConfigEntity.DataBean> list, String user_role, boolean is_salesman) {
        homeTypeEntities = new ArrayList<>();
        // i_num is 5 only when the project menu has at least one entry; with 4 the loop stops
        // after index 3, and the 账户中心 tile grid is left out.
        int i_num = 4;
        if (projectMenuEntity.getData() != null && projectMenuEntity.getData().size() > 0) {
            i_num = 5;
        }
        for (int i = 0; i < i_num; i++) {

            if (i == 0) {
                List<HomeTypeEntity.TypeEntity> typeEntities = new ArrayList<>();
                HomeTypeEntity homeTypeEntity = new HomeTypeEntity();
                homeTypeEntity.setTitle("任务大厅");
                for (int j = 0; j < list.size(); j++) {
                    HomeTypeEntity.TypeEntity typeEntity = new HomeTypeEntity.TypeEntity();
                    // Entries with a null value are skipped. setType is called with the same list
                    // after each add, so a section whose keys all miss is never given a type list,
                    // yet it is still added below.
                    if (list.get(j).getValue() != null) {

                        if (list.get(j).getValue().equals("1")) {
                            if (list.get(j).getName().equals("MENU_ITEM")) {
                                typeEntity.setType_name(types0[0]);
                                typeEntity.setImg_path(icon0[0]);
                                typeEntity.setId(ids0[0]);
                                typeEntities.add(typeEntity);
                                homeTypeEntity.setType(typeEntities);
                            }
                            if (list.get(j).getName().equals("MENU_PRODUCT")) {
                                typeEntity.setType_name(types0[1]);
                                typeEntity.setImg_path(icon0[1]);
                                typeEntity.setId(ids0[1]);
                                typeEntities.add(typeEntity);
                                homeTypeEntity.setType(typeEntities);
                            }
                            if (list.get(j).getName().equals("MENU_LEVEL")) {
                                typeEntity.setType_name(types0[2]);
                                typeEntity.setImg_path(icon0[2]);
                                typeEntity.setId(ids0[2]);
                                typeEntities.add(typeEntity);
                                homeTypeEntity.setType(typeEntities);
                            }
                            if (list.get(j).getName().equals("MENU_JOIN")) {
                                typeEntity.setType_name(types0[3]);
                                typeEntity.setImg_path(icon0[3]);
                                typeEntity.setId(ids0[3]);
                                typeEntities.add(typeEntity);
                                homeTypeEntity.setType(typeEntities);
                            }
                            if (list.get(j).getName().equals("MENU_QRCODE")) {
                                typeEntity.setType_name(types0[4]);
                                typeEntity.setImg_path(icon0[4]);
                                typeEntity.setId(ids0[4]);
                                typeEntities.add(typeEntity);
                                homeTypeEntity.setType(typeEntities);
                            }

                            // MENU_PT also adds 我是团长 in 岗位大厅, so this one key can produce tiles in
                            // two sections.
                            if (list.get(j).getName().equals("MENU_PT")) {
                                typeEntity.setType_name(types0[5]);
                                typeEntity.setImg_path(icon0[5]);
                                typeEntity.setId(ids0[5]);
                                typeEntities.add(typeEntity);
                                homeTypeEntity.setType(typeEntities);
                            }
                        }

                    }
                }
                homeTypeEntities.add(homeTypeEntity);
            } else if (i == 1) {
                // How this tile-less isApp section is drawn is left to HomeTypeAdapter.
                HomeTypeEntity homeTypeEntity = new HomeTypeEntity();
                homeTypeEntity.setIsApp(1);
                homeTypeEntity.setTitle("账户中心");
                homeTypeEntities.add(homeTypeEntity);
            } else if (i == 2) {
                // One 机构中心 section is built for each MENU_PROJECT entry whose value is "1", and it
                // is added only when at least one project has menu_show 1.
                for (int k = 0; k < list.size(); k++) {
                    if (list.get(k).getName().equals("MENU_PROJECT") && list.get(k).getValue().equals("1")) {
                        List<HomeTypeEntity.TypeEntity> typeEntities = new ArrayList<>();
                        HomeTypeEntity homeTypeEntity = new HomeTypeEntity();
                        homeTypeEntity.setTitle("机构中心");
                        for (int j = 0; j < projectMenuEntity.getData().size(); j++) {
                            HomeTypeEntity.TypeEntity typeEntity = new HomeTypeEntity.TypeEntity();
                            // Project tiles take menu_name, falling back to project_name, and
                            // carry the logo URL and numeric project id instead of an icon and
                            // string id.
                            if (projectMenuEntity.getData().get(j).getMenu_show() == 1) {
                                if (projectMenuEntity.getData().get(j).getMenu_name() != null) {
                                    typeEntity.setType_name(projectMenuEntity.getData().get(j).getMenu_name());
                                } else {
                                    typeEntity.setType_name(projectMenuEntity.getData().get(j).getProject_name());
                                }
                                typeEntity.setUrl_path(projectMenuEntity.getData().get(j).getLogo());
                                typeEntity.setUrl_id(projectMenuEntity.getData().get(j).getId());
                                typeEntities.add(typeEntity);
                                homeTypeEntity.setType(typeEntities);
                            }
                        }
                        if (typeEntities != null && typeEntities.size() > 0) {
                            homeTypeEntities.add(homeTypeEntity);
                        }
                    }
                }
            } else if (i == 3) {
                List<HomeTypeEntity.TypeEntity> typeEntities = new ArrayList<>();
                HomeTypeEntity homeTypeEntity = new HomeTypeEntity();
                homeTypeEntity.setTitle("岗位大厅");
                for (int j = 0; j < list.size(); j++) {
                    HomeTypeEntity.TypeEntity typeEntity = new HomeTypeEntity.TypeEntity();
                    if (list.get(j).getValue() != null) {

                        if (list.get(j).getValue().equals("1")) {
                            // 区代中心 needs both MENU_ROLE set to "1" and the role flag "1"; 业务员
                            // further down needs MENU_SALESMAN "1" and is_salesman true.
                            if (list.get(j).getName().equals("MENU_ROLE")) {
                                if (user_role.equals("1")) {
                                    typeEntity.setType_name(types2[0]);
                                    typeEntity.setImg_path(icon2[0]);
                                    typeEntity.setId(ids2[0]);
                                    typeEntities.add(typeEntity);
                                    homeTypeEntity.setType(typeEntities);
                                }
                            }
                            if (list.get(j).getName().equals("MENU_REFER")) {
                                typeEntity.setType_name(types2[1]);
                                typeEntity.setImg_path(icon2[1]);
                                typeEntity.setId(ids2[1]);
                                typeEntities.add(typeEntity);
                                homeTypeEntity.setType(typeEntities);
                            }
                            if (list.get(j).getName().equals("MENU_RANK")) {
                                typeEntity.setType_name(types2[2]);
                                typeEntity.setImg_path(icon2[2]);
                                typeEntity.setId(ids2[2]);
                                typeEntities.add(typeEntity);
                                homeTypeEntity.setType(typeEntities);
                            }
                            if (list.get(j).getName().equals("MENU_TK")) {
                                typeEntity.setType_name(types2[3]);
                                typeEntity.setImg_path(icon2[3]);
                                typeEntity.setId(ids2[3]);
                                typeEntities.add(typeEntity);
                                homeTypeEntity.setType(typeEntities);
                            }
                            if (list.get(j).getName().equals("MENU_SALESMAN")) {

                                if (is_salesman) {
                                    typeEntity.setType_name(types2[4]);
                                    typeEntity.setImg_path(icon2[4]);
                                    typeEntity.setId(ids2[4]);
                                    typeEntities.add(typeEntity);
                                    homeTypeEntity.setType(typeEntities);
                                }
                            }

                            if (list.get(j).getName().equals("MENU_PT")) {
                                typeEntity.setType_name(types2[5]);
                                typeEntity.setImg_path(icon2[5]);
                                typeEntity.setId(ids2[5]);
                                typeEntities.add(typeEntity);
                                homeTypeEntity.setType(typeEntities);
                            }
                        }
                    }
                }
                // Added even when it has no tiles, as sections 0 and 4 are.
                homeTypeEntities.add(homeTypeEntity);

            } else if (i == 4) {
                List<HomeTypeEntity.TypeEntity> typeEntities = new ArrayList<>();
                HomeTypeEntity homeTypeEntity = new HomeTypeEntity();
                homeTypeEntity.setTitle("账户中心");
                for (int j = 0; j < list.size(); j++) {
                    HomeTypeEntity.TypeEntity typeEntity = new HomeTypeEntity.TypeEntity();
                    if (list.get(j).getValue() != null) {

                        if (list.get(j).getValue().equals("1")) {
                            if (list.get(j).getName().equals("MENU_ACCOUNT")) {
                                typeEntity.setType_name(types1[0]);
                                typeEntity.setImg_path(icon1[0]);
                                typeEntity.setId(ids1[0]);
                                typeEntities.add(typeEntity);
                                homeTypeEntity.setType(typeEntities);
                            }
                            if (list.get(j).getName().equals("MENU_ORDER")) {
                                typeEntity.setType_name(types1[1]);
                                typeEntity.setImg_path(icon1[1]);
                                typeEntity.setId(ids1[1]);
                                typeEntities.add(typeEntity);
                                homeTypeEntity.setType(typeEntities);
                            }
                            if (list.get(j).getName().equals("MENU_TEAM")) {
                                typeEntity.setType_name(types1[2]);
                                typeEntity.setImg_path(icon1[2]);
                                typeEntity.setId(ids1[2]);
                                typeEntities.add(typeEntity);
                                homeTypeEntity.setType(typeEntities);
                            }
                            if (list.get(j).getName().equals("MENU_VERIFIED")) {
                                typeEntity.setType_name(types1[3]);
                                typeEntity.setImg_path(icon1[3]);
                                typeEntity.setId(ids1[3]);
                                typeEntities.add(typeEntity);
                                homeTypeEntity.setType(typeEntities);
                            }
                            if (list.get(j).getName().equals("MENU_BANK")) {
                                typeEntity.setType_name(types1[4]);
                                typeEntity.setImg_path(icon1[4]);
                                typeEntity.setId(ids1[4]);
                                typeEntities.add(typeEntity);
                                homeTypeEntity.setType(typeEntities);
                            }
                            if (list.get(j).getName().equals("MENU_CASH")) {
                                typeEntity.setType_name(types1[5]);
                                typeEntity.setImg_path(icon1[5]);
                                typeEntity.setId(ids1[5]);
                                typeEntities.add(typeEntity);
                                homeTypeEntity.setType(typeEntities);
                            }
                            if (list.get(j).getName().equals("MENU_HELP")) {
                                typeEntity.setType_name(types1[6]);
                                typeEntity.setImg_path(icon1[6]);
                                typeEntity.setId(ids1[6]);
                                typeEntities.add(typeEntity);
                                homeTypeEntity.setType(typeEntities);
                            }

                            if (list.get(j).getName().equals("MENU_CASH_APPLY")) {
                                typeEntity.setType_name(types1[7]);
                                typeEntity.setImg_path(icon1[7]);
                                typeEntity.setId(ids1[7]);
                                typeEntities.add(typeEntity);
                                homeTypeEntity.setType(typeEntities);
                            }
                            // config_l injects MENU_TOP with value "1", so 回到顶部 appears whenever
                            // this grid is built.
                            if (list.get(j).getName().equals("MENU_TOP")) {
                                typeEntity.setType_name(types1[8]);
                                typeEntity.setImg_path(icon1[8]);
                                typeEntity.setId(ids1[8]);
                                typeEntities.add(typeEntity);
                                homeTypeEntity.setType(typeEntities);
                            }
                        }
                    }
                }
                homeTypeEntities.add(homeTypeEntity);

            }
        }

        // A new adapter replaces the old one on each rebuild; its tile taps reach homeMyInterface.
        homeTypeAdapter = new HomeTypeAdapter(homeTypeEntities, homeMyInterface);
        recyclerViewSource.setAdapter(homeTypeAdapter);
    }


    /**
     * Routes a tapped tile by the string id taken from the ids arrays. A null or empty id is
     * treated as a project tile and opens PartnerActivity with url_id and name as extras.
     */
    HomeMyInterface homeMyInterface = new HomeMyInterface() {

        @Override
        public void onItemClick(String id, int url_id, String name) {
            if (id != null && !TextUtils.isEmpty(id)) {
                switch (id) {
                    case "0":
                        // VIP gate shared by ids "0", "1", "7" and "8": IS_VIP_CHECK "0" opens the
                        // target for everyone. With any other value, including empty before config
                        // runs, a user whose is_vip is "0" goes to MyTeamActivity with "code".
                        // Example: check "1" and is_vip "1" opens ProjectListActivity with "1".
                        if (is_vip_check.equals("0")) {
                            openActivity(ProjectListActivity.class, "1");
                        } else if (is_vip_check.equals("1")) {
                            if (is_vip.equals("0")) {
                                openActivity(MyTeamActivity.class, "code");
                            } else {
                                openActivity(ProjectListActivity.class, "1");

                            }
                        } else {
                            if (is_vip.equals("0")) {
                                openActivity(MyTeamActivity.class, "code");
                            } else {
                                openActivity(ProjectListActivity.class, "1");

                            }
                        }
                        break;
                    case "1":
                        //商城
                        if (is_vip_check.equals("0")) {
                            openActivity(GoodsListActivity.class);
                        } else if (is_vip_check.equals("1")) {
                            if (is_vip.equals("0")) {
                                openActivity(MyTeamActivity.class, "code");
                            } else {
                                openActivity(GoodsListActivity.class);
                            }
                        } else {
                            if (is_vip.equals("0")) {
                                openActivity(MyTeamActivity.class, "code");
                            } else {
                                openActivity(GoodsListActivity.class);
                            }
                        }
                        break;
                    case "2":
                        openActivity(MyTeamActivity.class, "code");
                        break;
                    // Id "21" (发起拼团) reuses ProjectListActivity, passing "2" instead of "1".
                    case "21":
                        openActivity(ProjectListActivity.class, "2");
                        break;
                    case "3":
                        //账户中心
                        openActivity(MyTeamActivity.class, "account");
                        break;
                    case "4":
                        openActivity(MyOrderActivity.class);
                        break;
                    case "5":
                        //我的市场
                        openActivity(MyTeamActivity.class, "team");
                        break;
                    case "6":
                        openActivity(DistrictCenterActivity.class);
                        break;
                    case "22":
                        openActivity(LeaderActivity.class);
                        break;
                    case "7":
                        if (is_vip_check.equals("0")) {
                            openActivity(ReferCenterActivity.class);
                        } else if (is_vip_check.equals("1")) {
                            if (is_vip.equals("0")) {
                                openActivity(MyTeamActivity.class, "code");
                            } else {
                                openActivity(ReferCenterActivity.class);
                            }
                        } else {
                            if (is_vip.equals("0")) {
                                openActivity(MyTeamActivity.class, "code");
                            } else {
                                openActivity(ReferCenterActivity.class);
                            }
                        }
                        break;
                    case "8":
                        if (is_vip_check.equals("0")) {
                            openActivity(RankActivity.class);
                        } else if (is_vip_check.equals("1")) {
                            if (is_vip.equals("0")) {
                                openActivity(MyTeamActivity.class, "code");
                            } else {
                                openActivity(RankActivity.class);
                            }
                        } else {
                            if (is_vip.equals("0")) {
                                openActivity(MyTeamActivity.class, "code");
                            } else {
                                openActivity(RankActivity.class);
                            }
                        }
                        break;
                    // Id "9" does nothing.
                    case "9":
                        break;
                    case "10":
                        // Verification gate: ids "10", "11" and "14" send unverified users to
                        // VerifiedActivity with "0"; a verified user tapping "10" gets
                        // VerifiedActivity with "1".
                        if (user_verified)
                            openActivity(VerifiedActivity.class, "1");
                        else
                            openActivity(VerifiedActivity.class, "0");
                        break;
                    case "11":
                        if (user_verified)
                            openActivity(BankListActivity.class);
                        else
                            openActivity(VerifiedActivity.class, "0");
                        break;
                    case "12":
                        openActivity(CashManagerActivity.class);
                        break;
                    case "13":
                        openActivity(HelpCenterActivity.class);
                        break;
                    case "14":
                        if (user_verified)
                            openActivity(ApplyCashActivity.class);
                        else
                            openActivity(VerifiedActivity.class, "0");
                        break;
                    case "15":
                        // Scrolls the outer NestedScrollView, which holds the whole page, back to
                        // its top.
                        scrollView.scrollTo(0, 0);
                        break;
                    case "16":
                        openActivity(ChoiceGoodsActivity.class);
                        break;
                    case "17":
                        openActivity(BusinessJoinActivity.class);
                        break;
                    case "18":
                        // is_tk 1 with is_tk_store 1 opens the existing store; is_tk 1 without a
                        // store goes to ApplyTokerShopActivity with the level name; any other
                        // is_tk opens ChoiceGoodsActivity.
                        if (is_tk == 1) {
                            if (is_tk_store == 1) {
                                openActivity(TuoShopActivity.class);
                            } else {
                                openActivity(ApplyTokerShopActivity.class, shop_grade);
                            }
                        } else {
                            openActivity(ChoiceGoodsActivity.class);
                        }
                        break;
                    case "19":
                        openActivity(CollectorActivity.class, role_id);
                        break;
                    case "20":
                        // Starts an external app, or shows its store page when it is not
                        // installed.
                        openApp();
                        break;
                }
            } else {
                openActivity(PartnerActivity.class, url_id + "", name);
            }

        }
    };

    /**
     * Header, banner and notice-panel clicks, bound by ButterKnife.
     */
    @OnClick({R.id.ll_income, R.id.iv_set, R.id.iv_toapp, R.id.ll_share, R.id.iv_avatar, R.id.iv_delete, R.id.tv_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_income:
                // Keep in step with the label set in loadData(): level_id 1 shows 开通会员 and leads
                // to ChoiceGoodsActivity. Taps are ignored until homeEntity is loaded.
                if (homeEntity == null) break;
                if (homeEntity.getData().getLevel_id() == 1) {
                    openActivity(ChoiceGoodsActivity.class);
                } else {
                    openActivity(MyTeamActivity.class, "account");
                }
                break;
            case R.id.iv_set:
                openActivity(SetActivity.class);
                break;
            case R.id.iv_toapp:
                // iv_toapp shows the back image set in init and closes the hosting activity.
                getActivity().finish();
                break;
            case R.id.ll_share:
                openActivity(MyTeamActivity.class, "code");
                break;
            case R.id.iv_avatar:
                openActivity(ChangeInfoActivity.class);
                break;
            case R.id.iv_delete:
                // Hides the cl_dialog panel; nothing in this class makes it visible again.
                clDialog.setVisibility(View.GONE);
                break;
            case R.id.tv_more:
                openActivity(ArticleListActivity.class);
                break;
        }
    }

    /**
     * Submit handler of the set-password dialog; it sends the entered text as both arguments of
     * homeModel.password. onDialogEnd runs on every outcome, and on error or failure the dialog
     * stays open.
     */
    SetPWDDialog.OnClickListener onClickListener = new SetPWDDialog.OnClickListener() {
        @Override
        public void onClick(String text) {
            homeModel.password(text, text, new IHttpCallBack() {
                @Override
                public void onSuccess(String result) {
                    onDialogEnd();
                    // Gson parses the response into MsgEntity; the message is shown whatever the
                    // status, the dialog is dismissed, and only a true status reloads the page.
                    MsgEntity msgEntity = new Gson().fromJson(result, MsgEntity.class);
                    showToast(getActivity(), msgEntity.getMessage());
                    setPWDDialog.dismiss();
                    if (msgEntity.isStatus())
                        loadData();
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

    private void openApp() {
        // getLaunchIntentForPackage returns null when the package is not installed or has no
        // launcher activity, and that case goes to the store page.
        Intent intent = getActivity().getPackageManager().getLaunchIntentForPackage("com.sxx.ppysapp");
        if (intent != null) {

            startActivity(intent);
        } else {
            goToMarket(getActivity(), "com.sxx.ppysapp");
        }
    }

    public void goToMarket(Context context, String packageName) {
        try {
            Uri uri = Uri.parse("market://details?id=" + packageName);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.setPackage("com.tencent.android.qqdownloader"); //应用宝
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            showToast(getActivity(), "请先安装应用宝应用市场！");
            e.printStackTrace();
        }
    }

    /**
     * An extra "home" equal to "exit" closes the hosting activity; any other value counts as a
     * refresh, raising loaddata so the notice dialog is not shown again, then reloading. The extra
     * must be present, since equals is called on it.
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

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters against the activity used for both registrations in init; getActivity() must
        // still return it at this point.
        getActivity().unregisterReceiver(receiver);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The reload runs when the fragment becomes hidden (hidden true), with loaddata raised
        // first, not when it is shown again.
        if (hidden) {
            isFirst = false;
            loaddata++;
            loadData();
        }
    }

    /**
     * Set by onResume and cleared by onPause, so each pause that follows a resume triggers exactly
     * one reload.
     */
    private boolean up;

    @Override
    public void onResume() {
        super.onResume();
        up = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (up) {
            loaddata++;
            loadData();
            up = false;
        }
    }
}
