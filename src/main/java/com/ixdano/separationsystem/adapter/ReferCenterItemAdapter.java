/*
 * Binds one entry in a section grid: name, an icon from a resource id, and an optional amount
 * whose text, all but its last character, is drawn in the main color. Taps on the cell call the
 * HomeMyInterface passed in by ReferCenterAdapter.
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
import com.ixdano.separationsystem.myinterface.HomeMyInterface;

import java.util.List;

public class ReferCenterItemAdapter extends BaseQuickAdapter<HomeTypeEntity.TypeEntity, BaseViewHolder> {
    private HomeMyInterface homeMyInterface;

    public ReferCenterItemAdapter(@Nullable List<HomeTypeEntity.TypeEntity> data, HomeMyInterface homeMyInterface) {
        super(R.layout.item_home_type_item, data);
        this.homeMyInterface = homeMyInterface;

    }

    @Override
    protected void convert(BaseViewHolder helper, HomeTypeEntity.TypeEntity item) {
        helper.setText(R.id.tv_name, item.getType_name());
        // img_path is used as a resource id, not as a URL.
        helper.setImageResource(R.id.iv_img, item.getImg_path());
        helper.getView(R.id.tv_number).setVisibility(View.VISIBLE);
        if (item.getAllot_money() != null && !TextUtils.isEmpty(item.getAllot_money())) {
            SpannableString spannableString2 = new SpannableString(item.getAllot_money());//不同字段不同颜色
            // The span runs from 0 to length-1, so for a 4-character amount the first 3 characters
            // are colored and the last keeps the default color.
            spannableString2.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.main_color)), 0, spannableString2.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            helper.setText(R.id.tv_number, spannableString2);
        }
        // A plain listener set directly on cl_item replaces the one from the cell's previous bind,
        // so each tap uses the current item's id; the callback gets that id, 0 and an empty
        // string.
        helper.getView(R.id.cl_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                homeMyInterface.onItemClick(item.getId(), 0, "");
            }
        });

    }
}
