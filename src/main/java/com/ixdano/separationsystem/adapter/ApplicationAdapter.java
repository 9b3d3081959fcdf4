/*
 * Binds application entries with a logo, title, description and selection mark; taps anywhere on
 * cl_item arrive through the adapter's child-click listener.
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

public class ApplicationAdapter extends BaseQuickAdapter<NavigationBean.DataBean, BaseViewHolder> {

    public ApplicationAdapter(@Nullable List<NavigationBean.DataBean> data) {
        super(R.layout.item_application, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NavigationBean.DataBean item) {
        // A null logo falls back to a fixed icon; otherwise the value returned by ImageUtil.imgUrl
        // for the logo is what Glide loads into iv_img.
        if (item.getLogo() != null){
            Glide.with(mContext).load(ImageUtil.imgUrl(item.getLogo())).into((ImageView) helper.getView(R.id.iv_img));
        }else {
            helper.setImageResource(R.id.iv_img,R.mipmap.ic_index_tab);
        }
        helper.setText(R.id.tv_title, item.getName());
        helper.setText(R.id.tv_text, item.getDescription());
        // isChoose 0 shows the unselected mark; any other value, not only 1, shows the selected
        // mark.
        if (item.getIsChoose() == 0){
            helper.setImageResource(R.id.iv_select,R.mipmap.ic_no_select_app);
        }else {
            helper.setImageResource(R.id.iv_select,R.mipmap.ic_select_app);
        }
        helper.addOnClickListener(R.id.cl_item);
    }

}
