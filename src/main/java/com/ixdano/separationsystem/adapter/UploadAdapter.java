/*
 * Renders a photo-picker grid. An item with id -1 is the add slot, and every other item is a
 * picked local file shown with a delete badge. Taps on the cell or the badge go to the adapter's
 * child-click listener for the host to handle.
 */
package com.ixdano.separationsystem.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdano.separationsystem.R;
import com.ixdano.separationsystem.entity.UploadEntity;

import java.io.File;
import java.util.List;

public class UploadAdapter extends BaseQuickAdapter<UploadEntity, BaseViewHolder> {

    public UploadAdapter(@Nullable List<UploadEntity> data) {
        super(R.layout.item_upload, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UploadEntity item) {
        // Each branch sets the visibility of all four views and the image background, because a
        // recycled holder may still carry the other state.
        if (item.getId() == -1) {
            helper.getView(R.id.iv_img).setVisibility(View.GONE);
            helper.getView(R.id.iv).setVisibility(View.VISIBLE);
            helper.getView(R.id.iv_add).setVisibility(View.VISIBLE);
            helper.getView(R.id.iv_delete).setVisibility(View.GONE);
            helper.getView(R.id.iv_img).setBackgroundColor(ContextCompat.getColor(mContext, R.color.gray_bg));
        } else {
            helper.getView(R.id.iv_img).setVisibility(View.VISIBLE);
            // asBitmap decodes the file at item.getPath() as a still image into iv_img.
            Glide.with(mContext).asBitmap().load(new File(item.getPath())).into((ImageView) helper.getView(R.id.iv_img));
            helper.getView(R.id.iv).setVisibility(View.GONE);
            helper.getView(R.id.iv_add).setVisibility(View.GONE);
            helper.getView(R.id.iv_delete).setVisibility(View.VISIBLE);
            helper.getView(R.id.iv_img).setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
        }
        // The host tells the two registered views apart by view id in BaseQuickAdapter's
        // item-child click callback.
        helper.addOnClickListener(R.id.cl_item).addOnClickListener(R.id.iv_delete);
    }

}
