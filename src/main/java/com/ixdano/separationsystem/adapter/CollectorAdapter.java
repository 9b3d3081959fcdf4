/*
 * Binds the home type grid. Each cell gets a name, a drawable resource for its image, and a money
 * figure in tv_number with every character but the last coloured main_color. Taps on the cell go
 * to the child click listener.
 */
package com.ixdano.separationsystem.adapter;

import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdano.separationsystem.R;
import com.ixdano.separationsystem.entity.HomeTypeEntity;

import java.util.List;

public class CollectorAdapter extends BaseQuickAdapter<HomeTypeEntity, BaseViewHolder> {

    public CollectorAdapter(@Nullable List<HomeTypeEntity> data) {
        super(R.layout.item_home_type_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeTypeEntity item) {
        helper.setText(R.id.tv_name, item.getType_name());
        // img_path is passed to setImageResource, so it holds a drawable resource id, not a file
        // path or URL.
        helper.setImageResource(R.id.iv_img, item.getImg_path());
        // Made visible on every bind, including when the text is cleared below.
        helper.getView(R.id.tv_number).setVisibility(View.VISIBLE);

        // Null or empty money clears tv_number's text. The span covers every
        // character except the last, so a one-character value gets an empty span.
        if (!TextUtils.isEmpty(item.getAllot_money())) {
            SpannableString spannableString = new SpannableString(item.getAllot_money());
            spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.main_color)),
                    0, spannableString.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            helper.setText(R.id.tv_number, spannableString);
        } else {
            helper.setText(R.id.tv_number, "");
        }

        helper.addOnClickListener(R.id.cl_item);
    }
}
