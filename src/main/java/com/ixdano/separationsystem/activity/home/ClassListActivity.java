/*
 * Shows a category list next to an embedded ClassFragment and fills the fragment with the entries
 * for the selected category. loadData creates the HomeModel, requests the categories for the list
 * and, in parallel, loads the item list into the fragment. Tapping row 0 reloads that item list,
 * and tapping any other row requests the categories under that row's id. The fragment reports taps
 * back through classMyInterface, which opens a detail or list screen chosen by type. product and
 * project use homeModel, so loadData must have run first.
 */
package com.ixdano.separationsystem.activity.home;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.ixdano.separationsystem.R;
import com.ixdano.separationsystem.adapter.ClassListAdapter;
import com.ixdano.separationsystem.base.BaseActivity;
import com.ixdano.separationsystem.entity.ClassFragmentEntity;
import com.ixdano.separationsystem.entity.ClassListEntity;
import com.ixdano.separationsystem.fragment.ClassFragment;
import com.ixdano.separationsystem.model.HomeModel;
import com.ixdano.separationsystem.myinterface.ClassMyInterface;
import com.ixdano.separationsystem.rxhttp.httpcallback.IHttpCallBack;

public class ClassListActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Assigned in loadData. Both product and project call it, so neither may run before loadData.
     */
    private HomeModel homeModel;
    /**
     * Sent unchanged as the parent id of the first category request, and nothing in this class
     * changes it.
     */
    private String parent_id = "";
    private ClassFragment classFragment;
    private ClassListAdapter classListAdapter;

    @Override
    public int setLayout() {
        return R.layout.activity_class_list;
    }

    @Override
    public OnLoadingAgainClickListener setOnLoadingAgainClickListener() {
        return loadingAgainListener;
    }

    @Override
    public String setTopTitle() {
        return "分类列表";
    }

    @Override
    public void init() {
        loadAgain();
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // Every setData call below relies on this lookup having found the fragment.
        classFragment = (ClassFragment) getSupportFragmentManager().findFragmentById(R.id.fm_goods);
        loadData();
    }

    @Override
    public void loadData() {
        homeModel = new HomeModel(activity);
        // The dialog is closed in each of the three callbacks, so it never stays open after a
        // reply.
        onDialogStart();
        homeModel.category(parent_id, new IHttpCallBack() {
            @Override
            public void onSuccess(String result) {
                onDialogEnd();
                // fromJson can yield null, for example for an empty body, which is why the result
                // is checked before use.
                ClassFragmentEntity classFragmentEntity = new Gson().fromJson(result, ClassFragmentEntity.class);
                if (classFragmentEntity != null) {
                    if (classFragmentEntity.isStatus()) {
                        // A new adapter replaces the list on every successful load. Registering
                        // this activity routes row taps to onItemChildClick.
                        classListAdapter = new ClassListAdapter(classFragmentEntity.getData());
                        recyclerView.setAdapter(classListAdapter);
                        classListAdapter.setOnItemChildClickListener(ClassListActivity.this);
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
        // Started without waiting for the category reply, so the two responses may arrive in
        // either order. This request takes no dialog.
        project(0);
    }

    // type 0: project detail, 1: goods class list, otherwise goods detail
    ClassMyInterface classMyInterface = new ClassMyInterface() {
        // goods_id is passed unchanged as the argument of whichever activity is opened.
        @Override
        public void onItemClick(String goods_id, int type) {
            if (type == 0) {
                openActivity(ProjectDetailActivity.class, goods_id);
            } else if (type == 1) {
                openActivity(GoodsClassListActivity.class, goods_id);
            } else {
                openActivity(GoodsDetailActivity.class, goods_id);
            }
        }
    };


    /**
     * Requests the categories whose parent is i and hands them to the fragment. i is also parsed
     * back to an int for setData, so it must be decimal integer text: for example, id 12 becomes
     * "12" and then 12 again, while other text throws NumberFormatException. Errors and failures
     * are ignored silently.
     */
    private void product(String i) {
        homeModel.category(i, new IHttpCallBack() {
            @Override
            public void onSuccess(String result) {
                ClassListEntity classListEntity = new Gson().fromJson(result, ClassListEntity.class);
                if (classListEntity != null) {
                    if (classListEntity.isStatus()) {
                        classFragment.setData(classListEntity, classMyInterface, Integer.parseInt(i));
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

    /**
     * Loads the item list into the fragment, passing i through to setData. Every caller shown here
     * passes 0. Errors and failures are ignored silently.
     */
    private void project(int i) {
        homeModel.item(new IHttpCallBack() {
            @Override
            public void onSuccess(String result) {
                ClassListEntity classListEntity = new Gson().fromJson(result, ClassListEntity.class);
                if (classListEntity != null) {
                    if (classListEntity.isStatus()) {
                        classFragment.setData(classListEntity, classMyInterface, i);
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
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Row 0 always reloads the item list, so that row's own id is never used.
        if (position == 0) {
            project(0);
        } else {
            product("" + classListAdapter.getItem(position).getId());
        }
        // The highlight moves at once, before the request answers. The full refresh redraws both
        // the old and the new selected rows.
        classListAdapter.setSelectPosition(position);
        classListAdapter.notifyDataSetChanged();
    }
}
