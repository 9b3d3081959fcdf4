/*
 * Shows a list of projects fetched through HomeModel.item, with the "data" intent extra acting as
 * a mode switch. In mode "1" the screen is titled 项目中心 and a tap opens a detail screen. In any
 * other mode it is titled 发起拼团 and a tap opens a web page. Mode "2" also keeps only entries whose
 * type is "2". The adapter, and with it item clicks, exists only after a successful, non-empty
 * response.
 */
package com.ixdano.separationsystem.activity.home;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.ixdano.separationsystem.R;
import com.ixdano.separationsystem.adapter.ProjectListAdapter;
import com.ixdano.separationsystem.base.BaseActivity;
import com.ixdano.separationsystem.entity.ProjectListEntity;
import com.ixdano.separationsystem.model.HomeModel;
import com.ixdano.separationsystem.rxhttp.httpcallback.IHttpCallBack;
import com.ixdano.separationsystem.weiget.decoration.FullLLRVDecoration;

import java.util.ArrayList;
import java.util.List;

public class ProjectListActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private HomeModel homeModel;
    private ProjectListAdapter projectListAdapter;

    @Override
    public int setLayout() {
        return R.layout.activity_project_list;
    }

    @Override
    public String setTopTitle() {
        // Requires the "data" extra: getStringExtra returns null when it is absent, and calling
        // equals on null throws.
        return getIntent().getStringExtra("data").equals("1") ? "项目中心" : "发起拼团";
    }

    @Override
    public void init() {
        // The list is configured first and loadData runs last, so the callback always finds a
        // layout manager in place.
        loadAgain();
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.addItemDecoration(new FullLLRVDecoration(activity, getResources().getDimensionPixelSize(R.dimen.spacing_small), R.color.Bg_gray));
        loadData();
    }

    @Override
    public void loadData() {
        homeModel = new HomeModel(activity);
        homeModel.item(new IHttpCallBack() {
            @Override
            public void onSuccess(String result) {
                ProjectListEntity projectListEntity = new Gson().fromJson(result, ProjectListEntity.class);
                if (projectListEntity != null) {
                    if (projectListEntity.isStatus()) {
                        List<ProjectListEntity.DataBean> dataBeans = new ArrayList<>();

                        // Mode "2" filters by entry type, so types ["1","2","2"] yield two rows;
                        // every other mode copies all entries unchanged.
                        for (int i = 0; i < projectListEntity.getData().size(); i++) {
                            if (getIntent().getStringExtra("data").equals("2")) {
                                if (projectListEntity.getData().get(i).getType().equals("2")) {
                                    dataBeans.add(projectListEntity.getData().get(i));
                                }
                            } else {
                                dataBeans.add(projectListEntity.getData().get(i));
                            }
                        }

                        // An empty result sets no adapter, so the list keeps whatever it showed
                        // before.
                        if (dataBeans != null && dataBeans.size() > 0) {
                            projectListAdapter = new ProjectListAdapter(dataBeans);
                            recyclerView.setAdapter(projectListAdapter);
                            // Clicks are bound to this adapter instance, which onItemChildClick
                            // reads back through projectListAdapter.
                            projectListAdapter.setOnItemChildClickListener(ProjectListActivity.this);
                        }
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
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only taps on the cl_item child are handled; other child views registered by the adapter
        // are ignored.
        if (view.getId() == R.id.cl_item) {
            if (getIntent().getStringExtra("data").equals("1")) {
                // Mode "1" passes the numeric id as a string to ProjectDetailActivity; any other
                // mode passes the entry's pt_url to WebActivity.
                openActivity(ProjectDetailActivity.class, projectListAdapter.getItem(position).getId() + "");

            } else {
                openActivity(WebActivity.class, projectListAdapter.getItem(position).getPt_url());
            }
        }
    }


}
