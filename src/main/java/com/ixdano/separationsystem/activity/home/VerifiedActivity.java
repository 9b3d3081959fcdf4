/*
 * Shows the identity-verification screen: a name field, an ID number field and two tap areas for
 * the front and back ID photos. init reads the "data" extra. When it is "1", the stored record is
 * fetched through HomeModel.verified and shown read-only with the form controls hidden; otherwise
 * the empty form is shown. Each tap area opens the Album picker with request code 1 (front) or 2
 * (back), and onActivityResult stores the picked path in id_front or id_back. Submit validates the
 * fields, requires both paths and sends everything with verified_add. On success it reloads the
 * record and broadcasts to the home screen.
 */
package com.ixdano.separationsystem.activity.home;

import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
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
import com.ixdano.separationsystem.base.BaseActivity;
import com.ixdano.separationsystem.entity.MsgEntity;
import com.ixdano.separationsystem.entity.VerifiedEntity;
import com.ixdano.separationsystem.model.HomeModel;
import com.ixdano.separationsystem.rxhttp.httpcallback.IHttpCallBack;
import com.ixdano.separationsystem.utils.AppConfig;
import com.ixdano.separationsystem.utils.BroadcastUtil;
import com.ixdano.separationsystem.utils.RegularlyUtils;
import com.ixdano.separationsystem.weiget.EditTextView;
import com.yanzhenjie.album.Album;

import java.util.List;

public class VerifiedActivity extends BaseActivity {

    @BindView(R.id.iv_photo1)
    ImageView ivPhoto1;
    @BindView(R.id.iv_before)
    ImageView ivBefore;
    @BindView(R.id.tv_before)
    TextView tvBefore;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.cl_before)
    ConstraintLayout clBefore;
    @BindView(R.id.iv_photo2)
    ImageView ivPhoto2;
    @BindView(R.id.iv_inside)
    ImageView ivInside;
    @BindView(R.id.tv_inside)
    TextView tvInside;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.tv6)
    TextView tv6;
    @BindView(R.id.cl_inside)
    ConstraintLayout clInside;
    @BindView(R.id.ll_layout2)
    LinearLayout llLayout2;
    @BindView(R.id.etv_name)
    EditTextView etvName;
    @BindView(R.id.etv_ic_card)
    EditTextView etvIcCard;
    @BindView(R.id.ll_layout1)
    LinearLayout llLayout1;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.cl_layout)
    ConstraintLayout clLayout;

    private HomeModel homeModel;
    /**
     * Local path of the picked front photo, set in onActivityResult for request code 1. An empty
     * value means nothing was picked, and onViewClicked then refuses to submit.
     */
    private String id_front = "";
    /**
     * Local path of the picked back photo, set for request code 2; the same emptiness rule
     * applies.
     */
    private String id_back = "";
    /**
     * Copy of the "data" extra; the value "1" selects read-only mode in init.
     */
    private String user_verified = "";

    @Override
    public int setLayout() {
        return R.layout.activity_verified;
    }

    @Override
    public String setTopTitle() {
        return "实名认证";
    }

    @Override
    public void init() {
        user_verified = getIntent().getStringExtra("data");
        homeModel = new HomeModel(activity);
        // "1" means a record already exists, so the stored data is fetched and the photo area
        // (clLayout) and submit button are hidden. With them hidden, nothing can be sent again.
        if (user_verified.equals("1")) {
            loadData();
            clLayout.setVisibility(View.GONE);
            tvSubmit.setVisibility(View.GONE);
        } else {
            loadAgain();
        }
    }

    @Override
    public void loadData() {
        // Errors and failures are ignored here, so on a bad reply the view keeps whatever it
        // showed before.
        homeModel.verified(new IHttpCallBack() {
            @Override
            public void onSuccess(String result) {
                VerifiedEntity verifiedEntity = new Gson().fromJson(result, VerifiedEntity.class);
                if (verifiedEntity != null) {
                    if (verifiedEntity.isStatus()) {
                        // Only a record with a non-empty front-photo value counts as filled in.
                        // Such a record is cached in AppConfig.verifiedEntity, and the two text
                        // fields are locked.
                        if (verifiedEntity.getData().getId_front() != null && !TextUtils.isEmpty(verifiedEntity.getData().getId_front())) {
                            AppConfig.verifiedEntity = verifiedEntity;
                            etvName.setText(verifiedEntity.getData().getTrue_name());
                            etvName.setEnabled(false);
                            // Keeps only the last four characters of the ID number, so a number
                            // ending in "123X" is shown as "**** **** **** 123X".
                            String number = "**** **** **** " + verifiedEntity.getData().getId_number().substring(verifiedEntity.getData().getId_number().length() - 4);
                            etvIcCard.setText(number);
                            etvIcCard.setEnabled(false);
                            loadAgain();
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

    @Override
    public OnLoadingAgainClickListener setOnLoadingAgainClickListener() {
        return loadingAgainListener;
    }

    @OnClick({R.id.cl_before, R.id.cl_inside, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cl_before:
                // Request code 1 is what onActivityResult uses to route the chosen image to the
                // front slot.
                Album.startAlbum(activity, 1, 1, ContextCompat.getColor(activity, R.color.main_color), ContextCompat.getColor(activity, R.color.main_color));
                break;
            case R.id.cl_inside:
                // Request code 2 routes the chosen image to the back slot.
                Album.startAlbum(activity, 2, 1, ContextCompat.getColor(activity, R.color.main_color), ContextCompat.getColor(activity, R.color.main_color));
                break;
            case R.id.tv_submit:
                // RegularlyUtils chains the checks: the name must be non-empty (with the given
                // prompt), then the ID text must pass isIDCard. isPass reports whether every check
                // passed.
                boolean isPass = new RegularlyUtils(activity).isNull(etvName, "请输入真实姓名！").isIDCard(etvIcCard.getText().toString()).isPass();
                if (isPass) {
                    // Photos are checked after the text fields, front before back, so only the
                    // first missing item is toasted.
                    if (TextUtils.isEmpty(id_front)) {
                        showToast(activity, "请上传身份证正面照！");
                        return;
                    }
                    if (TextUtils.isEmpty(id_back)) {
                        showToast(activity, "请上传身份证反面照！");
                        return;
                    }
                    submit();
                }
                break;
            default:
                break;
        }
    }

    private void submit() {
        // The progress dialog is closed in all three callbacks, so it never stays open after a
        // reply or failure.
        onDialogStart();
        homeModel.verified_add(etvName.getText().toString(), etvIcCard.getText().toString(), id_front, id_back, new IHttpCallBack() {
            @Override
            public void onSuccess(String result) {
                onDialogEnd();
                MsgEntity msgEntity = new Gson().fromJson(result, MsgEntity.class);
                if (msgEntity != null) {
                    // The server message is toasted whether or not the status is true.
                    showToast(activity, msgEntity.getMessage());
                    // On a true status the screen switches to read-only mode. It reloads the
                    // record, hides the form and the submit button, and notifies the home screen
                    // through BroadcastUtil.sendHome.
                    if (msgEntity.isStatus()) {
                        loadData();
                        clLayout.setVisibility(View.GONE);
                        tvSubmit.setVisibility(View.GONE);
                        BroadcastUtil.sendHome(activity);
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                // Hides the front placeholder icon and hint so the chosen image is visible in
                // ivBefore.
                ivPhoto1.setVisibility(View.GONE);
                tvBefore.setVisibility(View.GONE);
                //获取选择的图片的path。
                // 这里返回的是个列表
                List<String> img_paths = Album.parseResult(data);
                // Only the first returned path is kept; Glide loads that same path into the
                // preview.
                id_front = img_paths.get(0);
                Glide.with(activity).asBitmap().load(img_paths.get(0)).into(ivBefore);
            }
        } else if (requestCode == 2) {
            if (resultCode == RESULT_OK) {
                // Same handling for the back photo: the placeholder is hidden, the path is stored
                // in id_back and the preview goes to ivInside.
                ivPhoto2.setVisibility(View.GONE);
                tvInside.setVisibility(View.GONE);
                //获取选择的图片的path。
                // 这里返回的是个列表
                List<String> img_paths = Album.parseResult(data);
                id_back = img_paths.get(0);
                Glide.with(activity).asBitmap().load(img_paths.get(0)).into(ivInside);
            }
        }
    }
}
