/*
 * Binds a role's store entry: the QR code, loaded by Glide as a bitmap from the URL that
 * ImageUtil.imgUrl builds, then the role name and the link text. It also registers two child-click
 * targets.
 */
package com.ixdano.separationsystem.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdano.separationsystem.R;
import com.ixdano.separationsystem.entity.RoleStoreListEntity;
import com.ixdano.separationsystem.utils.ImageUtil;

import java.util.List;

public class RoleStoreListAdapter extends BaseQuickAdapter<RoleStoreListEntity.DataBeanX.DataBean, BaseViewHolder> {

    public RoleStoreListAdapter(@Nullable List<RoleStoreListEntity.DataBeanX.DataBean> data) {
        super(R.layout.item_role_store_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RoleStoreListEntity.DataBeanX.DataBean item) {
        Glide.with(mContext).asBitmap().load(ImageUtil.imgUrl(item.getQrcode_path())).into((ImageView) helper.getView(R.id.iv_img));
        helper.setText(R.id.tv_name,item.getRole_name());
        helper.setText(R.id.tv_link,item.getLink());
        // Copy and poster taps are not handled here. They go to whatever item-child click listener
        // is set on this adapter, which can tell them apart by view id.
        helper.addOnClickListener(R.id.tv_copy).addOnClickListener(R.id.tv_poster);
    }
}
