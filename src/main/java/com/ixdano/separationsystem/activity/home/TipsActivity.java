/*
 * Shows a text that partner_extend returns for the "data" intent extra. The response's "data"
 * field is displayed, or a no-content message when that field is empty or the text "null".
 */
package com.ixdano.separationsystem.activity.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixdano.separationsystem.R;
import com.ixdano.separationsystem.base.BaseActivity;
import com.ixdano.separationsystem.model.HomeModel;
import com.ixdano.separationsystem.rxhttp.httpcallback.IHttpCallBack;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * = 项目说明
 */
public class TipsActivity extends BaseActivity {

    @BindView(R.id.tv_content)
    TextView tvContent;


    @Override
    public int setLayout() {
        return R.layout.activity_tips;
    }

    @Override
    public String setTopTitle() {
        return "项目说明";
    }

    @Override
    public void init() {
        loadAgain();
        loadData();
    }

    @Override
    public void loadData() {
        HomeModel homeModel = new HomeModel(activity);

        homeModel.partner_extend(getIntent().getStringExtra("data"), new IHttpCallBack() {
            @Override
            public void onSuccess(String result) {
                try {
                    // org.json returns a JSON null as the string "null", which is why that value
                    // is checked below. A missing "data" field throws and leaves the view
                    // unchanged.
                    JSONObject jsonObject= new JSONObject(result);
                    String data = jsonObject.getString("data");
                    if (data !=null && !TextUtils.isEmpty(data)) {
                        if (!data.equals("null")) {
                            tvContent.setText(data);
                        } else {
                            tvContent.setText("暂无内容！");
                        }
                    } else {
                        tvContent.setText("暂无内容！");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            // Errors and failures are ignored, and the text view keeps its layout text.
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
        // No retry listener is supplied for the loading-again view.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView field to this activity's views once the base onCreate has run.
        ButterKnife.bind(this);
    }
}
