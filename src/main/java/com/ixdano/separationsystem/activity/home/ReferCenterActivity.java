/*
 * Shows the user's distribution centre: a header with avatar, name, superior and a combined
 * commission amount, followed by a two-section menu built from fixed arrays. loadData fetches
 * through HomeModel.refer; on success it fills the header and calls add_item. add_item builds
 * HomeTypeEntity sections and hands them, together with homeMyInterface, to ReferCenterAdapter.
 * Entries with ids "1", "2", "3" and "5" are added only when the global AppConfig.configEntity
 * holds MENU_LEVEL or MENU_JOIN with value "1", so that config must already be loaded. Tapping an
 * entry routes by its id string to a screen.
 */
package com.ixdano.separationsystem.activity.home;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.ixdano.separationsystem.R;
import com.ixdano.separationsystem.adapter.ReferCenterAdapter;
import com.ixdano.separationsystem.base.BaseActivity;
import com.ixdano.separationsystem.entity.HomeTypeEntity;
import com.ixdano.separationsystem.entity.ReferCenterEntity;
import com.ixdano.separationsystem.model.HomeModel;
import com.ixdano.separationsystem.myinterface.HomeMyInterface;
import com.ixdano.separationsystem.rxhttp.httpcallback.IHttpCallBack;
import com.ixdano.separationsystem.utils.AppConfig;
import com.ixdano.separationsystem.utils.MathUtil;
import com.ixdano.separationsystem.weiget.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class ReferCenterActivity extends BaseActivity {

    @BindView(R.id.civ_avatar)
    CircleImageView civAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_leader)
    TextView tvLeader;
    @BindView(R.id.tv_refer_money)
    TextView tvReferMoney;
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private HomeModel homeModel;
    private ReferCenterAdapter referCenterAdapter;

    /**
     * titles has one entry per section that add_item builds.
     */
    private String[] titles = {"账户中心", "营销中心"};
    /**
     * Parallel arrays: index j of icon0, types0 and ids0 describes one entry of the first section.
     * They must keep the same length because add_item loops over types0 and indexes the others
     * with it.
     */
    private int[] icon0 = {R.mipmap.zx_icon1, R.mipmap.zx_icon5, R.mipmap.zx_icon6};
    private String[] types0 = {"分销订单", "升级订单", "加盟订单"};
    /**
     * These ids are the keys homeMyInterface switches on; for example "0" opens
     * ReferOrderActivity.
     */
    private String[] ids0 = {"0", "1", "2"};

    /**
     * Same parallel-array rule for the second section.
     */
    private int[] icon1 = {R.mipmap.zx_icon3, R.mipmap.index_shengji, R.mipmap.index_jiameng};
    private String[] types1 = {"我的市场", "会员精选", "商户加盟"};
    private String[] ids1 = {"4", "3", "5"};
    /**
     * Accumulates across calls: add_item appends two sections on each success, and nothing here
     * clears it.
     */
    private List<HomeTypeEntity> homeTypeEntities = new ArrayList<>();

    @Override
    public int setLayout() {
        return R.layout.activity_refer_center;
    }

    @Override
    public String setTopTitle() {
        return "分销中心";
    }

    @Override
    public void init() {
        loadAgain();
        // The right-hand title opens MyTeamActivity with "code", while menu id "4" opens it with
        // "team".
        getRight_title().setVisibility(View.VISIBLE);
        getRight_title().setText("推广");
        getRight_title().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openActivity(MyTeamActivity.class, "code");
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        loadData();

    }

    @Override
    public void loadData() {
        homeModel = new HomeModel(activity);
        // The dialog is closed in all three callbacks.
        onDialogStart();
        homeModel.refer(new IHttpCallBack() {
            @Override
            public void onSuccess(String result) {
                onDialogEnd();
                ReferCenterEntity referCenterEntity = new Gson().fromJson(result, ReferCenterEntity.class);
                if (referCenterEntity != null) {
                    if (referCenterEntity.isStatus()) {
                        //加载头像
                        Glide.with(activity).load(AppConfig.avatar).into(civAvatar);
                        // The total is built in two steps: refer money plus join money, then that
                        // double is turned back into a string by concatenation and added to the
                        // level order money.
                        double money = MathUtil.add(referCenterEntity.getData().getReferCount().getAlready_refer_money(), referCenterEntity.getData().getJoinCount().getJoin_order_money());
                        double money1 = MathUtil.add(money + "", referCenterEntity.getData().getLevelCount().getLevel_order_money());
                        // The "\n" puts the label and the value on separate lines.
                        tvReferMoney.setText("分润金额" + "\n" + getString(R.string.rmb) + money1);
                        tvLeader.setText("我的上级" + "\n" + referCenterEntity.getData().getRefer_name());
                        tvName.setText(referCenterEntity.getData().getUser_name());
                        add_item(referCenterEntity.getData());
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

    private void add_item(ReferCenterEntity.DataBean data) {
        // Runs exactly twice. Pass 0 builds the first titled section with money amounts; pass 1
        // builds the second section with empty amounts.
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

                    // Entry 0 is always added; entries 1 and 2 depend on configuration flags.
                    if (j == 0) {
                        typeEntity.setAllot_money(data.getReferCount().getAlready_refer_money() + "元");
                        typeEntities.add(typeEntity);

                    } else if (j == 1) {
                        typeEntity.setAllot_money(data.getLevelCount().getLevel_order_money() + "元");
                        // Scans every config item, so each matching MENU_LEVEL item with value "1"
                        // adds the entry once more.
                        for (int k = 0; k < AppConfig.configEntity.getData().size(); k++) {
                            if (AppConfig.configEntity.getData().get(k).getName().equals("MENU_LEVEL")) {
                                if (AppConfig.configEntity.getData().get(k).getValue().equals("1")) {
                                    typeEntities.add(typeEntity);
                                }
                            }
                        }
                    } else if (j == 2) {
                        // Shows the join order total with the 元 suffix, using the MENU_JOIN flag.
                        typeEntity.setAllot_money(data.getJoinCount().getJoin_order_money() + "元");
                        for (int k = 0; k < AppConfig.configEntity.getData().size(); k++) {
                            if (AppConfig.configEntity.getData().get(k).getName().equals("MENU_JOIN")) {
                                if (AppConfig.configEntity.getData().get(k).getValue().equals("1")) {
                                    typeEntities.add(typeEntity);
                                }
                            }
                        }
                    }
                    // Called on every pass with the same list object, so the section ends up
                    // holding the final filtered list.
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
                        // Entry 0 of the second section is always added and shows no amount.
                        typeEntity.setAllot_money("");
                        typeEntities.add(typeEntity);
                    } else if (j == 1) {
                        for (int k = 0; k < AppConfig.configEntity.getData().size(); k++) {
                            if (AppConfig.configEntity.getData().get(k).getName().equals("MENU_LEVEL")) {
                                if (AppConfig.configEntity.getData().get(k).getValue().equals("1")) {
                                    typeEntities.add(typeEntity);
                                }
                            }
                        }

                        // Setting the amount after add still applies, because the list holds the
                        // same object.
                        typeEntity.setAllot_money("");
                    } else if (j == 2) {
                        for (int k = 0; k < AppConfig.configEntity.getData().size(); k++) {
                            if (AppConfig.configEntity.getData().get(k).getName().equals("MENU_JOIN")) {
                                if (AppConfig.configEntity.getData().get(k).getValue().equals("1")) {
                                    typeEntities.add(typeEntity);
                                }
                            }
                        }
                        typeEntity.setAllot_money("");
                    }
                    homeTypeEntity.setType(typeEntities);
                }
                homeTypeEntities.add(homeTypeEntity);
            }
        }

        // The adapter receives the whole accumulated list, including sections from any earlier
        // successful loads.
        List<HomeTypeEntity> list = homeTypeEntities;
        referCenterAdapter = new ReferCenterAdapter(list, homeMyInterface);
        recyclerView.setAdapter(referCenterAdapter);
    }

    /**
     * Routes a menu tap by the entry's id string; any id without a case does nothing.
     */
    HomeMyInterface homeMyInterface = new HomeMyInterface() {
        @Override
        public void onItemClick(String type, int url_id, String url) {
            switch (type) {
                case "0":
                    openActivity(ReferOrderActivity.class);
                    break;
                case "1":
                    openActivity(UpgradeOrderActivity.class);
                    break;
                case "2":
                    openActivity(JoinOrderActivity.class);
                    break;
                case "3":
                    openActivity(ChoiceGoodsActivity.class);
                    break;
                case "4":
                    // Opens MyTeamActivity with "team", unlike the "code" sent from the title bar.
                    openActivity(MyTeamActivity.class, "team");
                    break;
                case "5":
                    openActivity(BusinessJoinActivity.class);
                    break;
            }
        }
    };

    @Override
    public OnLoadingAgainClickListener setOnLoadingAgainClickListener() {
        return loadingAgainListener;
    }
}
