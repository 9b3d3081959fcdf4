/*
 * Shows the group-leader page: avatar and name from AppConfig, the earned amount and referrer from
 * the collage_index request, and one section of six shortcut entries. loadData starts the request
 * and builds the entries right away, without waiting for the reply. Each entry's id routes its tap
 * through homeMyInterface to the matching screen.
 */
package com.ixdano.separationsystem.activity.home;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.ixdano.separationsystem.R;
import com.ixdano.separationsystem.adapter.LeaderAdapter;
import com.ixdano.separationsystem.base.BaseActivity;
import com.ixdano.separationsystem.entity.CollageDataEntity;
import com.ixdano.separationsystem.entity.HomeTypeEntity;
import com.ixdano.separationsystem.model.HomeModel;
import com.ixdano.separationsystem.myinterface.HomeMyInterface;
import com.ixdano.separationsystem.rxhttp.httpcallback.IHttpCallBack;
import com.ixdano.separationsystem.utils.AppConfig;
import com.ixdano.separationsystem.weiget.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/*
*我是团长
* */
public class LeaderActivity extends BaseActivity {

    @BindView(R.id.tv_refer_money)
    TextView tvReferMoney;
    @BindView(R.id.tv_leader)
    TextView tvLeader;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.civ_avatar)
    CircleImageView civAvatar;
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.tv_name)
    TextView tvName;

    private LeaderAdapter leaderAdapter;
    private HomeModel homeModel;
    /**
     * One section title; add_item reads only index 0.
     */
    private String[] titles = {"团长中心"};
    /**
     * icon0, types0 and ids0 are parallel arrays read by the same index. add_item loops over
     * types0.length, so the other two need at least as many entries.
     */
    private int[] icon0 = new int[]{R.mipmap.pt_account, R.mipmap.pt_order, R.mipmap.pt_open, R.mipmap.pt_share, R.mipmap.pt_team, R.mipmap.zx_icon1};
    private String[] types0 = new String[]{"拼团统计", "拼团订单", "马上开团", "推荐好友\n加入团长", "我的团队", "分润日志"};
    private String[] ids0 = new String[]{"0", "1", "2", "3", "4", "5"};
    /**
     * Kept across calls, so each run of loadData, and so of add_item, appends another section and
     * builds a new adapter.
     */
    private List<HomeTypeEntity> homeTypeEntities = new ArrayList<>();

    @Override
    public int setLayout() {
        return R.layout.activity_leader;
    }

    @Override
    public String setTopTitle() {
        return "我是团长";
    }

    @Override
    public void init() {
        loadAgain();
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        Glide.with(activity).load(AppConfig.avatar).into(civAvatar);
        tvName.setText(AppConfig.name);
        loadData();
    }

    @Override
    public void loadData() {
        homeModel = new HomeModel(activity);
        homeModel.collage_index(new IHttpCallBack() {
            @Override
            public void onSuccess(String result) {
                CollageDataEntity collageDataEntity = new Gson().fromJson(result, CollageDataEntity.class);
                // If the parse gives null, both text views keep their current text.
                if (collageDataEntity != null) {
                    // The text is a label, a line break, the currency sign and the amount; for
                    // example, 12.5 shows as 已赚金额, a new line, then the sign followed by 12.5.
                    tvReferMoney.setText("已赚金额\n" + getString(R.string.rmb) + collageDataEntity.getData().getRefer_money());
                    tvLeader.setText("我的推荐人\n" + collageDataEntity.getData().getUser_refer_name());
                }
            }

            // Errors and failures leave both text views unchanged.
            @Override
            public void onError(String message) {

            }

            @Override
            public void onFailure(Throwable e) {

            }
        });

        // Runs right after the request starts, so the entries appear whatever the request's
        // outcome.
        add_item();
    }

    private void add_item() {
        List<HomeTypeEntity.TypeEntity> typeEntities = new ArrayList<>();
        HomeTypeEntity homeTypeEntity = new HomeTypeEntity();
        homeTypeEntity.setTitle(titles[0]);
        for (int j = 0; j < types0.length; j++) {
            HomeTypeEntity.TypeEntity typeEntity = new HomeTypeEntity.TypeEntity();
            typeEntity.setType_name(types0[j]);
            typeEntity.setImg_path(icon0[j]);
            typeEntity.setId(ids0[j]);
            typeEntities.add(typeEntity);
            // Sets the same list on every pass, so after the loop the section holds all six
            // entries.
            homeTypeEntity.setType(typeEntities);
        }
        homeTypeEntities.add(homeTypeEntity);

        // homeMyInterface is assigned by a field initialiser, which runs at construction, so it is
        // already set when this runs.
        leaderAdapter = new LeaderAdapter(homeTypeEntities, homeMyInterface);
        recyclerView.setAdapter(leaderAdapter);
    }

    HomeMyInterface homeMyInterface = new HomeMyInterface() {
        @Override
        public void onItemClick(String id, int url_id, String name) {
            switch (id) {
                case "0":
                    openActivity(CollageStatisticsActivity.class);
                    break;
                case "1":
                    openActivity(CollageOrderActivity.class);
                    break;
                case "2":
                    openActivity(ProjectListActivity.class, "2");
                    break;
                case "3":
                    openActivity(MyTeamActivity.class, "code");
                    break;
                case "4":
                    openActivity(CollageTeamActivity.class);
                    break;
                case "5":
                    openActivity(CollageRecordActivity.class);
                    break;
            }
        }
    };


    @Override
    public OnLoadingAgainClickListener setOnLoadingAgainClickListener() {
        return loadingAgainListener;
    }
}
