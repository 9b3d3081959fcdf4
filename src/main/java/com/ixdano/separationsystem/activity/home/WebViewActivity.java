package com.ixdano.separationsystem.activity.home;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.ixdano.separationsystem.R;
import com.ixdano.separationsystem.activity.MainActivity;
import com.ixdano.separationsystem.base.BaseActivity;
import com.ixdano.separationsystem.rxhttp.http.ContactUtil;
import com.ixdano.separationsystem.utils.AppConfig;
import com.ixdano.separationsystem.utils.ShareUtil;
import com.ixdano.separationsystem.weiget.WebViewUtil;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class WebViewActivity extends BaseActivity {

    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.myProgressBar)
    ProgressBar myProgressBar;
    /**
     * Holds the full page URL: it starts as the base address and gains its query string in init.
     */
    private String urls = "";
    WebViewUtil webViewUtil;
    private String goods_id = "";
    @Override
    public int setLayout() {
        return R.layout.activity_web_view;
    }

    @Override
    public String setTopTitle() {
        return null;
    }

    @Override
    public void init() {
        loadAgain();
        // This is null when the caller passes no "data" extra; StringBuffer.append then writes the
        // text "null", so the URL would read goods_id=null.
        goods_id = getIntent().getStringExtra("data");
        urls = ContactUtil.sysn_login_url;
        webViewUtil = new WebViewUtil(this, webView);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //设置不使用缓存 API
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        //允许加载网络图片
        webSettings.setBlockNetworkImage(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //当WebView加载的页面少部分是https时，将其他非https的内容也加载
            webSettings.setMixedContentMode(0);
        }
        //删除掉缓存和历史记录
        webView.clearCache(true);
        webView.clearHistory();
        //cookie
        setAcceptThirdPartyCookies();
        // Appends the query to the base URL. For example, goods_id "12" gives
        // base?goods_id=12&fenrun_refer_id=<referral id>. The leading "?" assumes the base address
        // has no query of its own.
        StringBuffer stringBuffer=new StringBuffer();
        stringBuffer.append("?");
        stringBuffer.append("goods_id");
        stringBuffer.append("=");
        stringBuffer.append(goods_id);
        urls=urls+stringBuffer.toString();

        StringBuffer stringBuffers=new StringBuffer();
        stringBuffers.append("&");
        stringBuffers.append("fenrun_refer_id");
        stringBuffers.append("=");
        stringBuffers.append(AppConfig.fenrun_refer_id);
        urls=urls+stringBuffers.toString();

        // The login screens store "Bearer " plus the access token under "user_id", so this sends
        // that string as the authorization header. Only this first load carries it, because later
        // loads made by the client below use plain loadUrl or a Referer-only header.
        String header=new ShareUtil(activity).GetContent("user_id");
        Map<String, String> extraHeaders = new TreeMap<>();
        extraHeaders.put("authorization", header);
        webView.loadUrl(urls, extraHeaders);

        webView.setWebViewClient(new WebViewClient() {

            // Holds the Referer for the next tenpay load. It starts as the image base URL and is
            // replaced by each tenpay URL loaded, so a second tenpay page carries the first one as
            // its Referer.
            String referer = ContactUtil.IMG_BASE_URL;
            // Passes every request through unchanged.
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
                return super.shouldInterceptRequest(webView, webResourceRequest);
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
            }

            // Always returns true, so the WebView never navigates on its own; each URL is either
            // handed to another app or loaded again here with loadUrl.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url){
                boolean ret = true;
                try {
                    if (url.startsWith("weixin://") || url.startsWith("alipays://")) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        openActivity(MainActivity.class);
                        startActivity(intent);
                        return ret;
                    }
                } catch (Exception e) {
                    return ret;
                }
                if (url.contains("https://wx.tenpay.com")) {
                    Map<String, String> extraHeader = new HashMap<String, String>();
                    extraHeader.put("Referer", referer);
                    view.loadUrl(url, extraHeader);
                    referer = url;
                }else{
                    view.loadUrl(url);
                }
                return ret;
            }
        });
        loadData();
    }

    /**
     * Third-party cookies are only enabled on Lollipop and later; older devices keep the default.
     */
    public final void setAcceptThirdPartyCookies() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView,true);
        }
    }

    /**
     * Installs the chrome client; init calls this last, after the navigation client is set.
     */
    @Override
    public void loadData() {
        webView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onReceivedTitle(WebView webView, String s) {
                System.out.println("标题在这里");
                // Each title the page reports replaces the screen title.
                setTop_Title(s);
            }

            @Override
            public void onProgressChanged(WebView webView, int i) {
                // Values below 100 show the bar with the current percentage. At 100 the bar is
                // reset to 0 and hidden, so the next load starts from empty.
                if (i < 100) {
                    myProgressBar.setVisibility(View.VISIBLE);
                    myProgressBar.setProgress(i);
                } else if (i == 100) {
                    myProgressBar.setProgress(0);
                    myProgressBar.setVisibility(View.GONE);
                }


            }
        });
    }

    @Override
    public BaseActivity.OnLoadingAgainClickListener setOnLoadingAgainClickListener() {
        return loadingAgainListener;
    }

    /**
     * 设置返回键可以返回到前一个界面
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through the WebView history while there is any. Because init cleared the
        // history, back from the first page goes to super.onKeyDown and leaves the screen.
        boolean result = false;
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }
}
