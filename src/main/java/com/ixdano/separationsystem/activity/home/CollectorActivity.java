/*
 * Shows a salesperson's earnings screen: init styles the status bar and toolbar, sets up a
 * three-column grid and calls loadData, which fetches role statistics for the value in the "data"
 * intent extra. On success it fills in the avatar, the money line and the role name, and add_item
 * builds four tiles from parallel arrays. Tapping a tile or the more link opens another screen and
 * forwards the same "data" extra each time.
 */
package com.ixdano.separationsystem.activity.home;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.ixdano.separationsystem.R;
import com.ixdano.separationsystem.adapter.CollectorAdapter;
import com.ixdano.separationsystem.base.BaseActivity;
import com.ixdano.separationsystem.entity.HomeTypeEntity;
import com.ixdano.separationsystem.entity.RoleStatisticsEntity;
import com.ixdano.separationsystem.model.HomeModel;
import com.ixdano.separationsystem.rxhttp.httpcallback.IHttpCallBack;
import com.ixdano.separationsystem.utils.AppConfig;
import com.ixdano.separationsystem.utils.MyUtil;
import com.ixdano.separationsystem.weiget.CircleImageView;
import com.ixdano.separationsystem.weiget.StatusBarUtils;
import com.ixdano.separationsystem.weiget.decoration.NormalVerGLRVDecoration;

import java.util.ArrayList;
import java.util.List;

//业务员中心
public class CollectorActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.civ_avatar)
    CircleImageView civAvatar;
    @BindView(R.id.tv_store_name)
    TextView tvStoreName;
    private CollectorAdapter collectorAdapter;
    /**
     * add_item reads icon, types and ids by the same index, so all three arrays must keep the same
     * length and order as the four tiles.
     */
    private int[] icon = new int[]{R.mipmap.zx_icon, R.mipmap.cj_icon, R.mipmap.cj_icon1, R.mipmap.haibao};
    private String[] types = new String[]{"总分润金额", "未分润金额", "已分润金额", "店铺管理"};
    private String[] ids = new String[]{"0", "1", "2", "3"};
    private List<HomeTypeEntity> homeTypeEntities = new ArrayList<>();
    private HomeModel homeModel;

    @Override
    public int setLayout() {
        return R.layout.activity_collector;
    }

    @Override
    public String setTopTitle() {
        return "业务员中心";
    }

    @Override
    public void init() {
        loadAgain();
        StatusBarUtils.setWindowStatusBarColor(activity, R.color.collect_title_bg);
        getActivity_main_toolbar().setBackgroundColor(ContextCompat.getColor(activity, R.color.collect_title_bg));
        recyclerView.addItemDecoration(new NormalVerGLRVDecoration(activity,
                getResources().getDimensionPixelSize(R.dimen.spacing_line), R.color.Bg_gray));
        // With three columns, the four tiles fill one full row and put the store tile alone on a
        // second row.
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 3));
        MyUtil.setTextUnderLineWhitColor(tvMore, R.color.money_bg);
        loadData();
    }

    @Override
    public void loadData() {
        homeModel = new HomeModel(activity);
        onDialogStart();
        // The loading dialog opened just before is closed in all three callbacks, so any new
        // callback path must also call onDialogEnd.
        homeModel.role_count(getIntent().getStringExtra("data"), new IHttpCallBack() {
            @Override
            public void onSuccess(String result) {
                onDialogEnd();
                RoleStatisticsEntity roleStatisticsEntity = new Gson().fromJson(result, RoleStatisticsEntity.class);
                if (roleStatisticsEntity != null) {
                    // A true status is taken to mean getData and getAllotCount are present, since
                    // both are read directly below.
                    if (roleStatisticsEntity.isStatus()) {
                        Glide.with(activity).load(AppConfig.avatar).into(civAvatar);
                        tvMoney.setText("分润金额\n" + getString(R.string.rmb) + roleStatisticsEntity.getData().getAllotCount().getAlready_allot_money());
                        tvStoreName.setText(roleStatisticsEntity.getData().getRole_name());
                        add_item(roleStatisticsEntity.getData().getAllotCount());
                    }
                }
            }

            @Override
            public void onError(String error) {
                onDialogEnd();
            }

            @Override
            public void onFailure(Throwable throwable) {
                onDialogEnd();
            }
        });
    }

    /**
     * Builds one tile per types entry. Index 0 gets getAllot_money, 1 gets getNot_allot_money and
     * 2 gets getAlready_allot_money, each followed by 元, while 3 (store management) gets an empty
     * amount. For example, an allot_money of 120 gives the text "120元" on the first tile. Entries
     * are appended to homeTypeEntities, which is not cleared here.
     */
    private void add_item(RoleStatisticsEntity.DataBean.AllotCountBean allotCount) {
        for (int j = 0; j < types.length; j++) {
            HomeTypeEntity homeTypeEntity = new HomeTypeEntity();
            homeTypeEntity.setType_name(types[j]);
            homeTypeEntity.setImg_path(icon[j]);
            homeTypeEntity.setId(ids[j]);
            if (j==0){
                homeTypeEntity.setAllot_money(allotCount.getAllot_money()+"元");
            }else if (j==1){
                homeTypeEntity.setAllot_money(allotCount.getNot_allot_money()+"元");
            }else if (j==2){
                homeTypeEntity.setAllot_money(allotCount.getAlready_allot_money()+"元");
            }else {
                homeTypeEntity.setAllot_money("");
            }
            homeTypeEntities.add(homeTypeEntity);
        }
        collectorAdapter = new CollectorAdapter(homeTypeEntities);
        recyclerView.setAdapter(collectorAdapter);
        collectorAdapter.setOnItemChildClickListener(this);
    }

    @Override
    public OnLoadingAgainClickListener setOnLoadingAgainClickListener() {
        return loadingAgainListener;
    }
    @OnClick(R.id.tv_more)
    public void onViewClicked() {
        openActivity(ProductManagerActivity.class,getIntent().getStringExtra("data"));  //产品管理
    }

    /**
     * Position 3 is the store tile and opens store management. Positions 0 to 2 open the share
     * detail screen with position plus one as a string, so the first tile passes "1" and the third
     * passes "3".
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (position==3){
            openActivity(ShopManagerActivity.class,getIntent().getStringExtra("data")); //店铺管理
        }else {
            openActivity(DividedDetailActivity.class,getIntent().getStringExtra("data"), ((position + 1) + ""));
        }
    }
}
