/*
 * Binds each order into a row showing the order number, the buyer's name and level, and the ratio
 * as a percentage. A money field and its currency sign are shown only when the amount is positive.
 */
package com.ixdano.separationsystem.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdano.separationsystem.R;
import com.ixdano.separationsystem.entity.UpgradeOrderEntity;

import java.util.List;

public class UpgradeOrderAdapter extends BaseQuickAdapter<UpgradeOrderEntity.DataBean, BaseViewHolder> {
    public UpgradeOrderAdapter(@Nullable List<UpgradeOrderEntity.DataBean> data) {
        super(R.layout.item_refer_order, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UpgradeOrderEntity.DataBean item) {
        helper.setText(R.id.tv_sn, "订单编号："+item.getOrder_sn());
        helper.setText(R.id.tv_name, "购买用户："+item.getUser_name()+"("+item.getLevel()+")");
        helper.setText(R.id.tv_ratio, "分红比列："+item.getRefer()+"%");
        // refer_money must be a numeric string: parseDouble throws NullPointerException on null
        // and NumberFormatException on other text.
        double refer_money=Double.parseDouble(item.getRefer_money());
        if(refer_money >0){
            helper.getView(R.id.tv_money).setVisibility(View.VISIBLE);
            helper.getView(R.id.rmb).setVisibility(View.VISIBLE);
        }else{
            helper.getView(R.id.tv_money).setVisibility(View.GONE);
            helper.getView(R.id.rmb).setVisibility(View.GONE);
        }
        // The text is set in both cases, so a zero amount such as "0.00" is still written but
        // stays hidden along with rmb.
        helper.setText(R.id.tv_money, item.getRefer_money());
    }
}
