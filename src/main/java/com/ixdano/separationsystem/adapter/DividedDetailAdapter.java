/*
 * Shows one dividend line per entry: the linked order's number, the product name, the salesman
 * percentage and the allotted amount.
 */
package com.ixdano.separationsystem.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdano.separationsystem.R;
import com.ixdano.separationsystem.entity.DividedDetailEntity;

import java.util.List;

public class DividedDetailAdapter extends BaseQuickAdapter<DividedDetailEntity.DataBeanX.DataBean, BaseViewHolder> {
    public DividedDetailAdapter(@Nullable List<DividedDetailEntity.DataBeanX.DataBean> data) {
        super(R.layout.item_refer_order, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DividedDetailEntity.DataBeanX.DataBean item) {
        // Each entry must carry an order object, since its order_sn is read without a check; the
        // ratio gets a percent sign appended and the amount is shown as given.
        helper.setText(R.id.tv_sn, "订单编号："+item.getOrder().getOrder_sn());
        helper.setText(R.id.tv_name, "产品名称："+item.getProduct_name());
        helper.setText(R.id.tv_ratio, "分红比列："+item.getSalesman_ap()+"%");
        helper.setText(R.id.tv_money, item.getAllot_money());
    }
}
