/*
 * Binds withdrawal records as expandable rows: amount, time, status, fee rate and received amount
 * are filled on every bind, while the detail block appears only when the item's isSelect flag is
 * 1. The select icon iv_select is the registered child-click target.
 */
package com.ixdano.separationsystem.adapter;

import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdano.separationsystem.R;
import com.ixdano.separationsystem.entity.CashManagerEntity;
import com.ixdano.separationsystem.utils.MathUtil;
import com.ixdano.separationsystem.utils.MyTime;

import java.util.List;

public class CashManagerAdapter extends BaseQuickAdapter<CashManagerEntity.DataBeanX.DataBean, BaseViewHolder> {

    public CashManagerAdapter(@Nullable List<CashManagerEntity.DataBeanX.DataBean> data) {
        super(R.layout.item_cash_manager, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CashManagerEntity.DataBeanX.DataBean item) {
        helper.setText(R.id.tv_money,mContext.getString(R.string.rmb) + item.getCash());
        helper.setText(R.id.tv_time, MyTime.Totime(item.getCreated_at() + ""));
        helper.setText(R.id.tv_remark, item.getRemark());

        ConstraintLayout cl_layout = helper.getView(R.id.cl_layout);
        View line = helper.getView(R.id.line);
        TextView tv = helper.getView(R.id.tv4);
        TextView tv_remark = helper.getView(R.id.tv_remark);

        //  提现状态（1待审核、2待打款、3已打款、4已退回）
        TextView tv_status = helper.getView(R.id.tv_status);
        // States 1 to 3 map to pending review, awaiting payment and paid; every other value, 4 as
        // well as any unknown code, shows returned.
        if (item.getState() == 1){
            tv_status.setText("待审核");
        }else if (item.getState() == 2){
            tv_status.setText("待打款");
        }else if (item.getState() == 3){
            tv_status.setText("已打款");
        }else {
            tv_status.setText("退回");
        }

        TextView tv_rate = helper.getView(R.id.tv_rate);
        TextView tv_real_cash = helper.getView(R.id.tv_real_cash);
        tv_rate.setText(item.getFee_rate() +"%");
        // real_cash is a numeric string parsed with Double.parseDouble, which throws
        // NumberFormatException on non-numeric text, and the parsed value is passed with 100.00 to
        // MathUtil.div before the currency prefix is added.
        tv_real_cash.setText(mContext.getResources().getString(R.string.rmb) + MathUtil.div(Double.parseDouble(item.getReal_cash()),100.00));

        // Rows with isSelect other than 1 hide the detail block and its line; the remark and its
        // label show only for an expanded row whose state is 4.
        if (item.getIsSelect() == 1){
            cl_layout.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
            if(item.getState() == 4){
                tv.setVisibility(View.VISIBLE);
                tv_remark.setVisibility(View.VISIBLE);
            }else {
                tv.setVisibility(View.GONE);
                tv_remark.setVisibility(View.GONE);
            }
        }else {
            cl_layout.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        }
        helper.addOnClickListener(R.id.iv_select);
    }

}
