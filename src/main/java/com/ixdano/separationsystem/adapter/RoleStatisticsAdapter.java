/*
 * Renders titled sections, each holding a nested three-column grid of its type entries. Each outer
 * bind builds a RoleStatisticsItemAdapter for the section and passes it the shared
 * HomeMyInterface, so taps on any cell reach the same callback.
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

/**
 * 文件描述：统计
 */

public class RoleStatisticsAdapter extends BaseQuickAdapter<HomeTypeEntity, BaseViewHolder> {

    private HomeMyInterface homeMyInterface;

    public RoleStatisticsAdapter(@Nullable List<HomeTypeEntity> data, HomeMyInterface homeMyInterface) {
        super(R.layout.item_home_type, data);
        this.homeMyInterface = homeMyInterface;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeTypeEntity item) {
        helper.setText(R.id.tv_title, item.getTitle());
        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        // Setup runs only when the recycled view has no layout manager yet, because adding the
        // decoration on every bind would stack the spacing.
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
            recyclerView.addItemDecoration(new NormalVerGLRVDecoration(mContext, mContext.getResources().getDimensionPixelSize(R.dimen.spacing_line), R.color.Bg_gray));
        }
        // Nested scrolling is turned off so the inner grid moves with the outer list instead of
        // taking scroll gestures itself.
        recyclerView.setNestedScrollingEnabled(false);
        RoleStatisticsItemAdapter roleStatisticsItemAdapter = new RoleStatisticsItemAdapter(item.getType(), homeMyInterface);
        recyclerView.setAdapter(roleStatisticsItemAdapter);
    }
}
