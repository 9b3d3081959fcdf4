/*
 * Form for a shop profile with name, phone, shop name, address, WeChat id and signature, plus
 * three rows that open separate screens for a QR code, a key and a distributor id. loadData
 * fetches user_info and fills the fields and the status text of the three rows from the user's tb
 * object. It runs at start and again on each broadcast the receiver registered in init gets, and
 * onDestroy unregisters that receiver. Submitting requires code_upload to be "1" and non-empty
 * name, phone and shop name, then sends all six fields through save_info.
 */
package com.ixdano.separationsystem.activity.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.ixdano.separationsystem.R;
import com.ixdano.separationsystem.base.BaseActivity;
import com.ixdano.separationsystem.entity.ConfigEntity;
import com.ixdano.separationsystem.entity.LeaderCardBean;
import com.ixdano.separationsystem.model.HomeModel;
import com.ixdano.separationsystem.rxhttp.httpcallback.IHttpCallBack;
import com.ixdano.separationsystem.utils.AppConfig;
import com.ixdano.separationsystem.utils.BroadcastUtil;
import com.ixdano.separationsystem.utils.ToastUtil;
import com.ixdano.separationsystem.weiget.EditTextView;
import com.ixdano.separationsystem.weiget.ItemView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * = 小铺邀请码 保存信息
 */
public class StoreSaveKeyActivity extends BaseActivity {

    @BindView(R.id.tv_btn)
    TextView tvBtn;
    @BindView(R.id.iv_1)
    ItemView iv1;
    @BindView(R.id.iv_2)
    ItemView iv2;
    @BindView(R.id.iv_3)
    ItemView iv3;
    @BindView(R.id.etv_1)
    EditTextView etv1;
    @BindView(R.id.etv_2)
    EditTextView etv2;
    @BindView(R.id.etv_3)
    EditTextView etv3;
    @BindView(R.id.etv_4)
    EditTextView etv4;
    @BindView(R.id.etv_5)
    EditTextView etv5;
    @BindView(R.id.etv_6)
    EditTextView etv6;
    @BindView(R.id.ll_hint)
    LinearLayout llHint;
    @BindView(R.id.ll_layout1)
    LinearLayout llLayout1;
    @BindView(R.id.ll_layout2)
    LinearLayout llLayout2;
    @BindView(R.id.ll_layout3)
    LinearLayout llLayout3;
    @BindView(R.id.ll_layout4)
    LinearLayout llLayout4;
    @BindView(R.id.ll_layout5)
    LinearLayout llLayout5;
    @BindView(R.id.ll_layout6)
    LinearLayout llLayout6;
    @BindView(R.id.tv1)
    TextView tv1;

    private HomeModel homeModel;
    private String key_submit = "0";
    /**
     * Set to "1" once user_info reports a non-empty wechat_qrcode, and never set back on this
     * screen. The submit button refuses to save while it is "0".
     */
    private String code_upload = "0";
    private String tb_encrypt_distributor_id = "0";


    /**
     * Reloads the whole form each time a matching broadcast arrives.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            loadData();
        }
    };

    @Override
    public int setLayout() {
        return R.layout.activity_store_save_key;
    }

    @Override
    public String setTopTitle() {
        return "小铺邀请码";
    }

    @Override
    public void init() {
        loadAgain();
        loadData();

        // Registered here and unregistered in onDestroy, so the two calls must stay paired.
        BroadcastUtil.registerLeader(activity, receiver);

        if (AppConfig.configEntity != null) {
            // Scans every config entry. When MENU_TB_KEY has the value "0", the key and
            // distributor rows are hidden; any other value leaves them visible.
            for (int i = 0; i < AppConfig.configEntity.getData().size(); i++) {
                if (((ConfigEntity.DataBean) AppConfig.configEntity.getData().get(i)).getName().equals("MENU_TB_KEY") && ((ConfigEntity.DataBean) AppConfig.configEntity.getData().get(i)).getValue().equals("0")) {
                    iv2.setVisibility(View.GONE);
                    iv3.setVisibility(View.GONE);
                }
            }
        }

        // Pre-fills the phone from home data. A later user_info response with a saved name
        // replaces it with the stored phone.
        if (AppConfig.homeEntity.getData().getPhone() != null) {
            etv2.setText(AppConfig.homeEntity.getData().getPhone());
        }
    }

    @Override
    public void loadData() {
        // A new HomeModel is assigned on each load, and the submit handler uses whichever one is
        // current.
        homeModel = new HomeModel(activity);

        homeModel.user_info(new IHttpCallBack() {
                                @Override
                                public void onSuccess(String result) {
                                    LeaderCardBean leaderCardBean = new Gson().fromJson(result, LeaderCardBean.class);

                                    ToastUtil.Log("result:-------" + result);

                                    // A response without user or tb changes nothing on screen.
                                    if (leaderCardBean != null && leaderCardBean.getData().getUser() != null && leaderCardBean.getData().getUser().getTb() != null) {
                                        // Name, phone and shop name are filled together, and only
                                        // when a saved name exists.
                                        if (leaderCardBean.getData().getUser().getTb().getName() != null && !TextUtils.isEmpty(leaderCardBean.getData().getUser().getTb().getName())) {
                                            etv1.setText(leaderCardBean.getData().getUser().getTb().getName());
                                            etv2.setText(leaderCardBean.getData().getUser().getTb().getPhone());
                                            etv3.setText(leaderCardBean.getData().getUser().getTb().getStore_name());
                                        }

                                        // Each of the three rows reads "uploaded" or "filled" when
                                        // its stored value is non-empty, and otherwise prompts the
                                        // user to click and upload or fill.
                                        if (leaderCardBean.getData().getUser().getTb().getWechat_qrcode() != null && !TextUtils.isEmpty(leaderCardBean.getData().getUser().getTb().getWechat_qrcode())) {
                                            code_upload = "1";
                                            iv1.setContent("已上传");
                                        } else {
                                            iv1.setContent("点击上传");
                                        }

                                        if (leaderCardBean.getData().getUser().getTb().getTb_key() != null && !TextUtils.isEmpty(leaderCardBean.getData().getUser().getTb().getTb_key())) {
                                            iv2.setContent("已填写");
                                        } else {
                                            iv2.setContent("点击填写");
                                        }

                                        if (leaderCardBean.getData().getUser().getTb().getTb_encrypt_distributor_id() != null && !TextUtils.isEmpty(leaderCardBean.getData().getUser().getTb().getTb_encrypt_distributor_id())) {
                                            iv3.setContent("已填写");
                                        } else {
                                            iv3.setContent("点击填写");
                                        }

                                        // The optional fields are set only when the server value
                                        // is non-empty, so blank values keep what is already in
                                        // the fields.
                                        if (leaderCardBean.getData().getUser().getTb().getAddress() != null && !TextUtils.isEmpty(leaderCardBean.getData().getUser().getTb().getAddress())) {
                                            etv4.setText(leaderCardBean.getData().getUser().getTb().getAddress());
                                        }
                                        if (leaderCardBean.getData().getUser().getTb().getWechat_id() != null && !TextUtils.isEmpty(leaderCardBean.getData().getUser().getTb().getWechat_id())) {
                                            etv5.setText(leaderCardBean.getData().getUser().getTb().getWechat_id());
                                        }
                                        if (leaderCardBean.getData().getUser().getTb().getSign_name() != null && !TextUtils.isEmpty(leaderCardBean.getData().getUser().getTb().getSign_name())) {
                                            etv6.setText(leaderCardBean.getData().getUser().getTb().getSign_name());
                                        }
                                    }
                                }

                                // Errors and failures are ignored, and the fields keep their
                                // current contents.
                                @Override
                                public void onError(String message) {

                                }

                                @Override
                                public void onFailure(Throwable e) {

                                }
                            }
        );
    }

    @Override
    public OnLoadingAgainClickListener setOnLoadingAgainClickListener() {
        return loadingAgainListener;
    }

    @OnClick({R.id.iv_1, R.id.iv_2, R.id.iv_3, R.id.tv_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_1:
                openActivity(WeChatCodeActivity.class);
                break;
            case R.id.iv_2:
                openActivity(FillCodeActivity.class);
                break;
            case R.id.iv_3:
                openActivity(SaveDistributorActivity.class);
                break;
            case R.id.tv_btn:
                // The checks run in order and stop at the first failing one, each with its own
                // toast. Address, WeChat id and signature may be left empty.
                if (code_upload.equals("0")) {
                    showToast(activity, "请上传二维码！");
                } else if (TextUtils.isEmpty(etv1.getText().toString())) {
                    showToast(activity, "请填写姓名！");
                } else if (TextUtils.isEmpty(etv2.getText().toString())) {
                    showToast(activity, "请填写手机号码！");
                } else if (TextUtils.isEmpty(etv3.getText().toString())) {
                    showToast(activity, "请填写店铺名称！");
                } else {
                    onDialogStart();
                    // Arguments go in the order name, phone, shop name, address, WeChat id,
                    // signature, matching etv1 to etv6.
                    homeModel.save_info(etv1.getText().toString(), etv2.getText().toString(), etv3.getText().toString(), etv4.getText().toString(), etv5.getText().toString(), etv6.getText().toString(), new IHttpCallBack() {
                        @Override
                        public void onSuccess(String result) {
                            onDialogEnd();
                            // The screen shows the server message and finishes only when the
                            // response parses as JSON with a "message" field; otherwise the
                            // exception is printed and the screen stays.
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                showToast(activity, jsonObject.getString("message"));
                                finish();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // The shop name from etv3 is stored in AppConfig.leader_name whether
                            // or not the response parsed.
                            AppConfig.leader_name = etv3.getText().toString();
                            loadData();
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
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the BroadcastUtil.registerLeader call in init.
        unregisterReceiver(receiver);
    }
}
