/*
 * Lists ranking entries with store name and referral money, marking the top three positions with
 * medal images and numbering the rest from the entry's own index field.
 */
package com.ixdano.separationsystem.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdano.separationsystem.R;
import com.ixdano.separationsystem.entity.EndorsementRankEntity;

import java.util.List;

public class EndorsementRankAdapter extends BaseQuickAdapter<EndorsementRankEntity.DataBean, BaseViewHolder> {
    public EndorsementRankAdapter(@Nullable List<EndorsementRankEntity.DataBean> data) {
        super(R.layout.item_endorsement_rank, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EndorsementRankEntity.DataBean item) {
        ImageView imageView = helper.getView(R.id.iv_tag);
        TextView tag = helper.getView(R.id.tv_index1);
        // Rank comes from the row's layout position, not from getIndex(): positions 0, 1 and 2 get
        // the rank1, rank2 and rank3 images, and from position 3 on the text badge shows
        // getIndex(). Visibility is set in both branches because rows are recycled.
        if (helper.getLayoutPosition()<3){
            imageView.setVisibility(View.VISIBLE);
            tag.setVisibility(View.GONE);
            if (helper.getLayoutPosition()==0){
                imageView.setImageResource(R.mipmap.ic_rank1);
            }else if (helper.getLayoutPosition()==1){
                imageView.setImageResource(R.mipmap.ic_rank2);
            }else {
                imageView.setImageResource(R.mipmap.ic_rank3);
            }
        }else {
            imageView.setVisibility(View.GONE);
            tag.setVisibility(View.VISIBLE);
            tag.setText(item.getIndex()+"");
        }
        helper.setText(R.id.tv_index2,item.getStore_name());
        helper.setText(R.id.tv_index3,item.getRefer_money());
    }
}
