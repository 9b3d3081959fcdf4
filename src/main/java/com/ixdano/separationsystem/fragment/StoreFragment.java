/*
 * Builds a store page by firing independent HomeModel requests in loadData: one product list feeds
 * recyclerViewGoods, while the home request fills static AppConfig fields and the header, then
 * chains config() → getGoods(index) → getGoodsData to fill the three-column grid. Separate
 * requests store the project menu globally and set the store name from user info. The home and
 * user-info callbacks both write AppConfig.store_name and may finish in either order. config's
 * callback reads homeEntity, so it runs only after home succeeds. Click handlers open goods
 * activities, the share sheet, or toggle the grid's collapsed state.
 */
package com.ixdano.separationsystem.fragment;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.ixdano.separationsystem.R;
import com.ixdano.separationsystem.activity.home.ChoiceGoodsActivity;
import com.ixdano.separationsystem.activity.home.GoodsDetailActivity;
import com.ixdano.separationsystem.activity.home.GoodsListActivity;
import com.ixdano.separationsystem.activity.home.WebViewActivity;
import com.ixdano.separationsystem.activity.login.LoginActivity;
import com.ixdano.separationsystem.adapter.StoreFragmentAdapter;
import com.ixdano.separationsystem.adapter.StoreGoodsAdapter;
import com.ixdano.separationsystem.base.BaseFragment;
import com.ixdano.separationsystem.entity.ConfigEntity;
import com.ixdano.separationsystem.entity.GoodsListEntity;
import com.ixdano.separationsystem.entity.HomeEntity;
import com.ixdano.separationsystem.entity.LeaderCardBean;
import com.ixdano.separationsystem.entity.ProjectMenuEntity;
import com.ixdano.separationsystem.model.HomeModel;
import com.ixdano.separationsystem.rxhttp.http.ContactUtil;
import com.ixdano.separationsystem.rxhttp.httpcallback.IHttpCallBack;
import com.ixdano.separationsystem.utils.AppConfig;
import com.ixdano.separationsystem.utils.BroadcastUtil;
import com.ixdano.separationsystem.utils.ImageUtil;
import com.ixdano.separationsystem.utils.LoginUtil;
import com.ixdano.separationsystem.utils.MyUtil;
import com.ixdano.separationsystem.utils.ShareUtil;
import com.ixdano.separationsystem.weiget.CircleImageView;
import com.ixdano.separationsystem.weiget.PasswordDialog;
import com.ixdano.separationsystem.weiget.StatusBarUtils;
import com.ixdano.separationsystem.weiget.decoration.FullVerGLRVDecoration;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Listens for child clicks from storeGoodsAdapter (the vertical list); the grid adapter gets its
 * own anonymous listener in getGoodsData.
 */
public class StoreFragment extends BaseFragment implements BaseQuickAdapter.OnItemChildClickListener {
    @BindView(R.id.tv_more2)
    TextView tvMore2;
    @BindView(R.id.tv_share1)
    TextView tvShare1;
    @BindView(R.id.civ_avatar)
    CircleImageView civAvatar;
    @BindView(R.id.ll_share)
    LinearLayout llShare;
    @BindView(R.id.iv_bg1)
    ImageView ivBg1;
    @BindView(R.id.iv_bg2)
    ImageView ivBg2;
    @BindView(R.id.tv_store_name)
    TextView tvStoreName;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    /**
     * Created in loadData; getGoods, config and project_menu dereference it, so they only work
     * after loadData has run.
     */
    private HomeModel homeModel;
    private StoreFragmentAdapter storeFragmentAdapter;
    @BindView(R.id.recyclerView_vip)
    RecyclerView recyclerViewVip;
    @BindView(R.id.recyclerView_goods)
    RecyclerView recyclerViewGoods;
    private StoreGoodsAdapter storeGoodsAdapter;
    /**
     * Written by the home callback and read later by config's callback for the team count, which
     * is why config is started from inside that callback.
     */
    private HomeEntity homeEntity;
    @BindView(R.id.cl_vip)
    ConstraintLayout clVip;
    @BindView(R.id.cl_can_buy)
    ConstraintLayout clCanBuy;
    @BindView(R.id.tv_more1)
    TextView tvMore1;
    @BindView(R.id.tv_have_num)
    TextView tvHaveNum;
    @BindView(R.id.tv_vip_title)
    TextView tvVipTitle;
    @BindView(R.id.tv_can_title)
    TextView tvCanTitle;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.tv_more)
    TextView tvMore;
    /**
     * Rows from the first product request shown in recyclerViewGoods.
     */
    private List<GoodsListEntity.DataBeanX.DataBean> dataBeans;
    /**
     * The trimmed list shown in the grid; it is non-null only after getGoodsData ran, which the
     * tv_more toggle checks before touching storeFragmentAdapter.
     */
    List<GoodsListEntity.DataBeanX.DataBean> goodsdataBeans;

    private int isCheck = 0;
    /**
     * Kept here rather than only in the adapter so each adapter newly built in getGoodsData starts
     * with the current toggle state.
     */
    private boolean mIsShowOnlyThree=true;

    @Override
    public int setLayout() {
        return R.layout.fm_store;
    }

    @Override
    public void init() {
        StatusBarUtils.setWindowStatusBarColor(getActivity(), R.color.main_color);
        // Three columns; nested scrolling is turned off here and for the goods list so neither
        // list runs its own nested scroll.
        recyclerViewVip.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        recyclerViewVip.setNestedScrollingEnabled(false);
        recyclerViewVip.addItemDecoration(new FullVerGLRVDecoration(getActivity(), this.getResources().getDimensionPixelSize(R.dimen.spacing_small), R.color.white));

        recyclerViewGoods.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerViewGoods.setNestedScrollingEnabled(false);
    }

    @Override
    public void loadData() {
        // A new model is built on every loadData call, replacing any earlier one.
        homeModel = new HomeModel(getActivity());
        // The dialog is closed by the product callbacks, by either failure path of home, and by
        // config's success; home's success never closes it itself and relies on config.
        onDialogStart();
        homeModel.product("", "1", "0", "", "", "", "1", "10", new IHttpCallBack() {
            @Override
            public void onSuccess(String result) {
                onDialogEnd();
                GoodsListEntity goodsListEntity = new Gson().fromJson(result, GoodsListEntity.class);
                if (goodsListEntity != null) {
                    // The label adds 10000 to the server total, e.g. a total of 35 shows 10035; it
                    // is set before the status check, so a false status still updates it.
                    int num = goodsListEntity.getData().getTotal() + 10000;
                    tvMore2.setText("查看全部（" + num + "个）");
                    if (goodsListEntity.isStatus()) {
                        // The adapter is only created for a non-empty list; an empty or null list
                        // leaves recyclerViewGoods as it was.
                        if (goodsListEntity.getData().getData() != null && goodsListEntity.getData().getData().size() > 0) {
                            dataBeans = goodsListEntity.getData().getData();
                            storeGoodsAdapter = new StoreGoodsAdapter(dataBeans);
                            recyclerViewGoods.setAdapter(storeGoodsAdapter);
                            storeGoodsAdapter.setOnItemChildClickListener(StoreFragment.this);
                        }


                    }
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
        homeModel.home(new IHttpCallBack() {
            @Override
            public void onSuccess(String result) {
                homeEntity = new Gson().fromJson(result, HomeEntity.class);
                if (homeEntity != null) {
                    // Status is compared as the string "true"; every other value takes the logout
                    // branch.
                    if (homeEntity.getStatus().equals("true")) {
                        AppConfig.homeEntity = homeEntity;
                        // Saves the VIP flag under the key "0" and, below, the user name under the
                        // key "token".
                        new ShareUtil(getActivity()).SetContent("0", homeEntity.getData().getIs_vip() + "");
                        AppConfig.money = homeEntity.getData().getAccount_money();
                        AppConfig.fenrun_refer_id = homeEntity.getData().getId() + "";
                        AppConfig.verified = homeEntity.getData().isUser_verified();
                        AppConfig.is_set_pay_pwd = homeEntity.getData().isIs_set_pay_password();
                        tvLevel.setText(homeEntity.getData().getLevel_name() + "");

                        String name = homeEntity.getData().getUser_name();
                        new ShareUtil(getActivity()).SetContent("token", name);

                        // Started only here, after homeEntity is set, because config's success
                        // handler reads homeEntity.getData().
                        config();

                        // With a wechat_user the avatar URL and nickname come from it; otherwise
                        // the avatar comes from user_picture via ImageUtil.imgUrl and the display
                        // user_name is the account name passed through MyUtil.textPwd.
                        if (homeEntity.getData().getWechat_user() != null) {
                            Glide.with(getActivity())
                                    .load(homeEntity.getData().getWechat_user().getHeadimgurl())
                                    .into(civAvatar);
                            AppConfig.avatar = homeEntity.getData().getWechat_user().getHeadimgurl();
                            new ShareUtil(getActivity()).SetContent(AppConfig.username, homeEntity.getData().getWechat_user().getNickname());
                            AppConfig.name = homeEntity.getData().getWechat_user().getNickname();
                            AppConfig.user_name = homeEntity.getData().getWechat_user().getNickname();
                        } else {
                            if (homeEntity.getData().getUser_picture() != null) {
                                Glide.with(getActivity()).load(ImageUtil.imgUrl(homeEntity.getData().getUser_picture())).into(civAvatar);
                                AppConfig.avatar = ImageUtil.imgUrl(homeEntity.getData().getUser_picture());
                            }
                            AppConfig.name = homeEntity.getData().getUser_name();
                            AppConfig.user_name = MyUtil.textPwd(homeEntity.getData().getUser_name());
                        }

                        // Falls back to the user name only when no store name is set yet; if
                        // user_info has already answered, this branch is skipped and its name
                        // stays.
                        if (TextUtils.isEmpty(AppConfig.store_name)) {
                            AppConfig.store_name = AppConfig.user_name;
                            tvStoreName.setText(AppConfig.store_name);
                        }
                    } else {
                        // Logout path: clears the X5 web view cookies, logs out, blanks the saved
                        // user_id, opens LoginActivity in a fresh task (NEW_TASK | CLEAR_TASK),
                        // broadcasts exit and finishes the host activity.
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

            @Override
            public void onError(String message) {
                onDialogEnd();
            }

            @Override
            public void onFailure(Throwable e) {
                onDialogEnd();
            }
        });

        //获取项目菜单
        project_menu();

        //获取用户详情
        homeModel.user_info(new IHttpCallBack() {
            @Override
            public void onSuccess(String result) {
                LeaderCardBean leaderCardBean = new Gson().fromJson(result, LeaderCardBean.class);
                if (leaderCardBean != null) {
                    // The store name is only replaced when both tb and its store_name are present;
                    // leader_name receives the same value.
                    if (leaderCardBean.getData().getUser() != null) {
                        if (leaderCardBean.getData().getUser().getTb() != null && leaderCardBean.getData().getUser().getTb().getStore_name() != null) {
                            AppConfig.store_name = leaderCardBean.getData().getUser().getTb().getStore_name();
                            tvStoreName.setText(AppConfig.store_name);
                            AppConfig.leader_name = leaderCardBean.getData().getUser().getTb().getStore_name();
                        }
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

    /**
     * i is the recommend count taken from config; it is sent as the last request argument and then
     * used again to trim the result.
     */
    private void getGoods(final int i) {
        homeModel.product("", "0", "1", "", "", "", "1", i + "", new IHttpCallBack() {
            @Override
            public void onSuccess(String result) {
                GoodsListEntity goodsListEntity = new Gson().fromJson(result, GoodsListEntity.class);
                // Success never calls onDialogEnd; the dialog was already closed by config's
                // success before this request started.
                if (goodsListEntity != null && goodsListEntity.isStatus()) {
                    if (goodsListEntity.getData().getData() != null && goodsListEntity.getData().getData().size() > 0) {
                        getGoodsData(i, goodsListEntity.getData().getData());
                    }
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

    /**
     * Copies at most i items: with i = 6 and 4 returned, all 4 are shown; with i = 0 the loop is
     * skipped and the grid gets an empty adapter.
     */
    private void getGoodsData(int i, List<GoodsListEntity.DataBeanX.DataBean> goods) {
        if (goods.size() < i) {
            i = goods.size();
        }
        List<GoodsListEntity.DataBeanX.DataBean> dataBeans = new ArrayList<>();
        for (int j = 0; j < i; j++) {
            dataBeans.add(goods.get(j));
        }
        goodsdataBeans = dataBeans;
        // A fresh adapter replaces the old one on each call, so the toggle flag is reapplied right
        // after.
        storeFragmentAdapter = new StoreFragmentAdapter(goodsdataBeans);
        storeFragmentAdapter.setShowOnlyThree(mIsShowOnlyThree);
        recyclerViewVip.setAdapter(storeFragmentAdapter);
        storeFragmentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.cl_item:
                        // The detail screen receives the tapped item's id as a string.
                        openActivity(GoodsDetailActivity.class, storeFragmentAdapter.getItem(position).getId() + "");
                        break;
                }
            }
        });
    }

    private void config() {
        //获取配置
        homeModel.config(new IHttpCallBack() {
            @Override
            public void onSuccess(String result) {
                onDialogEnd();
                AppConfig.configEntity = new Gson().fromJson(result, ConfigEntity.class);

                // For each LEVEL_SECOND_SHARE_REFER_NUM entry, shows the team count against the
                // target and computes how many customers remain, clamped at zero: target "5" with
                // 3 customers gives "3/5" and 2 remaining; target 2 with 5 customers gives 0.
                // parseInt throws on a non-integer value.
                for (int j = 0; j < AppConfig.configEntity.getData().size(); j++) {
                    if (AppConfig.configEntity.getData().get(j).getName().equals("LEVEL_SECOND_SHARE_REFER_NUM")) {
                        tvHaveNum.setText("已购客户 " + homeEntity.getData().getTeam_1_num() + "/" + AppConfig.configEntity.getData().get(j).getValue());
                        int num = Integer.parseInt(AppConfig.configEntity.getData().get(j).getValue()) - homeEntity.getData().getTeam_1_num();
                        if (num < 0) {
                            num = 0;
                        }
                        SpannableString spannableString = new SpannableString("还需" + num + "个客户可提升权益 佣金提升20%解锁20000款商品");
                        // The fixed suffix after the number is 26 characters long, so the colour
                        // span covers exactly the digits of num: with num = 2 the string is 29
                        // chars and the span is [2, 3). Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE.
                        spannableString.setSpan(new ForegroundColorSpan(getActivity().getResources().getColor(R.color.main_color)), 2, spannableString.length() - 26, 33

                        );
                        // The size span starts at a fixed index 13, so the character it begins at
                        // shifts with num's digit count: it starts on 金 for a one-digit num and on
                        // 佣 for a two-digit num.
                        spannableString.setSpan(new AbsoluteSizeSpan(MyUtil.dip2px(getActivity(), 12)), 13, spannableString.length(), 33);
                        tvTips.setText(spannableString);
                    }
                }
                // If several INDEX_RECOMMEND_NUMBER entries exist the last wins; if none, index
                // stays 0 and getGoods(0) still runs.
                int index = 0;
                for (int i = 0; i < AppConfig.configEntity.getData().size(); i++) {
                    if (AppConfig.configEntity.getData().get(i).getName().equals("INDEX_RECOMMEND_NUMBER")) {
                        index = Integer.parseInt(AppConfig.configEntity.getData().get(i).getValue());
                    }
                }
                getGoods(index);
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

    private void project_menu() {
        homeModel.project_menu(new IHttpCallBack() {
            @Override
            public void onSuccess(String result) {
                // Stored globally only; nothing on this page is updated, and errors are ignored.
                AppConfig.projectMenuEntity = new Gson().fromJson(result, ProjectMenuEntity.class);
            }

            @Override
            public void onError(String message) {

            }

            @Override
            public void onFailure(Throwable e) {

            }
        });
    }

    @OnClick({R.id.tv_more1, R.id.tv_more2, R.id.ll_share, R.id.tv_more, R.id.tv_share1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_share:
                // The link uses the user id saved by the home callback; before that callback runs
                // it carries whatever AppConfig.fenrun_refer_id already held.
                share(ContactUtil.IMG_BASE_URL + "/my_store?uid=" + AppConfig.fenrun_refer_id);
                break;
            case R.id.tv_more1:
            case R.id.tv_more2:
                openActivity(GoodsListActivity.class);
                break;
            case R.id.tv_share1:
                openActivity(ChoiceGoodsActivity.class);
                break;
            case R.id.tv_more://查看更多
                // storeFragmentAdapter is assigned together with goodsdataBeans, so it is non-null
                // whenever this branch runs.
                if (goodsdataBeans != null) {
                    mIsShowOnlyThree = !mIsShowOnlyThree;
                    storeFragmentAdapter.setShowOnlyThree(mIsShowOnlyThree);
                    tvMore.setText(mIsShowOnlyThree ? "查看更多" : "收起");
                } else {
                    showToast(getActivity(), "暂时没有更多！");
                }
                break;
        }
    }

    private void share(String url_value) {
        // The cast requires the logo resource to load as a BitmapDrawable; any other drawable type
        // throws ClassCastException.
        Drawable drawable = getResources().getDrawable(R.mipmap.ic_logo);
        BitmapDrawable bd = (BitmapDrawable) drawable;
        Bitmap bmm = bd.getBitmap();

        final OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();
        // The title reads the store name currently shown in the header, so it reflects whichever
        // request last set it.
        oks.setTitle("这是" + tvStoreName.getText().toString());

        oks.setText("去他的小店看看？");
        oks.setTitleUrl(url_value);
        //静默分享
        oks.setSilent(true);
        //图文分享
        oks.setImageData(bmm);
        oks.setUrl(url_value);

        oks.setSiteUrl(url_value);
        // Overrides the earlier setSilent(true); the last value set, false, is the one in effect
        // at show().
        oks.setSilent(false);
        oks.setSite(getString(R.string.app_name));

        // 启动分享GUI
        oks.show(getActivity());

        // Registered after show(), and every handler is empty, so share outcomes are ignored.
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {

            }

            @Override
            public void onCancel(Platform platform, int i) {

            }
        });
    }

    /**
     * Users whose level_id is "1" are sent to ChoiceGoodsActivity from either target; others go to
     * the web page (detail button) or the goods detail screen (row) with the item id.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.tv_detail://查看详情
                if (AppConfig.level_id.equals("1")) {
                    openActivity(ChoiceGoodsActivity.class);
                } else {
                    openActivity(WebViewActivity.class, storeGoodsAdapter.getItem(position).getId() + "");
                }
                break;
            case R.id.cl_item:
                if (AppConfig.level_id.equals("1")) {
                    openActivity(ChoiceGoodsActivity.class);
                } else {
                    openActivity(GoodsDetailActivity.class, storeGoodsAdapter.getItem(position).getId() + "");
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            StatusBarUtils.setWindowStatusBarColor(getActivity(), R.color.main_color);
        }
    }

    /**
     * Looks for plain-text clipboard content and takes the text between the first two "￥" signs,
     * e.g. "ab￥XYZ￥cd" yields "XYZ"; with fewer than two signs no dialog appears. The extracted
     * text is shown in a PasswordDialog.
     */
    private void get_word() {
        final ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        // 判断剪切板是否有内容，并且是文本信息
        if (!(clipboard.hasPrimaryClip()) || !(clipboard.getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN))) {
            return;
        } else {//获取剪切板的文本内容
            ClipData cdText = clipboard.getPrimaryClip();
            ClipData.Item item = cdText.getItemAt(0);
            if (item.getText() != null) {
                String text = item.getText().toString();
                String key = "￥";
                int first = text.indexOf(key);//获取第一个价格符的位置
                if (first >= 0) {
                    String new1 = text.substring(first + 1);
                    int tow = new1.indexOf(key);//获取第二个价格符的位置
                    if (tow >= 0) {
                        String new2 = new1.substring(0, tow);
                        final PasswordDialog passwordDialog = new PasswordDialog(getActivity());
                        passwordDialog.setContent(new2+"");
                        passwordDialog.show();
                        passwordDialog.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                switch (view.getId()) {
                                    case R.id.tv_confirm:
                                        // Confirm clears the clipboard without dismissing here;
                                        // cancel both dismisses the dialog and clears the
                                        // clipboard.
                                        clipboard.setText(null);
                                        break;
                                    case R.id.tv_cancel:
                                        passwordDialog.dismiss();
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

}
