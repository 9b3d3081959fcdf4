/*
 * Shows order counts as a list of rows. The count request returns one summary for the distributor
 * role and an optional list of further roles. loadData turns the summary into the first
 * RolesEntity row and then adds one row per returned role before handing the whole list to
 * MyOrderAdapter. All rows share rolesEntities, which init creates before loadData runs.
 */
package com.ixdano.separationsystem.activity.home;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.ixdano.separationsystem.R;
import com.ixdano.separationsystem.adapter.MyOrderAdapter;
import com.ixdano.separationsystem.base.BaseActivity;
import com.ixdano.separationsystem.entity.AccountOrderListEntity;
import com.ixdano.separationsystem.entity.RolesEntity;
import com.ixdano.separationsystem.model.HomeModel;
import com.ixdano.separationsystem.rxhttp.httpcallback.IHttpCallBack;
import com.ixdano.separationsystem.utils.ShareUtil;
import com.ixdano.separationsystem.weiget.decoration.FullLLRVDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单
 */
public class MyOrderActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private HomeModel homeModel;
    /**
     * Rows build up here. loadData never clears the list, so each successful response appends to
     * what is already there.
     */
    private List<RolesEntity> rolesEntities;

    @Override
    public int setLayout() {
        return R.layout.activity_order;
    }

    @Override
    public String setTopTitle() {
        return "我的订单";
    }

    @Override
    public void init() {
        loadAgain();
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // Spacing between list rows comes from the spacing_small dimension, with the Bg_gray color
        // in the gap.
        recyclerView.addItemDecoration(new FullLLRVDecoration(activity, getResources().getDimensionPixelSize(R.dimen.spacing_small), R.color.Bg_gray));
        rolesEntities = new ArrayList<>();
        loadData();
    }

    @Override
    public void loadData() {
        homeModel = new HomeModel(activity);
        onDialogStart();
        homeModel.count(new IHttpCallBack() {
            @Override
            public void onSuccess(String result) {
                // The dialog is closed in each of the three callbacks, so it never stays open
                // after the request ends.
                onDialogEnd();
                // A null or empty body gives null and adds no rows. Otherwise getData() and its
                // referCount, levelCount and joinCount parts must all be present.
                AccountOrderListEntity accountOrderListEntity = new Gson().fromJson(result, AccountOrderListEntity.class);
                if (accountOrderListEntity != null) {
                    RolesEntity rolesEntity = new RolesEntity();
                    RolesEntity.AllotCountBean allotCountBean = new RolesEntity.AllotCountBean();
                    // The summary's refer counts are copied into the allot fields, so the adapter
                    // can show every row with the same field names.
                    allotCountBean.setAlready_allot_order(accountOrderListEntity.getData().getReferCount().getAlready_refer_order());
                    allotCountBean.setNot_allot_order(accountOrderListEntity.getData().getReferCount().getNot_refer_order());
                    allotCountBean.setInvalid_allot_order(accountOrderListEntity.getData().getReferCount().getInvalid_refer_order());
                    // Concatenating with "" turns the counts into strings. For example, a level
                    // count of 3 is stored as "3".
                    allotCountBean.setLevel_order_count(accountOrderListEntity.getData().getLevelCount().getLevel_order_count() + "");
                    allotCountBean.setJoin_order_count(accountOrderListEntity.getData().getJoinCount().getJoin_order_count() + "");
                    rolesEntity.setLayer_name("岗位：分销商");
                    // The first row's role_name holds the value ShareUtil stores under the key
                    // "token".
                    rolesEntity.setRole_name(new ShareUtil(activity).GetContent("token"));
                    rolesEntity.setAllotCount(allotCountBean);
                    rolesEntities.add(rolesEntity);
                    // If roles is null or empty, the list holds only the summary row. If it has
                    // two roles, the list ends with three rows.
                    if (accountOrderListEntity.getData().getRoles() != null && accountOrderListEntity.getData().getRoles().size() > 0) {
                        for (int i = 0; i < accountOrderListEntity.getData().getRoles().size(); i++) {
                            RolesEntity rolesEntity2 = new RolesEntity();
                            RolesEntity.AllotCountBean allotCountBean2 = new RolesEntity.AllotCountBean();
                            allotCountBean2.setAlready_allot_order(accountOrderListEntity.getData().getRoles().get(i).getAllotCount().getAlready_allot_order());
                            allotCountBean2.setNot_allot_order(accountOrderListEntity.getData().getRoles().get(i).getAllotCount().getNot_allot_order());
                            allotCountBean2.setInvalid_allot_order(accountOrderListEntity.getData().getRoles().get(i).getAllotCount().getInvalid_allot_order());
                            // Role rows carry empty level and join counts, because the response
                            // gives those counts only for the summary.
                            allotCountBean2.setLevel_order_count("");
                            allotCountBean2.setJoin_order_count("");
                            rolesEntity2.setLayer_name("岗位：" + accountOrderListEntity.getData().getRoles().get(i).getLayer_name());
                            rolesEntity2.setRole_name(accountOrderListEntity.getData().getRoles().get(i).getRole_name());
                            rolesEntity2.setAllotCount(allotCountBean2);
                            rolesEntities.add(rolesEntity2);
                        }
                    }
                    // A new adapter is made after all rows are added, so the list appears in one
                    // step rather than row by row.
                    recyclerView.setAdapter(new MyOrderAdapter(rolesEntities));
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
    public BaseActivity.OnLoadingAgainClickListener setOnLoadingAgainClickListener() {
        return loadingAgainListener;
    }


}
