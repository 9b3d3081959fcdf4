/*
 * Binds endorsement orders into rows with order number, amount and the referral share, whose text
 * and colour depend on whether the order has been split yet.
 */
package com.ixdano.separationsystem.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdano.separationsystem.R;
import com.ixdano.separationsystem.entity.EndorsementOrderEntity;

import java.util.List;

public class EndorsementOrderAdapter extends BaseQuickAdapter<EndorsementOrderEntity.DataBean, BaseViewHolder> {
    public EndorsementOrderAdapter(@Nullable List<EndorsementOrderEntity.DataBean> data) {
        super(R.layout.item_endorsement_order, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EndorsementOrderEntity.DataBean item) {
        helper.setText(R.id.tv_sn,item.getOrder_sn());
        helper.setText(R.id.tv_money1,item.getAmount_money());
        //state为0时未分成
        TextView textView = helper.getView(R.id.tv_money2);
        // Both branches set text and colour so a recycled row never keeps the other state's
        // colour; any state other than 0 counts as split and shows refer_money.
        if (item.getState()==0){
            textView.setText("未分成");
            textView.setTextColor(ContextCompat.getColor(mContext,R.color.money_bg));
        }else {
            textView.setText(item.getRefer_money());
            textView.setTextColor(ContextCompat.getColor(mContext,R.color.main_color));
        }
    }
}
