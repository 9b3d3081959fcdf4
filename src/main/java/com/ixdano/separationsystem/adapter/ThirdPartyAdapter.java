/*
 * Binds navigation entries to image-and-text cells, picking the icon by type and logo. Taps on the
 * whole cell go to the adapter's child click listener.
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

public class ThirdPartyAdapter extends BaseQuickAdapter<NavigationBean.DataBean, BaseViewHolder> {

    public ThirdPartyAdapter(@Nullable List<NavigationBean.DataBean> data) {
        super(R.layout.item_navigation_img,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NavigationBean.DataBean item) {
        // Type 0 always gets the fixed add-app icon, whatever its logo. Other types load the logo
        // URL through Glide, or fall back to a bundled icon when the logo is null.
        if (item.getType()==0){
            helper.setImageResource(R.id.iv_img,R.mipmap.ic_add_app);
        }else {
            if (item.getLogo()!=null){
                Glide.with(mContext).load(ImageUtil.imgUrl(item.getLogo())).into((ImageView) helper.getView(R.id.iv_img));
            }else {
                helper.setImageResource(R.id.iv_img,R.mipmap.ic_index_tab);
            }
        }
        helper.setText(R.id.tv_text,item.getName());
        helper.addOnClickListener(R.id.cl_item);
    }
}
