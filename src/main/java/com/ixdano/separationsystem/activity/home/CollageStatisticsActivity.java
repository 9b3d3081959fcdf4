/*
 * Shows a group-buy summary: one request fills six text views with money amounts and order counts
 * from the reply's data object. No dialog is shown, and errors and failures leave the views
 * unchanged.
 */
package com.ixdano.separationsystem.activity.home;

import android.widget.TableRow;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.ixdano.separationsystem.R;
import com.ixdano.separationsystem.base.BaseActivity;
import com.ixdano.separationsystem.entity.CollageDataEntity;
import com.ixdano.separationsystem.model.HomeModel;
import com.ixdano.separationsystem.rxhttp.httpcallback.IHttpCallBack;

public class CollageStatisticsActivity extends BaseActivity {
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.tv_3)
    TextView tv3;
    @BindView(R.id.tv_4)
    TextView tv4;
    @BindView(R.id.tv_5)
    TextView tv5;
    @BindView(R.id.tv_6)
    TextView tv6;
    @BindView(R.id.tr_2)
    TableRow tr2;

    private HomeModel homeModel;

    @Override
    public int setLayout() {
        return R.layout.activity_collage_statistics;
    }

    @Override
    public OnLoadingAgainClickListener setOnLoadingAgainClickListener() {
        return loadingAgainListener;
    }

    @Override
    public String setTopTitle() {
        return "拼团汇总";
    }


    @Override
    public void init() {
        loadAgain();
        loadData();
    }


    @Override
    public void loadData() {
        // A new model is created on each load and used only for this request.
        homeModel = new HomeModel(activity);
        homeModel.collage_statistics(new IHttpCallBack() {
            @Override
            public void onSuccess(String result) {
                CollageDataEntity collageDataEntity = new Gson().fromJson(result, CollageDataEntity.class);
                // Only the parsed entity is null-checked. getData() is dereferenced for every
                // field, so the reply must contain a data object.
                if (collageDataEntity != null) {
                    tv1.setText(collageDataEntity.getData().getRefer_money());
                    tv2.setText(collageDataEntity.getData().getExpect_money());
                    tv3.setText(collageDataEntity.getData().getRefer_money());
                    tv4.setText(collageDataEntity.getData().getSuccess_num());
                    tv5.setText(collageDataEntity.getData().getPanding_num());
                    tv6.setText(collageDataEntity.getData().getFailed_num());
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
}
