/*
 * Lets the user view and replace their WeChat QR code image. loadData fetches user info through
 * HomeModel.user_info; when the nested QR value is non-empty, it loads that image into ivCode and
 * relabels the button. btn_type decides what the button does. With "0" it opens the Album picker.
 * onActivityResult (request code 1) stores the picked path, previews it and sets btn_type to "1",
 * so the next press uploads it with save_qrcode. After the upload reply, btn_type returns to "0",
 * the code is reloaded and BroadcastUtil.sendLeader is called.
 */
package com.ixdano.separationsystem.activity.home;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.ixdano.separationsystem.R;
import com.ixdano.separationsystem.base.BaseActivity;
import com.ixdano.separationsystem.entity.LeaderCardBean;
import com.ixdano.separationsystem.model.HomeModel;
import com.ixdano.separationsystem.rxhttp.httpcallback.IHttpCallBack;
import com.ixdano.separationsystem.utils.BroadcastUtil;
import com.ixdano.separationsystem.utils.ImageUtil;
import com.yanzhenjie.album.Album;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class WeChatCodeActivity extends BaseActivity {

    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.iv2)
    ImageView iv2;
    @BindView(R.id.iv3)
    ImageView iv3;
    @BindView(R.id.iv4)
    ImageView iv4;
    @BindView(R.id.iv_code)
    ImageView ivCode;
    @BindView(R.id.tv_btn)
    TextView tvBtn;

    private HomeModel homeModel;
    /**
     * "0" means the button opens the picker; "1" means a picked image is waiting and the button
     * uploads it.
     */
    private String btn_type = "0";
    /**
     * Local path of the most recently picked image; it is what save_qrcode sends.
     */
    private String img_path = "";

    @Override
    public int setLayout() {
        return R.layout.activity_wechat_code;
    }

    @Override
    public String setTopTitle() {
        return "微信二维码";
    }

    @Override
    public void init() {
        loadAgain();
        // loadData creates homeModel, so it must run before any button press can reach
        // save_qrcode.
        loadData();
    }

    @Override
    public void loadData() {
        // A new HomeModel is built on every reload, including the reload after each upload.
        homeModel = new HomeModel(activity);
        homeModel.user_info(new IHttpCallBack() {
            @Override
            public void onSuccess(String result) {
                LeaderCardBean leaderCardBean = new Gson().fromJson(result, LeaderCardBean.class);
                if (leaderCardBean != null) {
                    if (leaderCardBean.getData().getUser() != null) {
                        if (leaderCardBean.getData().getUser().getTb() != null) {
                            // A null or empty stored value leaves ivCode and the button text
                            // unchanged. A non-empty value is turned into a loadable address by
                            // ImageUtil.imgUrl before Glide loads it.
                            if (leaderCardBean.getData().getUser().getTb().getWechat_qrcode() != null && !TextUtils.isEmpty(leaderCardBean.getData().getUser().getTb().getWechat_qrcode())) {
                                Glide.with(activity).load(ImageUtil.imgUrl(leaderCardBean.getData().getUser().getTb().getWechat_qrcode())).into(ivCode);
                                ivCode.setVisibility(View.VISIBLE);
                                // Only the label changes here; btn_type stays "0", so pressing the
                                // button still opens the picker.
                                tvBtn.setText("更换");
                            }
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

    @OnClick({R.id.iv_code, R.id.tv_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_code:
                // Tapping the image opens the picker whatever btn_type is, so a waiting image can
                // be swapped before upload.
                Album.startAlbum(activity, 1, 1, ContextCompat.getColor(activity, R.color.main_color), ContextCompat.getColor(activity, R.color.main_color));
                break;
            case R.id.tv_btn:
                if (btn_type.equals("0")) {
                    Album.startAlbum(activity, 1, 1, ContextCompat.getColor(activity, R.color.main_color), ContextCompat.getColor(activity, R.color.main_color));
                } else {
                    onDialogStart();
                    homeModel.save_qrcode(img_path, new IHttpCallBack() {
                        @Override
                        public void onSuccess(String result) {
                            onDialogEnd();
                            // btn_type is reset before parsing, so even a reply without a
                            // "message" field returns the button to pick mode; only the toast is
                            // skipped.
                            btn_type = "0";
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                showToast(activity, jsonObject.getString("message"));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // The reload shows the code the server now holds and sets the button
                            // label from it.
                            loadData();
                            BroadcastUtil.sendLeader(activity);
                        }

                        @Override
                        public void onError(String message) {
                            // On error or failure btn_type stays "1", so pressing the button again
                            // retries the same upload.
                            onDialogEnd();
                        }

                        @Override
                        public void onFailure(Throwable e) {
                            onDialogEnd();
                        }
                    });
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                //获取选择的图片的path。
                // 这里返回的是个列表
                List<String> img_paths = Album.parseResult(data);
                img_path = img_paths.get(0);
                Glide.with(activity).asBitmap().load(img_paths.get(0)).into(ivCode);
                ivCode.setVisibility(View.VISIBLE);
                // Switches the button to upload mode. A cancelled picker (no RESULT_OK) leaves the
                // previous state and path in place.
                btn_type = "1";
                tvBtn.setText("确认提交");
            }
        }
    }
}
