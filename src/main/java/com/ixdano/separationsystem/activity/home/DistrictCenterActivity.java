/*
 * Shows role entries for a district center: init styles the status bar and toolbar, sets a
 * vertical layout and calls loadData. loadData fetches the role data and hands it, with
 * myItemClickInterface, to a DistinctCenterAdapter. The click interface turns the position and
 * type reported by the adapter into the screen to open and forwards the given id to it. Failed or
 * false-status responses leave the list without an adapter.
 */
package com.ixdano.separationsystem.activity.home;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.ixdano.separationsystem.R;
import com.ixdano.separationsystem.adapter.DistinctCenterAdapter;
import com.ixdano.separationsystem.base.BaseActivity;
import com.ixdano.separationsystem.entity.DistinctCenterEntity;
import com.ixdano.separationsystem.model.HomeModel;
import com.ixdano.separationsystem.myinterface.MyItemClickInterface;
import com.ixdano.separationsystem.rxhttp.httpcallback.IHttpCallBack;
import com.ixdano.separationsystem.weiget.StatusBarUtils;

//区代中心
public class DistrictCenterActivity extends BaseActivity {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private HomeModel homeModel;

    @Override
    public int setLayout() {
        return R.layout.activity_district_center;
    }

    @Override
    public String setTopTitle() {
        return "区代中心";
    }

    @Override
    public void init() {
        loadAgain();
        StatusBarUtils.setWindowStatusBarColor(activity, R.color.special_title_bg);
        getActivity_main_toolbar().setBackgroundColor(ContextCompat.getColor(activity, R.color.special_title_bg));
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        loadData();
    }

    @Override
    public void loadData() {
        homeModel = new HomeModel(activity);
        // The request takes no id, unlike the screens opened from the list, which each receive the
        // id chosen there.
        homeModel.role(new IHttpCallBack() {
            @Override
            public void onSuccess(String result) {
                DistinctCenterEntity distinctCenterEntity = new Gson().fromJson(result, DistinctCenterEntity.class);
                if (distinctCenterEntity != null) {
                    if (distinctCenterEntity.isStatus()) {
                        // myItemClickInterface is a field initializer, so it is already set when
                        // this callback runs.
                        DistinctCenterAdapter distinctCenterAdapter = new DistinctCenterAdapter(distinctCenterEntity.getData(), myItemClickInterface);
                        recyclerView.setAdapter(distinctCenterAdapter);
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
    /**
     * Routing depends on both arguments. Position 0 chooses by type between role statistics (0),
     * department center (1) and collector (2), and ignores other types. Position 1 opens product
     * management for type 2 and the store list for any other type. Position 2 opens the fans list
     * whatever the type, and any other position opens nothing. For example, position 1 with type 0
     * opens RoleStoreListActivity with the id.
     */
    MyItemClickInterface myItemClickInterface = new MyItemClickInterface() {
        @Override
        public void onItemClick(String id, int position, int type) {
            switch (position) {
                case 0:
                    switch (type) {
                        case 0:
                            openActivity(RoleStatisticsActivity.class, id);     //角色统计
                            break;
                        case 1:
                            openActivity(DepartmentCenterActivity.class,id);  // 部门中心
                            break;
                        case 2:
                            openActivity(CollectorActivity.class,id);   //业务员中心
                            break;
                    }
                    break;
                case 1:
                    if (type == 2) {
                        openActivity(ProductManagerActivity.class,id);    //产品管理
                    } else {
                        openActivity(RoleStoreListActivity.class,id);    //入驻商家
                    }
                    break;
                case 2:
                    openActivity(FansListActivity.class,id);   //推广列表
                    break;
            }
        }
    };
}
