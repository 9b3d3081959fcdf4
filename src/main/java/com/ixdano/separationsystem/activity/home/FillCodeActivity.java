/*
 * Lets the user view and submit an invitation code. On start it fetches user info and fills the
 * input with the stored tb_key; when that key is non-empty, it also shows the date by which the
 * key must be renewed. The button sends the entered text with save_key, shows the server's
 * message, reloads the user info so the renewal date updates, and sends a leader broadcast through
 * BroadcastUtil.
 */
package com.ixdano.separationsystem.activity.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.ixdano.separationsystem.R;
import com.ixdano.separationsystem.base.BaseActivity;
import com.ixdano.separationsystem.entity.LeaderCardBean;
import com.ixdano.separationsystem.model.HomeModel;
import com.ixdano.separationsystem.rxhttp.httpcallback.IHttpCallBack;
import com.ixdano.separationsystem.utils.BroadcastUtil;
import com.ixdano.separationsystem.utils.MyTime;

import org.json.JSONException;
import org.json.JSONObject;

public class FillCodeActivity extends BaseActivity {

    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_btn)
    TextView tvBtn;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    /**
     * Created in loadData, which init runs, and reused by the button handler, so the click path
     * depends on loadData having run first.
     */
    private HomeModel homeModel;


    @Override
    public int setLayout() {
        return R.layout.activity_fill_code;
    }

    @Override
    public String setTopTitle() {
        return "填写邀请码";
    }

    @Override
    public void init() {
        loadAgain();

        // Kept hidden until a response shows that a code exists, so no renewal text appears while
        // loading.
        tv2.setVisibility(View.GONE);

        loadData();
    }

    @Override
    public void loadData() {
        homeModel = new HomeModel(activity);
        homeModel.user_info(new IHttpCallBack() {
            @Override
            public void onSuccess(String result) {
                LeaderCardBean leaderCardBean = new Gson().fromJson(result, LeaderCardBean.class);
                if (leaderCardBean != null && leaderCardBean.getData().getUser() != null && leaderCardBean.getData().getUser().getTb() != null) {

                    if (leaderCardBean.getData().getUser().getTb().getTb_key() != null &&
                            !TextUtils.isEmpty(leaderCardBean.getData().getUser().getTb().getTb_key())) {
                        etCode.setText(leaderCardBean.getData().getUser().getTb().getTb_key());

                        // the code is valid for 30 days after its last update
                        int time = leaderCardBean.getData().getUser().getTb().getTb_key_updated_at() + (60 * 60 * 24 * 30);
                        // 60*60*24*30 is 2,592,000, so an update time of 1,000,000 gives
                        // 3,592,000, which is passed to MyTime.totime as a string.
                        tv2.setText("下次请在" + MyTime.totime(time+"") + "之前更新");
                        tv2.setVisibility(View.VISIBLE);
                    } else {
                        tv2.setVisibility(View.GONE);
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the views and the @OnClick handler for tv_btn to this activity.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.tv_btn)
    public void onViewClicked() {

        onDialogStart();
        homeModel.save_key(etCode.getText().toString(), new IHttpCallBack() {
            @Override
            public void onSuccess(String result) {
                onDialogEnd();
                // A body that is not JSON or has no "message" only skips the toast; the reload and
                // the broadcast below still run.
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    showToast(activity, jsonObject.getString("message"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                loadData();
                BroadcastUtil.sendLeader(activity);
            }

            // Errors only close the dialog; the entered code stays in the field and nothing is
            // reloaded.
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
