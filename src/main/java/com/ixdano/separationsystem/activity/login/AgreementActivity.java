/*
 * Shows either the user agreement or the privacy policy as HTML taken from the server's common
 * config. init first sets up the WebView with JavaScript and a client that runs a script after
 * each page finishes; loadData then fetches the config list. The "data" intent extra chooses the
 * entry: "0" picks USER_PROTOCOL and any other value picks PRIVACY_POLICY. The chosen entry's
 * title and HTML value then fill the screen.
 */
package com.ixdano.separationsystem.activity.login;

import butterknife.BindView;

import com.google.gson.Gson;
import com.ixdano.separationsystem.R;
import com.ixdano.separationsystem.base.BaseActivity;
import com.ixdano.separationsystem.entity.AgreementBean;
import com.ixdano.separationsystem.model.LoginModel;
import com.ixdano.separationsystem.rxhttp.httpcallback.IHttpCallBack;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class AgreementActivity extends BaseActivity {


    @BindView(R.id.webView)
    WebView webView;

    private LoginModel loginModel;

    @Override
    public int setLayout() {
        return R.layout.activity_article_detail;
    }

    @Override
    public String setTopTitle() {
        return "服务协议";
    }

    @Override
    public void init() {
        loadAgain();
        init_view();
        loadData();
    }

    private void init_view() {
        // 设置 JavaScript 支持
        WebSettings mWebSettings = webView.getSettings();
        // JavaScript must be enabled, or the javascript: URL injected in onPageFinished would not
        // run.
        mWebSettings.setJavaScriptEnabled(true);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // After each page finishes, only images wider than window.screen.width are set to
                // 100% width with automatic height; smaller images keep their size.
                super.onPageFinished(view, url);
                //重置webview中img标签的图片大小
                webView.loadUrl("javascript:(function(){" +
                        "var objs = document.getElementsByTagName('img'); " +
                        "for(var i=0;i<objs.length;i++) " +
                        " {"
                        + "if(objs[i].width > window.screen.width){" +
                        "var img = objs[i]; " +
                        "      img.style.maxWidth = '100%'; img.style.height = 'auto'; " +
                        " }"
                        + "}" +
                        "})()");
            }

        });
    }

    @Override
    public void loadData() {
        // Each call builds a fresh model and shows the progress dialog; error and failure only
        // close it.
        loginModel=new LoginModel(activity);
        onDialogStart();
        loginModel.base_config(new IHttpCallBack() {
            @Override
            public void onSuccess(String result) {
                onDialogEnd();
                AgreementBean agreementBean = new Gson().fromJson(result, AgreementBean.class);
                if (agreementBean != null) {
                    if (agreementBean.getData() != null) {
                        if (agreementBean.getData().size() > 0) {
                            for (int i = 0; i < agreementBean.getData().size(); i++) {
                                // The caller must pass the "data" extra, as AdminLoginActivity
                                // does with "0" or "1". Every matching entry reloads the WebView,
                                // so if several entries match, the last one stays shown.
                                if (getIntent().getStringExtra("data").equals("0")){
                                    if (agreementBean.getData().get(i).getName().equals("USER_PROTOCOL")) {
                                        setTop_Title(agreementBean.getData().get(i).getTitle());
                                        // A null base URL loads the entry's value directly as
                                        // UTF-8 HTML.
                                        webView.loadDataWithBaseURL(null, agreementBean.getData().get(i).getValue(),"text/html","UTF-8", null);

                                    }
                                }else{
                                    if (agreementBean.getData().get(i).getName().equals("PRIVACY_POLICY")) {
                                        setTop_Title(agreementBean.getData().get(i).getTitle());
                                        webView.loadDataWithBaseURL(null, agreementBean.getData().get(i).getValue(),"text/html","UTF-8", null);

                                    }

                                }

                            }

                        }
                    }
                }
            }

            @Override
            public void onError(String errorMsg) {
                onDialogEnd();
            }

            @Override
            public void onFailure(Throwable t) {
                onDialogEnd();
            }
        });
    }

    @Override
    public BaseActivity.OnLoadingAgainClickListener setOnLoadingAgainClickListener() {
        return loadingAgainListener;
    }
}
