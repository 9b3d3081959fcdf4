/*
 * Lists dividend entries in the item_refer_order row layout. The time, percentage and amount are
 * filled in, and tv_ratio is hidden.
 */
package com.ixdano.separationsystem.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdano.separationsystem.R;
import com.ixdano.separationsystem.entity.DepartmentCenterListEntity;
import com.ixdano.separationsystem.utils.MyTime;

import java.util.List;

public class DepartmentCenterAdapter extends BaseQuickAdapter<DepartmentCenterListEntity.DataBeanX.DataBean, BaseViewHolder> {
    public DepartmentCenterAdapter(@Nullable List<DepartmentCenterListEntity.DataBeanX.DataBean> data) {
        super(R.layout.item_refer_order, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DepartmentCenterListEntity.DataBeanX.DataBean item) {
        // created_at is turned into a string before MyTime.Totime formats it.
        helper.setText(R.id.tv_sn, "分红时间：" + MyTime.Totime(item.getCreated_at() + ""));
        helper.setText(R.id.tv_name, "分红比列：" + item.getType_ap() + "%");
        helper.setText(R.id.tv_money, item.getAp_money());
        // The percentage already sits in tv_name, so the tv_ratio slot is not used in this list.
        helper.getView(R.id.tv_ratio).setVisibility(View.GONE);
    }
}
