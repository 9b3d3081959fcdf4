/*
 * Edits a shop's owner name, phone and picture. A TuoShopEntity passed under the intent extra
 * "entity" prefills the fields, and the shop name is shown but kept disabled. A picture picked
 * through Album is stored in img_path. The change click validates the name and mobile, then commit
 * sends both values with img_path to HomeModel.tuo_edit_info. On a true status it sends the shop
 * broadcast and finishes. homeModel is created inside loadData, so loadData must run before
 * commit.
 */
package com.ixdano.separationsystem.activity.home;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.ixdano.separationsystem.R;
import com.ixdano.separationsystem.base.BaseActivity;
import com.ixdano.separationsystem.entity.MsgEntity;
import com.ixdano.separationsystem.entity.TuoShopEntity;
import com.ixdano.separationsystem.model.HomeModel;
import com.ixdano.separationsystem.rxhttp.httpcallback.IHttpCallBack;
import com.ixdano.separationsystem.utils.BroadcastUtil;
import com.ixdano.separationsystem.utils.ImageUtil;
import com.ixdano.separationsystem.utils.RegularlyUtils;
import com.ixdano.separationsystem.weiget.EditTextView;
import com.yanzhenjie.album.Album;

import java.util.List;

/**
 * 描述 :修改店铺信息
 */
public class ChangeShopInfoActivity extends BaseActivity {

    @BindView(R.id.etv_shop_name)
    EditTextView etvShopName;
    @BindView(R.id.etv_real_name)
    EditTextView etvRealName;
    @BindView(R.id.etv_mobile)
    EditTextView etvMobile;
    @BindView(R.id.tv_change)
    TextView tvChange;
    @BindView(R.id.iv_shop_img)
    ImageView ivShopImg;
    private HomeModel homeModel;
    private TuoShopEntity tuoShopEntity;
    /**
     * Stays empty when no new picture is picked. commit sends it as it is, so an edit can be
     * submitted without a new image.
     */
    private String img_path = "";

    @Override
    public int setLayout() {
        return R.layout.activity_change_shop_info;
    }

    @Override
    public String setTopTitle() {
        return "店铺信息";
    }

    @Override
    public void init() {
        loadAgain();
        // homeModel is created in loadData, so this call is what makes commit usable.
        loadData();
    }

    @Override
    public void loadData() {
        homeModel = new HomeModel(activity);
        // The extra is read and cast to TuoShopEntity. If it is null, the fields stay empty, but
        // the shop name is still disabled.
        tuoShopEntity = (TuoShopEntity) getIntent().getExtras().get("entity");
        // Disabled before the null check, so the shop name is never editable. It is also not part
        // of what commit sends.
        etvShopName.setEnabled(false);
        if (tuoShopEntity != null) {
            etvShopName.setText(tuoShopEntity.getData().getStore_name());
            etvRealName.setText(tuoShopEntity.getData().getTrue_name());
            etvMobile.setText(tuoShopEntity.getData().getPhone());
            Glide.with(activity).load(ImageUtil.imgUrl(tuoShopEntity.getData().getImg())).into(ivShopImg);
        }
    }

    @Override
    public OnLoadingAgainClickListener setOnLoadingAgainClickListener() {
        return loadingAgainListener;
    }

    @OnClick({R.id.iv_shop_img, R.id.tv_change})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_shop_img:
                Album.startAlbum(activity, 1, 1, ContextCompat.getColor(activity, R.color.main_color), ContextCompat.getColor(activity, R.color.main_color));
                break;
            case R.id.tv_change:
                RegularlyUtils regularlyUtils = new RegularlyUtils(activity);
                // The real name must be non-empty and the mobile must pass isMobile. A failing
                // check shows its message and stops the commit.
                boolean pass = regularlyUtils
                        .isNull(etvRealName, "请输入真实姓名！")
                        .isMobile(etvMobile)
                        .isPass();
                if (pass) {
                    // The values are read from the fields at click time, so any edits made after
                    // prefilling are what gets sent.
                    commit(etvRealName.getText().toString(), etvMobile.getText().toString());
                }
                break;
        }
    }

    private void commit(String real_name, String mobile) {
        onDialogStart();
        // The dialog opened above is closed in each of the three callbacks.
        homeModel.tuo_edit_info(real_name, mobile,img_path, new IHttpCallBack() {
            @Override
            public void onSuccess(String result) {
                onDialogEnd();
                MsgEntity msgEntity = new Gson().fromJson(result, MsgEntity.class);
                // Gson returns null for an empty body, and this guard skips the toast in that
                // case.
                if (msgEntity != null) {
                    showToast(activity, msgEntity.getMessage());
                    if (msgEntity.isStatus()) {
                        // The shop broadcast goes out before finish. On a false status the screen
                        // stays open with the server message toasted.
                        BroadcastUtil.sendTuoShop(activity);
                        finish();
                    }
                }
            }

            @Override
            public void onError(String message) {
                // Errors and failures only close the dialog, without a message.
                onDialogEnd();
            }

            @Override
            public void onFailure(Throwable e) {
                onDialogEnd();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only the first selected path is kept. It is uploaded on the next commit and loaded here
        // for the preview.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            List<String> imgs = Album.parseResult(intent);
            img_path = imgs.get(0);
            Glide.with(activity).asBitmap().load(imgs.get(0)).into(ivShopImg);

        }
    }
}
