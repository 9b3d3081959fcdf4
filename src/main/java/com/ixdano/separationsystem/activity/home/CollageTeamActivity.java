/*
 * Shows a team list in a vertical list: init prepares the RecyclerView and then calls loadData,
 * which asks HomeModel for the collage_team data. In the success callback it parses the JSON with
 * Gson and attaches a CollageTeamAdapter. The title is fixed, and nothing is shown for an empty
 * list or a failed request.
 */
package com.ixdano.separationsystem.activity.home;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.ixdano.separationsystem.R;
import com.ixdano.separationsystem.adapter.CollageTeamAdapter;
import com.ixdano.separationsystem.base.BaseActivity;
import com.ixdano.separationsystem.entity.CollageTeamEntity;
import com.ixdano.separationsystem.model.HomeModel;
import com.ixdano.separationsystem.rxhttp.httpcallback.IHttpCallBack;
import com.ixdano.separationsystem.weiget.decoration.FullLLRVDecoration;

//拼团团队
public class CollageTeamActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Rebuilt on every loadData call, so each reload starts from a fresh model bound to the
     * current activity.
     */
    private HomeModel homeModel;
    @Override
    public int setLayout() {
        return R.layout.activity_collage_team;
    }

    @Override
    public String setTopTitle() {
        return "我的团队";
    }

    @Override
    public void init() {
        loadAgain();
        // The layout manager and divider are set before loadData, so the adapter attached later in
        // the asynchronous callback is laid out with them.
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.addItemDecoration(new FullLLRVDecoration(activity, 
                getResources().getDimensionPixelSize(R.dimen.spacing_small),R.color.Bg_gray));
        loadData();
    }

    @Override
    public void loadData() {
        homeModel=new HomeModel(activity);
        homeModel.collage_team(new IHttpCallBack() {
            @Override
            public void onSuccess(String result) {
                CollageTeamEntity collageTeamEntity=new Gson().fromJson(result,CollageTeamEntity.class);
                if (collageTeamEntity!=null){
                    // An adapter is attached only when the list has at least one item; an empty or
                    // missing list leaves the RecyclerView without one.
                    if (collageTeamEntity.getData()!=null&&collageTeamEntity.getData().size()>0){
                         CollageTeamAdapter collageTeamAdapter=new CollageTeamAdapter(collageTeamEntity.getData());
                         recyclerView.setAdapter(collageTeamAdapter);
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
}
