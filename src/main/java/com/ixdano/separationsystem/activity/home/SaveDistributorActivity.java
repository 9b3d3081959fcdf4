/*
 * Lets the user view and submit a code. loadData calls user_info and, when the nested user and tb
 * objects are present and the distributor id is non-empty, writes that id into etCode. Tapping
 * tv_btn sends the field's text to save_distributor, shows the response's "message", reloads the
 * field and calls BroadcastUtil.sendLeader. loadData shows no dialog, and its error paths leave
 * the field as it is.
 */
package com.ixdano.separationsystem.activity.home;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.ixdano.separationsystem.R;
import com.ixdano.separationsystem.base.BaseActivity;
import com.ixdano.separationsystem.entity.LeaderCardBean;
import com.ixdano.separationsystem.model.HomeModel;
import com.ixdano.separationsystem.rxhttp.httpcallback.IHttpCallBack;
import com.ixdano.separationsystem.utils.BroadcastUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class SaveDistributorActivity extends BaseActivity {
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_btn)
    TextView tvBtn;

    /**
     * Assigned in loadData from init, so onViewClicked depends on init having run first.
     */
    private HomeModel homeModel;
    @Override
    public int setLayout() {
        return R.layout.activity_save_distributor;
    }

    @Override
    public String setTopTitle() {
        return "专属认证码";
    }

    @Override
    public void init() {
        loadAgain();
        loadData();
    }

    @Override
    public void loadData() {
        homeModel = new HomeModel(activity);
        homeModel.user_info(new IHttpCallBack() {
            @Override
            public void onSuccess(String result) {
                // Each nested level except getData() is checked, and only a non-empty id
                // overwrites the field, so text typed by the user stays if the server has none.
                LeaderCardBean leaderCardBean = new Gson().fromJson(result, LeaderCardBean.class);
                if (leaderCardBean != null) {
                    if (leaderCardBean.getData().getUser() != null) {
                        if (leaderCardBean.getData().getUser().getTb() != null) {
                            if (leaderCardBean.getData().getUser().getTb().getTb_encrypt_distributor_id() != null) {
                                if (!TextUtils.isEmpty(leaderCardBean.getData().getUser().getTb().getTb_encrypt_distributor_id())) {
                                    etCode.setText(leaderCardBean.getData().getUser().getTb().getTb_encrypt_distributor_id());
                                }
                            }
                        }
                    }
                }
            }

            // Errors are ignored and the field keeps its current text.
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

    @OnClick(R.id.tv_btn)
    public void onViewClicked() {
        onDialogStart();
        // The text is sent as typed, with no trimming and no empty check.
        homeModel.save_distributor(etCode.getText().toString(), new IHttpCallBack() {
            @Override
            public void onSuccess(String result) {
                onDialogEnd();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // If the response has no "message" key, the exception is caught, no toast
                    // appears, and the reload and broadcast below still run.
                    showToast(activity, jsonObject.getString("message"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Runs on every success callback, whatever the response's message or status says.
                loadData();
                BroadcastUtil.sendLeader(activity);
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
}
