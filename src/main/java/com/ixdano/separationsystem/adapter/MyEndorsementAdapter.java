/*
 * Binds a product the user endorses: a status line, the image, name and prices, the referral value
 * in a disabled field, and a selection icon. Cancel and select taps go to the screen through child
 * click listeners.
 */
package com.ixdano.separationsystem.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdano.separationsystem.R;
import com.ixdano.separationsystem.entity.MyEndorsementEntity;
import com.ixdano.separationsystem.utils.ImageUtil;

import java.util.List;

public class MyEndorsementAdapter extends BaseQuickAdapter<MyEndorsementEntity.DataBean, BaseViewHolder> {
    public MyEndorsementAdapter(@Nullable List<MyEndorsementEntity.DataBean> data) {
        super(R.layout.item_my_endorsement, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyEndorsementEntity.DataBean item) {
        // The checks run in order. on_off 0 shows the removed-from-sale text; otherwise is_tkshop
        // 0 shows the no-longer-eligible text; otherwise is_lock 1 shows the removed text again.
        // Only when all three pass is the line blank; for example, on_off 1, is_tkshop 1 and
        // is_lock 0 give an empty line.
        if (item.getOn_off() == 0) {
            helper.setText(R.id.tv_off, "产品已下架");
        } else {
            if (item.getIs_tkshop() == 0) {
                helper.setText(R.id.tv_off, "已不是拓客产品");
            } else {
                if(item.getIs_lock()==1){
                    helper.setText(R.id.tv_off, "产品已下架");
                }else {
                    helper.setText(R.id.tv_off, "");
                }
            }
        }
        Glide.with(mContext).load(ImageUtil.imgUrl(item.getProduct_img())).into((ImageView) helper.getView(R.id.iv_img));
        helper.setText(R.id.tv_goods_name, item.getProduct_name());
        helper.setText(R.id.tv_product_price, "原价：" + item.getProduct_price() + "元");
        helper.setText(R.id.tv_cheap_price, "进货价：" + item.getCheap_price() + "元");
        helper.setText(R.id.tv_refer_money, "返佣金额：" + item.getRefer_money() + "元");
        // The referral field is display-only here; getRefer() + "" turns its value into text.
        helper.getView(R.id.etv_refer).setEnabled(false);
        helper.setText(R.id.etv_refer, item.getRefer() + "");
        ImageView iv_select = (ImageView) helper.getView(R.id.iv_select);
        if (item.getIsChoose() == 1) {
            iv_select.setImageResource(R.mipmap.ic_select);
        } else {
            iv_select.setImageResource(R.mipmap.ic_no_select);
        }
        helper.addOnClickListener(R.id.tv_cancel).addOnClickListener(R.id.iv_select);
    }
}
