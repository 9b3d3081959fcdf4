/*
 * Lists article categories by name; the title view is the click target, reported through the
 * adapter's child-click listener.
 */
package com.ixdano.separationsystem.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdano.separationsystem.R;
import com.ixdano.separationsystem.entity.ArticleRecommendBean;

import java.util.List;

public class ArticleListAdapter extends BaseQuickAdapter<ArticleRecommendBean.DataBean, BaseViewHolder> {

    public ArticleListAdapter(@Nullable List<ArticleRecommendBean.DataBean> data) {
        super(R.layout.item_article_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ArticleRecommendBean.DataBean item) {
        // Shows the category name (cat_name), not an article title, even though the view id is
        // tv_title.
        helper.setText(R.id.tv_title,item.getCat_name());
        helper.addOnClickListener(R.id.tv_title);
    }

}
