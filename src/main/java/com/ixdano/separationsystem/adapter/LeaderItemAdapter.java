/*
 * Binds one entry of a LeaderAdapter grid: the name, a local drawable taken from img_path, and a
 * tap that reports the entry's id to HomeMyInterface.
 */
package com.ixdano.separationsystem.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdano.separationsystem.R;
import com.ixdano.separationsystem.entity.HomeTypeEntity;
import com.ixdano.separationsystem.myinterface.HomeMyInterface;

import java.util.List;

public class LeaderItemAdapter extends BaseQuickAdapter<HomeTypeEntity.TypeEntity, BaseViewHolder> {
    private HomeMyInterface homeMyInterface;

    public LeaderItemAdapter(@Nullable List<HomeTypeEntity.TypeEntity> data, HomeMyInterface homeMyInterface) {
        super(R.layout.item_home_type_item, data);
        this.homeMyInterface = homeMyInterface;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeTypeEntity.TypeEntity item) {
        helper.setText(R.id.tv_name, item.getType_name());
        helper.setImageResource(R.id.iv_img, item.getImg_path());
        helper.getView(R.id.cl_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike HomeTypeItemAdapter there is no remote-entry branch; the id always goes
                // with 0 and an empty name.
                homeMyInterface.onItemClick(item.getId(), 0, "");
            }
        });
    }
}
