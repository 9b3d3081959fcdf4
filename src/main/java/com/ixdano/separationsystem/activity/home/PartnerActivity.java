/*
 * Shows one project's partner page: the project id comes from the "data" intent extra and the
 * title from the "text" extra. loadData starts four independent requests. The first fills a paged
 * log list with pull-to-refresh. The second and third are refer_count calls with types "10" and
 * "15" that fill the business and platform amounts and sum them once both have arrived. The fourth
 * sets the user's name, avatar and partner or observer status. The fields page, page_count and
 * isFirst are shared by getLog, refresh and loadMore to drive paging. The fields business,
 * platform, can_business and can_platform let whichever count reply arrives second compute the
 * totals.
 */
package com.ixdano.separationsystem.activity.home;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.ixdano.separationsystem.R;
import com.ixdano.separationsystem.adapter.ReferLogAdapter;
import com.ixdano.separationsystem.base.BaseActivity;
import com.ixdano.separationsystem.entity.ReferCountBean;
import com.ixdano.separationsystem.entity.ReferLogBean;
import com.ixdano.separationsystem.model.HomeModel;
import com.ixdano.separationsystem.rxhttp.httpcallback.IHttpCallBack;
import com.ixdano.separationsystem.utils.AppConfig;
import com.ixdano.separationsystem.utils.MathUtil;
import com.ixdano.separationsystem.weiget.CircleImageView;
import com.ixdano.separationsystem.weiget.StatusBarUtils;
import com.ixdano.separationsystem.weiget.decoration.FullLLRVDecoration;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PartnerActivity extends BaseActivity implements BaseRefreshListener {

    @BindView(R.id.cl_wait)
    ConstraintLayout clWait;
    @BindView(R.id.cl_platform)
    ConstraintLayout clPlatform;
    @BindView(R.id.cl_business)
    ConstraintLayout clBusiness;
    @BindView(R.id.iv_avatar)
    CircleImageView ivAvatar;
    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_class)
    TextView tvClass;
    @BindView(R.id.cl_item)
    ConstraintLayout clItem;
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.cl_layout)
    ConstraintLayout clLayout;
    @BindView(R.id.line)
    ImageView line;
    @BindView(R.id.cl_all)
    ConstraintLayout clAll;
    @BindView(R.id.cl_title)
    ConstraintLayout clTitle;
    @BindView(R.id.tv_wait_money)
    TextView tvWaitMoney;
    @BindView(R.id.tv_wait_hint)
    TextView tvWaitHint;
    @BindView(R.id.tv_platform_money)
    TextView tvPlatformMoney;
    @BindView(R.id.tv_platform_hint)
    TextView tvPlatformHint;
    @BindView(R.id.tv_business_money)
    TextView tvBusinessMoney;
    @BindView(R.id.tv_business_hint)
    TextView tvBusinessHint;
    @BindView(R.id.tv_all_money)
    TextView tvAllMoney;
    @BindView(R.id.tv_all_hint)
    TextView tvAllHint;
    @BindView(R.id.rmb_wait)
    TextView rmbWait;
    @BindView(R.id.rmb_platform)
    TextView rmbPlatform;
    @BindView(R.id.rmb_business)
    TextView rmbBusiness;
    @BindView(R.id.rmb_all)
    TextView rmbAll;
    @BindView(R.id.cl_btn_tips)
    ConstraintLayout clBtnTips;
    @BindView(R.id.cl_btn_platform)
    ConstraintLayout clBtnPlatform;
    @BindView(R.id.cl_btn_business)
    ConstraintLayout clBtnBusiness;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    PullToRefreshLayout refresh;
    @BindView(R.id.tv_notices)
    TextView tvNotices;
    @BindView(R.id.ll_notices)
    LinearLayout llNotices;


    /**
     * True only for the first load, so the loading dialog appears then and not during
     * pull-to-refresh or load-more, which both clear it.
     */
    private boolean isFirst = true;
    /**
     * page is the 1-based page being requested. page_count is the last page reported by the page-1
     * reply and starts at 1, so loadMore before any reply stops immediately.
     */
    private int page = 1;
    private int page_count = 1;
    private String project_id = "";
    /**
     * business and platform stay "" until their own refer_count reply arrives. Each callback
     * checks the other field, so the total is computed exactly when the second reply lands,
     * whatever the order.
     */
    private String business="";
    private String platform="";
    private String money="";
    private String can_business="";
    private String can_platform="";

    private ReferLogAdapter referLogAdapter;
    /**
     * Set from the page-1 reply and grown with addAll for later pages.
     */
    private List<ReferLogBean.DataBean> dataBeans;

    private HomeModel homeModel;

    @Override
    public int setLayout() {
        return R.layout.activity_partner;
    }

    @Override
    public String setTopTitle() {
        return getIntent().getStringExtra("text") + "合伙人";
    }

    @Override
    public void init() {
        loadAgain();
        // Tints both the status bar and the toolbar with main_color so the top of the screen
        // matches this page's header.
        StatusBarUtils.setWindowStatusBarColor(activity, R.color.main_color);
        getActivity_main_toolbar().setBackgroundColor(ContextCompat.getColor(activity, R.color.main_color));
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.addItemDecoration(new FullLLRVDecoration(activity,
                getResources().getDimensionPixelSize(R.dimen.spacing_line),
                R.color.Bg_gray));
        // Makes this activity receive the refresh() and loadMore() callbacks from the
        // pull-to-refresh layout.
        refresh.setRefreshListener(this);

        loadData();
    }

    @Override
    public void loadData() {
        homeModel = new HomeModel(activity);
        // project_id is read here before the requests are fired. getIspartner and the tips button
        // read the same "data" extra directly.
        project_id=getIntent().getStringExtra("data");
        getLog(project_id);
        getPlatform();
        getBusiness();
        getIspartner();
    }

    private void getIspartner() {
        homeModel.is_partner(getIntent().getStringExtra("data"), new IHttpCallBack() {
            @Override
            public void onSuccess(String result) {
                // Prefers the true_name in AppConfig.homeEntity and falls back to AppConfig.name
                // when it is null or empty. TextUtils.isEmpty alone would already cover the null
                // case.
                if (AppConfig.homeEntity.getData().getTrue_name()!=null&&!TextUtils.isEmpty(AppConfig.homeEntity.getData().getTrue_name())){
                    tvAccount.setText(AppConfig.homeEntity.getData().getTrue_name());
                }else {
                    tvAccount.setText(AppConfig.name);
                }

                Glide.with(activity).asBitmap().load(AppConfig.avatar).into(ivAvatar);

                try {
                    // The "data" member is read as a string and then parsed again as an object.
                    // For an object value, getString returns its JSON text.
                    String data = new JSONObject(result).getString("data");
                    JSONObject jsonObject = new JSONObject(data);
                    // A missing key throws JSONException, which is caught below. The name and
                    // avatar set above stay, but the status views are left untouched.
                    boolean is_partner = jsonObject.getBoolean("is_partner");

                    // For a partner with project_refer_per 3 and store_count 5, tvNum shows "份数：3"
                    // and "商户：5" on two lines. The notice bar then replaces the divider line.
                    if (is_partner){
                        llNotices.setVisibility(View.VISIBLE);
                        line.setVisibility(View.GONE);

                        tvPhone.setText("合伙人");
                        tvNum.setText( "份数："+jsonObject.getInt("project_refer_per")+
                                "\n商户："+jsonObject.getInt("store_count"));

                        tvNotices.setText("公告 | 今日，每份收益"+jsonObject.getString("project_refer_per_money")+"元，共"+
                                jsonObject.getInt("project_refer_per")+"份");

                    }else {
                        tvPhone.setText("观望者");
                        llNotices.setVisibility(View.GONE);
                        line.setVisibility(View.VISIBLE);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(String result) {

            }

            @Override
            public void onFailure(Throwable t) {

            }
        });
    }

    private void getBusiness() {
        // The "10" request feeds the business amount and can_business; getPlatform does the same
        // with "15".
        homeModel.refer_count(project_id, "10", new IHttpCallBack() {
            @Override
            public void onSuccess(String result) {

                ReferCountBean referCountBean = new Gson().fromJson(result, ReferCountBean.class);
                business = referCountBean.getData().getRefer_money();
                can_business=referCountBean.getData().getCan_refer();
                tvBusinessMoney.setText(business);

                if (platform!=null&&!TextUtils.isEmpty(platform)){
                    // The two amounts go through MathUtil.add, and the result is turned into text
                    // by appending it to "". tvWaitMoney likewise gets the sum of the two
                    // can_refer values.
                    money=MathUtil.add(business,platform)+"";
                    tvAllMoney.setText(money);
                    tvWaitMoney.setText(MathUtil.add(can_business,can_platform)+"");
                }

            }

            @Override
            public void onError(String result) {

            }

            @Override
            public void onFailure(Throwable t) {

            }
        });
    }

    private void getPlatform() {
        homeModel.refer_count(project_id, "15", new IHttpCallBack() {
            @Override
            public void onSuccess(String result) {

                ReferCountBean referCountBean = new Gson().fromJson(result, ReferCountBean.class);
                platform = referCountBean.getData().getRefer_money();
                can_platform=referCountBean.getData().getCan_refer();
                tvPlatformMoney.setText(platform);

                if (business!=null&&!TextUtils.isEmpty(business)){
                    money=MathUtil.add(business,platform)+"";
                    tvAllMoney.setText(money);
                    tvWaitMoney.setText(MathUtil.add(can_business,can_platform)+"");
                }

            }

            @Override
            public void onError(String result) {

            }

            @Override
            public void onFailure(Throwable t) {

            }
        });
    }

    private void getLog(String project_id) {
        if (isFirst) {
            onDialogStart();
        }
        // Apart from the project id and the page number sent as a string, the other arguments are
        // fixed as "0", "" and "".
        homeModel.refer_log(project_id, "0", "", "", page + "", new IHttpCallBack() {
            @Override
            public void onSuccess(String result) {
                // Both the refresh and load-more indicators are finished whichever gesture started
                // the request, since only one can be active.
                onDialogEnd();
                refresh.finishRefresh();
                refresh.finishLoadMore();
                ReferLogBean referLogBean = new Gson().fromJson(result, ReferLogBean.class);
                if (referLogBean!=null) {
                    if (referLogBean.getData()!=null&&referLogBean.getData().size()>0){
                        // showView(0) is called when rows come back. showView(2) is called only
                        // when page 1 comes back empty, so an empty later page leaves the list as
                        // it was.
                        refresh.showView(0);

                        // Page 1 (the first load or a refresh) records the last page and replaces
                        // the adapter. Later pages append to dataBeans and notify the existing
                        // adapter.
                        if (page==1){
                            page_count = referLogBean.getMeta().getLast_page();
                            dataBeans = referLogBean.getData();
                            referLogAdapter=new ReferLogAdapter(dataBeans);
                            recyclerView.setAdapter(referLogAdapter);
                        }else {
                            dataBeans.addAll(referLogBean.getData());
                            referLogAdapter.notifyDataSetChanged();
                        }

                    }else {
                        if (page==1){
                            refresh.showView(2);
                        }
                    }
                }
            }

            @Override
            public void onError(String result) {
                onDialogEnd();
                refresh.finishRefresh();
                refresh.finishLoadMore();
            }

            @Override
            public void onFailure(Throwable t) {
                onDialogEnd();
                // Stepping page back after a failed load-more makes the next loadMore request the
                // same page again.
                if (page > 1) page--;
                refresh.finishRefresh();
                refresh.finishLoadMore();
            }
        });

    }

    @Override
    public OnLoadingAgainClickListener setOnLoadingAgainClickListener() {
        return loadingAgainListener;
    }

    @OnClick({R.id.cl_btn_tips, R.id.cl_btn_platform, R.id.cl_btn_business})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cl_btn_tips:
                // TipsActivity gets only the project id. The platform and business screens also
                // get the "text" extra used in their titles.
                openActivity(TipsActivity.class, getIntent().getStringExtra("data"));
                break;
            case R.id.cl_btn_platform:
                openActivity(PlatformActivity.class,project_id,getIntent().getStringExtra("text"));
                break;
            case R.id.cl_btn_business:
                openActivity(BusinessActivity.class,project_id,getIntent().getStringExtra("text"));
                break;
        }
    }

    @Override
    public void refresh() {
        // Resetting to page 1 makes getLog rebuild the adapter and reread page_count instead of
        // appending.
        isFirst = false;
        page = 1;
        getLog(project_id);
    }

    @Override
    public void loadMore() {
        isFirst = false;
        // page is incremented before the check. For example, with page_count 3 and page 3 it
        // becomes 4, fails the check, returns to 3 and shows the no-more toast without a request.
        page++;
        if (page > page_count) {
            page--;
            refresh.finishLoadMore();
            showToast(activity, getString(R.string.no_more_content));
        } else {
            getLog(project_id);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated views and the @OnClick handler after super.onCreate has set the
        // content view.
        ButterKnife.bind(this);
    }
}
