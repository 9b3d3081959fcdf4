/*
 * Lists titled sections, each holding a nested 3-column grid of its type entries. Every bind
 * creates a new ReferCenterItemAdapter for the section's list and passes down the shared
 * HomeMyInterface, so taps inside any grid reach the same callback.
 */
package com.ixdano.separationsystem.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdano.separationsystem.R;
import com.ixdano.separationsystem.entity.HomeTypeEntity;
import com.ixdano.separationsystem.myinterface.HomeMyInterface;
import com.ixdano.separationsystem.weiget.decoration.NormalVerGLRVDecoration;

import java.util.List;

public class ReferCenterAdapter extends BaseQuickAdapter<HomeTypeEntity, BaseViewHolder> {
    private HomeMyInterface homeMyInterface;
    public ReferCenterAdapter(@Nullable List<HomeTypeEntity> data ,HomeMyInterface homeMyInterface) {
        super(R.layout.item_home_type, data);
        this.homeMyInterface=homeMyInterface;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeTypeEntity item) {
        helper.setText(R.id.tv_title, item.getTitle());
        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        // A new grid layout manager is set on every bind, while the decoration is added only once
        // per RecyclerView.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        // The view tag marks a RecyclerView that already has its divider decoration; without it,
        // each rebind would add another and thicken the lines.
        if (recyclerView.getTag() == null) {
            recyclerView.addItemDecoration(new NormalVerGLRVDecoration(mContext, mContext.getResources().getDimensionPixelSize(R.dimen.spacing_line), R.color.Bg_gray));
            recyclerView.setTag(Boolean.TRUE);
        }

        recyclerView.setNestedScrollingEnabled(false);
        ReferCenterItemAdapter referCenterItemAdapter=new ReferCenterItemAdapter(item.getType(),homeMyInterface);
        recyclerView.setAdapter(referCenterItemAdapter);
    }


}
