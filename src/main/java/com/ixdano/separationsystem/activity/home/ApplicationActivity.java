/*
 * Lets the user pick navigation entries. The screen starts from a NavigationBean passed in under
 * "bean" and marks the matching entries in the full list fetched by HomeModel.navigation_index.
 * Tapping an item's cl_item toggles its isChoose flag and adds the item to, or removes it from,
 * the passed-in bean's list. The toolbar's right image, the navigation icon and the back key each
 * join the selected ids with commas, send them with navigation_create_or_update, return the bean
 * with result code 10000 and finish. The save callbacks do nothing, so the result reaches the
 * caller whether or not the server accepted it.
 */
package com.ixdano.separationsystem.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.ixdano.separationsystem.R;
import com.ixdano.separationsystem.adapter.ApplicationAdapter;
import com.ixdano.separationsystem.base.BaseActivity;
import com.ixdano.separationsystem.entity.NavigationBean;
import com.ixdano.separationsystem.model.HomeModel;
import com.ixdano.separationsystem.rxhttp.httpcallback.IHttpCallBack;
import com.ixdano.separationsystem.weiget.decoration.FullLLRVDecoration;

public class ApplicationActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Selection passed in by the caller, edited in place by item taps and sent back as the result.
     * It must be present before any tap or exit, since those paths read it without a null check.
     */
    private NavigationBean navigationBeanm;

    @Override
    public int setLayout() {
        return R.layout.activity_application;
    }

    @Override
    public String setTopTitle() {
        return "应用中心";
    }

    @Override
    public void init() {
        getRight_img().setVisibility(View.VISIBLE);
        getRight_img().setImageResource(R.mipmap.ic_delete);
        getRight_img().setColorFilter(ContextCompat.getColor(activity, R.color.white));
        getRight_img().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Builds the id list by appending each id and a comma, then cutting the last
                // comma: ids 3, 7 and 9 give "3,7,9", and an empty selection gives "".
                String ids = "";
                if (navigationBeanm.getData() != null && navigationBeanm.getData().size() > 0) {
                    for (int i = 0; i < navigationBeanm.getData().size(); i++) {
                        ids += navigationBeanm.getData().get(i).getId() + ",";
                    }
                }
                if (ids.length() > 0) {
                    ids = ids.substring(0, ids.length() - 1);
                }
                // The save request is started and the activity finishes at once, without waiting
                // for its callback.
                create_navigation(ids);

                Intent intent = new Intent();
                Bundle b = new Bundle();
                b.putSerializable("bean", navigationBeanm);
                intent.putExtras(b);
                // The caller receives the edited bean under the key "bean" with result code 10000.
                setResult(10000, intent);
                finish();


            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.addItemDecoration(new FullLLRVDecoration(activity, getResources().getDimensionPixelSize(R.dimen.spacing_line), R.color.Bg_gray));
        // The bean is read before loadData runs, so the first load can mark the entries already
        // chosen.
        Bundle b = getIntent().getExtras();
        if (b != null) {
            navigationBeanm = (NavigationBean) b.getSerializable("bean");
        }
        loadAgain();
        loadData();

        // The navigation icon runs the same save-and-return as the right image instead of a plain
        // finish.
        activity_main_toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String ids = "";
                if (navigationBeanm.getData() != null && navigationBeanm.getData().size() > 0) {
                    for (int i = 0; i < navigationBeanm.getData().size(); i++) {
                        ids += navigationBeanm.getData().get(i).getId() + ",";
                    }
                }
                if (ids.length() > 0) {
                    ids = ids.substring(0, ids.length() - 1);
                }
                create_navigation(ids);

                Intent intent = new Intent();
                Bundle b = new Bundle();
                b.putSerializable("bean", navigationBeanm);
                intent.putExtras(b);
                setResult(10000, intent);
                finish();


            }
        });

    }

    /**
     * Set in loadData and used by create_navigation, which is reached only from taps and key
     * presses that come after init has called loadData.
     */
    private HomeModel homeModel;


    /**
     * Sends the comma-joined ids to the server. All three callbacks are empty, so success and
     * failure look the same to this screen.
     */
    private void create_navigation(String ids) {
        homeModel.navigation_create_or_update(ids, new IHttpCallBack() {
            @Override
            public void onSuccess(String result) {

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
    public void loadData() {
        homeModel = new HomeModel(activity);
        onDialogStart();
        homeModel.navigation_index(new IHttpCallBack() {
            @Override
            public void onSuccess(String result) {
                onDialogEnd();
                NavigationBean navigationBean = new Gson().fromJson(result, NavigationBean.class);
                if (navigationBean != null && navigationBean.getData() != null && navigationBean.getData().size() > 0) {
                    // Compares every passed-in entry with every fetched entry by id, so n chosen
                    // and m fetched items cost n*m checks; fetched entries that match get isChoose
                    // set to 1.
                    if (navigationBeanm != null && navigationBeanm.getData() != null && navigationBeanm.getData().size() > 0) {
                        for (int i = 0; i < navigationBeanm.getData().size(); i++) {
                            for (int j = 0; j < navigationBean.getData().size(); j++) {
                                if (navigationBeanm.getData().get(i).getId() == navigationBean.getData().get(j).getId()) {
                                    navigationBean.getData().get(j).setIsChoose(1);
                                }
                            }
                        }
                    }

                    // The adapter is set only when the fetched list is non-empty; otherwise the
                    // RecyclerView gets no adapter from this load and shows no rows to tap.
                    applicationAdapter = new ApplicationAdapter(navigationBean.getData());
                    recyclerView.setAdapter(applicationAdapter);
                    applicationAdapter.setOnItemChildClickListener(ApplicationActivity.this);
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
    public OnLoadingAgainClickListener setOnLoadingAgainClickListener() {
        return loadingAgainListener;
    }

    private ApplicationAdapter applicationAdapter;

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.cl_item:
                // An isChoose of 0 means unselected: the item is flagged and the same object is
                // appended to the selection. Otherwise the flag is cleared and entries with the
                // item's id are removed from the selection.
                if (applicationAdapter.getItem(position).getIsChoose() == 0) {
                    applicationAdapter.getItem(position).setIsChoose(1);
                    navigationBeanm.getData().add(applicationAdapter.getItem(position));
                } else {
                    applicationAdapter.getItem(position).setIsChoose(0);
                    for (int i = 0; i < navigationBeanm.getData().size(); i++) {
                        if (navigationBeanm.getData().get(i).getId() == applicationAdapter.getItem(position).getId()) {
                            navigationBeanm.getData().remove(i);
                        }
                    }
                }
                // Only this row is refreshed, because the toggle changes only its flag.
                applicationAdapter.notifyItemChanged(position);
                break;
        }
    }


    /**
     * A back key press reaching the activity triggers the same save-and-return before normal
     * dispatch continues.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the key-down of back is intercepted; key-up and every other key go straight to
        // normal dispatch.
        if (event.getKeyCode() != KeyEvent.KEYCODE_BACK || event.getAction() != KeyEvent.ACTION_DOWN) {
            return super.dispatchKeyEvent(event);
        }
        String ids = "";
        if (navigationBeanm.getData() != null && navigationBeanm.getData().size() > 0) {
            for (int i = 0; i < navigationBeanm.getData().size(); i++) {
                ids += navigationBeanm.getData().get(i).getId() + ",";
            }
        }
        if (ids.length() > 0) {
            ids = ids.substring(0, ids.length() - 1);
        }
        create_navigation(ids);

        Intent intent = new Intent();
        Bundle b = new Bundle();
        b.putSerializable("bean", navigationBeanm);
        intent.putExtras(b);
        setResult(10000, intent);
        finish();

        // After finish has been requested, the event is still passed on, so the base class's back
        // handling also runs.
        return super.dispatchKeyEvent(event);
    }
}
