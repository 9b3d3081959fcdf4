/*
 * Lists fan performance counts per level. init sets up a vertical list with gray spacing
 * decoration, then loadData requests HomeModel.txp_level_count. The response is parsed as
 * CheckResultBean, and an adapter is attached only for a non-empty list. Clicks on child views are
 * routed by view id, and each passes the row's level id as a string to the next screen. An empty
 * or failed result leaves the list without an adapter.
 */
package com.ixdano.separationsystem.activity.home;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.ixdano.separationsystem.R;
import com.ixdano.separationsystem.adapter.CheckResultAdapter;
import com.ixdano.separationsystem.base.BaseActivity;
import com.ixdano.separationsystem.entity.CheckResultBean;
import com.ixdano.separationsystem.model.HomeModel;
import com.ixdano.separationsystem.rxhttp.httpcallback.IHttpCallBack;
import com.ixdano.separationsystem.weiget.decoration.FullLLRVDecoration;

public class CheckResultActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @Override
    public int setLayout() {
        return R.layout.activity_check_result;
    }

    @Override
    public String setTopTitle() {
        return "查看粉丝业绩";
    }

    @Override
    public void init() {
        loadAgain();
        // The layout manager and decoration are set before loadData, because the adapter is only
        // attached later in the callback.
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.addItemDecoration(
                new FullLLRVDecoration(activity,
                        getResources().getDimensionPixelSize(R.dimen.spacing_normal),
                        R.color.Bg_gray));
        loadData();
    }

    @Override
    public void loadData() {
        // A new HomeModel is made on each load and not kept in a field.
        HomeModel homeModel = new HomeModel(activity);
        onDialogStart();
        homeModel.txp_level_count(new IHttpCallBack() {
            @Override
            public void onSuccess(String result) {
                onDialogEnd();
                CheckResultBean checkResultBean = new Gson().fromJson(result, CheckResultBean.class);
                // Null, missing or empty data leaves the RecyclerView without an adapter. Nothing
                // is shown and no message is given.
                if (checkResultBean != null && checkResultBean.getData() != null && checkResultBean.getData().size() > 0) {
                    CheckResultAdapter checkResultAdapter = new CheckResultAdapter(checkResultBean.getData());
                    recyclerView.setAdapter(checkResultAdapter);
                    // The adapter only reports clicks for child views it registers. The ids
                    // handled below must be among them to react.
                    checkResultAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                        @Override
                        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                            switch (view.getId()){
                                case R.id.ll_layout3:
                                    // The level id is converted to a String by appending it to "".
                                    // For example, level 3 is passed as "3".
                                    openActivity(ResultDetailActivity.class,checkResultAdapter.getItem(position).getLevel_id()+"");
                                    break;
                                case R.id.ll_layout:
                                    // MyTeamActivity receives "team", "zs" and the same level
                                    // string, in that order.
                                    openActivity(MyTeamActivity.class,"team","zs",checkResultAdapter.getItem(position).getLevel_id()+"");
                                    break;
                            }
                        }
                    });
                }
            }

            @Override
            public void onError(String message) {
                // Errors and failures only close the dialog, leaving the list empty.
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
