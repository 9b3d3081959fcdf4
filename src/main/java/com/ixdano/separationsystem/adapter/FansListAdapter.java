/*
 * Binds fan entries into expandable rows with avatar, name, registration time and level, where
 * each item's isSelect flag decides whether its layer list line is expanded. Taps on ll_layout are
 * reported through the adapter's child click listener rather than handled here.
 */
package com.ixdano.separationsystem.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdano.separationsystem.R;
import com.ixdano.separationsystem.entity.FansListEntity;
import com.ixdano.separationsystem.utils.ImageUtil;
import com.ixdano.separationsystem.utils.MyTime;

import java.util.List;

public class FansListAdapter extends BaseQuickAdapter<FansListEntity.DataBeanX.DataBean, BaseViewHolder> {
    public FansListAdapter(@Nullable List<FansListEntity.DataBeanX.DataBean> data) {
        super(R.layout.item_fans_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FansListEntity.DataBeanX.DataBean item) {
        // Without a picture path the default avatar resource is set, which also replaces any image
        // left on a recycled view.
        if (item.getUser_picture() != null) {
            Glide.with(mContext).asBitmap().load(ImageUtil.imgUrl(item.getUser_picture())).into((ImageView) helper.getView(R.id.iv_img));
        } else {
            ((ImageView) helper.getView(R.id.iv_img)).setImageResource(R.mipmap.user_icon_default);
        }
        // Falls back to role_name when the user has no name.
        if (item.getUser_name()!=null){
            helper.setText(R.id.tv_name, item.getUser_name());
        }else {
            helper.setText(R.id.tv_name, item.getRole_name());
        }

        helper.setText(R.id.tv_time, "注册时间：" + MyTime.totime(item.getCreated_at() + ""));

        ImageView imageView = helper.getView(R.id.iv_select);
        View line = helper.getView(R.id.line);
        TextView tv_own = helper.getView(R.id.tv_own);

        tv_own.setText(item.getLayer_list_name());
        helper.setText(R.id.tv_vip, item.getLevel_name());

        // Only the exact string "1" expands the row; any other value shows the down arrow and
        // hides both the line and tv_own.
        if (item.getIsSelect().equals("1")) {
            imageView.setImageResource(R.mipmap.up);
            line.setVisibility(View.VISIBLE);
            tv_own.setVisibility(View.VISIBLE);
        } else {
            imageView.setImageResource(R.mipmap.down);
            line.setVisibility(View.GONE);
            tv_own.setVisibility(View.GONE);
        }
        helper.addOnClickListener(R.id.ll_layout);
    }
}
