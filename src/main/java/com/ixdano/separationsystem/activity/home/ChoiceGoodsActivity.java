/*
 * Screen for opening a shop by buying a gift pack. It loads gift products through
 * HomeModel.choice_goods, shows a level banner taken from the cached app config, and shows the
 * user's avatar and store name from AppConfig. init colours the status bar and toolbar, wires the
 * share button, starts loadData, then sets up the banner and the mentor buttons. Whether a mentor
 * name is stored decides btn_to, which onViewClicked reads later to choose the screen that tv_btn2
 * and tv_btn4 open. showShare makes sure the shared link carries the fenrun_refer_id parameter
 * before handing it to OnekeyShare.
 */
package com.ixdano.separationsystem.activity.home;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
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
import com.ixdano.separationsystem.adapter.ChoiceGoodsAdapter;
import com.ixdano.separationsystem.base.BaseActivity;
import com.ixdano.separationsystem.entity.ChoiceGoodsEntity;
import com.ixdano.separationsystem.entity.ConfigEntity;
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

public class ChoiceGoodsActivity extends BaseActivity {


    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.cl_title)
    ConstraintLayout clTitle;
    @BindView(R.id.iv_level_banner)
    ImageView ivLevelBanner;
    @BindView(R.id.iv_level_banner_btn)
    ImageView ivLevelBannerBtn;
    @BindView(R.id.tv_hint1)
    TextView tvHint1;
    @BindView(R.id.tv_hint2)
    TextView tvHint2;
    @BindView(R.id.civ_avatar)
    CircleImageView civAvatar;
    @BindView(R.id.tv_username)
    TextView tvUsername;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_btn1)
    TextView tvBtn1;
    @BindView(R.id.cl_btn)
    ConstraintLayout clBtn;
    @BindView(R.id.tv_btn2)
    TextView tvBtn2;
    @BindView(R.id.tv_btn3)
    TextView tvBtn3;
    @BindView(R.id.cl_btn2)
    ConstraintLayout clBtn2;
    @BindView(R.id.cv_btn)
    CardView cvBtn;
    @BindView(R.id.ll_layout)
    LinearLayout llLayout;
    @BindView(R.id.tv_btn4)
    TextView tvBtn4;
    @BindView(R.id.tv_btn5)
    TextView tvBtn5;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private HomeModel homeModel;

    /**
     * Holds either "0" or "1". It becomes "1" when no mentor name is stored, which sends tv_btn2
     * and tv_btn4 to StoreSaveKeyActivity instead of LeaderCardActivity.
     */
    private String btn_to = "0";

    @Override
    public int setLayout() {
        return R.layout.activity_choice_goods;
    }

    @Override
    public String setTopTitle() {
        return "开通小店";
    }

    @Override
    public void init() {
        StatusBarUtils.setWindowStatusBarColor(activity, R.color.level_top_bg);
        getActivity_main_toolbar().setBackgroundColor(ContextCompat.getColor(activity, R.color.level_top_bg));

        // The second button row is made visible in code on every start.
        clBtn2.setVisibility(View.VISIBLE);
        loadAgain();

        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.addItemDecoration(new NormalLLRVDecoration(activity,
                getResources().getDimensionPixelSize(R.dimen.spacing_normal_plus), R.color.level_banner_bg));
        recyclerView.setNestedScrollingEnabled(false);

        getRight_img().setVisibility(View.VISIBLE);
        getRight_img().setImageResource(R.mipmap.ic_share_log);
        getRight_img().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The image URL passed is empty, so only the bundled logo bitmap is shared. The
                // link already contains ?uid=, so showShare appends &fenrun_refer_id=.
                showShare(ContactUtil.IMG_BASE_URL + "/level?uid=" + AppConfig.fenrun_refer_id, "开通小店", "欢迎光临! 购买下方任意礼包就能开通小店铺", "");
            }
        });

        loadData();

        // Scans the cached config for the LEVEL_PICTURE entry, and each match loads into the same
        // banner view. AppConfig.configEntity and its data must already be loaded, since both are
        // dereferenced here without a check.
        for (int j = 0; j < AppConfig.configEntity.getData().size(); j++) {
            if (AppConfig.configEntity.getData().get(j).getName().equals("LEVEL_PICTURE")) {
                Glide.with(activity).load(ImageUtil.imgUrl(AppConfig.configEntity.getData().get(j).getValue())).into(ivLevelBanner);
            }
        }

        Glide.with(activity).load(AppConfig.avatar).into(civAvatar);
        tvUsername.setText(AppConfig.store_name);

        // With no mentor name, the lower button changes to a prompt to complete mentor details,
        // and btn_to switches to "1".
        if (AppConfig.leader_name == null || TextUtils.isEmpty(AppConfig.leader_name)) {
            tvBtn5.setVisibility(View.GONE);
            tvBtn4.setText("完善导师信息");
            btn_to = "1";
        }

        // This check runs last, so a stored leader_key shows tvBtn5 even when the name check above
        // hid it.
        if (AppConfig.leader_key == null || TextUtils.isEmpty(AppConfig.leader_key)) {
            tvBtn5.setVisibility(View.GONE);
        } else {
            tvBtn5.setVisibility(View.VISIBLE);
        }
    }

    private void showShare(String data, String title, String text, String img_url) {
        // The cast needs ic_logo to be a bitmap resource, since any other Drawable type would
        // throw ClassCastException. Its bitmap is sent as the share image data.
        Drawable d = getResources().getDrawable(R.mipmap.ic_logo);
        BitmapDrawable bd = (BitmapDrawable) d;

        Bitmap bmm = bd.getBitmap();
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();

        // 链接中没有分润推荐人参数时补上
        String url;
        // Example: a link ending in level?uid=7 has a ? and no fenrun_refer_id=, so it becomes
        // level?uid=7&fenrun_refer_id=<id>. A link with no ? gets ?fenrun_refer_id=<id>, and a
        // link already carrying the key is left unchanged.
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
        // The same final link is used as the title link, the content link and the site link.
        oks.setTitleUrl(url);
        // A remote image URL is set only when it is non-empty, while the logo bitmap is set either
        // way.
        if (img_url != null && !TextUtils.isEmpty(img_url)) {
            oks.setImageUrl(img_url);
        }
        oks.setImageData(bmm);
        oks.setSilent(true);
        oks.setUrl(url);
        oks.setSiteUrl(url);
        oks.setSilent(false);
        oks.setSite(getString(R.string.app_name));
        // 启动分享GUI
        oks.show(this);
    }

    @Override
    public void loadData() {
        homeModel = new HomeModel(activity);

        onDialogStart();
        homeModel.choice_goods(new IHttpCallBack() {
            @Override
            public void onSuccess(String json) {
                onDialogEnd();
                // Rebuilds the response into a single DataBean whose product list joins every
                // category's products in order, so the adapter gets a one-item list. Categories
                // with 2, none and 1 products give one DataBean holding 3 products.
                ChoiceGoodsEntity choiceGoodsEntity = new Gson().fromJson(json, ChoiceGoodsEntity.class);
                List<ChoiceGoodsEntity.DataBean> dataBeans;
                if (choiceGoodsEntity != null) {
                    // With null or empty data no adapter is set, so any adapter already on the
                    // list stays.
                    if (choiceGoodsEntity.getData() != null && choiceGoodsEntity.getData().size() > 0) {
                        dataBeans = new ArrayList<>();
                        ChoiceGoodsEntity.DataBean dataBean = new ChoiceGoodsEntity.DataBean();
                        List<ChoiceGoodsEntity.DataBean.ProductBean> productBeans = new ArrayList<>();
                        for (int i = 0; i < choiceGoodsEntity.getData().size(); i++) {
                            // Categories whose product list is null or empty are skipped.
                            if (choiceGoodsEntity.getData().get(i).getProduct() != null && choiceGoodsEntity.getData().get(i).getProduct().size() > 0) {
                                for (int j = 0; j < choiceGoodsEntity.getData().get(i).getProduct().size(); j++) {
                                    productBeans.add(choiceGoodsEntity.getData().get(i).getProduct().get(j));
                                }
                            }
                        }
                        dataBean.setProduct(productBeans);
                        dataBeans.add(dataBean);

                        ChoiceGoodsAdapter choiceGoodsAdapter = new ChoiceGoodsAdapter(dataBeans);
                        recyclerView.setAdapter(choiceGoodsAdapter);
                    }

                    // The status check runs after the list is built, so a status other than "true"
                    // still shows any returned products and adds the server message as a toast.
                    if (!choiceGoodsEntity.getStatus().equals("true")) {
                        showToast(activity, choiceGoodsEntity.getMessage());
                    }
                }
            }

            @Override
            public void onError(String msg) {
                // onError only closes the dialog. onFailure also tells the user the request
                // failed.
                onDialogEnd();
            }

            @Override
            public void onFailure(Throwable e) {
                onDialogEnd();
                showToast(activity, "网络请求失败");
            }
        });
    }

    @Override
    public OnLoadingAgainClickListener setOnLoadingAgainClickListener() {
        return loadingAgainListener;
    }

    /**
     * tv_btn2 and tv_btn4, and tv_btn3 and tv_btn5, are handled in pairs, so the upper and lower
     * rows behave the same way. The mentor target depends on btn_to as set in init.
     */
    @OnClick({2131296522, R.id.tv_btn1, R.id.tv_btn2, R.id.tv_btn3, R.id.tv_btn4, R.id.tv_btn5})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_btn1:
                openActivity(ChoiceGoodsTipsActivity.class);
                break;
            case R.id.tv_btn2:
            case R.id.tv_btn4:
                if (btn_to.equals("0")) {
                    openActivity(LeaderCardActivity.class);
                } else {
                    openActivity(StoreSaveKeyActivity.class);
                }
                break;
            case R.id.tv_btn3:
            case R.id.tv_btn5:
                //步骤
                openActivity(OpenStepActivity.class);
                break;
        }
    }
}
