/*
 * Binds the same item_refer_log row as PlatformMouthAdapter, with date and two rmb-prefixed
 * amounts, but fills tv_share with a fixed "已入账" status label.
 */
package com.ixdano.separationsystem.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdano.separationsystem.R;
import com.ixdano.separationsystem.entity.ReferLogBean;

import java.util.List;

public class PlatfromMouthLogAdapter extends BaseQuickAdapter<ReferLogBean.DataBean, BaseViewHolder> {

    public PlatfromMouthLogAdapter(@Nullable List<ReferLogBean.DataBean> data) {
        super(R.layout.item_refer_log, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReferLogBean.DataBean item) {
        helper.setText(R.id.tv_time, item.getDate());
        helper.setText(R.id.tv_money, mContext.getResources().getString(R.string.rmb) + item.getMoney());
        // The rmb string comes first, so an ap_money of 12.5 shows as the rmb resource string
        // followed by 12.5.
        helper.setText(R.id.tv_class, mContext.getResources().getString(R.string.rmb) + item.getAp_money());
        helper.setTextColor(R.id.tv_class, ContextCompat.getColor(mContext, R.color.main_color));
        helper.setTextColor(R.id.tv_share, ContextCompat.getColor(mContext, R.color.tab_gray));
        // No click listener is registered here, so tv_share is display-only in this list.
        helper.setText(R.id.tv_share, "已入账");
    }
}
