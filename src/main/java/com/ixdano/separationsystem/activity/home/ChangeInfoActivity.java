/*
 * Lets the user view and replace their avatar. On open, the avatar and nickname are filled from
 * the shared AppConfig.homeEntity cache, preferring the WeChat profile and otherwise falling back
 * to AppConfig.avatar. Tapping the avatar opens the Album picker, and onActivityResult keeps the
 * chosen path in img_path. Confirm uploads that path through HomeModel.upload_picture, toasts the
 * server message and, on success, sends the home broadcast. homeModel is created in init, which
 * must run before any click reaches confirm.
 */
package com.ixdano.separationsystem.activity.home;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.ixdano.separationsystem.R;
import com.ixdano.separationsystem.base.BaseActivity;
import com.ixdano.separationsystem.entity.MsgEntity;
import com.ixdano.separationsystem.model.HomeModel;
import com.ixdano.separationsystem.rxhttp.httpcallback.IHttpCallBack;
import com.ixdano.separationsystem.utils.AppConfig;
import com.ixdano.separationsystem.utils.BroadcastUtil;
import com.ixdano.separationsystem.weiget.CircleImageView;
import com.ixdano.separationsystem.weiget.EditTextView;
import com.yanzhenjie.album.Album;

import java.util.List;

/**
 * 描述 :修改信息
 */
public class ChangeInfoActivity extends BaseActivity {

    @BindView(R.id.civ_avatar)
    CircleImageView civAvatar;
    @BindView(R.id.etv_nike)
    EditTextView etvNike;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    private HomeModel homeModel;
    /**
     * Stays empty until a picture is picked, and the confirm click refuses to upload while it is
     * empty, so an upload always needs a pick first.
     */
    private String img_path = "";

    @Override
    public int setLayout() {
        return R.layout.activity_change_info;
    }

    @Override
    public String setTopTitle() {
        return "修改用户信息";
    }

    @Override
    public void init() {
        loadAgain();
        homeModel = new HomeModel(activity);
        loadData();
        if (AppConfig.homeEntity == null || AppConfig.homeEntity.getData() == null) {
        } else {

        }
    }

    @Override
    public void loadData() {
        // The cached home entity and its data must both be present. Otherwise the avatar keeps its
        // layout default and the nickname field is left untouched.
        if (AppConfig.homeEntity != null && AppConfig.homeEntity.getData() != null) {
            // For a WeChat user, the nickname is shown but disabled, and the avatar comes from the
            // WeChat head image URL. In the other branch only the avatar is set, and the nickname
            // field stays as laid out.
            if (AppConfig.homeEntity.getData().getWechat_user() != null) {
                etvNike.setVisibility(View.VISIBLE);
                etvNike.setEnabled(false);
                etvNike.setText(AppConfig.homeEntity.getData().getWechat_user().getNickname());
                Glide.with(activity)
                        .load(AppConfig.homeEntity.getData().getWechat_user().getHeadimgurl())
                        .into(civAvatar);
            } else {
                String avatar_url = AppConfig.avatar;
                // TextUtils.isEmpty already covers null, so loading is skipped for both null and
                // "".
                if (avatar_url != null && !TextUtils.isEmpty(avatar_url))
                    Glide.with(activity).asBitmap().load(avatar_url).into(civAvatar);
            }

        }
    }

    @Override
    public OnLoadingAgainClickListener setOnLoadingAgainClickListener() {
        return loadingAgainListener;
    }

    @OnClick({R.id.civ_avatar, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.civ_avatar:
                // The pick comes back through onActivityResult, which only acts on request code 1.
                Album.startAlbum(activity, 1, 1, ContextCompat.getColor(activity, R.color.main_color), ContextCompat.getColor(activity, R.color.main_color));
                break;
            case R.id.tv_confirm:
                if (img_path == null || TextUtils.isEmpty(img_path)) {
                    showToast(activity, "请上传头像");
                    return;
                }
                confirm();
                break;
        }
    }

    private void confirm() {
        // The progress dialog opened here is closed in all three callbacks: success, server error
        // and call failure.
        onDialogStart();
        homeModel.upload_picture(img_path, new IHttpCallBack() {
            @Override
            public void onSuccess(String result) {
                onDialogEnd();
                // The server message is toasted whatever the status. Only a true status sends the
                // home broadcast, and the screen stays open either way.
                MsgEntity msgEntity = new Gson().fromJson(result, MsgEntity.class);
                showToast(activity, msgEntity.getMessage());
                if (msgEntity.isStatus())
                    BroadcastUtil.sendHome(activity);
            }

            @Override
            public void onError(String message) {
                // Errors and failures only close the dialog, with no message, so the user can
                // press confirm again.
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
        // This only handles the album launched with request code 1. The first returned path is
        // both uploaded later and loaded here for the preview.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            List<String> imgs = Album.parseResult(intent);
            img_path = imgs.get(0);
            Glide.with(activity).asBitmap().load(imgs.get(0)).into(civAvatar);
        }
    }
}
