/*
 * Binds a category row with a title and a three-column grid of its entries, built by
 * LeaderItemAdapter with the shared HomeMyInterface. It uses the same row layout as
 * HomeTypeAdapter but sets no visibility, no empty-list branch and no button listener.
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

public class LeaderAdapter extends BaseQuickAdapter<HomeTypeEntity, BaseViewHolder> {
    private HomeMyInterface homeMyInterface;

    public LeaderAdapter(@Nullable List<HomeTypeEntity> data, HomeMyInterface homeMyInterface) {
        super(R.layout.item_home_type, data);
        this.homeMyInterface = homeMyInterface;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeTypeEntity item) {
        helper.setText(R.id.tv_title, item.getTitle());
        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        // The tag records that this recycled grid already has its divider, so rebinding does not
        // add a second decoration.
        if (recyclerView.getTag(R.id.recyclerView) == null) {
            recyclerView.addItemDecoration(new NormalVerGLRVDecoration(mContext, mContext.getResources().getDimensionPixelSize(R.dimen.spacing_line), R.color.Bg_gray));
            recyclerView.setTag(R.id.recyclerView, Boolean.TRUE);
        }
        recyclerView.setNestedScrollingEnabled(false);
        // A new inner adapter is made on every bind, replacing whatever list the holder showed
        // before.
        LeaderItemAdapter leaderItemAdapter = new LeaderItemAdapter(item.getType(), homeMyInterface);
        recyclerView.setAdapter(leaderItemAdapter);
    }
}
