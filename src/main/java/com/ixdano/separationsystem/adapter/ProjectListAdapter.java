/*
 * Binds a project tile with a Glide-loaded logo and the item name; the whole tile reports taps
 * through the item-child click listener.
 */
package com.ixdano.separationsystem.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdano.separationsystem.R;
import com.ixdano.separationsystem.entity.ProjectListEntity;
import com.ixdano.separationsystem.utils.ImageUtil;

import java.util.List;

public class ProjectListAdapter extends BaseQuickAdapter<ProjectListEntity.DataBean, BaseViewHolder> {

    public ProjectListAdapter(@Nullable List<ProjectListEntity.DataBean> data) {
        super(R.layout.item_project_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProjectListEntity.DataBean item) {
        // With a null logo, the row's image is cleared.
        if (item.getLogo() != null) {
            Glide.with(mContext).load(ImageUtil.imgUrl(item.getLogo())).into((ImageView) helper.getView(R.id.iv_img));
        } else {
            // Clearing cancels any pending load on this recycled ImageView, so an earlier row's
            // logo cannot arrive late and appear here.
            Glide.with(mContext).clear((ImageView) helper.getView(R.id.iv_img));
        }
        helper.setText(R.id.tv_title, item.getItem_name());
        helper.addOnClickListener(R.id.cl_item);
    }
}
