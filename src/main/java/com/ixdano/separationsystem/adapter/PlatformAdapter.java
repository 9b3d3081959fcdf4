/*
 * Renders one navigation tile whose icon depends on the item: type 0 shows a fixed add icon, other
 * types load the logo through Glide from ImageUtil.imgUrl, and a null logo falls back to a default
 * tab icon.
 */
package com.ixdano.separationsystem.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdano.separationsystem.R;
import com.ixdano.separationsystem.entity.NavigationBean;
import com.ixdano.separationsystem.utils.ImageUtil;

import java.util.List;

public class PlatformAdapter extends BaseQuickAdapter<NavigationBean.DataBean, BaseViewHolder> {

    public PlatformAdapter(@Nullable List<NavigationBean.DataBean> data) {
        super(R.layout.item_navigation_img, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NavigationBean.DataBean item) {

        // Type is checked before the logo, so a type-0 item never loads its logo even when one is
        // set.
        if (item.getType() == 0) {
            helper.setImageResource(R.id.iv_img, R.mipmap.ic_add_app);
        } else {
            if (item.getLogo() != null) {
                Glide.with(mContext).load(ImageUtil.imgUrl(item.getLogo())).into((ImageView) helper.getView(R.id.iv_img));
            } else {
                helper.setImageResource(R.id.iv_img, R.mipmap.ic_index_tab);
            }
        }
        helper.setText(R.id.tv_text, item.getName());
        // Tile taps reach the host through the item-child click listener.
        helper.addOnClickListener(R.id.cl_item);

    }
}
