/*
 * Explains the brand-selection levels. loadData fetches the level list through HomeModel.level and
 * binds it to the inner MyAdapter, one row per level. init prepares the RecyclerView and then
 * starts the load. A false status shows the server message, while errors and failures only close
 * the loading dialog.
 */
package com.ixdano.separationsystem.activity.home;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.ixdano.separationsystem.R;
import com.ixdano.separationsystem.base.BaseActivity;
import com.ixdano.separationsystem.entity.ChoiceGoodsTipsEntity;
import com.ixdano.separationsystem.model.HomeModel;
import com.ixdano.separationsystem.rxhttp.httpcallback.IHttpCallBack;
import com.ixdano.separationsystem.weiget.CircleImageView;
import com.ixdano.separationsystem.weiget.decoration.NormalLLRVDecoration;

import java.util.List;

public class ChoiceGoodsTipsActivity extends BaseActivity {


    @BindView(R.id.cv_tips)
    CardView cvTips;
    @BindView(R.id.iv_title)
    ImageView ivTitle;
    @BindView(R.id.tv_hint1)
    TextView tvHint1;
    @BindView(R.id.tv_hint2)
    TextView tvHint2;
    @BindView(R.id.tv_hint3)
    TextView tvHint3;
    @BindView(R.id.cv_vip)
    CardView cvVip;
    @BindView(R.id.civ_vip1)
    CircleImageView civVip1;
    @BindView(R.id.civ_vip2)
    CircleImageView civVip2;
    @BindView(R.id.civ_vip3)
    CircleImageView civVip3;
    @BindView(R.id.civ_vip4)
    CircleImageView civVip4;
    @BindView(R.id.cv_grade)
    CardView cvGrade;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private HomeModel homeModel;

    @Override
    public int setLayout() {
        return R.layout.activity_choice_goods_tips;
    }

    @Override
    public String setTopTitle() {
        return "了解品牌精选";
    }

    @Override
    public void init() {
        loadAgain();

        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.addItemDecoration(new NormalLLRVDecoration(activity,
                getResources().getDimensionPixelSize(R.dimen.spacing_line), R.color.Bg_gray));
        recyclerView.setNestedScrollingEnabled(false);

        loadData();
    }

    @Override
    public void loadData() {
        // A new HomeModel is created for each load.
        homeModel = new HomeModel(activity);

        onDialogStart();
        homeModel.level(new IHttpCallBack() {
            @Override
            public void onSuccess(String json) {

                onDialogEnd();

                ChoiceGoodsTipsEntity choiceGoodsTipsEntity = new Gson().fromJson(json, ChoiceGoodsTipsEntity.class);

                if (choiceGoodsTipsEntity != null) {
                    // Status is a boolean here, unlike the string "true" the other screens
                    // compare. On success a new adapter replaces any earlier one.
                    if (choiceGoodsTipsEntity.isStatus()) {
                        recyclerView.setAdapter(new MyAdapter(choiceGoodsTipsEntity.getData()));
                    } else {
                        showToast(activity, choiceGoodsTipsEntity.getMessage());
                    }
                }
            }

            @Override
            public void onError(String msg) {
                // Errors and failures only close the dialog, so after a failed first load the list
                // shows no rows.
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
     * Inner, non-static adapter that binds each level's fields into item_choice_goods_tips. A new
     * one is created for every successful load.
     */
    public class MyAdapter extends BaseQuickAdapter<ChoiceGoodsTipsEntity.DataBean, BaseViewHolder> {

        public MyAdapter(@Nullable List<ChoiceGoodsTipsEntity.DataBean> data) {
            super(R.layout.item_choice_goods_tips, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ChoiceGoodsTipsEntity.DataBean item) {
            // Count and percentage values get fixed suffixes: num 3 and refer 10 render as "3个"
            // and "10%". The name gets "会员权益" appended.
            helper.setText(R.id.tv_grade_1, item.getDiscount());
            helper.setText(R.id.tv_grade_2, item.getNum() + "个");
            helper.setText(R.id.tv_grade_3, item.getRefer() + "%");
            helper.setText(R.id.tv_grade, item.getName() + "会员权益");
            // The logo is loaded by Glide as given, without the ImageUtil.imgUrl conversion the
            // other screens apply to image paths.
            Glide.with(mContext).load(item.getLogo()).into((ImageView) helper.getView(R.id.iv_grade_img));
        }
    }
}
