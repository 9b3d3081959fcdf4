/*
 * Binds a list that mixes saved bank cards with another kind of row: type 0 renders a masked card,
 * while any other type hides the card view and shows ll_layout instead, which is the only
 * registered child-click target.
 */
package com.ixdano.separationsystem.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdano.separationsystem.R;
import com.ixdano.separationsystem.entity.BankEntity;

import java.util.List;

public class BankListAdapter extends BaseQuickAdapter<BankEntity, BaseViewHolder> {

    public BankListAdapter(@Nullable List<BankEntity> data) {
        super(R.layout.item_bank_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BankEntity item) {
        if (item.getType() == 0){
            helper.getView(R.id.cl_item).setVisibility(View.VISIBLE);
            helper.getView(R.id.ll_layout).setVisibility(View.GONE);
            helper.setText(R.id.tv_bank_name,item.getBank_name());
            // Show only the last four digits of the card number
            String st = "**** **** **** "+ item.getCard_number().substring(item.getCard_number().length() - 4);
            helper.setText(R.id.tv_bank_number,st);
        }else {
            helper.getView(R.id.cl_item).setVisibility(View.GONE);
            helper.getView(R.id.ll_layout).setVisibility(View.VISIBLE);
        }
        helper.addOnClickListener(R.id.ll_layout);
    }
}
