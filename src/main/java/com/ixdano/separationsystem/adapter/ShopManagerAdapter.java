/*
 * Shows dividend records in the item_refer_order row, reusing its views under different labels:
 * the time in tv_sn, the type in tv_name, the type ratio as a percentage, and the ap money.
 */
package com.ixdano.separationsystem.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdano.separationsystem.R;
import com.ixdano.separationsystem.entity.ShopManagerEntity;
import com.ixdano.separationsystem.utils.MyTime;

import java.util.List;

public class ShopManagerAdapter extends BaseQuickAdapter<ShopManagerEntity.DataBeanX.DataBean, BaseViewHolder> {

    public ShopManagerAdapter(@Nullable List<ShopManagerEntity.DataBeanX.DataBean> data) {
        super(R.layout.item_refer_order, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopManagerEntity.DataBeanX.DataBean item) {
        // created_at is concatenated with an empty string, so MyTime.Totime always receives the
        // text form of the value, whatever its type.
        helper.setText(R.id.tv_sn, "分红时间：" + MyTime.Totime(item.getCreated_at() + ""));
        helper.setText(R.id.tv_name, "分红类型：" + item.getType_name() );
        helper.setText(R.id.tv_ratio, "分红比列：" + item.getType_ap() + "%");
        helper.setText(R.id.tv_money, item.getAp_money());

    }
}
