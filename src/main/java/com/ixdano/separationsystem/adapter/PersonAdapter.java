/*
 * Shows one category tile with an icon and a title; the icon field is used directly as a drawable
 * resource id, so it must hold a resource value rather than a URL.
 */
package com.ixdano.separationsystem.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdano.separationsystem.R;
import com.ixdano.separationsystem.entity.HomeTypeEntity;

import java.util.List;

public class PersonAdapter extends BaseQuickAdapter<HomeTypeEntity.TypeEntity, BaseViewHolder> {

    public PersonAdapter(@Nullable List<HomeTypeEntity.TypeEntity> data) {
        super(R.layout.item_person, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeTypeEntity.TypeEntity item) {
        helper.setImageResource(R.id.iv_img, item.getImg_path());
        helper.setText(R.id.tv_title, item.getType_name());
        // Taps on the whole tile go to the adapter's item-child click listener, which the host
        // sets.
        helper.addOnClickListener(R.id.cl_item);
    }
}
