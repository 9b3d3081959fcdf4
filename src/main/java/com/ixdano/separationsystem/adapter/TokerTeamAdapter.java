/*
 * Binds each team member record into a list row: the avatar through Glide, a name line with the
 * level name tinted in the main color, and a tinted promotion count. Rows whose is_tk flag is
 * nonzero also get an open date, a tinted spend total and a tinted order count.
 */
package com.ixdano.separationsystem.adapter;

import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdano.separationsystem.R;
import com.ixdano.separationsystem.entity.TokerTeamEntity;
import com.ixdano.separationsystem.utils.ImageUtil;

import java.util.List;

public class TokerTeamAdapter extends BaseQuickAdapter<TokerTeamEntity.DataBean, BaseViewHolder> {
    public TokerTeamAdapter(@Nullable List<TokerTeamEntity.DataBean> data) {
        super(R.layout.item_toker_team, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TokerTeamEntity.DataBean item) {
        Glide.with(mContext).load(ImageUtil.imgUrl(item.getUser_picture())).into((ImageView) helper.getView(R.id.civ_avatar));
        // A store name takes priority over the user name. In both branches the tint starts at the
        // name's length, so it covers the space and the level name. For example, "Shop A"+"
        // "+"Gold" is tinted from index 6 to 11.
        if (item.getStore_name() != null) {
            SpannableString sp = new SpannableString(item.getStore_name()+" "+item.getLevel_name());
            sp.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.main_color)),item.getStore_name().length(), sp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            helper.setText(R.id.tv_name,sp);
        } else {
            SpannableString sp = new SpannableString(item.getUser_name()+" "+item.getLevel_name());
            sp.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.main_color)),item.getUser_name().length(), sp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            helper.setText(R.id.tv_name,sp);
        }
        SpannableString sp=new SpannableString("推广"+item.getChilidren_count()+"人");
        // The span skips the two-character prefix and the one-character suffix. For a count of 5
        // the text has length 4, so only index 2, the digit, is tinted.
        sp.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.main_color)), 2, sp.length()-1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        helper.setText(R.id.tv_tg,sp);
        // When is_tk is 0, only the time text is set; tv_use and tv_num are not written in this
        // branch.
        if(item.getIs_tk()==0){
            helper.setText(R.id.tv_time,"暂未开通拓客门店");
        }else{
            helper.setText(R.id.tv_time,"开店时间："+item.getCreated_at().getDate());
            SpannableString sp2=new SpannableString("消费"+item.getSale_total()+"元");
            sp2.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.main_color)), 2, sp2.length()-1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            helper.setText(R.id.tv_use,sp2);

            SpannableString sp3=new SpannableString(""+item.getSales()+"个订单");
            // The suffix is three characters long. For 12 orders the five-character text is tinted
            // from 0 to 2, which covers just the number.
            sp3.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.main_color)), 0, sp3.length()-3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            helper.setText(R.id.tv_num,sp3);
        }
    }

}
