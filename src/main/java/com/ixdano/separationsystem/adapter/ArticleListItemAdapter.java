/*
 * Lists the articles of one category with their title and formatted creation time; taps on the
 * title come back as child clicks.
 */
package com.ixdano.separationsystem.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdano.separationsystem.R;
import com.ixdano.separationsystem.entity.ArticleRecommendBean;
import com.ixdano.separationsystem.utils.MyTime;

import java.util.List;

public class ArticleListItemAdapter extends BaseQuickAdapter<ArticleRecommendBean.DataBean, BaseViewHolder> {

    public ArticleListItemAdapter(@Nullable List<ArticleRecommendBean.DataBean> data) {
        super(R.layout.item_article_list_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ArticleRecommendBean.DataBean item) {
        helper.setText(R.id.tv_title,item.getTitle());
        helper.addOnClickListener(R.id.tv_title);
        // created_at is turned into text by string concatenation before being handed to
        // MyTime.totime, whose result fills tv_time.
        helper.setText(R.id.tv_time, MyTime.totime(item.getCreated_at() + ""));
    }

}
