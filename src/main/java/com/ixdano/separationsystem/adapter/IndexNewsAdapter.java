/*
 * Binds an article row: picture, title, creation time and a tappable body. The picture path passes
 * through ImageUtil.imgUrl before Glide loads it, and created_at is shown through MyTime.Totime.
 */
package com.ixdano.separationsystem.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdano.separationsystem.R;
import com.ixdano.separationsystem.entity.ArticleRecommendBean;
import com.ixdano.separationsystem.utils.ImageUtil;
import com.ixdano.separationsystem.utils.MyTime;

import java.util.List;

public class IndexNewsAdapter extends BaseQuickAdapter<ArticleRecommendBean.DataBean, BaseViewHolder> {
    public IndexNewsAdapter(@Nullable List<ArticleRecommendBean.DataBean> data) {
        super(R.layout.item_index_news, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ArticleRecommendBean.DataBean item) {
        // When pic is null the row's image is cleared instead of loading a picture.
        if (item.getPic() != null) {
            Glide.with(mContext)
                    .load(ImageUtil.imgUrl(item.getPic()))
                    .into((ImageView) helper.getView(R.id.iv_img));
        } else {
            // A null model cancels the row's previous request and empties the ImageView.
            Glide.with(mContext)
                    .load((String) null)
                    .into((ImageView) helper.getView(R.id.iv_img));
        }
        helper.setText(R.id.tv_title, item.getTitle());
        // Concatenating with "" turns created_at into a String whatever its declared type before
        // Totime formats it.
        helper.setText(R.id.tv_time, MyTime.Totime(item.getCreated_at() + ""));
        // cl_item is registered as a child view, so a tap on the row body reaches the screen's
        // item-child click listener.
        helper.addOnClickListener(R.id.cl_item);
    }
}
