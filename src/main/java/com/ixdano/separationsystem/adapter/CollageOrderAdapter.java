/*
 * Shows group-buy orders with a status chosen by pt_status: 10 is in progress, 20 is success, and
 * any other value is shown as failed. In-progress rows run a one-second CountDownTimer until
 * invalid_time. Each timer is stored in countDownCounters under the hash of the row's tv_time
 * view, so rebinding a recycled row cancels the timer it ran before. cancelAllTimers stops every
 * stored timer; a CountDownTimer keeps ticking until it is cancelled or finishes.
 */
package com.ixdano.separationsystem.adapter;

import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.SparseArray;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdano.separationsystem.R;
import com.ixdano.separationsystem.entity.CollageOrderEntity;
import com.ixdano.separationsystem.utils.MyTime;

import java.util.List;

public class CollageOrderAdapter extends BaseQuickAdapter<CollageOrderEntity.DataBean, BaseViewHolder> {
    /**
     * Maps a tv_time view's hashCode to the timer last started for that view. Entries are replaced
     * by put and are never removed.
     */
    private SparseArray<CountDownTimer> countDownCounters;

    public CollageOrderAdapter(@Nullable List<CollageOrderEntity.DataBean> data) {
        super(R.layout.item_collage_order, data);
        countDownCounters = new SparseArray<>();
    }

    @Override
    protected void convert(BaseViewHolder helper, CollageOrderEntity.DataBean item) {
        Glide.with(mContext).load(item.getProduct_img()).into((ImageView) helper.getView(R.id.iv_img));
        helper.setText(R.id.tv_goods_name, item.getProduct_name());
        // Cancelling before the status check means a row rebound to a success or failure item
        // stops its old countdown, which would otherwise keep overwriting tv_time.
        CountDownTimer oldTimer = countDownCounters.get(helper.getView(R.id.tv_time).hashCode());
        if (oldTimer != null) {
            oldTimer.cancel();
        }
        if (item.getPt_status() == 10) {
            // The span starts at 6, the length of the fixed prefix, and stops before the last
            // character. With diff_num 3 the text has 8 characters and only the digit at index 6
            // is coloured.
            SpannableString spannableString = new SpannableString("拼团中，还差" + item.getDiff_num() + "人");
            spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.main_color)),
                    6, spannableString.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            helper.setText(R.id.tv_status, spannableString);

            // The span starts after the two-character prefix and ends before the final character,
            // so it covers the currency symbol and the amount.
            SpannableString spannableString1 = new SpannableString("预赚" + mContext.getString(R.string.rmb)
                    + item.getExpect_money() + "元");
            spannableString1.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.main_color)),
                    2, spannableString1.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            helper.setText(R.id.tv_get_money, spannableString1);

            int i1 = item.getInvalid_time();
            // The current time is parsed as an int and subtracted from invalid_time, and the
            // difference is used as seconds. Both values must share the same unit and base, and
            // parseInt throws if the text is not numeric.
            int i2 = Integer.parseInt(MyTime.getTimeDate());
            final int i = i1 - i2;

            CountDownTimer countDownTimer = countDownCounters.get(helper.getView(R.id.tv_time).hashCode());
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            if (i > 0) {
                // The countdown lasts i seconds and ticks every second; an i of zero or less skips
                // the timer and shows the ended text.
                countDownTimer = new CountDownTimer(i * 1000L, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Splits the remaining time into days, hours, minutes and seconds by
                        // subtracting the larger units. For 90061000 ms this gives 1 day, 1 hour,
                        // 1 minute and 1 second.
                        long day = millisUntilFinished / (1000 * 60 * 60 * 24);
                        long hour = (millisUntilFinished / (1000 * 60 * 60)) - day * 24;
                        long min = ((millisUntilFinished / (1000 * 60)) - day * 24 * 60 - hour * 60);
                        long s = (millisUntilFinished / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60);
                        helper.setText(R.id.tv_time, "剩余" + day + "天" + hour + "小时" + min + "分" + s + "秒");
                    }

                    @Override
                    public void onFinish() {
                        helper.setText(R.id.tv_time, "活动结束");
                    }
                }.start();
                // Storing the timer under the view's hash lets the next bind of this same view
                // find and cancel it.
                countDownCounters.put(helper.getView(R.id.tv_time).hashCode(), countDownTimer);
            } else {
                helper.setText(R.id.tv_time, "活动结束");
            }
        } else if (item.getPt_status() == 20) {
            helper.setText(R.id.tv_status, "拼团成功");
            SpannableString spannableString1 = new SpannableString("已赚" + mContext.getString(R.string.rmb)
                    + item.getExpect_money() + "元");
            spannableString1.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.main_color)),
                    2, spannableString1.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            helper.setText(R.id.tv_get_money, spannableString1);
            // Successful orders show finish_time in the time slot; failed ones show pt_time
            // instead.
            helper.setText(R.id.tv_time, item.getFinish_time());
        } else {
            helper.setText(R.id.tv_status, "拼团失败");
            SpannableString spannableString1 = new SpannableString("预赚" + mContext.getString(R.string.rmb)
                    + item.getExpect_money() + "元");
            spannableString1.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.main_color)),
                    2, spannableString1.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            helper.setText(R.id.tv_get_money, spannableString1);
            helper.setText(R.id.tv_time, item.getPt_time());
        }

        helper.setText(R.id.tv_money, item.getAmount_money());


        // Taps on tv_todo go to the child click listener, which decides what to do for the order.
        helper.addOnClickListener(R.id.tv_todo);
    }

    /**
     * Cancels each stored timer but leaves the entries in the map.
     */
    public void cancelAllTimers() {
        if (countDownCounters != null) {
            Log.e("TAG", "size :  " + countDownCounters.size());
            int size = countDownCounters.size();
            for (int i = 0; i < size; i++) {
                CountDownTimer cdt = countDownCounters.get(countDownCounters.keyAt(i));
                if (cdt != null) {
                    cdt.cancel();
                }
            }
        }
    }
}
