/*
 * Binds one entry inside a home category grid: its name, its icon and its tap. Entries with a
 * non-null id use a local drawable and report the id. Entries without an id have their icon loaded
 * by Glide from url_path, and report url_id and the name instead.
 */
package com.ixdano.separationsystem.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdano.separationsystem.R;
import com.ixdano.separationsystem.entity.HomeTypeEntity;
import com.ixdano.separationsystem.myinterface.HomeMyInterface;

import java.util.List;

/**
 * 首页键类别adapter
 */

public class HomeTypeItemAdapter extends BaseQuickAdapter<HomeTypeEntity.TypeEntity, BaseViewHolder> {
    private HomeMyInterface homeMyInterface;

    public HomeTypeItemAdapter(@Nullable List<HomeTypeEntity.TypeEntity> data, HomeMyInterface homeMyInterface) {
        super(R.layout.item_home_type_item, data);
        this.homeMyInterface = homeMyInterface;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeTypeEntity.TypeEntity item) {
        helper.setText(R.id.tv_name, item.getType_name());
        if (item.getId() != null) {
            helper.setImageResource(R.id.iv_img, item.getImg_path());
        } else {
            Glide.with(mContext).load(item.getUrl_path()).into((ImageView) helper.getView(R.id.iv_img));
        }
        helper.getView(R.id.cl_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The callback gets an empty string or 0 for the side that does not apply, so the
                // listener can tell the two kinds of entry apart.
                if (item.getId() != null) {
                    homeMyInterface.onItemClick(item.getId(), 0, "");
                } else {
                    homeMyInterface.onItemClick("", item.getUrl_id(), item.getType_name());
                }
            }
        });
    }
}
