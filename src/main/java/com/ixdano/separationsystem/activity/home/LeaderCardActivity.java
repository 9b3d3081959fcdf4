/*
 * Shows a mentor's card, either the signed-in user's own or their parent's, and offers calling, a
 * WeChat contact dialog, copying a key and sharing the card. loadData sends two independent
 * requests: user_info fills the views and the tel, wechat_code, wechat_id and leader_name fields,
 * while qrcode only loads the QR image. The click handlers and the title-bar share button read
 * those fields when tapped, so they see empty strings until user_info has succeeded. A config
 * entry can hide the key-related views.
 */
package com.ixdano.separationsystem.activity.home;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.ixdano.separationsystem.R;
import com.ixdano.separationsystem.base.BaseActivity;
import com.ixdano.separationsystem.entity.ConfigEntity;
import com.ixdano.separationsystem.entity.LeaderCardBean;
import com.ixdano.separationsystem.model.HomeModel;
import com.ixdano.separationsystem.rxhttp.http.ContactUtil;
import com.ixdano.separationsystem.rxhttp.httpcallback.IHttpCallBack;
import com.ixdano.separationsystem.utils.AppConfig;
import com.ixdano.separationsystem.utils.ImageUtil;
import com.ixdano.separationsystem.utils.MyUtil;
import com.ixdano.separationsystem.weiget.CircleImageView;
import com.ixdano.separationsystem.weiget.LeaderCardDialog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 导师名片
 */
public class LeaderCardActivity extends BaseActivity {

    @BindView(R.id.civ_avatar)
    CircleImageView civAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_text1)
    TextView tvText1;
    @BindView(R.id.tv_text2)
    TextView tvText2;
    @BindView(R.id.tv_text3)
    TextView tvText3;
    @BindView(R.id.tv_text4)
    TextView tvText4;
    @BindView(R.id.cl_layout1)
    ConstraintLayout clLayout1;
    @BindView(R.id.tv_text5)
    TextView tvText5;
    @BindView(R.id.tv_text6)
    TextView tvText6;
    @BindView(R.id.tv_text7)
    TextView tvText7;
    @BindView(R.id.cl_layout2)
    ConstraintLayout clLayout2;
    @BindView(R.id.iv_code)
    ImageView ivCode;
    @BindView(R.id.cl_layout3)
    ConstraintLayout clLayout3;
    @BindView(R.id.tv_btn1)
    TextView tvBtn1;
    @BindView(R.id.tv_btn2)
    TextView tvBtn2;
    @BindView(R.id.tv_btn3)
    TextView tvBtn3;
    @BindView(R.id.tv_key)
    TextView tvKey;
    @BindView(R.id.tv_btn4)
    TextView tvBtn4;
    @BindView(R.id.cl_layout3_1)
    ConstraintLayout clLayout31;
    @BindView(R.id.cl_layout3_2)
    ConstraintLayout clLayout32;
    @BindView(R.id.cl_layout3_3)
    ConstraintLayout clLayout33;
    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.iv2)
    ImageView iv2;
    @BindView(R.id.iv3)
    ImageView iv3;
    @BindView(R.id.iv4)
    ImageView iv4;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.tv5)
    TextView tv5;
    @BindView(R.id.tv6)
    TextView tv6;
    @BindView(R.id.tv_btn5)
    TextView tvBtn5;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    /**
     * The four strings start empty and are only overwritten inside the user_info success callback,
     * from either the parent's or the user's record.
     */
    private HomeModel homeModel;
    private String tel = "";
    private String wechat_code = "";
    private String wechat_id = "";
    private String leader_name = "";

    @Override
    public int setLayout() {
        return R.layout.activity_leader_card;
    }

    @Override
    public String setTopTitle() {
        return "导师名片";
    }

    @Override
    public void init() {
        // loadData runs before the share button and config checks are set up, but its results
        // arrive asynchronously, so the rest of init does not wait for them.
        loadAgain();
        loadData();
        getRight_img().setVisibility(View.VISIBLE);
        getRight_img().setImageResource(R.mipmap.ic_share_log);
        getRight_img().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // leader_name is read when the button is tapped, not when the listener is built,
                // so a tap before user_info succeeds shares a title with an empty name. The URL
                // already contains "?", so showShare appends "&fenrun_refer_id=...".
                showShare(ContactUtil.IMG_BASE_URL + "/tb/my_card?uid=" + AppConfig.fenrun_refer_id, leader_name + "导师名片",
                        "去" + leader_name + "导师名片看看？", "");
            }
        });
        // Every config entry is checked, so any entry named MENU_TB_KEY with value "0" hides the
        // key text, its copy button, its hint and tv2. With no such entry, or any other value,
        // those views stay as laid out.
        if (AppConfig.configEntity != null) {
            for (int i = 0; i < AppConfig.configEntity.getData().size(); i++) {
                if (AppConfig.configEntity.getData().get(i).getName().equals("MENU_TB_KEY")
                        && AppConfig.configEntity.getData().get(i).getValue().equals("0")) {
                    tv2.setVisibility(View.GONE);
                    tvKey.setVisibility(View.GONE);
                    tvBtn4.setVisibility(View.GONE);
                    tvHint.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Builds the share URL from data, adding fenrun_refer_id only when data lacks it, with "&" if
     * data already has a query and "?" otherwise. For example, "/tb/my_card?uid=7" becomes
     * "/tb/my_card?uid=7&fenrun_refer_id=7" when AppConfig.fenrun_refer_id is "7". The app logo
     * bitmap is always attached as image data, and img_url is added only when non-empty.
     */
    private void showShare(String data, String title, String text, String img_url) {
        Drawable drawable = getResources().getDrawable(R.mipmap.ic_logo);
        // The cast assumes R.mipmap.ic_logo resolves to a BitmapDrawable; any other drawable type
        // throws ClassCastException here.
        BitmapDrawable bd = (BitmapDrawable) drawable;
        Bitmap bmm = bd.getBitmap();
        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();
        String url;
        if (data.contains("fenrun_refer_id=")) {
            url = data;
        } else {
            if (data.contains("?")) {
                url = data + "&fenrun_refer_id=" + AppConfig.fenrun_refer_id;
            } else {
                url = data + "?fenrun_refer_id=" + AppConfig.fenrun_refer_id;
            }
        }
        oks.setTitle(title);
        oks.setText(text);
        oks.setTitleUrl(url);
        if (img_url != null && !TextUtils.isEmpty(img_url)) {
            oks.setImageUrl(img_url);
        }
        oks.setImageData(bmm);
        // silent is true at this point, so the branch below always runs: the final state is
        // setSilent(false) with the site name set to the app name.
        Boolean silent = true;
        oks.setSilent(silent);//是否直接分享
        oks.setUrl(url);
        oks.setSiteUrl(url);
        if (silent) {
            oks.setSilent(false);
            oks.setSite(getString(R.string.app_name));
        }

        oks.show(this);
    }

    @Override
    public void loadData() {
        // A new HomeModel is created on every call. The loading dialog is ended only by the
        // user_info callbacks, while the qrcode callbacks never touch it.
        homeModel = new HomeModel(activity);
        onDialogStart();
        homeModel.user_info(new IHttpCallBack() {
            @Override
            public void onSuccess(String result) {
                onDialogEnd();
                LeaderCardBean leaderCardBean = new Gson().fromJson(result, LeaderCardBean.class);
                if (leaderCardBean != null) {
                    // Any non-null "data" extra, whatever its value, switches to the parent's card
                    // and hides tvBtn1. Without the extra the user's own record is shown and
                    // tvBtn1 stays visible.
                    if (getIntent().getStringExtra("data") != null) {
                        // Avatar order: WeChat head image first, then user_picture passed through
                        // ImageUtil.imgUrl, and the app logo when neither exists.
                        if (leaderCardBean.getData().getParent().getWechat_user() != null) {
                            Glide.with(activity)
                                    .load(leaderCardBean.getData().getParent().getWechat_user().getHeadimgurl())
                                    .into(civAvatar);
                        } else {
                            if (leaderCardBean.getData().getParent().getUser_picture() != null) {
                                Glide.with(activity).load(ImageUtil.imgUrl(leaderCardBean.getData().getParent().getUser_picture())).into(civAvatar);
                            } else {
                                civAvatar.setImageResource(R.mipmap.ic_logo);
                            }
                        }
                        tvBtn1.setVisibility(View.GONE);
                        // These values feed later taps: wechat_code, wechat_id and tel go to
                        // LeaderCardDialog, tel to the call button, and leader_name to the share
                        // title.
                        wechat_code = leaderCardBean.getData().getParent().getTb().getWechat_qrcode();
                        tvName.setText(leaderCardBean.getData().getParent().getTb().getName());
                        leader_name = leaderCardBean.getData().getParent().getTb().getName();
                        tvText1.setText(leaderCardBean.getData().getParent().getTb().getPhone());
                        tel = leaderCardBean.getData().getParent().getTb().getPhone();
                        wechat_id = leaderCardBean.getData().getParent().getTb().getWechat_id();
                        // With no key, tvKey keeps its layout text and the hint explains that the
                        // key is missing. Copying then copies that layout text.
                        if (leaderCardBean.getData().getParent().getTb().getTb_key() != null) {
                            tvKey.setText(leaderCardBean.getData().getParent().getTb().getTb_key());
                        }else {
                            tvHint.setText("①您未填写口令，暂不支持淘小铺的推广\n②推广易推小蜜的小店不受影响");
                        }
                        // A missing WeChat id shows a placeholder but stays visible. A missing
                        // address or signature below is hidden along with its icon instead.
                        if (leaderCardBean.getData().getParent().getTb().getWechat_id() != null){
                            tvText2.setText(leaderCardBean.getData().getParent().getTb().getWechat_id());
                        }else {
                            tvText2.setText("暂无填写");
                        }
                        if (leaderCardBean.getData().getParent().getTb().getAddress() != null) {
                            tvText3.setText(leaderCardBean.getData().getParent().getTb().getAddress());
                        } else {
                            tvText3.setText("暂无填写");
                            tvText3.setVisibility(View.GONE);
                            iv3.setVisibility(View.GONE);
                        }
                        if (leaderCardBean.getData().getParent().getTb().getSign_name() != null) {
                            tvText4.setText(leaderCardBean.getData().getParent().getTb().getSign_name());
                        } else {
                            tvText4.setText("暂无填写");
                            tvText4.setVisibility(View.GONE);
                            iv4.setVisibility(View.GONE);
                        }

                    } else {
                        if (leaderCardBean.getData().getUser().getWechat_user() != null) {
                            Glide.with(activity)
                                    .load(leaderCardBean.getData().getUser().getWechat_user().getHeadimgurl())
                                    .into(civAvatar);
                        } else {
                            if (leaderCardBean.getData().getUser().getUser_picture() != null) {
                                Glide.with(activity).load(ImageUtil.imgUrl(leaderCardBean.getData().getUser().getUser_picture())).into(civAvatar);
                            } else {
                                civAvatar.setImageResource(R.mipmap.ic_logo);
                            }
                        }
                        wechat_code = leaderCardBean.getData().getUser().getTb().getWechat_qrcode();
                        tvName.setText(leaderCardBean.getData().getUser().getTb().getName());
                        leader_name = leaderCardBean.getData().getUser().getTb().getName();
                        tvText1.setText(leaderCardBean.getData().getUser().getTb().getPhone());
                        tel = leaderCardBean.getData().getUser().getTb().getPhone();
                        wechat_id = leaderCardBean.getData().getUser().getTb().getWechat_id();

                        // Same filling rules as the parent branch, applied to the user's own tb
                        // record. tvBtn1 is not hidden here.
                        if (leaderCardBean.getData().getUser().getTb().getTb_key() != null) {
                            tvKey.setText(leaderCardBean.getData().getUser().getTb().getTb_key());
                        }else {
                            tvHint.setText("①您未填写口令，暂不支持淘小铺的推广\n②推广易推小蜜的小店不受影响");
                        }
                        if (leaderCardBean.getData().getUser().getTb().getWechat_id() != null){
                            tvText2.setText(leaderCardBean.getData().getUser().getTb().getWechat_id());
                        }else {
                            tvText2.setText("暂无填写");
                        }
                        if (leaderCardBean.getData().getUser().getTb().getAddress() != null) {
                            tvText3.setText(leaderCardBean.getData().getUser().getTb().getAddress());
                        } else {
                            tvText3.setText("暂无填写");
                            tvText3.setVisibility(View.GONE);
                            iv3.setVisibility(View.GONE);
                        }
                        if (leaderCardBean.getData().getUser().getTb().getSign_name() != null) {
                            tvText4.setText(leaderCardBean.getData().getUser().getTb().getSign_name());
                        } else {
                            tvText4.setText("暂无填写");
                            tvText4.setVisibility(View.GONE);
                            iv4.setVisibility(View.GONE);
                        }
                    }
                    // Company details are shared by both branches and are left as laid out when
                    // the response has no company.
                    if (leaderCardBean.getData().getCompany() != null) {
                        tvText5.setText(leaderCardBean.getData().getCompany().getTb_name());
                        tvText6.setText(leaderCardBean.getData().getCompany().getTb_about());
                        tvText7.setText(leaderCardBean.getData().getCompany().getTb_address());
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
        // Sent right after user_info without waiting for it, so either response may arrive first.
        // The image path is read from data.qrcode_path, and a malformed body only prints the stack
        // trace, leaving ivCode unchanged.
        homeModel.qrcode(new IHttpCallBack() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                    Glide.with(activity).load(ImageUtil.imgUrl(jsonObject1.getString("qrcode_path"))).into(ivCode);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Errors and failures leave the QR image empty, with no message or retry.
            @Override
            public void onError(String message) {

            }

            @Override
            public void onFailure(Throwable e) {

            }
        });
    }

    @Override
    public OnLoadingAgainClickListener setOnLoadingAgainClickListener() {
        return loadingAgainListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding runs after super.onCreate returns, and the @BindView fields stay null until it
        // does.
        ButterKnife.bind(this);
    }

    /**
     * tv_btn1 opens MyTeamActivity with "code". tv_btn2 dials tel and tv_btn3 opens the contact
     * dialog; both use whatever the fields hold at tap time. tv_btn4 copies the text currently
     * shown in tvKey. tv_btn5 opens ChoiceGoodsActivity.
     */
    @OnClick({R.id.tv_btn1, R.id.tv_btn2, R.id.tv_btn3, R.id.tv_btn4, R.id.tv_btn5})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.tv_btn1:
                openActivity(MyTeamActivity.class,"code");
                break;
            case R.id.tv_btn2:
                MyUtil.callphone(activity, tel);
                break;
            case R.id.tv_btn3:
                LeaderCardDialog leaderCardDialog = new LeaderCardDialog(activity, wechat_code, wechat_id, tel);
                leaderCardDialog.show();
                break;
            case R.id.tv_btn4:
                //获取剪贴板管理器：
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // 将文本内容放到系统剪贴板里。
                cmb.setText(tvKey.getText().toString());
                showToast(activity, "已复制,请打开淘宝APP！");
                break;
            case R.id.tv_btn5:
                openActivity(ChoiceGoodsActivity.class);
                break;
        }
    }
}
