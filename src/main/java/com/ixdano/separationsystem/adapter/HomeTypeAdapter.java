/*
 * Binds each home-screen category row. A row shows either a plain title or an app section with a
 * button, and holds a three-column grid of its entries built by HomeTypeItemAdapter. The
 * HomeMyInterface given here is handed to each inner adapter, so entry taps reach one listener.
 * The app-section button opens APPCenterActivity directly.
 */
package com.ixdano.separationsystem.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdano.separationsystem.R;
import com.ixdano.separationsystem.activity.home.APPCenterActivity;
import com.ixdano.separationsystem.entity.HomeTypeEntity;
import com.ixdano.separationsystem.myinterface.HomeMyInterface;
import com.ixdano.separationsystem.weiget.decoration.NormalVerGLRVDecoration;

import java.util.List;

/**
 * 首页键类别adapter
 */

public class HomeTypeAdapter extends BaseQuickAdapter<HomeTypeEntity, BaseViewHolder> {
    private HomeMyInterface homeMyInterface;

    public HomeTypeAdapter(@Nullable List<HomeTypeEntity> data, HomeMyInterface homeMyInterface) {
        super(R.layout.item_home_type, data);
        this.homeMyInterface = homeMyInterface;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeTypeEntity item) {
        // An isApp of 0 shows the title text and hides cl_layout; any other value does the
        // reverse.
        if (item.getIsApp() == 0) {
            helper.getView(R.id.tv_title).setVisibility(View.VISIBLE);
            helper.getView(R.id.cl_layout).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.tv_title).setVisibility(View.GONE);
            helper.getView(R.id.cl_layout).setVisibility(View.VISIBLE);
        }
        helper.setText(R.id.tv_title, item.getTitle());
        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        // A fresh layout manager is set on every bind, replacing the one left by the row this
        // holder showed before.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        // The tag marks a grid that already has its divider. Recycled holders are bound many
        // times, and without the mark each bind would stack another decoration and thicken the
        // lines.
        if (recyclerView.getTag(R.id.recyclerView) == null) {
            recyclerView.addItemDecoration(new NormalVerGLRVDecoration(mContext, mContext.getResources().getDimensionPixelSize(R.dimen.spacing_line), R.color.Bg_gray));
            recyclerView.setTag(R.id.recyclerView, Boolean.TRUE);
        }
        recyclerView.setNestedScrollingEnabled(false);
        // When the type list is null or empty, the inner grid's adapter is cleared.
        if (item.getType() != null && item.getType().size() > 0) {
            HomeTypeItemAdapter homeTypeItemAdapter = new HomeTypeItemAdapter(item.getType(), homeMyInterface);
            recyclerView.setAdapter(homeTypeItemAdapter);
        } else {
            recyclerView.setAdapter(null);
        }
        helper.getView(R.id.tv_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, APPCenterActivity.class);
                mContext.startActivity(intent);
            }
        });
    }
}
