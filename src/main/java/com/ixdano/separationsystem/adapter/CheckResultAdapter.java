/*
 * Binds result rows with a count, a money amount and a level name labelled in people (人);
 * ll_layout and ll_layout3 are both child-click targets.
 */
package com.ixdano.separationsystem.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdano.separationsystem.R;
import com.ixdano.separationsystem.entity.CheckResultBean;

import java.util.List;

public class CheckResultAdapter extends BaseQuickAdapter<CheckResultBean.DataBean, BaseViewHolder> {

    public CheckResultAdapter(@Nullable List<CheckResultBean.DataBean> data) {
        super(R.layout.item_check_result,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CheckResultBean.DataBean item) {
        // getNum() is concatenated into a String so setText receives text, not an int that the
        // holder would treat as a string resource id.
        helper.setText(R.id.tv_money,item.getNum() + "");
        helper.setText(R.id.tv_money1,item.getMoney());
        helper.setText(R.id.tv_level_name,item.getLevel_name() + "(人)");

        // addOnClickListener returns the holder, which lets the two registrations chain.
        helper.addOnClickListener(R.id.ll_layout3).addOnClickListener(R.id.ll_layout);
    }
}
