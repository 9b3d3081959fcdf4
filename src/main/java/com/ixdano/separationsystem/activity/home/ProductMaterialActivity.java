/*
 * Lists material entries for a product, with a two-cell tab strip that switches between the "best"
 * and "user" material sets. loadData requests product_material for the current type and page. Each
 * callback compares the type and page captured when its request was sent, and drops a response
 * whose tab or page has since changed. config() loads the global configuration into
 * AppConfig.configEntity and picks out the MATERIAL_ON_OFF value, which gates the upload button
 * shown on the "user" tab. The share buttons on an entry pass its description, image URL and share
 * URL to ShowShare for WeChat moments or friends.
 */
package com.ixdano.separationsystem.activity.home;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.ixdano.separationsystem.R;
import com.ixdano.separationsystem.adapter.ProductMaterialAdapter;
import com.ixdano.separationsystem.base.BaseActivity;
import com.ixdano.separationsystem.entity.ConfigEntity;
import com.ixdano.separationsystem.entity.MaterialListEntity;
import com.ixdano.separationsystem.model.HomeModel;
import com.ixdano.separationsystem.rxhttp.httpcallback.IHttpCallBack;
import com.ixdano.separationsystem.utils.AppConfig;
import com.ixdano.separationsystem.utils.ShowShare;
import com.ixdano.separationsystem.weiget.decoration.FullLLRVDecoration;

import java.util.ArrayList;
import java.util.List;

public class ProductMaterialActivity extends BaseActivity implements BaseRefreshListener, BaseQuickAdapter.OnItemChildClickListener {


    @BindView(R.id.refresh)
    PullToRefreshLayout refresh;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.recyclerView_tab)
    RecyclerView recyclerViewType;
    @BindView(R.id.tv_upload)
    TextView tvUpload;
    /**
     * Created inside loadData; config() reuses it, so it must run after the first loadData.
     */
    private HomeModel homeModel;
    private ProductMaterialAdapter productMaterialAdapter;
    private MyAdapter myAdapter;
    private boolean isFirst = true;
    private int page = 1;
    /**
     * Set from whichever tab last loaded its page 1, and caps loadMore for that tab.
     */
    private int page_count = 1;
    private List<MaterialListEntity.DataBeanX.DataBean> dataBeans;
    /**
     * Product id from the "data" extra, sent with every material request and passed on to the
     * upload screen.
     */
    private String product_id = "";
    //素材类型  best 精品素材    user 我的素材
    private String type = "best";
    /**
     * Taken from the "text" extra in init and copied into the static AppConfig field.
     */
    private String goods_img_url = "";
    //素材上传开关
    private String upload_open = "";

    @Override
    public int setLayout() {
        return R.layout.activity_product_material;
    }

    @Override
    public String setTopTitle() {
        return "产品素材";
    }

    @Override
    public void init() {
        loadAgain();
        product_id = getIntent().getStringExtra("data");
        goods_img_url = getIntent().getStringExtra("text");
        // Stored in static AppConfig so the value can be read outside this activity.
        AppConfig.goods_img_url = goods_img_url;
        //设置RecyclerView 样式
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.addItemDecoration(new FullLLRVDecoration(activity, getResources().getDimensionPixelSize(R.dimen.spacing_small), R.color.Bg_gray));
        refresh.setRefreshListener(this);
        // The two-column grid holds the two tab cells side by side.
        recyclerViewType.setLayoutManager(new GridLayoutManager(activity, 2));
        List<String> texts = new ArrayList<>();
        // The two empty strings only give the tab adapter two cells; the labels come from
        // MyAdapter.texts by position.
        for (int i = 0; i < 2; i++) {
            texts.add("");
        }
        myAdapter = new MyAdapter(texts);
        recyclerViewType.setAdapter(myAdapter);
        myAdapter.setOnItemChildClickListener(this);
        loadData();

        // Called after loadData because it uses the homeModel created there.
        config();
    }

    @Override
    public void loadData() {
        homeModel = new HomeModel(activity);
        if (isFirst) {
            onDialogStart();
        }
        // Snapshots of the tab and page this request was sent for, checked in the callbacks.
        final String requestType = type;
        final int requestPage = page;
        homeModel.product_material(product_id, type, page + "", new IHttpCallBack() {
            @Override
            public void onSuccess(String result) {
                // Dialog and indicators are closed before the staleness check, so even a discarded
                // response ends them.
                onDialogEnd();
                refresh.finishRefresh();
                refresh.finishLoadMore();
                // Drops responses that are out of date; for example, on "best" page 2, tapping
                // "user" sets type "user" and page 1, so a late "best" reply fails the type check
                // and is ignored.
                if (!requestType.equals(type) || requestPage != page) {
                    return;
                }
                MaterialListEntity materialListEntity = new Gson().fromJson(result, MaterialListEntity.class);
                if (materialListEntity != null) {
                    if (materialListEntity.isStatus()) {
                        if (materialListEntity.getData().getData() != null && materialListEntity.getData().getData().size() > 0) {
                            refresh.showView(0);
                            // A page-1 response replaces both the list and the adapter, which is
                            // how a tab switch clears the other tab's rows.
                            if (page == 1) {
                                page_count = materialListEntity.getData().getLast_page();
                                dataBeans = materialListEntity.getData().getData();
                                productMaterialAdapter = new ProductMaterialAdapter(dataBeans);
                                recyclerView.setAdapter(productMaterialAdapter);
                                productMaterialAdapter.setOnItemChildClickListener(ProductMaterialActivity.this);
                            } else {
                                dataBeans.addAll(materialListEntity.getData().getData());
                                productMaterialAdapter.notifyDataSetChanged();
                            }
                        } else {
                            if (page == 1) {
                                refresh.showView(2);
                            }
                        }
                    } else {
                        refresh.showView(2);
                    }
                }
            }

            @Override
            public void onError(String message) {
                onDialogEnd();
                refresh.finishRefresh();
                refresh.finishLoadMore();
            }

            @Override
            public void onFailure(Throwable e) {
                onDialogEnd();
                // The page is rolled back only if this request is still current; otherwise page
                // already belongs to a newer request and must stay.
                if (requestPage > 1 && requestPage == page && requestType.equals(type)) {
                    page--;
                }
                refresh.finishRefresh();
                refresh.finishLoadMore();
            }
        });
    }

    @Override
    public OnLoadingAgainClickListener setOnLoadingAgainClickListener() {
        return loadingAgainListener;
    }

    @Override
    public void refresh() {
        isFirst = false;
        page = 1;
        loadData();
    }

    @Override
    public void loadMore() {
        isFirst = false;
        page++;
        // For example, with page_count 2 and page 2, page becomes 3, is restored to 2, and no
        // request is sent.
        if (page > page_count) {
            page--;
            refresh.finishLoadMore();
            showToast(activity, getString(R.string.no_more_content));
        } else {
            loadData();
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            // A tab cell was tapped: position 0 selects "best" and hides upload, and position 1
            // selects "user" and shows it; page resets to 1 so the reply rebuilds the adapter, and
            // isFirst is cleared so no dialog appears.
            case R.id.cl_item:
                switch (position) {
                    case 0:
                        type = "best";
                        isFirst = false;
                        page = 1;
                        tvUpload.setVisibility(View.GONE);
                        break;
                    case 1:
                        type = "user";
                        isFirst = false;
                        page = 1;
                        tvUpload.setVisibility(View.VISIBLE);
                        break;
                }
                // The highlight moves at once, without waiting for the new tab's response.
                loadData();
                myAdapter.setPosition(position);
                myAdapter.notifyDataSetChanged();
                break;

            // Share buttons belong to the material list adapter, so position indexes
            // productMaterialAdapter's items.
            case R.id.tv_share1:
                ShowShare.showShare(activity, WechatMoments.NAME,
                        productMaterialAdapter.getItem(position).getDescription(),
                        productMaterialAdapter.getItem(position).getImg_url(),
                        productMaterialAdapter.getItem(position).getShare_url());
                break;

            case R.id.tv_share2:
                ShowShare.showShare(activity, Wechat.NAME,
                        productMaterialAdapter.getItem(position).getDescription(),
                        productMaterialAdapter.getItem(position).getImg_url(),
                        productMaterialAdapter.getItem(position).getShare_url());
                break;
        }
    }

    /**
     * Tab strip adapter: each cell's label is read from the fixed two-entry array by layout
     * position, and position marks the selected cell, which starts at 0 ("best").
     */
    public class MyAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        private String[] texts = {"精品素材", "我的素材"};
        private int position = 0;

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public MyAdapter(@Nullable List<String> data) {
            super(R.layout.item_text, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            // Indexing texts by layout position means the data list must have at most two entries.
            helper.setText(R.id.tv_text, texts[helper.getLayoutPosition()]);
            TextView textView = helper.getView(R.id.tv_text);
            View line = helper.getView(R.id.line);
            line.setVisibility(View.VISIBLE);
            // The selected cell gets main_color text and underline, and the other gets money_bg
            // text with a white underline, so the line is always visible but only coloured on the
            // selected tab.
            if (getPosition() == helper.getLayoutPosition()) {
                textView.setTextColor(ContextCompat.getColor(mContext, R.color.main_color));
                line.setBackgroundColor(ContextCompat.getColor(mContext, R.color.main_color));
            } else {
                textView.setTextColor(ContextCompat.getColor(mContext, R.color.money_bg));
                line.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
            }
            // Registers cl_item so that taps reach onItemChildClick with the cell's position.
            helper.addOnClickListener(R.id.cl_item);
        }
    }

    /**
     * Runs independently of the material list; errors and failures are ignored, leaving
     * upload_open empty.
     */
    private void config() {
        homeModel.config(new IHttpCallBack() {
            @Override
            public void onSuccess(String result) {
                AppConfig.configEntity = new Gson().fromJson(result, ConfigEntity.class);
                // Scans every config entry; if MATERIAL_ON_OFF appears more than once, the last
                // value wins.
                for (int j = 0; j < AppConfig.configEntity.getData().size(); j++) {
                    if (AppConfig.configEntity.getData().get(j).getName().equals("MATERIAL_ON_OFF")) {
                        upload_open = AppConfig.configEntity.getData().get(j).getValue();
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

    @OnClick(R.id.tv_upload)
    public void onViewClicked() {

        // Any value other than "1", including the empty default, blocks the upload screen.
        if (upload_open.equals("1")) {
            openActivity(MaterialUploadActivity.class, product_id);
        } else {
            showToast(activity, "素材上传已关闭！");
        }
    }
}
