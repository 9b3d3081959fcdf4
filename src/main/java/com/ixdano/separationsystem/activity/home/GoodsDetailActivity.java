/*
 * Shows one product's detail page. init reads the product id from the launching intent, sets up
 * the embedded WebView, then loadData asks HomeModel for the product and fills the image, title
 * and price. It then shows either a VIP layout with config HTML or a commission layout with the
 * product's HTML description. The share fields start as empty strings and are filled only by a
 * successful product reply, so a share tap before then passes empty values. Click handling sends
 * the buttons to the purchase page, poster generation, sharing, materials, leader and store
 * screens. Poster generation reuses the homeModel that loadData creates.
 */
package com.ixdano.separationsystem.activity.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.ixdano.separationsystem.R;
import com.ixdano.separationsystem.base.BaseActivity;
import com.ixdano.separationsystem.entity.GoodsDetailEntity;
import com.ixdano.separationsystem.entity.PosterEntity;
import com.ixdano.separationsystem.model.HomeModel;
import com.ixdano.separationsystem.rxhttp.http.ContactUtil;
import com.ixdano.separationsystem.rxhttp.httpcallback.IHttpCallBack;
import com.ixdano.separationsystem.utils.AppConfig;
import com.ixdano.separationsystem.utils.ImageUtil;
import com.ixdano.separationsystem.utils.ShowShare;
import com.ixdano.separationsystem.weiget.WebViewUtil;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class GoodsDetailActivity extends BaseActivity {


    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_commission)
    TextView tvCommission;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.tv_poster)
    TextView tvPoster;
    @BindView(R.id.tv_promotion)
    TextView tvPromotion;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.tv_c_hint)
    TextView tvCHint;
    @BindView(R.id.rmb)
    TextView rmb;
    @BindView(R.id.tv_btn1)
    TextView tvBtn1;
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.tv_btn2)
    TextView tvBtn2;
    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.ll_layout)
    LinearLayout llLayout;
    @BindView(R.id.cl_layout)
    ConstraintLayout clLayout;
    @BindView(R.id.iv_store)
    ImageView ivStore;
    @BindView(R.id.ll_store)
    LinearLayout llStore;
    @BindView(R.id.tv_buy_now)
    TextView tvBuyNow;
    @BindView(R.id.tv_material)
    TextView tvMaterial;
    @BindView(R.id.ll_btn)
    LinearLayout llBtn;
    @BindView(R.id.cl_bottom)
    ConstraintLayout clBottom;
    @BindView(R.id.ll_leader)
    LinearLayout llLeader;
    /**
     * Replaced in init by the intent extra "data"; sent with the info and poster requests and
     * passed to the screens opened from clicks.
     */
    private String product_id = "";
    private WebViewUtil webViewUtil;
    private HomeModel homeModel;
    private String goods_url="";
    /**
     * These three share inputs are read at tap time by the title-bar share icon and the promotion
     * button, and stay empty until the product reply succeeds.
     */
    private String img_path="";
    private String goods_title="";
    private String share_url="";


    @Override
    public int setLayout() {
        return R.layout.activity_goods_detail;
    }

    @Override
    public String setTopTitle() {
        return "产品信息";
    }

    @Override
    public void init() {
        loadAgain();
        // Read before loadData because the product_info request sends this id.
        product_id=getIntent().getStringExtra("data");
        // The WebView must be configured and webViewUtil created before loadData, whose success
        // handler writes HTML through load_html.
        init_html();
        loadData();

        getRight_img().setVisibility(View.VISIBLE);
        getRight_img().setImageResource(R.mipmap.ic_share_log);
        getRight_img().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowShare.showShare(activity,goods_title,img_path,share_url);
            }
        });
        // Button 1's label and Integer tag come from config entry MENU_TB_KEY: value "0" selects
        // poster generation (tag 0), any other value selects the open-steps screen (tag 1). With
        // no such entry or a null config, neither is set.
        if (AppConfig.configEntity!=null){
            for (int i = 0; i <AppConfig.configEntity.getData().size() ; i++) {
                if (AppConfig.configEntity.getData().get(i).getName().equals("MENU_TB_KEY")){
                    if (AppConfig.configEntity.getData().get(i).getValue().equals("0")){
                        tvBtn1.setText("生成海报");
                        tvBtn1.setTag(0);
                    }else {
                        tvBtn1.setText("开店流程");
                        tvBtn1.setTag(1);
                    }
                }
            }
        }




    }
    @SuppressLint("SetJavaScriptEnabled")
    private void init_html(){

        webViewUtil=new WebViewUtil(activity,webView);
        WebSettings webSettings = webView.getSettings();

        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);//不使用缓存
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setBlockNetworkImage(false);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        //设置放大缩小
        webSettings.setBuiltInZoomControls(false);

        webView.clearCache(true);
        webView.clearHistory();
        // setMixedContentMode only exists from API level 21, hence the version check.
        if (Build.VERSION.SDK_INT >= 21) {
            // always allow mixed content
            webSettings.setMixedContentMode(0);
        }

        // Fires after every page load, including HTML loaded through load_html, so description
        // images get resized after their page finishes.
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url)
            {

                super.onPageFinished(view, url);
                // shrink images wider than the screen
                webView.loadUrl("javascript:(function(){" +
                        "var objs = document.getElementsByTagName('img');" +
                        " for(var i=0;i<objs.length;i++)  " +
                        "{if(objs[i].width > window.screen.width){" +
                        "var img = objs[i];" +
                        "       img.style.maxWidth = '100%'; img.style.height = 'auto';  " +
                        "}}})()");
            }
        });
    }

    @Override
    public void loadData() {
        homeModel=new HomeModel(activity);
        homeModel.product_info(product_id, new IHttpCallBack() {
            @Override
            public void onSuccess(String result) {
                final GoodsDetailEntity goodsDetailEntity =new Gson().fromJson(result, GoodsDetailEntity.class);
                if (goodsDetailEntity!=null && goodsDetailEntity.isStatus()){
                    goods_url=goodsDetailEntity.getData().getProduct_mobile_url();
                    Glide.with(activity)
                            .asBitmap()
                            .load(ImageUtil.imgUrl(goodsDetailEntity.getData().getProduct_img()))
                            .into(ivImg);
                    // Glide gets its URL from ImageUtil.imgUrl, while the share image path is
                    // built by prefixing ContactUtil.IMG_BASE_URL to the same relative product_img
                    // value.
                    img_path=ContactUtil.IMG_BASE_URL+goodsDetailEntity.getData().getProduct_img();
                    tvPrice.setText(goodsDetailEntity.getData().getProduct_price());
                    tvTitle.setText(goodsDetailEntity.getData().getProduct_name());
                    share_url=goodsDetailEntity.getData().getShare_url();
                    goods_title=goodsDetailEntity.getData().getProduct_name();
                    // is_level_buy equal to 1 marks a VIP product: it shows the bottom bar and
                    // fills the web view from config instead of the product description. Any other
                    // value shows the commission row and the description.
                    if (goodsDetailEntity.getData().getIs_level_buy()==1){
                        tvCommission.setText("VIP产品");
                        clBottom.setVisibility(View.VISIBLE);
                        // Each config entry named STORE_ABOUT triggers its own load_html call with
                        // that entry's value as the HTML.
                        for (int i = 0; i <AppConfig.configEntity.getData().size() ; i++) {
                            if (AppConfig.configEntity.getData().get(i).getName().equals("STORE_ABOUT")){
                                load_html(AppConfig.configEntity.getData().get(i).getValue());
                            }
                        }
                    }else {

                        // Prefixes the reward amount, e.g. refer_money "12.5" displays 赚：¥12.5.
                        tvCommission.setText("赚：¥"+goodsDetailEntity.getData().getRefer_money());
                        llLayout.setVisibility(View.VISIBLE);

                        // Puts a labelled description paragraph ahead of the full product HTML.
                        // For example, description "abc" gives <p>产品描述：abc<p> followed by
                        // all_product_desc, and a null or empty description leaves only the label
                        // paragraph.
                        String desc="";
                        if (goodsDetailEntity.getData().getDescription()!= null && !TextUtils.isEmpty(goodsDetailEntity.getData().getDescription())){
                            desc="<p>产品描述："+goodsDetailEntity.getData().getDescription()+"<p>";

                        }else {
                            desc="<p>产品描述："+"<p>";
                        }

                        load_html(desc+goodsDetailEntity.getData().getAll_product_desc());
                    }
                }
            }

            @Override
            public void onError(String other) {

            }

            @Override
            public void onFailure(Throwable e) {

            }
        });
    }

    /**
     * Wraps the fragment with webViewUtil.getHtmlData and loads it as UTF-8 HTML with a null base
     * URL and null history URL.
     */
    private void load_html(String str){
        webView.loadDataWithBaseURL(null, webViewUtil.getHtmlData(str), "text/html;charset=UTF-8", "UTF-8", null);
    }

    @Override
    public OnLoadingAgainClickListener setOnLoadingAgainClickListener() {
        return loadingAgainListener;
    }

    /**
     * Buy now and button 2 both open WebViewActivity with the product id. Poster and share rely on
     * state that loadData fills.
     */
    @OnClick({R.id.tv_buy_now,R.id.tv_poster,R.id.tv_promotion,R.id.tv_btn1,R.id.tv_btn2,R.id.tv_material,R.id.ll_store,R.id.ll_leader})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_buy_now:
            case R.id.tv_btn2:
                openActivity(WebViewActivity.class,product_id);
                break;
            case R.id.tv_poster:
                product_poster();
                break;
            case R.id.tv_promotion:
                ShowShare.showShare(activity,goods_title,img_path,share_url);
                break;
            case R.id.tv_btn1:
                // The Integer tag set in init decides between poster generation and the open-steps
                // screen. Without a tag the button keeps its layout text 开店流程 and opens the steps.
                int tag= tvBtn1.getTag()==null ? 1 : (int) tvBtn1.getTag();
                if (tag==0){
                    product_poster();
                }else {
                    openActivity(OpenStepActivity.class);
                }
                break;
            case R.id.tv_material:    //商品素材
                openActivity(ProductMaterialActivity.class,product_id,img_path);
                break;
            case R.id.ll_leader:
                // The shared AppConfig.leader_name decides the target: null or empty opens the
                // key-saving screen, anything else opens the leader card.
                if (AppConfig.leader_name==null || TextUtils.isEmpty(AppConfig.leader_name)){
                    openActivity(StoreSaveKeyActivity.class);
                }else {
                    openActivity(LeaderCardActivity.class);
                }
                break;
            case R.id.ll_store:
                // FLAG_ACTIVITY_CLEAR_TOP brings back an existing HomeActivity in the task and
                // closes the activities above it. The "data" extra "2" is delivered with the
                // intent.
                Intent intent = new Intent();
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setClass(activity, HomeActivity.class);
                intent.putExtra("data","2");
                startActivity(intent);
                break;
        }
    }

    /**
     * Shows the loading dialog and asks for a poster for product_id; each of the three callbacks
     * closes the dialog. A parsed reply with status true opens PosterActivity with the label "产品"
     * and the poster URL. Needs the homeModel built in loadData.
     */
    private void product_poster() {
        onDialogStart();
        homeModel.product_poster(product_id, new IHttpCallBack() {
            @Override
            public void onSuccess(String result) {
                onDialogEnd();
                PosterEntity entity=new Gson().fromJson(result, PosterEntity.class);
                if (entity!=null && entity.isStatus()){
                    openActivity(PosterActivity.class,"产品",entity.getData().getPoster_url());
                }
            }

            @Override
            public void onError(String other) {
                onDialogEnd();
            }

            @Override
            public void onFailure(Throwable e) {
                onDialogEnd();
            }
        });
    }
}
