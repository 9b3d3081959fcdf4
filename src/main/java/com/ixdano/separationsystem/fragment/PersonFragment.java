/*
 * Shows the signed-in user's profile page: avatar, name, phone, membership badge, balances and a
 * grid of menu entries that open other screens. loadData copies the cached home record from
 * AppConfig into the views and back into AppConfig and shared preferences, and uses the cached
 * config list to decide which menu entries appear. If that record's status is not "true", the user
 * is logged out and sent to the login screen. Clicks are routed in onViewClicked, some depending
 * on the verified flag that loadData stores. Two network flows run through their callbacks:
 * setting a login password from a one-time dialog, and a confirmed logout.
 */
package com.ixdano.separationsystem.fragment;

import android.content.DialogInterface;
import android.content.Intent;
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
import com.ixdano.separationsystem.activity.home.BankListActivity;
import com.ixdano.separationsystem.activity.home.CashManagerActivity;
import com.ixdano.separationsystem.activity.home.ChangeInfoActivity;
import com.ixdano.separationsystem.activity.home.ChoiceGoodsActivity;
import com.ixdano.separationsystem.activity.home.HelpCenterActivity;
import com.ixdano.separationsystem.activity.home.LeaderCardActivity;
import com.ixdano.separationsystem.activity.home.MyLetterStoreActivity;
import com.ixdano.separationsystem.activity.home.MyOrderActivity;
import com.ixdano.separationsystem.activity.home.MyTeamActivity;
import com.ixdano.separationsystem.activity.home.OrganCenterActivity;
import com.ixdano.separationsystem.activity.home.SetActivity;
import com.ixdano.separationsystem.activity.home.StoreSaveKeyActivity;
import com.ixdano.separationsystem.activity.home.VerifiedActivity;
import com.ixdano.separationsystem.activity.login.LoginActivity;
import com.ixdano.separationsystem.base.BaseFragment;
import com.ixdano.separationsystem.entity.ConfigEntity;
import com.ixdano.separationsystem.entity.HomeEntity;
import com.ixdano.separationsystem.entity.MsgEntity;
import com.ixdano.separationsystem.model.HomeModel;
import com.ixdano.separationsystem.model.LoginModel;
import com.ixdano.separationsystem.rxhttp.httpcallback.IHttpCallBack;
import com.ixdano.separationsystem.utils.AppConfig;
import com.ixdano.separationsystem.utils.BroadcastUtil;
import com.ixdano.separationsystem.utils.DialogUtil;
import com.ixdano.separationsystem.utils.ImageUtil;
import com.ixdano.separationsystem.utils.LoginUtil;
import com.ixdano.separationsystem.utils.ShareUtil;
import com.ixdano.separationsystem.weiget.ButtonView;
import com.ixdano.separationsystem.weiget.CircleImageView;
import com.ixdano.separationsystem.weiget.ItemView;
import com.ixdano.separationsystem.weiget.SetPWDDialog;
import com.ixdano.separationsystem.weiget.StatusBarUtils;
import com.ixdano.separationsystem.weiget.decoration.FullLLRVDecoration;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;

import java.util.List;

public class PersonFragment extends BaseFragment {
    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.iv_avatar)
    CircleImageView ivAvatar;
    @BindView(R.id.ll_share)
    LinearLayout llShare;
    @BindView(R.id.tv_account_money)
    TextView tvAccountMoney;
    @BindView(R.id.tv_freeze_money)
    TextView tvFreezeMoney;
    @BindView(R.id.tv_income)
    TextView tvIncome;
    @BindView(R.id.textView2)
    TextView textView2;
    @BindView(R.id.ll_income)
    LinearLayout llIncome;
    @BindView(R.id.btv_1)
    ButtonView btv1;
    @BindView(R.id.btv_2)
    ButtonView btv2;
    @BindView(R.id.btv_3)
    ButtonView btv3;
    @BindView(R.id.btv_4)
    ButtonView btv4;
    @BindView(R.id.btv_5)
    ButtonView btv5;
    @BindView(R.id.btv_6)
    ButtonView btv6;
    @BindView(R.id.btv_7)
    ButtonView btv7;
    @BindView(R.id.btv_8)
    ButtonView btv8;
    @BindView(R.id.cl_layout_store)
    ConstraintLayout clLayoutStore;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.cl_layout_account)
    ConstraintLayout clLayoutAccount;
    @BindView(R.id.iv_1)
    ItemView iv1;
    @BindView(R.id.recyclerView_source)
    RecyclerView recyclerViewSource;
    /**
     * Created anew on every logout call rather than up front, so it is null until the user first
     * confirms a logout.
     */
    private LoginModel loginModel;
    /**
     * Snapshot of AppConfig.homeEntity taken at the start of each loadData run; the views are
     * filled only from this reference.
     */
    private HomeEntity homeEntity;
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.tv_dialog_content)
    TextView tvDialogContent;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.cl_dialog)
    ConstraintLayout clDialog;
    /**
     * Assigned at the top of loadData, before the password dialog can be shown, so the dialog's
     * listener always finds a model to send the password with.
     */
    private HomeModel homeModel;
    /**
     * One-shot guard for this fragment instance: it is cleared the first time a valid record is
     * loaded, whether or not a password dialog then appears.
     */
    private boolean isFirst_add = true;
    /**
     * Kept as a field so the network callback in onClickListener can dismiss the same dialog it
     * came from.
     */
    private SetPWDDialog setPWDDialog;
    @BindView(R.id.iv_set)
    ImageView ivSet;
    @BindView(R.id.iv_2)
    ItemView iv2;
    @BindView(R.id.iv_3)
    ItemView iv3;
    @BindView(R.id.iv_4)
    ItemView iv4;
    @BindView(R.id.iv_5)
    ItemView iv5;
    @BindView(R.id.iv_6)
    ItemView iv6;
    @BindView(R.id.iv_7)
    ItemView iv7;
    @BindView(R.id.tv_vip)
    TextView tvVip;
    @BindView(R.id.iv_vip)
    ImageView ivVip;
    @BindView(R.id.cl_title)
    ConstraintLayout clTitle;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    /**
     * Stays false until loadData reads a record with status "true"; onViewClicked uses it to send
     * unverified users to the verification screen first.
     */
    private boolean user_verified;

    @Override
    public int setLayout() {
        return R.layout.fm_person;
    }

    @Override
    public void init() {

        // The same colour is applied again in onHiddenChanged, so the bar matches this page each
        // time it becomes visible.
        StatusBarUtils.setWindowStatusBarColor(getActivity(), R.color.main_color);
        recyclerViewSource.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerViewSource.addItemDecoration(new FullLLRVDecoration(getActivity(), getResources().getDimensionPixelSize(R.dimen.spacing_line), R.color.Bg_gray));
        // Turning off the list's own nested scrolling lets it scroll together with the enclosing
        // NestedScrollView instead of inside it.
        recyclerViewSource.setNestedScrollingEnabled(false);


    }

    @Override
    public void loadData() {
        homeModel = new HomeModel(getActivity());
        // When no home record is cached, none of the branches below run: the views keep their
        // layout defaults and no logout happens.
        homeEntity = AppConfig.homeEntity;
        if (homeEntity != null) {
            // Only the exact string "true" counts as a valid session; any other status, including
            // a different letter case, takes the logout branch below.
            if (homeEntity.getStatus().equals("true")) {
                AppConfig.homeEntity = homeEntity;
                // Stores the VIP flag as text under key "0"; an is_vip value of 1 becomes "1".
                new ShareUtil(getActivity()).SetContent("0", homeEntity.getData().getIs_vip() + "");
                AppConfig.money = homeEntity.getData().getAccount_money();
                AppConfig.fenrun_refer_id = homeEntity.getData().getId() + "";
                user_verified = homeEntity.getData().isUser_verified();
                AppConfig.verified = user_verified;
                // Partners get a suffix after the level name, so a level named "Gold" would read
                // "Gold(合伙人)".
                if (homeEntity.getData().isIs_partner()) {
                    tvVip.setText(homeEntity.getData().getLevel_name() + "(合伙人)");
                } else {
                    tvVip.setText(homeEntity.getData().getLevel_name());
                }
                Glide.with(getActivity())
                        .load(ImageUtil.imgUrl(homeEntity.getData().getLevel_logo()))
                        .into(ivVip);
                // Level id 1 shows the first label and every other level shows the second. The
                // same tvIncome view is opened with the "account" tab in onViewClicked.
                if (homeEntity.getData().getLevel_id() == 1) {
                    tvIncome.setText("开通会员");
                } else {
                    tvIncome.setText("我的收益");
                }
                AppConfig.is_set_pay_pwd = homeEntity.getData().isIs_set_pay_password();
                // Ask once for a login password if none has been set yet
                if (isFirst_add) {
                    // Clearing the flag before the check means a reload, such as the one after a
                    // successful password set, never shows the dialog again for this instance.
                    isFirst_add = false;
                    if (!homeEntity.getData().isIs_set_password()) {
                        setPWDDialog = new SetPWDDialog(getActivity(), "登录", onClickListener);
                        setPWDDialog.show();
                    }
                }

                // is_vip must equal exactly 1 to show the badge text and icon; every other value
                // hides both with GONE, so they take no space.
                if (homeEntity.getData().getIs_vip() == 1) {
                    tvVip.setVisibility(View.VISIBLE);
                    ivVip.setVisibility(View.VISIBLE);
                } else {
                    tvVip.setVisibility(View.GONE);
                    ivVip.setVisibility(View.GONE);
                }

                String name = homeEntity.getData().getUser_name();
                // The user name, not a server token, is what gets saved under the "token" key.
                new ShareUtil(getActivity()).SetContent("token", name);
                // When a wechat user record exists, its image URL is loaded as given and its
                // nickname becomes the shown name. Otherwise the picture path goes through
                // ImageUtil.imgUrl and the account's user name is shown.
                if (homeEntity.getData().getWechat_user() != null) {
                    Glide.with(getActivity())
                            .load(homeEntity.getData().getWechat_user().getHeadimgurl())
                            .into(ivAvatar);
                    AppConfig.avatar = homeEntity.getData().getWechat_user().getHeadimgurl();
                    // The key here is the value of AppConfig.username, not the literal word
                    // "username".
                    new ShareUtil(getActivity()).SetContent(AppConfig.username, homeEntity.getData().getWechat_user().getNickname());
                    AppConfig.name = homeEntity.getData().getWechat_user().getNickname();
                    tvAccount.setText(homeEntity.getData().getWechat_user().getNickname());
                } else {
                    // Without a picture path the avatar view keeps its current image and
                    // AppConfig.avatar keeps its old value.
                    if (homeEntity.getData().getUser_picture() != null) {
                        Glide.with(getActivity())
                                .load(ImageUtil.imgUrl(homeEntity.getData().getUser_picture()))
                                .into(ivAvatar);
                        AppConfig.avatar = ImageUtil.imgUrl(homeEntity.getData().getUser_picture());
                    }
                    AppConfig.name = homeEntity.getData().getUser_name();
                    tvAccount.setText(homeEntity.getData().getUser_name());
                }
                tvPhone.setText(homeEntity.getData().getPhone());
                // The line break puts the label on one line and the currency symbol plus amount on
                // the next; for an account_money of 12.5 the second line reads that symbol
                // followed by 12.5.
                tvAccountMoney.setText("账户金额\n" + getString(R.string.rmb) + homeEntity.getData().getAccount_money());
                tvFreezeMoney.setText("冻结金额\n" + getString(R.string.rmb) + homeEntity.getData().getFrozen_money());
                // The menu entries are switched on only if the config was cached before this call.
                // A config that arrives later does not show them until loadData runs again.
                if (AppConfig.configEntity != null) {
                    add_item(AppConfig.configEntity.getData());
                }
            } else {
                // createInstance must run before CookieSyncManager.getInstance; all cookies are
                // removed and synced before the local login state is cleared.
                CookieSyncManager.createInstance(getActivity());
                CookieManager cookieManager = CookieManager.getInstance();
                cookieManager.removeAllCookie();
                CookieSyncManager.getInstance().sync();
                LoginUtil.Logout(getActivity());
                new ShareUtil(getActivity()).SetContent("user_id", "");
                Intent intent = new Intent();
                // NEW_TASK together with CLEAR_TASK makes the login screen the root of a new task,
                // so Back cannot return to this page.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.setClass(getActivity(), LoginActivity.class);
                startActivity(intent);
                // The broadcast goes out before the host activity finishes itself.
                BroadcastUtil.sendExit(getActivity());
                getActivity().finish();
            }
        }
    }

    /**
     * Makes the menu entries named in the config list visible. It only ever sets VISIBLE, so an
     * entry that is off in the config keeps whatever visibility the layout gave it.
     */
    private void add_item(List<ConfigEntity.DataBean> data) {
        // A null or empty list changes nothing.
        if (data == null||data.size()<=0){
            return;
        }
        for (int j = 0; j < data.size(); j++) {
            // An entry with a null value is skipped, and only the exact value "1" turns a menu on;
            // "0", "true" or " 1" do not.
            if (data.get(j).getValue() != null) {
                if (data.get(j).getValue().equals("1")) {
                    // Each name is tested separately rather than with else-if. A name that matches
                    // none of these, or a duplicate entry, has no further effect.
                    if (data.get(j).getName().equals("MENU_TXP")) {
                        clLayoutStore.setVisibility(View.VISIBLE);
                    }
                    if (data.get(j).getName().equals("MENU_ACCOUNT")) {
                        btv5.setVisibility(View.VISIBLE);
                    }
                    if (data.get(j).getName().equals("MENU_ORDER")) {
                        btv6.setVisibility(View.VISIBLE);
                    }
                    if (data.get(j).getName().equals("MENU_TEAM")) {
                        btv7.setVisibility(View.VISIBLE);
                    }

                    if (data.get(j).getName().equals("MENU_VERIFIED")) {
                        iv1.setVisibility(View.VISIBLE);
                    }
                    if (data.get(j).getName().equals("MENU_BANK")) {
                        iv2.setVisibility(View.VISIBLE);
                    }
                    if (data.get(j).getName().equals("MENU_CASH")) {
                        iv3.setVisibility(View.VISIBLE);
                    }
                    if (data.get(j).getName().equals("MENU_CASH_APPLY")) {
                        iv4.setVisibility(View.VISIBLE);
                    }
                    if (data.get(j).getName().equals("MENU_HELP")) {
                        iv5.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    @OnClick({R.id.iv_set, R.id.ll_income, R.id.iv_avatar, R.id.ll_share, R.id.iv_1, R.id.iv_2, R.id.iv_3, R.id.iv_4, R.id.iv_5, R.id.iv_6, R.id.iv_7, R.id.btv_1, R.id.btv_2, R.id.btv_3, R.id.btv_4, R.id.btv_5, R.id.btv_6, R.id.btv_7, R.id.btv_8})
    public void onViewClicked(View view) {
        // Each id opens one screen; for several ids the target also depends on user_verified or
        // AppConfig.leader_name. Ids not listed here fall through and do nothing.
        switch (view.getId()) {
            case R.id.iv_avatar:
                openActivity(ChangeInfoActivity.class);
                break;
            case R.id.ll_share:
                openActivity(MyTeamActivity.class, "code");
                break;
            case R.id.iv_set:
                openActivity(SetActivity.class);
                break;
            case R.id.iv_1:
                // The verification screen gets "1" for a verified user and "0" otherwise.
                if (user_verified) {
                    openActivity(VerifiedActivity.class, "1");
                } else {
                    openActivity(VerifiedActivity.class, "0");
                }
                break;
            case R.id.iv_2:
                // Bank cards and cash withdrawal (iv_4) need a verified user; otherwise the
                // verification screen opens with "0" instead.
                if (user_verified) {
                    openActivity(BankListActivity.class);
                } else {
                    openActivity(VerifiedActivity.class, "0");
                }
                break;
            case R.id.iv_3:
                openActivity(CashManagerActivity.class);
                break;
            case R.id.iv_4:
                if (user_verified) {
                    openActivity(ApplyCashActivity.class);
                } else {
                    openActivity(VerifiedActivity.class, "0");
                }
                break;
            case R.id.iv_5:
                openActivity(HelpCenterActivity.class);
                break;
            // The iv_6 item opens the same settings screen as the iv_set icon.
            case R.id.iv_6:
                openActivity(SetActivity.class);
                break;
            // Logout is not immediate; exit first asks for confirmation.
            case R.id.iv_7:
                exit();
                break;
            case R.id.btv_1:
                openActivity(StoreSaveKeyActivity.class);
                break;
            case R.id.btv_2:
                // A leader name that is non-null and non-empty opens the leader card. Otherwise it
                // falls back to the same screen that btv_1 opens.
                if (AppConfig.leader_name != null && !TextUtils.isEmpty(AppConfig.leader_name)) {
                    openActivity(LeaderCardActivity.class);
                } else {
                    openActivity(StoreSaveKeyActivity.class);
                }
                break;
            case R.id.btv_3:
                openActivity(MyLetterStoreActivity.class);
                break;
            case R.id.btv_4:
                openActivity(ChoiceGoodsActivity.class);
                break;
            case R.id.btv_5:
            // The btv_5 button and the income area share a case and open the team screen with the
            // "account" argument.
            case R.id.ll_income:
                openActivity(MyTeamActivity.class, "account");
                break;
            case R.id.btv_6:
                openActivity(MyOrderActivity.class);
                break;
            case R.id.btv_7:
                openActivity(MyTeamActivity.class, "team");
                break;
            case R.id.btv_8:
                openActivity(OrganCenterActivity.class);
                break;
        }
    }

    /**
     * The one password the user typed is sent twice, as both the new password and its
     * confirmation.
     */
    SetPWDDialog.OnClickListener onClickListener = new SetPWDDialog.OnClickListener() {
        @Override
        public void onClick(String password) {
            homeModel.password(password, password, new IHttpCallBack() {
                @Override
                public void onSuccess(String response) {
                    onDialogEnd();
                    // The response is parsed into a MsgEntity, and its message is shown whether or
                    // not the status is true.
                    MsgEntity msgEntity = new Gson().fromJson(response, MsgEntity.class);
                    showToast(getActivity(), msgEntity.getMessage());
                    setPWDDialog.dismiss();
                    // A true status reloads the page from the cached record. Because isFirst_add
                    // is already false, the dialog does not come back.
                    if (msgEntity.isStatus()) {
                        loadData();
                    }
                }

                @Override
                public void onError(String error) {
                    // On an error or failure, the dialog stays open so the user can try again.
                    onDialogEnd();
                }

                @Override
                public void onFailure(Throwable ex) {
                    onDialogEnd();
                }
            });
        }
    };

    /**
     * logout runs only from the dialog's click listener, so dismissing the dialog in any other way
     * leaves the session as it is.
     */
    private void exit() {
        DialogUtil.getInstance().ShowDeleteDialog(getActivity(),
                "退出登录",
                "您是否要退出登录？",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        logout();
                    }
                });
    }

    private void logout() {
        loginModel = new LoginModel(getActivity());
        // The progress dialog started here is closed as the first step of every callback branch:
        // success, error and failure.
        onDialogStart();
        loginModel.logout(new IHttpCallBack() {
            @Override
            public void onSuccess(String response) {
                onDialogEnd();
                MsgEntity msgEntity = new Gson().fromJson(response, MsgEntity.class);
                // A null parse result, for example from an empty body, ends the callback after
                // closing the progress dialog, with no toast and no logout.
                if (msgEntity==null){
                    return;
                }
                showToast(getActivity(), msgEntity.getMessage());
                // Only a true status clears the session. A false status just shows the server's
                // message and keeps the user on this page.
                if (msgEntity.isStatus()) {
                    // The global AppConfig values are cleared first; after that the steps match
                    // the invalid-session branch of loadData.
                    AppConfig.setTextToNull();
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

            @Override
            public void onError(String error) {
                onDialogEnd();
            }

            @Override
            public void onFailure(Throwable ex) {
                onDialogEnd();
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            StatusBarUtils.setWindowStatusBarColor(getActivity(), R.color.main_color);
        }
    }
}
