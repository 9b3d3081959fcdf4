/*
 * Builds the store-level page from the values held in AppConfig and from a selected-goods request.
 * init sets the status bar colour, shows the button and title sections, loads the banner, avatar
 * and store name, and decides from the leader name and leader key which buttons appear and where
 * tvBtn2 leads. loadData calls HomeModel.choice_goods and merges the products of all returned
 * groups into one list for ChoiceGoodsAdapter. Clicks either open other activities or start a
 * ShareSDK share, and btn_to carries init's decision over to the click handler.
 */
package com.ixdano.separationsystem.fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.ixdano.separationsystem.R;
import com.ixdano.separationsystem.activity.home.ChoiceGoodsTipsActivity;
import com.ixdano.separationsystem.activity.home.LeaderCardActivity;
import com.ixdano.separationsystem.activity.home.OpenStepActivity;
import com.ixdano.separationsystem.activity.home.StoreSaveKeyActivity;
import com.ixdano.separationsystem.adapter.ChoiceGoodsAdapter;
import com.ixdano.separationsystem.base.BaseFragment;
import com.ixdano.separationsystem.entity.ChoiceGoodsEntity;
import com.ixdano.separationsystem.model.HomeModel;
import com.ixdano.separationsystem.rxhttp.http.ContactUtil;
import com.ixdano.separationsystem.rxhttp.httpcallback.IHttpCallBack;
import com.ixdano.separationsystem.utils.AppConfig;
import com.ixdano.separationsystem.utils.ImageUtil;
import com.ixdano.separationsystem.weiget.CircleImageView;
import com.ixdano.separationsystem.weiget.StatusBarUtils;
import com.ixdano.separationsystem.weiget.decoration.NormalLLRVDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的店长等级
 */
public class LeaderFragment extends BaseFragment {


    @BindView(R.id.cl_title)
    ConstraintLayout clTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_btn1)
    TextView tvBtn1;
    @BindView(R.id.tv_btn2)
    TextView tvBtn2;
    @BindView(R.id.tv_btn3)
    TextView tvBtn3;
    @BindView(R.id.iv_level_banner)
    ImageView ivLevelBanner;
    @BindView(R.id.iv_level_banner_btn)
    ImageView ivLevelBannerBtn;
    @BindView(R.id.cl_btn)
    ConstraintLayout clBtn;
    @BindView(R.id.tv_btn4)
    TextView tvBtn4;
    @BindView(R.id.tv_btn5)
    TextView tvBtn5;
    @BindView(R.id.cl_btn2)
    ConstraintLayout clBtn2;
    @BindView(R.id.cv_btn)
    CardView cvBtn;
    @BindView(R.id.ll_layout)
    LinearLayout llLayout;
    @BindView(R.id.civ_avatar)
    CircleImageView civAvatar;
    @BindView(R.id.tv_username)
    TextView tvUsername;
    @BindView(R.id.tv_hint1)
    TextView tvHint1;
    @BindView(R.id.tv_hint2)
    TextView tvHint2;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    private HomeModel homeModel;

    @Override
    public int setLayout() {
        // The page reuses the activity_choice_goods layout, and init turns on its clBtn and
        // clTitle sections for this screen.
        return R.layout.activity_choice_goods;
    }

    /**
     * Sets where tvBtn2 goes: "0" opens LeaderCardActivity and "1" opens StoreSaveKeyActivity.
     * init switches it to "1" when AppConfig.leader_name is null or empty.
     */
    private String btn_to = "0";

    @Override
    public void init() {
        StatusBarUtils.setWindowStatusBarColor(getActivity(), R.color.level_top_bg);
        clBtn.setVisibility(View.VISIBLE);
        clTitle.setVisibility(View.VISIBLE);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new NormalLLRVDecoration(getActivity(), getResources().getDimensionPixelSize(R.dimen.spacing_normal_plus), R.color.level_banner_bg));
        recyclerView.setNestedScrollingEnabled(false);
        // Checks every config entry for the name LEVEL_PICTURE. If several entries match, each one
        // starts a Glide load into the same view, and with Glide the later request replaces the
        // earlier one.
        if (AppConfig.configEntity != null) {
            for (int i = 0; i < AppConfig.configEntity.getData().size(); i++) {
                if (AppConfig.configEntity.getData().get(i).getName().equals("LEVEL_PICTURE")) {
                    Glide.with(getActivity()).load(ImageUtil.imgUrl(AppConfig.configEntity.getData().get(i).getValue())).into(ivLevelBanner);
                }
            }
        }
        Glide.with(getActivity()).load(AppConfig.avatar).into(civAvatar);
        tvUsername.setText(AppConfig.store_name);
        // TextUtils.isEmpty is already true for null, so this branch means there is no leader
        // name. The button is relabelled to ask for mentor details and pointed at
        // StoreSaveKeyActivity through btn_to.
        if (AppConfig.leader_name == null || TextUtils.isEmpty(AppConfig.leader_name)) {
            tvBtn3.setVisibility(View.GONE);
            tvBtn2.setText("完善导师信息");
            btn_to = "1";
        }
        // This check runs after the name check, so a non-empty leader_key shows tvBtn3 again even
        // when the block above hid it.
        if (AppConfig.leader_key == null || TextUtils.isEmpty(AppConfig.leader_key)) {
            tvBtn3.setVisibility(View.GONE);
        }else {
            tvBtn3.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Opens the ShareSDK one-key share panel. The app logo bitmap is always attached as image
     * data, and img_url is added as an image URL only when it is non-empty.
     */
    private void showShare(String url, String title, String text, String img_url) {
        Drawable drawable = getResources().getDrawable(R.mipmap.ic_logo);
        // The cast works only if ic_logo loads as a BitmapDrawable; any other drawable type throws
        // ClassCastException here.
        BitmapDrawable bd = (BitmapDrawable) drawable;
        Bitmap bmm = bd.getBitmap();
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        // Adds the referral id only when the URL does not already contain it. For example,
        // "base/level?uid=7" becomes "base/level?uid=7&fenrun_refer_id=7", while a URL with no "?"
        // gets "?fenrun_refer_id=7" instead.
        if (!url.contains("fenrun_refer_id=")) {
            if (url.contains("?")) {
                url = url + "&fenrun_refer_id=" + AppConfig.fenrun_refer_id;
            } else {
                url = url + "?fenrun_refer_id=" + AppConfig.fenrun_refer_id;
            }
        }

        oks.setTitle(title);
        oks.setText(text);
        oks.setTitleUrl(url);
        if (img_url != null && !TextUtils.isEmpty(img_url)) {
            oks.setImageUrl(img_url);
        }
        oks.setImageData(bmm);
        oks.setSilent(true);
        //微信分享需要的
        oks.setUrl(url);
        //针对QQ空间的分享需要的
        oks.setSiteUrl(url);
        oks.setSilent(false);
        oks.setSite(getString(R.string.app_name));
        // 启动分享GUI
        oks.show(getActivity());
    }


    @Override
    public void loadData() {
        // The loading dialog opens before the request, and each of the three callbacks closes it
        // before doing anything else.
        homeModel = new HomeModel(getActivity());
        onDialogStart();
        homeModel.choice_goods(new IHttpCallBack() {
            @Override
            public void onSuccess(String data) {
                onDialogEnd();
                ChoiceGoodsEntity choiceGoodsEntity = new Gson().fromJson(data, ChoiceGoodsEntity.class);
                if (choiceGoodsEntity != null) {
                    // Every product of every returned group is copied, in order, into one new
                    // DataBean, so the adapter always receives a one-element list. For example,
                    // groups holding 2 and 3 products give a single group of 5. Groups with a null
                    // or empty product list add nothing, and a null or empty data list leaves the
                    // current adapter in place.
                    if (choiceGoodsEntity.getData() != null && choiceGoodsEntity.getData().size() > 0) {
                        List<ChoiceGoodsEntity.DataBean> list = new ArrayList<>();
                        ChoiceGoodsEntity.DataBean data1 = new ChoiceGoodsEntity.DataBean();
                        List<ChoiceGoodsEntity.DataBean.ProductBean> pp = new ArrayList<>();
                        for (int i = 0; i < choiceGoodsEntity.getData().size(); i++) {
                            if (choiceGoodsEntity.getData().get(i).getProduct() != null && choiceGoodsEntity.getData().get(i).getProduct().size() > 0) {
                                for (int j = 0; j < choiceGoodsEntity.getData().get(i).getProduct().size(); j++) {
                                    pp.add(choiceGoodsEntity.getData().get(i).getProduct().get(j));
                                }
                            }

                        }
                        data1.setProduct(pp);
                        list.add(data1);
                        ChoiceGoodsAdapter adapter = new ChoiceGoodsAdapter(list);
                        recyclerView.setAdapter(adapter);
                    }
                }
                // The server message is shown whenever status is not "true", even after the list
                // was filled.
                if (choiceGoodsEntity != null && !choiceGoodsEntity.getStatus().equals("true")) {
                    showToast(getActivity(), choiceGoodsEntity.getMessage());
                }
            }

            // Errors and failures only close the dialog; no message is shown and the list stays as
            // it was.
            @Override
            public void onError(String error) {
                onDialogEnd();
            }

            @Override
            public void onFailure(Throwable t) {
                onDialogEnd();
            }
        });
    }


    /**
     * Whenever the fragment is shown again through show/hide, it reapplies the status bar colour
     * that init set.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            StatusBarUtils.setWindowStatusBarColor(getActivity(), R.color.level_top_bg);
        }
    }

    @OnClick({R.id.tv_btn2, R.id.iv_share, R.id.tv_btn1, R.id.tv_btn3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_share:
                // The shared URL carries the referral id as uid, and showShare then appends it
                // again as fenrun_refer_id, giving for example base +
                // "/level?uid=7&fenrun_refer_id=7". Because img_url is passed empty, only the logo
                // bitmap is attached.
                showShare(ContactUtil.IMG_BASE_URL + "/level?uid=" + AppConfig.fenrun_refer_id, "开通小店", "欢迎光临! 购买下方任意礼包就能开通小店铺", "");
                break;
            case R.id.tv_btn1:
                openActivity(ChoiceGoodsTipsActivity.class);
                break;
            case R.id.tv_btn2:
                // Reads the choice init stored in btn_to, so the target depends on whether a
                // leader name was present when the view was set up.
                if (btn_to.equals("0")) {
                    openActivity(LeaderCardActivity.class);
                } else {
                    openActivity(StoreSaveKeyActivity.class);
                }
                break;
            case R.id.tv_btn3:
                openActivity(OpenStepActivity.class);
                break;
        }
    }
}
