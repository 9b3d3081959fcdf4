/*
 * Binds team members: avatar, level, name, registration time and order spending. It also shows two
 * counts whose numeric parts are drawn in the main color through SpannableString spans.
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
import com.ixdano.separationsystem.entity.TeamListEntity;
import com.ixdano.separationsystem.utils.ImageUtil;
import com.ixdano.separationsystem.utils.MyTime;

import java.util.List;

public class TeamListAdapter extends BaseQuickAdapter<TeamListEntity.DataBeanX.DataBean, BaseViewHolder> {

    public TeamListAdapter(@Nullable List<TeamListEntity.DataBeanX.DataBean> data) {
        super(R.layout.item_team_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TeamListEntity.DataBeanX.DataBean item) {
        // With a null picture, the avatar view is cleared.
        if (item.getUser_picture() != null) {
            Glide.with(mContext).asBitmap().load(ImageUtil.imgUrl(item.getUser_picture())).into((ImageView) helper.getView(R.id.civ_avatar));
        } else {
            // Clearing through Glide cancels any request still pending for this recycled view, so
            // an earlier member's avatar cannot arrive after the image is emptied.
            Glide.with(mContext).clear((ImageView) helper.getView(R.id.civ_avatar));
            ((ImageView) helper.getView(R.id.civ_avatar)).setImageDrawable(null);
        }
        helper.setText(R.id.tv_vip, item.getLevel_name());
        helper.setText(R.id.tv_name, item.getUser_name());
        // created_at is passed to MyTime.Totime in string form, as in ShopManagerAdapter.
        helper.setText(R.id.tv_time, "注册时间：" + MyTime.Totime(item.getCreated_at() + ""));
        helper.setText(R.id.tv_cash, "消费" + item.getAmount_order() + "元");
        SpannableString spannableString1 = new SpannableString("推广" + item.getExtend_num() + "人");
        // The span runs from 2 to length-1, skipping the two-character prefix and the last
        // character. An extend_num of 12 gives "推广12人" with length 5, so characters 2 and 3, "12",
        // are colored.
        spannableString1.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.main_color)), 2, spannableString1.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        helper.setText(R.id.tv_number, spannableString1);
        SpannableString spannableString2 = new SpannableString(item.getTotal_order() + "个订单");
        // Here the span runs from 0 to length-3 to leave out the three-character suffix. A
        // total_order of 7 gives length 4, so only "7" is colored.
        spannableString2.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.main_color)), 0, spannableString2.length() - 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        helper.setText(R.id.tv_order_number, spannableString2);
    }
}
