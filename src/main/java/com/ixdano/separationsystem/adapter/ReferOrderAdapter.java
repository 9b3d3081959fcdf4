/*
 * Binds each referral-order entry into the shared item_refer_order row: order number, buyer name
 * with the referral level in parentheses, and the referral money. The ratio line is filled in but
 * kept hidden.
 */
package com.ixdano.separationsystem.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdano.separationsystem.R;
import com.ixdano.separationsystem.entity.ReferOrderEntity;

import java.util.List;

/**
 * 文件描述：推荐订单适配器
 */
public class ReferOrderAdapter extends BaseQuickAdapter<ReferOrderEntity.DataBeanX.DataBean, BaseViewHolder> {

    public ReferOrderAdapter(@Nullable List<ReferOrderEntity.DataBeanX.DataBean> data) {
        super(R.layout.item_refer_order, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReferOrderEntity.DataBeanX.DataBean item) {
        helper.setText(R.id.tv_sn, "订单编号：" + item.getOrder().getOrder_sn());
        helper.setText(R.id.tv_name, "购买用户：" + item.getBuyer_name() + "(" + item.getRefer_level() + ")");
        // The ratio view is hidden on every bind, but its text is still written on the next line,
        // so making it visible later would show current data.
        helper.getView(R.id.tv_ratio).setVisibility(View.GONE);
        helper.setText(R.id.tv_ratio, "分红比列：" + item.getRefer_ap() + "%");
        helper.setText(R.id.tv_money, item.getRefer_money());
    }
}
