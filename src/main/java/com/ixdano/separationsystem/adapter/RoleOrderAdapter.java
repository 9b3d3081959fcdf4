/*
 * Binds role dividend orders into the item_refer_order row that referral orders also use. It adds
 * a visible dividend-type line and shows the money and its currency sign only when role_money is
 * positive.
 */
package com.ixdano.separationsystem.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdano.separationsystem.R;
import com.ixdano.separationsystem.entity.RoleOrderEntity;

import java.util.List;

public class RoleOrderAdapter extends BaseQuickAdapter<RoleOrderEntity.DataBeanX.DataBean, BaseViewHolder> {

    public RoleOrderAdapter(@Nullable List<RoleOrderEntity.DataBeanX.DataBean> data) {
        super(R.layout.item_refer_order, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RoleOrderEntity.DataBeanX.DataBean item) {
        helper.setText(R.id.tv_sn, "订单编号：" + item.getOrder_sn());
        helper.setText(R.id.tv_name, "购买用户：" + item.getBuyer());
        helper.getView(R.id.tv_ratio).setVisibility(View.GONE);
        helper.setText(R.id.tv_ratio, "分红比列：" + item.getRole_ap() + "%");
        helper.getView(R.id.tv_ratio_class).setVisibility(View.VISIBLE);
        helper.setText(R.id.tv_ratio_class, "分红类型：" + item.getType_name());
        // role_money is parsed as a double: "0.00" hides both money views and "12.5" shows them,
        // while a null or non-numeric string throws here. Both branches set visibility, so a
        // recycled row never keeps the previous item's state.
        if (Double.parseDouble(item.getRole_money())>0) {
            helper.getView(R.id.tv_money).setVisibility(View.VISIBLE);
            helper.getView(R.id.rmb).setVisibility(View.VISIBLE);
        }else {
            helper.getView(R.id.tv_money).setVisibility(View.GONE);
            helper.getView(R.id.rmb).setVisibility(View.GONE);
        }

        helper.setText(R.id.tv_money, item.getRole_money());
    }
}
