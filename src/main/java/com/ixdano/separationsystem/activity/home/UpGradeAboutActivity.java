/*
 * Shows the upgrade notes as HTML. init builds the WebView helper and calls loadData, which opens
 * a loading dialog and asks HomeModel for the notes. In onSuccess the data text is wrapped by
 * WebViewUtil.getHtmlData and loaded into the WebView. Each of the three callbacks closes the
 * dialog first.
 */
package com.ixdano.separationsystem.activity.home;

import android.text.TextUtils;

import butterknife.BindView;

import com.ixdano.separationsystem.R;
import com.ixdano.separationsystem.base.BaseActivity;
import com.ixdano.separationsystem.model.HomeModel;
import com.ixdano.separationsystem.rxhttp.httpcallback.IHttpCallBack;
import com.ixdano.separationsystem.weiget.WebViewUtil;
import com.tencent.smtt.sdk.WebView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * = 升级说明. auth/txp/level_about answers {data:"html"}; the HTML is shown in the WebView.
 */
public class UpGradeAboutActivity extends BaseActivity {

    @BindView(R.id.webView)
    WebView webView;

    private WebViewUtil webViewUtil;

    @Override
    public int setLayout() {
        return R.layout.activity_up_grade_about;
    }

    @Override
    public String setTopTitle() {
        return "升级说明";
    }

    @Override
    public void init() {
        loadAgain();
        // Built before loadData runs, because the success callback dereferences webViewUtil to
        // wrap the HTML.
        webViewUtil = new WebViewUtil(activity, webView);
        loadData();
    }

    @Override
    public void loadData() {
        onDialogStart();
        new HomeModel(activity).txp_level_about(new IHttpCallBack() {
            @Override
            public void onSuccess(String result) {
                onDialogEnd();
                try {
                    // A JSON null reads as the text "null" and shows the placeholder too.
                    String data = new JSONObject(result).optString("data");
                    // A missing key also lands here, since optString returns an empty string for
                    // it; for example, a reply of {} shows 暂无内容！.
                    if (TextUtils.isEmpty(data) || data.equals("null")) {
                        data = "暂无内容！";
                    }
                    // The base and history URLs are null, and UTF-8 is declared both in the MIME
                    // type and in the encoding argument.
                    webView.loadDataWithBaseURL(null, webViewUtil.getHtmlData(data), "text/html;charset=UTF-8", "UTF-8", null);
                } catch (JSONException e) {
                    // A reply that is not a JSON object is only logged, so the WebView keeps
                    // whatever it showed before.
                    e.printStackTrace();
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
    public OnLoadingAgainClickListener setOnLoadingAgainClickListener() {
        return loadingAgainListener;
    }
}
