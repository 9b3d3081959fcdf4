/*
 * Draws one leaderboard row: avatar, name, rank index, and a total-amount line with the amount in
 * the main color. Rows at layout positions 0 to 2 show one rank badge and later rows show another.
 */
package com.ixdano.separationsystem.adapter;

import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdano.separationsystem.R;
import com.ixdano.separationsystem.entity.RankEntity;
import com.ixdano.separationsystem.utils.ImageUtil;

import java.util.List;

public class RankAdapter extends BaseQuickAdapter<RankEntity.DataBeanX.DataBean, BaseViewHolder> {

    public RankAdapter(@Nullable List<RankEntity.DataBeanX.DataBean> data) {
        super(R.layout.item_rank, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RankEntity.DataBeanX.DataBean item) {
        // A null or empty picture path skips loading; the else branch clears any pending Glide
        // request and the drawable, so a recycled row shows no earlier avatar.
        if (item.getUser_picture() != null && !TextUtils.isEmpty(item.getUser_picture())){
            Glide.with(mContext).asBitmap().load(ImageUtil.imgUrl(item.getUser_picture())).into((ImageView) helper.getView(R.id.civ_avatar));
        } else {
            ImageView avatar = helper.getView(R.id.civ_avatar);
            Glide.with(mContext).clear(avatar);
            avatar.setImageDrawable(null);
        }
        helper.setText(R.id.tv_name, item.getUser_name());
        helper.setText(R.id.tv_number, item.getIndex() + "");

        // The prefix "获得总金额" is 5 characters, so the span from 5 to length-1 covers just the
        // total: for a total of 120 the text has 9 characters and indices 5 to 8 color "120",
        // leaving the final "元" uncolored.
        SpannableString spannableString2 = new SpannableString("获得总金额" + item.getTotal() + "元");//不同字段不同颜色
        spannableString2.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.main_color)), 5, spannableString2.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        helper.setText(R.id.tv_money, spannableString2);
        // Positions 0, 1 and 2 show iv_rank1; position 3 and beyond show iv_rank2. Each branch
        // sets both views because holders are reused.
        if (helper.getLayoutPosition() > 2) {
            helper.getView(R.id.iv_rank2).setVisibility(View.VISIBLE);
            helper.getView(R.id.iv_rank1).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.iv_rank2).setVisibility(View.GONE);
            helper.getView(R.id.iv_rank1).setVisibility(View.VISIBLE);
        }
    }


}
