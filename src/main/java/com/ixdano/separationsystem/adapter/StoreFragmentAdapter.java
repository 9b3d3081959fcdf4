/*
 * Lists goods with their name, price and image plus an earnings label per row, and can cap how
 * many rows it exposes. The earnings text depends on global state in AppConfig: configEntity
 * entries choose the mode, and homeEntity supplies fixed or percentage share values.
 * setShowOnlyThree and setShowOnlyCount change the cap and refresh the list, and getItemCount
 * applies it.
 */
package com.ixdano.separationsystem.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdano.separationsystem.R;
import com.ixdano.separationsystem.entity.GoodsListEntity;
import com.ixdano.separationsystem.utils.AppConfig;
import com.ixdano.separationsystem.utils.ImageUtil;
import com.ixdano.separationsystem.utils.MathUtil;

import java.util.List;

public class StoreFragmentAdapter extends BaseQuickAdapter<GoodsListEntity.DataBeanX.DataBean, BaseViewHolder> {

    /**
     * The row cap applies only while mIsShowOnlyCount is true. It is 3 unless setShowOnlyCount
     * passes another value.
     */
    private int mCount = 3;
    private boolean mIsShowOnlyCount;


    public StoreFragmentAdapter(@Nullable List<GoodsListEntity.DataBeanX.DataBean> data) {
        super(R.layout.item_store_fm, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsListEntity.DataBeanX.DataBean item) {
        helper.addOnClickListener(R.id.cl_item);
        helper.setText(R.id.tv_name, item.getProduct_name());
        helper.setText(R.id.tv_price, item.getProduct_price());
       Glide.with(mContext).load(ImageUtil.imgUrl(item.getProduct_img())).into((ImageView) helper.getView(R.id.iv_img));

        // The config list is scanned in full on every bind. If no entry is named LEVEL_REFER_TYPE,
        // tv_get_money is not written in this bind, so a recycled row keeps its earlier text.
        for (int j = 0; j < AppConfig.configEntity.getData().size(); j++) {
            if (AppConfig.configEntity.getData().get(j).getName().equals("LEVEL_REFER_TYPE")) {
                if (AppConfig.configEntity.getData().get(j).getValue().equals("gen")) {
                    // 分成方式取自 LEVEL_SHARE_TYPE 配置项
                    for (int k = 0; k < AppConfig.configEntity.getData().size(); k++) {
                        if (AppConfig.configEntity.getData().get(k).getName().equals("LEVEL_SHARE_TYPE")) {//固定tiu值与比例
                            if (AppConfig.configEntity.getData().get(k).getValue().equals("fixed")) {//固定值
                                // Fixed mode shows the same fixed_first_share for every product
                                // and blanks the label when that value parses to zero or less.
                                if (Double.parseDouble(AppConfig.homeEntity.getData().getFixed_first_share()) > 0) {
                                    helper.setText(R.id.tv_get_money, "赚：" + mContext.getResources().getString(R.string.rmb) + AppConfig.homeEntity.getData().getFixed_first_share());
                                } else {
                                    helper.setText(R.id.tv_get_money, "");
                                }
                            } else { //等比
                                // Proportional mode passes first_share and "100" to MathUtil.div3,
                                // then passes that result and the product price to mul3, each call
                                // with 2 as the last argument. The value is computed twice, once
                                // for the test and once for the text.
                                if (Double.parseDouble(MathUtil.mul3(MathUtil.div3(AppConfig.homeEntity.getData().getFirst_share(), "100", 2), item.getProduct_price(), 2)) > 0) {
                                    helper.setText(R.id.tv_get_money, "赚：" + mContext.getResources().getString(R.string.rmb) + MathUtil.mul3(MathUtil.div3(AppConfig.homeEntity.getData().getFirst_share(), "100", 2), item.getProduct_price(), 2));
                                } else {
                                    helper.setText(R.id.tv_get_money, "");
                                }
                            }
                        }
                    }
                } else { //等级tiu值
                    helper.setText(R.id.tv_get_money, "赚：" + mContext.getResources().getString(R.string.rmb) + AppConfig.homeEntity.getData().getLevel_txp_fixed_first_share());
                }
            }
        }


    }

    public void setShowOnlyThree(boolean showOnlyThree){
        setShowOnlyCount(showOnlyThree,3);
    }

    public void setShowOnlyCount(boolean showOnlyCount, int count) {
        this.mIsShowOnlyCount = showOnlyCount;
        this.mCount = count;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // With the cap on and 5 items, 3 rows are reported; with 2 items, 2 are reported; with the
        // cap off, every item is reported.
        return mIsShowOnlyCount ? super.getItemCount() > mCount ? mCount : super.getItemCount() : super.getItemCount();
    }
}
