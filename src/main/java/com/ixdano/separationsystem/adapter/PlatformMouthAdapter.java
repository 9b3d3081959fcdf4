/*
 * Binds one earnings log row: date, then two amounts each prefixed with the rmb string resource,
 * the second in the main color, and a gray "查看" action.
 */
package com.ixdano.separationsystem.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdano.separationsystem.R;
import com.ixdano.separationsystem.entity.ReferLogBean;

import java.util.List;

public class PlatformMouthAdapter extends BaseQuickAdapter<ReferLogBean.DataBean, BaseViewHolder> {

    public PlatformMouthAdapter(@Nullable List<ReferLogBean.DataBean> data) {
        super(R.layout.item_refer_log, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReferLogBean.DataBean item) {
        helper.setText(R.id.tv_time, item.getDate());
        helper.setText(R.id.tv_money, mContext.getResources().getString(R.string.rmb) + item.getMoney());
        helper.setText(R.id.tv_class, mContext.getResources().getString(R.string.rmb) + item.getAp_money());
        helper.setTextColor(R.id.tv_class, ContextCompat.getColor(mContext, R.color.main_color));
        helper.setTextColor(R.id.tv_share, ContextCompat.getColor(mContext, R.color.tab_gray));
        helper.setText(R.id.tv_share, "查看");
        // Only tv_share is made clickable, so the host's item-child click listener receives taps
        // on "查看" and not on the rest of the row.
        helper.addOnClickListener(R.id.tv_share);
    }
}
