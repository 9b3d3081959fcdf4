/*
 * Shows either the user's shareable QR poster or an upgrade-VIP prompt, chosen in loadData from
 * the IS_VIP_CHECK entry of the shared AppConfig.configEntity and the stored is_vip flag. With
 * value "1" a non-VIP user sees only a static hint, with "2" a non-VIP user sees a product fetched
 * by check_vip, and with any other value everyone gets the poster. load_data fetches the poster
 * and fills poster_url, which the share button and a long press on the image then share. check_vip
 * fills url and goods_id, which the buy button needs. onPause refreshes the shared config so the
 * next loadData reads the latest setting.
 */
package com.ixdano.separationsystem.fragment;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.ixdano.separationsystem.R;
import com.ixdano.separationsystem.activity.home.WebViewActivity;
import com.ixdano.separationsystem.base.BaseFragment;
import com.ixdano.separationsystem.entity.ConfigEntity;
import com.ixdano.separationsystem.entity.PosterEntity;
import com.ixdano.separationsystem.entity.QRCodeGoodsEntity;
import com.ixdano.separationsystem.model.HomeModel;
import com.ixdano.separationsystem.rxhttp.http.ContactUtil;
import com.ixdano.separationsystem.rxhttp.httpcallback.IHttpCallBack;
import com.ixdano.separationsystem.utils.AppConfig;
import com.ixdano.separationsystem.utils.ImageUtil;
import com.ixdano.separationsystem.utils.ShareUtil;
import com.ixdano.separationsystem.utils.ShowShare;

public class QRCodeFragment extends BaseFragment {
    @BindView(R.id.rmb)
    TextView            rmb;
    @BindView(R.id.tv_money)
    TextView            tvMoney;
    @BindView(R.id.tv_product)
    TextView            tvProduct;
    @BindView(R.id.tv_buy_now)
    TextView            tvBuyNow;
    @BindView(R.id.line)
    ImageView           line;
    @BindView(R.id.hint)
    TextView            hint;
    @BindView(R.id.tv_hint)
    TextView            tvHint;
    @BindView(R.id.cl_layout)
    ConstraintLayout    clLayout;
    @BindView(R.id.iv_back)
    ImageView           ivBack;
    @BindView(R.id.tv_title)
    TextView            tvTitle;
    @BindView(R.id.iv_share)
    ImageView           ivShare;
    @BindView(R.id.cl_vip_hint)
    ConstraintLayout    clVipHint;
    @BindView(R.id.iv_vip_bg)
    ImageView           ivVipBg;
    @BindView(R.id.tv_text1)
    TextView            tvText1;
    @BindView(R.id.tv_text2)
    TextView            tvText2;
    @BindView(R.id.iv_img)
    ImageView           ivImg;
    @BindView(R.id.iv_vip_img)
    ImageView           ivVipImg;
    @BindView(R.id.vip_hint)
    TextView            vipHint;
    /**
     * Created in loadData, so config, check_vip and load_data must not run before loadData.
     */
    private HomeModel                        homeModel;
    /**
     * Mobile page URL of the VIP product, set by check_vip; while it is empty the buy button does
     * nothing.
     */
    private String                        url         = "";
    private String                        tag         = "";
    /**
     * Compared only against "1"; any other stored value counts as non-VIP.
     */
    private String                        is_vip      = "0";
    /**
     * Absolute poster address used for sharing; stays "" until load_data succeeds.
     */
    private String                        poster_url  = "";
    /**
     * Product id as a string, built by appending "" to the numeric id; passed on to the web page
     * screen.
     */
    private String                        goods_id    = "";
    private ConfigEntity                  configEntity;
    @Override
    public int setLayout() {
        return R.layout.fm_qr_code;
    }

    @Override
    public void init() {
        // Without arguments the back button keeps the visibility set in the layout.
        Bundle bundle = getArguments();
        if (bundle != null){
            tag = bundle.getString("type");
            // Only the argument type "code" shows the back button; a null or any other type hides
            // it.
            if (tag != null && tag.equals("code")){
                ivBack.setVisibility(View.VISIBLE);
            }else {
                ivBack.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void loadData() {
        homeModel = new HomeModel(getActivity());
        is_vip = new ShareUtil(getActivity()).GetContent("0");
        // If the config is missing or has no IS_VIP_CHECK entry, no branch runs, so neither layout
        // is set up and no request is sent; only the long-click listener below is installed.
        if (AppConfig.configEntity != null && AppConfig.configEntity.getData() != null){
            // Every entry is scanned with no early exit, so if the name appears twice each match
            // is applied in turn and the later one decides what stays visible.
            for (int i = 0; i < AppConfig.configEntity.getData().size(); i++){
                if (AppConfig.configEntity.getData().get(i).getName().equals("IS_VIP_CHECK")){
                    // Mode "1": non-VIP users see only the hint text; price, product, image and
                    // buy button are hidden and no product request is made.
                    if (AppConfig.configEntity.getData().get(i).getValue().equals("1")){
                        if (is_vip.equals("1")){
                            tvTitle.setText("我的二维码");
                            clLayout.setVisibility(View.GONE);
                            ivShare.setVisibility(View.VISIBLE);
                            load_data();
                        }else {
                            tvTitle.setText("升级VIP");
                            ivShare.setVisibility(View.GONE);
                            clLayout.setVisibility(View.VISIBLE);
                            rmb.setVisibility(View.GONE);
                            tvBuyNow.setVisibility(View.GONE);
                            tvMoney.setVisibility(View.GONE);
                            tvHint.setVisibility(View.VISIBLE);
                            ivVipImg.setVisibility(View.GONE);
                            tvProduct.setVisibility(View.GONE);
                        }
                    }else if (AppConfig.configEntity.getData().get(i).getValue().equals("2")){
                        if (is_vip.equals("1")){
                            tvTitle.setText("我的二维码");
                            clLayout.setVisibility(View.GONE);
                            ivShare.setVisibility(View.VISIBLE);
                            load_data();
                        }else {
                            tvTitle.setText("升级VIP");
                            check_vip();
                            ivShare.setVisibility(View.GONE);
                            clLayout.setVisibility(View.VISIBLE);
                        }
                    }else {
                        tvTitle.setText("我的二维码");
                        clLayout.setVisibility(View.GONE);
                        ivShare.setVisibility(View.VISIBLE);
                        load_data();
                    }
                }
            }
        }
        ivImg.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Before the poster has loaded this shares an empty poster_url.
                ShowShare.showShareImg(getActivity(),"我的二维码",poster_url);
                return true;
            }
        });
    }
    /**
     * 获取系统配置
     */
    private void config() {
        homeModel.config(new IHttpCallBack() {
            @Override
            public void onSuccess(String object) {
                 // Replaces the shared config for the whole app; on error or failure the old
                 // config is kept.
                 AppConfig.configEntity = new Gson().fromJson(object,ConfigEntity.class);
            }

            @Override
            public void onError(String msg) {

            }

            @Override
            public void onFailure(Throwable e) {

            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Refetched on every pause so that a change to IS_VIP_CHECK takes effect the next time
        // loadData runs.
        config();
    }

    /**
     * 获取升级VIP商品
     */
    private void check_vip() {
        homeModel.vip_products(new IHttpCallBack() {
            @Override
            public void onSuccess(String object) {
                QRCodeGoodsEntity qrCodeGoodsEntity = new Gson().fromJson(object,QRCodeGoodsEntity.class);
                // Only the first product in the response is shown and used for url and goods_id.
                if (qrCodeGoodsEntity != null && qrCodeGoodsEntity.isStatus()){
                    Glide.with(getActivity()).asBitmap().load(ImageUtil.imgUrl(qrCodeGoodsEntity.getData().get(0).getProduct_img())).into(ivVipImg);
                    tvProduct.setText(qrCodeGoodsEntity.getData().get(0).getProduct_name());
                    tvMoney.setText(qrCodeGoodsEntity.getData().get(0).getProduct_price());
                    url = qrCodeGoodsEntity.getData().get(0).getProduct_mobile_url();
                    goods_id = qrCodeGoodsEntity.getData().get(0).getId()+"";
                }
            }

            @Override
            public void onError(String msg) {

            }

            @Override
            public void onFailure(Throwable e) {

            }
        });
    }

    /**
     * 我的二维码
     */
    private void load_data() {
        // The loading dialog is closed on each of the three callback paths, so it cannot stay open
        // after a reply.
        onDialogStart();
        homeModel.poster(new IHttpCallBack() {
            @Override
            public void onSuccess(String object) {
                onDialogEnd();
                PosterEntity posterEntity = new Gson().fromJson(object,PosterEntity.class);
                if (posterEntity != null && posterEntity.isStatus()){
                    // The image is loaded through ImageUtil.imgUrl, while the share address below
                    // is built by prefixing ContactUtil.IMG_BASE_URL directly.
                    Glide.with(getActivity()).asBitmap().load(ImageUtil.imgUrl(posterEntity.getData().getPoster_url())).into(ivImg);
                    poster_url = ContactUtil.IMG_BASE_URL+posterEntity.getData().getPoster_url();
                }
            }

            @Override
            public void onError(String msg) {
                onDialogEnd();
            }

            @Override
            public void onFailure(Throwable e) {
                onDialogEnd();
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.iv_share,R.id.tv_buy_now})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Closes the hosting activity, not just this fragment.
                getActivity().finish();
                break;
            case R.id.iv_share:
                // Shares the same poster_url as the long press on the image.
                ShowShare.showShareImg(getActivity(),"我的二维码",poster_url);
                break;
            case R.id.tv_buy_now:
                // url is only filled by check_vip in mode "2", so in other modes this button does
                // nothing; the page is opened with goods_id rather than url.
                if (!TextUtils.isEmpty(url)){
                    openActivity(WebViewActivity.class,goods_id);
                }
                break;
        }
    }
}
