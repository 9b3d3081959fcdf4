/*
 * Lets the user pick a product category. It fetches the categories with product_cat, lists them,
 * and on a tap returns the chosen cat_id to the calling activity and closes. A null response, a
 * false status or an empty list shows the no-content text instead of the list.
 */
package com.ixdano.separationsystem.activity.home;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.ixdano.separationsystem.R;
import com.ixdano.separationsystem.adapter.GoodsClassAdapter;
import com.ixdano.separationsystem.base.BaseActivity;
import com.ixdano.separationsystem.entity.GoodsClassEntity;
import com.ixdano.separationsystem.model.HomeModel;
import com.ixdano.separationsystem.rxhttp.httpcallback.IHttpCallBack;
import com.ixdano.separationsystem.utils.AppConfig;

public class GoodsClassActivity extends BaseActivity {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_no_content)
    TextView tvNoContent;

    private HomeModel homeModel;

    private GoodsClassAdapter goodsClassAdapter;

    @Override
    public int setLayout() {
        return R.layout.activity_goods_class;
    }

    @Override
    public String setTopTitle() {
        return "商品类别";
    }

    @Override
    public void init() {
        loadAgain();

        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        loadData();
    }

    @Override
    public void loadData() {
        // The dialog is shown on every load, reloads included, and each of the three callbacks
        // closes it.
        onDialogStart();
        homeModel = new HomeModel(activity);
        homeModel.product_cat(new IHttpCallBack() {
            @Override
            public void onSuccess(String result) {
                onDialogEnd();
                GoodsClassEntity goodsClassEntity = new Gson().fromJson(result, GoodsClassEntity.class);
                if (goodsClassEntity != null) {
                    if (goodsClassEntity.isStatus()) {
                        if (goodsClassEntity.getData() != null && goodsClassEntity.getData().size() > 0) {
                            tvNoContent.setVisibility(View.GONE);
                            // A new adapter is built on each successful load, replacing the
                            // previous one.
                            goodsClassAdapter = new GoodsClassAdapter(goodsClassEntity.getData(), itemClickListener);
                            recyclerView.setAdapter(goodsClassAdapter);
                        } else {
                            tvNoContent.setVisibility(View.VISIBLE);
                        }
                    } else {
                        tvNoContent.setVisibility(View.VISIBLE);
                    }
                } else {
                    tvNoContent.setVisibility(View.VISIBLE);
                }
            }

            // Errors only close the dialog; the no-content text and any earlier list stay as they
            // were.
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

    /**
     * Handed to each new adapter. The cat_id goes back in the "cat_id" extra with
     * AppConfig.RequestCode_UpdataInfo as the result code, so the caller has to check for that
     * value rather than RESULT_OK.
     */
    GoodsClassAdapter.ItemClickListener itemClickListener = new GoodsClassAdapter.ItemClickListener() {
        @Override
        public void onItemClick(String cat_id) {
            Intent intent = new Intent();
            intent.putExtra("cat_id", cat_id);
            setResult(AppConfig.RequestCode_UpdataInfo, intent);
            finish();
        }
    };

}
