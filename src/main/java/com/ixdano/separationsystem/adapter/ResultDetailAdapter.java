/*
 * Shows one log entry per item_result_detail row, copying its finish time, amount money and ap
 * money strings straight into three text views.
 */
package com.ixdano.separationsystem.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdano.separationsystem.R;
import com.ixdano.separationsystem.entity.ResultDetailBean;

import java.util.List;

public class ResultDetailAdapter extends BaseQuickAdapter<ResultDetailBean.DataBean.LogsBean, BaseViewHolder> {

    public ResultDetailAdapter(@Nullable List<ResultDetailBean.DataBean.LogsBean> data) {
        super(R.layout.item_result_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder helper,ResultDetailBean.DataBean.LogsBean item) {
        // Each setter takes the getter's result unchanged, so the row shows exactly the strings
        // the bean holds, with no formatting or rounding here.
        helper.setText(R.id.tv_time, item.getFinish_time());
        helper.setText(R.id.tv_money, item.getAmount_money());
        helper.setText(R.id.tv_money1, item.getAp_money());
    }
}
