/*
 * Binds endorsable products, each with an editable referral value kept in step with its data item.
 * On each bind the previous TextWatcher is taken from the view tag and removed, and the row and
 * field text are filled from the item. Only then is a new watcher attached and stored in the tag.
 * The watcher limits typed values to max_refer and writes them back through setRefer. Taps on the
 * select icon and the action button go to the adapter's child click listener.
 */
package com.ixdano.separationsystem.adapter;

import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdano.separationsystem.R;
import com.ixdano.separationsystem.entity.MyEndorsementEntity;
import com.ixdano.separationsystem.utils.ImageUtil;
import com.ixdano.separationsystem.weiget.EditTextView;

import java.util.List;

/**
 * 文件描述：选择代言
 */
public class SelectEndorsementAdapter extends BaseQuickAdapter<MyEndorsementEntity.DataBean, BaseViewHolder> {

    public SelectEndorsementAdapter(@Nullable List<MyEndorsementEntity.DataBean> data) {
        super(R.layout.item_my_endorsement, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final MyEndorsementEntity.DataBean item) {
        final EditTextView etv_refer = helper.getView(R.id.etv_refer);
        // The watcher is stored under the R.id.etv_refer key, so a recycled view still carries the
        // one attached for its previous item until it is removed here.
        Object oldWatcher = etv_refer.getTag(R.id.etv_refer);
        if (oldWatcher instanceof TextWatcher) {
            etv_refer.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        Glide.with(mContext).load(ImageUtil.imgUrl(item.getProduct_img())).into((ImageView) helper.getView(R.id.iv_img));
        helper.setText(R.id.tv_goods_name, item.getProduct_name());
        helper.setText(R.id.tv_product_price, "原价：" + item.getProduct_price() + "元");
        helper.setText(R.id.tv_cheap_price, "进货价：" + item.getCheap_price() + "元");
        helper.setText(R.id.tv_refer_money, "返佣金额：" + item.getMax_refer_money() + "元");
        helper.setText(R.id.tv_cancel, "我要代言");
        final ImageView iv_select = helper.getView(R.id.iv_select);
        // Chosen items show their saved refer value and others start from max_refer. This setText
        // runs before the new watcher is attached, so it does not write back into the item.
        if (item.getIsChoose() == 1) {
            etv_refer.setText(item.getRefer() + "");
            iv_select.setImageResource(R.mipmap.ic_select);
        } else {
            iv_select.setImageResource(R.mipmap.ic_no_select);
            etv_refer.setText(item.getMax_refer() + "");
        }
        // Each bind replaces the watcher from the previous bind. The position check below
        // guards writes into this item.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String t = editable.toString();
                if (item.getPosition() == helper.getLayoutPosition()) {
                    if (t != null && !TextUtils.isEmpty(t)) {
                        // Both strings are parsed as ints, so non-digit input or a null max_refer
                        // throws. With max_refer "30", typing "45" resets the field to "30",
                        // stores 30 and shows a toast. That setText runs this watcher again with
                        // "30", which then takes the else branch.
                        if (Integer.parseInt(t) > Integer.parseInt(item.getMax_refer())) {
                            etv_refer.setText(item.getMax_refer());
                            item.setRefer(Integer.parseInt(item.getMax_refer()));
                            Toast.makeText(mContext, "超出最大返佣比！", Toast.LENGTH_SHORT).show();
                        } else {
                            item.setRefer(Integer.parseInt(t));
                        }
                    } else {
                        // An emptied field is rewritten to "0". The nested callback parses "0" and
                        // stores 0 again.
                        etv_refer.setText("0");
                        item.setRefer(0);
                    }
                }
            }
        };
        etv_refer.addTextChangedListener(watcher);
        etv_refer.setTag(R.id.etv_refer, watcher);
        helper.addOnClickListener(R.id.tv_cancel).addOnClickListener(R.id.iv_select);
    }
}
