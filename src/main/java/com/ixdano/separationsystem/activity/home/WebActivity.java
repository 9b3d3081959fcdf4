/*
 * Hosts a web page in the com.tencent.smtt WebView, taking its URL from the "data" extra. The
 * "text" extra shapes the toolbar. With "1" a share button shares the page URL and a fixed title
 * is shown; any other value gives a close button, and with "2" the title comes from the page. Page
 * scripts can call JsCall on the object exposed as "SxxApp" with a JSON message; a "share" method
 * opens the OnekeyShare panel for a link tagged with fenrun_refer_id. Links whose scheme starts
 * with one of a fixed prefix list go to other apps by intent, and all other links stay in the
 * view. Back walks the page history before closing.
 */
package com.ixdano.separationsystem.activity.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ProgressBar;

import butterknife.BindView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.google.gson.Gson;
import com.ixdano.separationsystem.R;
import com.ixdano.separationsystem.base.BaseActivity;
import com.ixdano.separationsystem.entity.JavaAndJsBean;
import com.ixdano.separationsystem.rxhttp.http.ContactUtil;
import com.ixdano.separationsystem.utils.AppConfig;
import com.ixdano.separationsystem.utils.permissions.PermissionsManager;
import com.ixdano.separationsystem.utils.permissions.PermissionsResultAction;
import com.ixdano.separationsystem.weiget.WebViewUtil;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

public class WebActivity extends BaseActivity {


    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.myProgressBar)
    ProgressBar myProgressBar;
    WebViewUtil webViewUtil;
    /**
     * Holds the last message parsed by JsCall; it is written and read only inside the UI-thread
     * runnable.
     */
    private JavaAndJsBean javaAndJsBean;
    /**
     * Page address from the "data" extra. Both the initial load and the page-share button use it.
     */
    private String url_value = "";

    @Override
    public int setLayout() {
        return R.layout.activity_web;
    }

    @Override
    public String setTopTitle() {
        return null;
    }

    @Override
    public void init() {
        loadAgain();
        url_value = getIntent().getStringExtra("data");
        webViewUtil = new WebViewUtil(WebActivity.this, webView);
        // Requests each manifest permission not yet granted. Both result callbacks are empty, so
        // the page loads whether or not permission is given.
        PermissionsManager.getInstance().requestAllManifestPermissionsIfNecessary(WebActivity.this, new PermissionsResultAction() {
            @Override
            public void onGranted() {

            }

            @Override
            public void onDenied(String permission) {

            }
        });
        Drawable drawable = getResources().getDrawable(R.mipmap.ic_app);
        BitmapDrawable bd = (BitmapDrawable) drawable;
        // The app icon bitmap is captured once here and is the image attached by the page-share
        // button.
        final Bitmap bmm = bd.getBitmap();
        // "1" gives a share button for url_value. Any other value, or a missing extra, gives a
        // white close button that only finishes the activity.
        if (getIntent().getStringExtra("text") != null && getIntent().getStringExtra("text").equals("1")) {
            getRight_img().setVisibility(View.VISIBLE);
            getRight_img().setImageResource(R.mipmap.ic_share);
            getRight_img().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OnekeyShare oks = new OnekeyShare();
                    oks.disableSSOWhenAuthorize();
                    oks.setTitle("分享了一个APP下载页面");
                    oks.setText("APP下载入口");
                    oks.setTitleUrl(url_value);
                    oks.setSilent(true);
                    oks.setImageData(bmm);
                    oks.setUrl(url_value);
                    oks.setSiteUrl(url_value);
                    // setSilent is called twice; the later false is the value in effect when show
                    // runs.
                    oks.setSilent(false);
                    oks.setSite(getString(R.string.app_name));
                    oks.show(activity);
                    oks.setCallback(new PlatformActionListener() {
                        /** 授权完成的回调 */
                        @Override
                        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                        }

                        /** 授权出现错误的回调 */
                        @Override
                        public void onError(Platform platform, int i, Throwable throwable) {
                        }

                        /** 授权取消的回调 */
                        @Override
                        public void onCancel(Platform platform, int i) {
                        }
                    });
                }
            });
        } else {
            getRight_img().setVisibility(View.VISIBLE);
            getRight_img().setImageResource(R.mipmap.ic_delete);
            getRight_img().setColorFilter(ContextCompat.getColor(activity, R.color.white));
            getRight_img().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        webView = findViewById(R.id.webView);
        myProgressBar = findViewById(R.id.myProgressBar);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSavePassword(false);
        webView.loadUrl(url_value);

        //***************************添加自定义User-Agent************************************
        String ua = webView.getSettings().getUserAgentString();
        // Appends "sxxapp ytxm" to the default user-agent string with no separating space.
        webView.getSettings().setUserAgentString(ua + "sxxapp ytxm");
        // Exposes MyInterface to page script as window.SxxApp; only methods marked
        // @JavascriptInterface, here JsCall, can be called from the page.
        webView.addJavascriptInterface(new MyInterface(), "SxxApp");
        //***************************开启JavaScript支持**********************************
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);// 设置缓存
        webSettings.setDomStorageEnabled(true);// 开启DOM storage API 功能
        webSettings.setDatabaseEnabled(true);// 开启database storage API功能
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBlockNetworkImage(false);// 图片资源---加载

        webView.setWebViewClient(new WebViewClient() {

            private String referer = ContactUtil.IMG_BASE_URL;

            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                return super.shouldInterceptRequest(view, request);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                try {
                    // Any URL starting with one of these scheme prefixes is sent as an ACTION_VIEW
                    // intent so an installed app handles it. startsWith tests prefixes only, so a
                    // longer scheme that begins with a listed word also matches.
                    if (url.startsWith("jingdong") || url.startsWith("tmall") || url.startsWith("pinduoduo") || url.startsWith("taobao") || url.startsWith("taoshehui") || url.startsWith("suning") || url.startsWith("vipshop") || url.startsWith("tbopen") || url.startsWith("openapp.jdmobile")) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                        return true;
                    }
                } catch (Exception e) {
                    // If startActivity throws, for example when no app can take the intent, the
                    // link is swallowed and the view stays on the current page.
                    return true;
                }
                // Every other URL loads in this same view, which keeps navigation inside it and
                // gives Back a history to walk.
                view.loadUrl(url);
                return true;
            }
        });
        loadData();
    }

    /**
     * Reads the asset sxx_app_js.js completely in 1024-byte chunks and decodes it with the
     * platform default charset. Returns "" if opening or reading throws an IOException.
     */
    public String getJs_file() {
        String js_file = "";
        try {
            InputStream in = getAssets().open("sxx_app_js.js");
            byte[] buff = new byte[1024];
            int read = 0;
            ByteArrayOutputStream fromFile = new ByteArrayOutputStream();
            while ((read = in.read(buff)) > 0) {
                fromFile.write(buff, 0, read);
            }
            js_file = fromFile.toString();
            in.close();
            fromFile.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return js_file;
    }

    /**
     * URL-encodes content as UTF-8, so a space becomes "+". UTF-8 is always supported on Java, so
     * the catch is not expected to run; if it did, the input would be returned unchanged.
     */
    private String getString(String content) {
        try {
            content = URLEncoder.encode(content, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return content;
    }

    private void showShare(String data, String title, String text, String img_url) {
        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();
        String url = "";
        // Adds the referral id from AppConfig.fenrun_refer_id unless the text already contains
        // one. With an id of 7, "p" becomes "p?fenrun_refer_id=7" and "p?a=1" becomes
        // "p?a=1&fenrun_refer_id=7".
        if (data.contains("fenrun_refer_id=")) {
            url = data;
        } else if (data.contains("?")) {
            url = data + "&fenrun_refer_id=" + AppConfig.fenrun_refer_id;
        } else {
            url = data + "?fenrun_refer_id=" + AppConfig.fenrun_refer_id;
        }
        oks.setTitle(title);
        oks.setText(text);
        oks.setTitleUrl(url);
        // Unlike the page-share button in init, which attaches the app icon bitmap, this share
        // takes its image from the URL sent by the page.
        oks.setImageUrl(img_url);
        oks.setSilent(true);
        oks.setUrl(url);
        oks.setSiteUrl(url);
        oks.setSilent(false);
        // The argument is an int resource id, so this resolves to Context.getString(int), not the
        // private URL-encoding overload above.
        oks.setSite(getString(R.string.app_name));
        oks.show(this);
    }

    @Override
    public void loadData() {
        // Only installs the chrome client for title and progress; init has already started loading
        // the page.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {

                System.out.println("标题在这里");
                // "1" shows a fixed title and "2" shows the page's own title. Other values never
                // set a title, and setTopTitle returns null.
                if (getIntent().getStringExtra("text") != null && getIntent().getStringExtra("text").equals("1")) {
                    // 设置标题
                    setTop_Title("我的小蜜");
                } else if (getIntent().getStringExtra("text") != null && getIntent().getStringExtra("text").equals("2")) {
                    // 设置标题
                    setTop_Title(title);
                }
            }

            // 设置网页加载的进度条
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // 如果加载进度小于100
                if (newProgress < 100) {
                    // 设置进度显示和更新
                    myProgressBar.setVisibility(View.VISIBLE);
                    myProgressBar.setProgress(newProgress);
                } else if (newProgress == 100) {
                    // At 100 the bar is reset to 0 and hidden, so the next load starts from an
                    // empty bar.
                    myProgressBar.setProgress(0);
                    myProgressBar.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public OnLoadingAgainClickListener setOnLoadingAgainClickListener() {
        return loadingAgainListener;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the WebView history. With no history left it finishes the activity and
        // still passes the key on to the superclass.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();//返回上个页面
            return true;
        }else if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);//退出H5界面
    }

    //js ----related
    private class MyInterface {
        /**
         * The page calls this on a non-UI thread, so the work is posted with runOnUiThread. Null
         * or empty strings are ignored.
         */
        @JavascriptInterface
        @SuppressLint("JavascriptInterface")
        public void JsCall(final String string) {
            if (string != null && !TextUtils.isEmpty(string)) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        javaAndJsBean = new Gson().fromJson(string, JavaAndJsBean.class);
                        // Only the "share" method is acted on; any other method name is parsed and
                        // then dropped. The data object supplies the link, title, description
                        // (des) and image URL.
                        if (javaAndJsBean.getMethod().equals("share")) {
                            showShare(javaAndJsBean.getData().getData(), javaAndJsBean.getData().getTitle(), javaAndJsBean.getData().getDes(), javaAndJsBean.getData().getImage_url());
                        }
                    }
                });
            }
        }
    }
}
