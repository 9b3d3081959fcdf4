/*
 * Shows a regional agent's summary screen with a header and a two-section grid of figures. init
 * styles the status bar and toolbar, gives the list a vertical layout manager, then loadData
 * requests role_count using the "data" intent extra. On a successful response whose status is
 * true, the returned id is kept in role_id, the header views are filled, and add_item turns the
 * allot counts into two titled sections of three cells each and attaches a RoleStatisticsAdapter.
 * Tapping a cell goes through homeMyInterface, which maps the cell id to a status code and opens
 * RoleOrderActivity with role_id.
 */
package com.ixdano.separationsystem.activity.home;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.ixdano.separationsystem.R;
import com.ixdano.separationsystem.adapter.RoleStatisticsAdapter;
import com.ixdano.separationsystem.base.BaseActivity;
import com.ixdano.separationsystem.entity.HomeTypeEntity;
import com.ixdano.separationsystem.entity.RoleStatisticsEntity;
import com.ixdano.separationsystem.model.HomeModel;
import com.ixdano.separationsystem.myinterface.HomeMyInterface;
import com.ixdano.separationsystem.rxhttp.httpcallback.IHttpCallBack;
import com.ixdano.separationsystem.utils.AppConfig;
import com.ixdano.separationsystem.weiget.CircleImageView;
import com.ixdano.separationsystem.weiget.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 说明：区代中心
 */
public class RoleStatisticsActivity extends BaseActivity {

    @BindView(R.id.civ_avatar)
    CircleImageView civAvatar;
    @BindView(R.id.tv_store_name)
    TextView tvStoreName;
    @BindView(R.id.tv_store_number)
    TextView tvStoreNumber;
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.tv_divided_money)
    TextView tvDividedMoney;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Created again on every loadData call.
     */
    private HomeModel homeModel;

    private RoleStatisticsAdapter roleStatisticsAdapter;
    /**
     * Indexed by the outer loop counter in add_item: 0 is the money section, 1 the order section.
     */
    private String[] titles = {
            "账户中心",
            "订单中心"};

    /**
     * icon0, types0 and ids0 are parallel: entry j of each describes the same cell, and add_item
     * indexes icon0 and ids0 by the length of types0, so all three must stay the same length.
     */
    private int[] icon0 = {R.mipmap.index_projuct, R.mipmap.index_shop, R.mipmap.index_mycode};
    private String[] types0 = {
            "总分润金额",
            "未分润金额",
            "已分润金额"};
    /**
     * These ids are the strings onItemClick switches on; "0" to "2" are the money cells and "3" to
     * "5" the order cells, so changing one means changing the matching case.
     */
    private String[] ids0 = {"0", "1", "2"};
    private int[] icon1 = {R.mipmap.index_account_head, R.mipmap.index_dingdan, R.mipmap.zx_icon3};
    private String[] types1 = {
            "已分订单",
            "未分订单",
            "无效订单"};
    private String[] ids1 = {"3", "4", "5"};
    /**
     * Filled only by add_item, which appends two sections per call and never clears the list.
     */
    private List<HomeTypeEntity> homeTypeEntities = new ArrayList<>();
    /**
     * Set before add_item creates the adapter, so any cell tap already has the id from the
     * response.
     */
    private String role_id = "";

    @Override
    public int setLayout() {
        return R.layout.activity_role_statistics;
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
        // The layout manager is set here because add_item attaches the adapter later, from the
        // network callback.
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        loadData();
    }


    @Override
    public void loadData() {
        homeModel = new HomeModel(activity);
        onDialogStart();
        // The "data" extra is passed through unchanged as the request argument.
        homeModel.role_count(getIntent().getStringExtra("data"), new IHttpCallBack() {
            @Override
            public void onSuccess(String result) {
                // The dialog is closed before parsing, so it goes away even if the JSON cannot be
                // mapped.
                onDialogEnd();
                RoleStatisticsEntity roleStatisticsEntity = new Gson().fromJson(result, RoleStatisticsEntity.class);
                if (roleStatisticsEntity != null) {
                    // With a false status nothing is filled, leaving the header empty and the list
                    // without an adapter.
                    if (roleStatisticsEntity.isStatus()) {
                        // Concatenating with "" turns the numeric id into a string, e.g. 12
                        // becomes "12".
                        role_id = "" + roleStatisticsEntity.getData().getId();
                        Glide.with(activity).load(AppConfig.avatar).into(civAvatar);
                        // Two lines: the label, then the rmb string resource followed by the
                        // already-allotted amount.
                        tvDividedMoney.setText("分润金额\n" + getString(R.string.rmb) + roleStatisticsEntity.getData().getAllotCount().getAlready_allot_money());
                        tvStoreNumber.setText("门店\n" + roleStatisticsEntity.getData().getStoreNum());
                        tvStoreName.setText(roleStatisticsEntity.getData().getRole_name());

                        add_item(roleStatisticsEntity.getData().getAllotCount());
                    }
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

    /**
     * Builds the two sections and stores each cell's display text in allot_money as the count plus
     * a unit, e.g. a not_allot_money of 25.5 becomes "25.5元" and an invalid order count of 3
     * becomes "3笔".
     */
    private void add_item(RoleStatisticsEntity.DataBean.AllotCountBean allotCount) {
        for (int i = 0; i < 2; i++) {
            if (i == 0) {
                List<HomeTypeEntity.TypeEntity> typeEntities = new ArrayList<>();
                HomeTypeEntity homeTypeEntity = new HomeTypeEntity();
                homeTypeEntity.setTitle(titles[i]);
                for (int j = 0; j < types0.length; j++) {
                    HomeTypeEntity.TypeEntity typeEntity = new HomeTypeEntity.TypeEntity();
                    typeEntity.setType_name(types0[j]);
                    typeEntity.setImg_path(icon0[j]);
                    typeEntity.setId(ids0[j]);
                    if (j == 0) {
                        typeEntity.setAllot_money(allotCount.getAllot_money() + "元");
                    } else if (j == 1) {
                        typeEntity.setAllot_money(allotCount.getNot_allot_money() + "元");
                    } else if (j == 2) {
                        typeEntity.setAllot_money(allotCount.getAlready_allot_money() + "元");
                    }
                    typeEntities.add(typeEntity);
                    // The same list is set on every pass, so after the loop the section holds all
                    // three cells.
                    homeTypeEntity.setType(typeEntities);
                }
                homeTypeEntities.add(homeTypeEntity);
            } else if (i == 1) {
                List<HomeTypeEntity.TypeEntity> typeEntities = new ArrayList<>();
                HomeTypeEntity homeTypeEntity = new HomeTypeEntity();
                homeTypeEntity.setTitle(titles[i]);
                for (int j = 0; j < types1.length; j++) {
                    HomeTypeEntity.TypeEntity typeEntity = new HomeTypeEntity.TypeEntity();
                    typeEntity.setType_name(types1[j]);
                    typeEntity.setImg_path(icon1[j]);
                    typeEntity.setId(ids1[j]);
                    if (j == 0) {
                        // In the order section j=0 shows already-allotted orders, j=1 not-allotted
                        // and j=2 invalid, matching the order of types1.
                        typeEntity.setAllot_money(allotCount.getAlready_allot_order() + "笔");
                    } else if (j == 1) {
                        typeEntity.setAllot_money(allotCount.getNot_allot_order() + "笔");
                    } else if (j == 2) {
                        typeEntity.setAllot_money(allotCount.getInvalid_allot_order() + "笔");
                    }
                    typeEntities.add(typeEntity);
                    homeTypeEntity.setType(typeEntities);
                }
                homeTypeEntities.add(homeTypeEntity);
            }
        }
        List<HomeTypeEntity> data = homeTypeEntities;
        // A new adapter over the accumulated list replaces any earlier one.
        roleStatisticsAdapter = new RoleStatisticsAdapter(data, homeMyInterface);
        recyclerView.setAdapter(roleStatisticsAdapter);
    }

    /**
     * Cells with the same meaning share a code: "0" goes to "1"; "1" and "4" go to "2"; "2" and
     * "3" go to "3"; "5" goes to "4". Any other id does nothing, and url_id and name are not read.
     */
    HomeMyInterface homeMyInterface = new HomeMyInterface() {
        @Override
        public void onItemClick(String id, int url_id, String name) {
            switch (id) {
                case "0":
                    openActivity(RoleOrderActivity.class, role_id, "1");
                    break;
                case "1":
                    openActivity(RoleOrderActivity.class, role_id, "2");
                    break;
                case "2":
                    openActivity(RoleOrderActivity.class, role_id, "3");
                    break;
                case "3":
                    openActivity(RoleOrderActivity.class, role_id, "3");
                    break;
                case "4":
                    openActivity(RoleOrderActivity.class, role_id, "2");
                    break;
                case "5":
                    openActivity(RoleOrderActivity.class, role_id, "4");
                    break;
            }
        }
    };

    @Override
    public OnLoadingAgainClickListener setOnLoadingAgainClickListener() {
        // Returns the listener inherited from BaseActivity.
        return loadingAgainListener;
    }
}
