/*
 * Fills each log row with the finish time, the amount, a class label and the share amount, all
 * taken as ready-made strings.
 */
package com.ixdano.separationsystem.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdano.separationsystem.R;
import com.ixdano.separationsystem.entity.TxpOrderBean;

import java.util.List;

public class TxpOrderAdapter extends BaseQuickAdapter<TxpOrderBean.DataBean.LogsBean, BaseViewHolder> {
    public TxpOrderAdapter(@Nullable List<TxpOrderBean.DataBean.LogsBean> data) {
        super(R.layout.item_refer_log, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TxpOrderBean.DataBean.LogsBean item) {
        helper.setText(R.id.tv_time, item.getFinish_time());
        helper.setText(R.id.tv_money, item.getAmount_money());
        // Type 15 gets the first label; every other type value, including unknown ones, gets the
        // second.
        if(item.getType()==15){
            helper.setText(R.id.tv_class, "自购");
        }else{
            helper.setText(R.id.tv_class, "分享");
        }
        helper.setText(R.id.tv_share, item.getAp_money());
    }
}
