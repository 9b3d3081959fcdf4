/*
 * Shows the join-platform screen: it tints the status bar and toolbar, sets up a list, then asks
 * HomeModel for the join products and fills the list from the JSON reply. A successful reply with
 * items installs a BusinessJoinAdapter, and a successful reply with no items hides the card that
 * holds the list. A reply with a false status shows its message as a toast. The loading dialog
 * opened before the request is closed in every callback, and the button tap opens the join-flow
 * screen.
 */
package com.ixdano.separationsystem.activity.home;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.ixdano.separationsystem.R;
import com.ixdano.separationsystem.adapter.BusinessJoinAdapter;
import com.ixdano.separationsystem.base.BaseActivity;
import com.ixdano.separationsystem.entity.BusinessJoinEntity;
import com.ixdano.separationsystem.model.HomeModel;
import com.ixdano.separationsystem.rxhttp.httpcallback.IHttpCallBack;
import com.ixdano.separationsystem.weiget.StatusBarUtils;
import com.ixdano.separationsystem.weiget.decoration.NormalLLRVDecoration;

public class BusinessJoinActivity extends BaseActivity {
    @BindView(R.id.iv_level_banner)
    ImageView ivLevelBanner;
    @BindView(R.id.tv_hint1)
    TextView tvHint1;
    @BindView(R.id.tv_hint2)
    TextView tvHint2;
    @BindView(R.id.tv_btn1)
    TextView tvBtn1;
    @BindView(R.id.cv_btn)
    CardView cvBtn;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.cv_view)
    CardView cvView;


    private HomeModel homeModel;

    @Override
    public int setLayout() {
        return R.layout.activity_business_join;
    }

    @Override
    public String setTopTitle() {
        return "加盟平台";
    }

    @Override
    public void init() {
        loadAgain();
        StatusBarUtils.setWindowStatusBarColor(activity, R.color.tuo_banner_bg);
        getActivity_main_toolbar().setBackgroundColor(ContextCompat.getColor(activity, R.color.tuo_banner_bg));
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.addItemDecoration(new NormalLLRVDecoration(activity,
                getResources().getDimensionPixelSize(R.dimen.spacing_line), R.color.Bg_gray));
        // With nested scrolling off, the list does not take part in nested scrolling with its
        // parents.
        recyclerView.setNestedScrollingEnabled(false);
        loadData();
    }

    @Override
    public void loadData() {
        // A new HomeModel is built on every load and stored in the field, replacing any earlier
        // one.
        homeModel = new HomeModel(activity);
        onDialogStart();
        homeModel.join_product(new IHttpCallBack() {
            @Override
            public void onSuccess(String result) {
                // The dialog is closed before parsing, so it is already gone if reading the body
                // throws.
                onDialogEnd();
                BusinessJoinEntity tuoShopEntity = new Gson().fromJson(result, BusinessJoinEntity.class);
                if (tuoShopEntity.isStatus()) {
                    // A null or empty product list counts as no data and hides the card rather
                    // than showing an empty list.
                    if (tuoShopEntity.getData() != null && tuoShopEntity.getData().size() > 0) {
                        BusinessJoinAdapter tuoShopAdapter = new BusinessJoinAdapter(tuoShopEntity.getData());
                        recyclerView.setAdapter(tuoShopAdapter);
                    }else {
                        cvView.setVisibility(View.GONE);
                    }
                } else {
                    showToast(activity, tuoShopEntity.getMessage());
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

    @OnClick(R.id.tv_btn1)
    public void onViewClicked() {
        openActivity(BusinessJoinFlowPathActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding runs after super.onCreate, so the annotated fields are assigned only once the
        // base class's setup has returned.
        ButterKnife.bind(this);
    }
}
