/*
 * Shows one article. The title bar uses the "text" intent extra, and the body is fetched with the
 * "data" extra as the article key. The reply fills a title view, a formatted time view and a
 * WebView that renders the HTML content. Once a page finishes loading, a script scales oversized
 * images to the screen width.
 */
package com.ixdano.separationsystem.activity.home;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.ixdano.separationsystem.R;
import com.ixdano.separationsystem.base.BaseActivity;
import com.ixdano.separationsystem.entity.ArticleDetailBean;
import com.ixdano.separationsystem.model.HomeModel;
import com.ixdano.separationsystem.rxhttp.httpcallback.IHttpCallBack;
import com.ixdano.separationsystem.utils.MyTime;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class ArticleDetailActivity extends BaseActivity {
    @BindView(R.id.tv_text)
    TextView tv_text;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.webView)
    WebView webView;

    private HomeModel homeModel;

    @Override
    public int setLayout() {
        return R.layout.activity_article_detail;
    }

    @Override
    public String setTopTitle() {
        return getIntent().getStringExtra("text");
    }

    @Override
    public void init() {
        loadAgain();
        // Makes the title and time views visible before the article arrives.
        tv_text.setVisibility(View.VISIBLE);
        tvTime.setVisibility(View.VISIBLE);
        // JavaScript must be enabled for the image-scaling script run from onPageFinished.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                // 将超出屏幕宽度的图片缩放到屏幕宽度
                webView.loadUrl("javascript:(function(){" +
                        "var objs = document.getElementsByTagName('img'); " +
                        "for(var i=0;i<objs.length;i++)  " +
                        "{"
                        + "if(objs[i].width > window.screen.width){" +
                        "var img = objs[i];       " +
                        "img.style.maxWidth = '100%'; img.style.height = 'auto';  " +
                        "}" +
                        "}" +
                        "})()");
            }
        });
        loadData();
    }

    @Override
    public void loadData() {
        // Creates homeModel on each call. The loading dialog stays up until success, error or
        // failure.
        homeModel = new HomeModel(activity);
        onDialogStart();
        homeModel.article_view(getIntent().getStringExtra("data"), new IHttpCallBack() {
            @Override
            public void onSuccess(String result) {
                onDialogEnd();
                ArticleDetailBean articleDetailBean = new Gson().fromJson(result, ArticleDetailBean.class);
                if (articleDetailBean != null) {
                    tv_text.setText(articleDetailBean.getData().getTitle());
                    // Turns created_at into a string and passes it to MyTime.totime for display.
                    tvTime.setText(MyTime.totime(articleDetailBean.getData().getCreated_at()+""));
                    // A null base URL with a UTF-8 HTML type loads the content as a page. That
                    // page then triggers onPageFinished and the image script.
                    webView.loadDataWithBaseURL(null, articleDetailBean.getData().getContent(), "text/html;charset=UTF-8", "UTF-8", null);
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Binds the annotated views after the base class onCreate has run.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
