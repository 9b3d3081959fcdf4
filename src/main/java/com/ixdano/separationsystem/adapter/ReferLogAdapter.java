/*
 * Binds one referral log row: date, an amount with the rmb prefix, a category label chosen from
 * the item's type, and a second rmb-prefixed amount in tv_share.
 */
package com.ixdano.separationsystem.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdano.separationsystem.R;
import com.ixdano.separationsystem.entity.ReferLogBean;

import java.util.List;

public class ReferLogAdapter extends BaseQuickAdapter<ReferLogBean.DataBean, BaseViewHolder> {

    public ReferLogAdapter(@Nullable List<ReferLogBean.DataBean> data) {
        super(R.layout.item_refer_log, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReferLogBean.DataBean item) {
        helper.setText(R.id.tv_time, item.getDate());
        helper.setText(R.id.tv_money, mContext.getResources().getString(R.string.rmb) + item.getMoney());
        // Type 15 shows "全平台" and type 10 shows "商户". Other type values clear tv_class.
        if (item.getType() == 15) {
            helper.setText(R.id.tv_class, "全平台");
        } else if (item.getType() == 10) {
            helper.setText(R.id.tv_class, "商户");
        } else {
            helper.setText(R.id.tv_class, "");
        }
        // Same layout as the platform log adapters, but tv_share holds ap_money here instead of an
        // action or a status label.
        helper.setText(R.id.tv_share, mContext.getResources().getString(R.string.rmb) + item.getAp_money());
    }
}
