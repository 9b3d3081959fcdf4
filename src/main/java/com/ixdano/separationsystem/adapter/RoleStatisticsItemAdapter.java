/*
 * Binds one statistics cell: its name, its icon resource, and the allot money with all but the
 * last character in the main color. Tapping the cell reports the entry's id to the HomeMyInterface
 * handed down by the outer section.
 */
package com.ixdano.separationsystem.adapter;

import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdano.separationsystem.R;
import com.ixdano.separationsystem.entity.HomeTypeEntity;
import com.ixdano.separationsystem.myinterface.HomeMyInterface;

import java.util.List;

/**
 * 文件描述：统计
 */

public class RoleStatisticsItemAdapter extends BaseQuickAdapter<HomeTypeEntity.TypeEntity, BaseViewHolder> {

    private HomeMyInterface homeMyInterface;

    public RoleStatisticsItemAdapter(@Nullable List<HomeTypeEntity.TypeEntity> data, HomeMyInterface homeMyInterface) {
        super(R.layout.item_home_type_item, data);
        this.homeMyInterface = homeMyInterface;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeTypeEntity.TypeEntity item) {
        helper.setText(R.id.tv_name, item.getType_name());
        // setImageResource takes a resource id, so getImg_path yields a drawable id here, not a
        // URL.
        helper.setImageResource(R.id.iv_img, item.getImg_path());
        helper.getView(R.id.tv_number).setVisibility(View.VISIBLE);
        SpannableString spannableString2 = new SpannableString(item.getAllot_money());
        // The span ends at length-1, so "12.5" colors "12." and leaves the final character plain.
        // An empty string gives an end of -1, which setSpan rejects with an exception.
        spannableString2.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.main_color)), 0, spannableString2.length()-1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        helper.setText(R.id.tv_number, spannableString2);
        helper.getView(R.id.cl_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the id varies; the 0 and the empty string are the same for every cell.
                homeMyInterface.onItemClick(item.getId(), 0, "");
            }
        });
    }
}
