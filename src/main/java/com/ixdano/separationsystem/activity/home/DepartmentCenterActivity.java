/*
 * Shows a department's header figures above a paged list of log records, with pull-to-refresh and
 * load-more. Each loadData run fires two independent requests: role_department fills the name and
 * money header, and role_department_log fetches the current page. The page, page_count, isFirst
 * and dataBeans fields carry paging state between refresh, loadMore and the log callback. The
 * header is also re-fetched on every page load.
 */
package com.ixdano.separationsystem.activity.home;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.ixdano.separationsystem.R;
import com.ixdano.separationsystem.adapter.DepartmentCenterAdapter;
import com.ixdano.separationsystem.base.BaseActivity;
import com.ixdano.separationsystem.entity.DepartmentCenterEntity;
import com.ixdano.separationsystem.entity.DepartmentCenterListEntity;
import com.ixdano.separationsystem.model.HomeModel;
import com.ixdano.separationsystem.rxhttp.httpcallback.IHttpCallBack;
import com.ixdano.separationsystem.weiget.CircleImageView;
import com.ixdano.separationsystem.weiget.StatusBarUtils;
import com.ixdano.separationsystem.weiget.decoration.FullLLRVDecoration;

import java.util.List;

//部门中心
public class DepartmentCenterActivity extends BaseActivity implements BaseRefreshListener {

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.civ_avatar)
    CircleImageView civAvatar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    PullToRefreshLayout refresh;
    private DepartmentCenterAdapter departmentCenterAdapter;
    private HomeModel homeModel;
    /**
     * True only until the first refresh or loadMore, so the blocking dialog appears just for the
     * initial load.
     */
    private boolean isFirst=true;
    private int page=1;
    /**
     * Holds the last page number reported with page 1; loadMore does not request beyond it.
     */
    private int page_count=1;
    private List<DepartmentCenterListEntity.DataBeanX.DataBean> dataBeans;

    @Override
    public int setLayout() {
        return R.layout.activity_department_center;
    }

    @Override
    public String setTopTitle() {
        return "职能中心";
    }

    @Override
    public void init() {
        loadAgain();
        StatusBarUtils.setWindowStatusBarColor(activity, R.color.de_title_bg);
        getActivity_main_toolbar().setBackgroundColor(ContextCompat.getColor(activity, R.color.de_title_bg));
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.addItemDecoration(new FullLLRVDecoration(activity, getResources().getDimensionPixelSize(R.dimen.spacing_normal),R.color.Bg_gray));
        refresh.setRefreshListener(this);
        loadData();
    }

    @Override
    public void loadData() {
        // A new HomeModel is made each time, and both requests are sent together without waiting
        // on each other.
        homeModel=new HomeModel(activity);
        role_department();
        role_department_log();
    }

    private void role_department_log() {
        if (isFirst){
            onDialogStart();
        }
        homeModel.role_department_log(getIntent().getStringExtra("data"), page+"", new IHttpCallBack() {
            @Override
            public void onSuccess(String result) {
                onDialogEnd();
                // Both the refresh and load-more indicators are finished in every callback, since
                // the same request serves both gestures.
                refresh.finishRefresh();
                refresh.finishLoadMore();
                DepartmentCenterListEntity departmentCenterListEntity=new Gson().fromJson(result,DepartmentCenterListEntity.class);
                if (departmentCenterListEntity!=null){
                    if (departmentCenterListEntity.isStatus()){
                        if (departmentCenterListEntity.getData().getData()!=null&&departmentCenterListEntity.getData().getData().size()>0){
                            refresh.showView(0);
                            // Page 1 replaces the list and the adapter and records last_page.
                            // Later pages append to dataBeans, the list handed to the adapter on
                            // page 1, and then notify it.
                            if (page==1){
                                page_count=departmentCenterListEntity.getData().getLast_page();
                                dataBeans=departmentCenterListEntity.getData().getData();
                                departmentCenterAdapter=new DepartmentCenterAdapter(dataBeans);
                                recyclerView.setAdapter(departmentCenterAdapter);
                            }else{
                                dataBeans.addAll(departmentCenterListEntity.getData().getData());
                                departmentCenterAdapter.notifyDataSetChanged();
                            }
                        } else {
                            // An empty later page keeps the rows already shown; only an empty
                            // first page or a false status switches the layout with showView(2).
                            if (page==1){
                                refresh.showView(2);
                            }
                        }
                    }else{
                        refresh.showView(2);
                    }
                }
            }

            @Override
            public void onError(String error) {
                onDialogEnd();
                refresh.finishRefresh();
                refresh.finishLoadMore();
            }

            @Override
            public void onFailure(Throwable throwable) {
                onDialogEnd();
                // On failure a load-more step is undone, so the next loadMore asks for the same
                // page again; onError does not roll page back.
                if (page>1){
                    page--;
                }
                refresh.finishRefresh();
                refresh.finishLoadMore();
            }
        });
    }

    private void role_department() {
            homeModel.role_department(getIntent().getStringExtra("data"), new IHttpCallBack() {
                @Override
                public void onSuccess(String result) {
                    DepartmentCenterEntity departmentCenterEntity=new Gson().fromJson(result,DepartmentCenterEntity.class);
                    if (departmentCenterEntity!=null){
                        if (departmentCenterEntity.isStatus()){
                            // Header text is set only on a true status; any other outcome leaves
                            // the previous values in place.
                            tvName.setText(departmentCenterEntity.getData().getRole_name());
                            tvMoney.setText(departmentCenterEntity.getData().getAllot_money());
                        }
                    }
                }

                @Override
                public void onError(String error) {

                }

                @Override
                public void onFailure(Throwable throwable) {

                }
            });
    }

    @Override
    public OnLoadingAgainClickListener setOnLoadingAgainClickListener() {
        return loadingAgainListener;
    }

    @Override
    public void refresh() {
        // Refresh resets to page 1, which makes the log callback rebuild the list and page_count.
        isFirst=false;
        page=1;
        loadData();
    }

    @Override
    public void loadMore() {
        isFirst=false;
        // The page is advanced first and rolled back if it passes page_count. With page_count 3
        // and page 3 shown, page becomes 4, returns to 3, and a no-more-content toast appears
        // without any request.
        page++;
        if (page>page_count){
            page--;
            refresh.finishLoadMore();
            showToast(activity,getString(R.string.no_more_content));
        }else {
            loadData();
        }
    }
}
