/*
 * Fills one row per dividend record with the order number, description, percentage and amount. The
 * amount is prefixed by the currency string, and rows have no tap handling.
 */
package com.ixdano.separationsystem.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdano.separationsystem.R;
import com.ixdano.separationsystem.entity.CollageRecordEntity;

import java.util.List;

public class CollageRecordAdapter extends BaseQuickAdapter<CollageRecordEntity.DataBean, BaseViewHolder> {
    public CollageRecordAdapter(@Nullable List<CollageRecordEntity.DataBean> data) {
        super(R.layout.item_collage_record, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CollageRecordEntity.DataBean item) {
        helper.setText(R.id.tv_1, "订单编号:" + item.getOrder_sn());
        helper.setText(R.id.tv_2, item.getLog_desc());
        // type_ap is shown as given with a percent sign appended, so a value of 10 reads as 10%.
        helper.setText(R.id.tv_3, "分红比例:" + item.getType_ap() + "%");
        helper.setText(R.id.tv_4, mContext.getResources().getString(R.string.rmb) + item.getAp_money());
    }
}
