/*
 * Binds role summary rows, each with a role name, a station name and two rows of figures taken
 * from the role's allot counts. What a row means depends on its layout position: positions 0 and 1
 * show both figure rows with their own label sets, while every later position hides them and their
 * divider lines and keeps only three labels. Labels are rewritten on every bind because recycled
 * views may still carry another position's text.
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

public class AccountOrderListAdapter extends BaseQuickAdapter<RolesEntity, BaseViewHolder> {

    public AccountOrderListAdapter(@Nullable List<RolesEntity> data) {
        super(R.layout.item_account_order_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RolesEntity item) {
        helper.setText(R.id.tv_name, item.getRole_name());

        // At position 1 the third top figure (tv_6) shows allot_order_money, the same value as
        // tv_4, while every other position puts already_allot_money there. The lower row gets
        // identical values in both branches.
        if (helper.getLayoutPosition() == 1){
            helper.setText(R.id.tv_4, item.getAllotCount().getAllot_order_money());
            helper.setText(R.id.tv_5, item.getAllotCount().getAllot_money());
            helper.setText(R.id.tv_6, item.getAllotCount().getAllot_order_money());

            helper.setText(R.id.tv_4_1, item.getAllotCount().getAlready_allot_money());
            helper.setText(R.id.tv_5_1, item.getAllotCount().getLevel_order_money());
            helper.setText(R.id.tv_6_1, item.getAllotCount().getJoin_order_money());
        }else {
            helper.setText(R.id.tv_4, item.getAllotCount().getAllot_order_money());
            helper.setText(R.id.tv_5, item.getAllotCount().getAllot_money());
            helper.setText(R.id.tv_6, item.getAllotCount().getAlready_allot_money());

            helper.setText(R.id.tv_4_1, item.getAllotCount().getAlready_allot_money());
            helper.setText(R.id.tv_5_1, item.getAllotCount().getLevel_order_money());
            helper.setText(R.id.tv_6_1, item.getAllotCount().getJoin_order_money());
        }

        helper.setText(R.id.tv_station, item.getLayer_name());
        TableRow tr1 = helper.getView(R.id.tr_1);
        TableRow tr2 = helper.getView(R.id.tr_2);
        View line1 = helper.getView(R.id.line1);
        View line2 = helper.getView(R.id.line);
        // getLayoutPosition counts any header views the adapter holds, so adding a header would
        // shift which item receives which label set.
        if (helper.getLayoutPosition() == 0){

            tr1.setVisibility(View.VISIBLE);
            tr2.setVisibility(View.VISIBLE);

            line1.setVisibility(View.VISIBLE);
            line2.setVisibility(View.VISIBLE);

            // Labels read total order amount, total distribution and distributed, then
            // distribution, upgrade and franchise amounts, all in yuan.
            helper.setText(R.id.tv_hint1,"总订单金额(元)");
            helper.setText(R.id.tv_hint2,"总分销(元)");
            helper.setText(R.id.tv_hint3,"已分销(元)");
            helper.setText(R.id.tv_hint1_1,"分销金额(元)");
            helper.setText(R.id.tv_hint2_1,"升级金额(元)");
            helper.setText(R.id.tv_hint3_1,"加盟金额(元)");
        }else if (helper.getLayoutPosition() == 1){
            tr1.setVisibility(View.VISIBLE);
            tr2.setVisibility(View.VISIBLE);

            line1.setVisibility(View.VISIBLE);
            line2.setVisibility(View.VISIBLE);

            // Position 1 relabels the same views as earned, expected and received amounts, then
            // counts of completed-group, in-progress and expired orders.
            helper.setText(R.id.tv_hint1,"已赚金额(元)");
            helper.setText(R.id.tv_hint2,"预赚金额(元)");
            helper.setText(R.id.tv_hint3,"已到账(元)");
            helper.setText(R.id.tv_hint1_1,"已成团订单(个)");
            helper.setText(R.id.tv_hint2_1,"进行中订单(个)");
            helper.setText(R.id.tv_hint3_1,"已失效订单(个)");
        }else {
            // From position 2 on, both table rows and both lines are set GONE; the first two
            // branches set them VISIBLE explicitly so a recycled view from this branch is
            // restored.
            tr1.setVisibility(View.GONE);
            tr2.setVisibility(View.GONE);

            line1.setVisibility(View.GONE);
            line2.setVisibility(View.GONE);

            // Only the top three labels are set here: total order amount, total profit share and
            // profit already shared.
            helper.setText(R.id.tv_hint1,"总订单金额(元)");
            helper.setText(R.id.tv_hint2,"总分润(元)");
            helper.setText(R.id.tv_hint3,"已分润(元)");
        }
    }

}
