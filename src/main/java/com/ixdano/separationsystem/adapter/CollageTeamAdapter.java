/*
 * Shows one row per team member with an avatar, a name and the creation time. Three counts follow,
 * each with its value coloured main_color: referrals, money earned and orders. Each span is placed
 * using the fixed lengths of the surrounding text, so only the value itself is coloured.
 */
package com.ixdano.separationsystem.adapter;

import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdano.separationsystem.R;
import com.ixdano.separationsystem.entity.CollageTeamEntity;

import java.util.List;

public class CollageTeamAdapter extends BaseQuickAdapter<CollageTeamEntity.DataBean, BaseViewHolder> {
    public CollageTeamAdapter(@Nullable List<CollageTeamEntity.DataBean> data) {
        super(R.layout.item_collage_team, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CollageTeamEntity.DataBean item) {
        Glide.with(mContext).load(item.getUser_picture()).into((ImageView) helper.getView(R.id.iv_img));
        helper.setText(R.id.tv_name, item.getUser_name());
        helper.setText(R.id.tv_time, "创建时间：" + item.getCreated_at());

        // The span starts after the two-character prefix and ends before the one-character suffix.
        // With 12 referrals the text has 5 characters and the span runs from 2 to 4.
        SpannableString spannableString = new SpannableString("推荐" + item.getChildren_count() + "人");
        spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.main_color)),
                2, spannableString.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        helper.setText(R.id.tv_man_num, spannableString);


        // The variable is reused; the earlier span stays on the text already handed to tv_man_num.
        spannableString = new SpannableString("已赚" + item.getPt_refer_money() + "元");
        spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.main_color)),
                2, spannableString.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        helper.setText(R.id.tv_money, spannableString);


        // Here the value comes first, so the span runs from 0 to the length minus the
        // three-character suffix; 12 orders gives 0 to 2.
        spannableString = new SpannableString(item.getPt_order_count() + "个订单");
        spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.main_color)),
                0, spannableString.length() - 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        helper.setText(R.id.tv_order_num, spannableString);
    }
}
