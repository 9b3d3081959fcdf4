/*
 * Binds one role row of an order-count table: role name, layer name, allotted, unallotted and
 * invalid counts, and a second band of totals for allot, upgrade and join orders. The row's layout
 * position decides whether the header rows and divider lines are shown and which labels the first
 * three captions use, so only position 0 carries the header.
 */
package com.ixdano.separationsystem.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TableRow;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdano.separationsystem.R;
import com.ixdano.separationsystem.entity.RolesEntity;

import java.util.List;

public class MyOrderAdapter extends BaseQuickAdapter<RolesEntity, BaseViewHolder> {

    public MyOrderAdapter(@Nullable List<RolesEntity> data) {
        super(R.layout.item_account_order_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RolesEntity item) {
        helper.setText(R.id.tv_hint1_1, "分销订单(笔)");
        helper.setText(R.id.tv_hint2_1, "升级订单(笔)");
        helper.setText(R.id.tv_hint3_1, "加盟订单(笔)");
        helper.setText(R.id.tv_name, item.getRole_name());
        helper.setText(R.id.tv_station, item.getLayer_name());
        helper.setText(R.id.tv_4, item.getAllotCount().getAlready_allot_order() + "");
        helper.setText(R.id.tv_5, item.getAllotCount().getNot_allot_order() + "");
        helper.setText(R.id.tv_6, item.getAllotCount().getInvalid_allot_order() + "");

        // The inner parentheses add the two counts as numbers before appending "", so 3 allotted
        // and 5 unallotted show "8" rather than "35".
        helper.setText(R.id.tv_4_1, (item.getAllotCount().getAlready_allot_order() + item.getAllotCount().getNot_allot_order()) + "");
        helper.setText(R.id.tv_5_1, item.getAllotCount().getLevel_order_count());
        helper.setText(R.id.tv_6_1, item.getAllotCount().getJoin_order_count());

        // tr_1, tr_2, line1 and line (held as line2) are the header pieces switched on or off
        // below.
        TableRow tr1 = helper.getView(R.id.tr_1);
        TableRow tr2 = helper.getView(R.id.tr_2);

        View line1 = helper.getView(R.id.line1);
        View line2 = helper.getView(R.id.line);

        // Both branches set all four views and all three labels, because a recycled holder that
        // once bound position 0 would otherwise keep its header visible at a later position.
        if (helper.getLayoutPosition() == 0) {
            tr1.setVisibility(View.VISIBLE);
            tr2.setVisibility(View.VISIBLE);
            line1.setVisibility(View.VISIBLE);
            line2.setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_hint1, "已分销订单");
            helper.setText(R.id.tv_hint2, "未分销订单");
            helper.setText(R.id.tv_hint3, "无效分销订单");

        } else {
            tr1.setVisibility(View.GONE);
            tr2.setVisibility(View.GONE);
            line1.setVisibility(View.GONE);
            line2.setVisibility(View.GONE);
            helper.setText(R.id.tv_hint1, "已分订单");
            helper.setText(R.id.tv_hint2, "未分订单");
            helper.setText(R.id.tv_hint3, "无效订单");
        }

    }
}
