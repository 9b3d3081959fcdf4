/*
 * Lists the articles of one category and opens an article's detail screen when its title is
 * tapped. The category key comes from the "data" intent extra and the screen title from the "text"
 * extra. loadData sends the key through HomeModel.article_list and keeps a loading dialog up until
 * any outcome. It then builds the adapter from the parsed reply, using the same layout and
 * ArticleRecommendBean reply type as the category list.
 */
package com.ixdano.separationsystem.activity.home;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.ixdano.separationsystem.R;
import com.ixdano.separationsystem.adapter.ArticleListItemAdapter;
import com.ixdano.separationsystem.base.BaseActivity;
import com.ixdano.separationsystem.entity.ArticleRecommendBean;
import com.ixdano.separationsystem.model.HomeModel;
import com.ixdano.separationsystem.rxhttp.httpcallback.IHttpCallBack;
import com.ixdano.separationsystem.weiget.decoration.FullLLRVDecoration;

public class ArticleListItemActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private HomeModel homeModel;
    private ArticleListItemAdapter articleListItemAdapter;

    @Override
    public int setLayout() {
        return R.layout.activity_article_list;
    }

    @Override
    public String setTopTitle() {
        // The title is whatever the caller put in the "text" extra. The same value is passed on
        // unchanged to ArticleDetailActivity when an article is tapped.
        return getIntent().getStringExtra("text");
    }

    @Override
    public void init() {
        loadAgain();
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.addItemDecoration(new FullLLRVDecoration(activity, getResources().getDimensionPixelSize(R.dimen.spacing_small), R.color.Bg_gray));
        loadData();
    }

    @Override
    public void loadData() {
        homeModel = new HomeModel(activity);
        onDialogStart();
        // The "data" extra is sent as it is. If the caller left it out, getStringExtra yields null
        // and that null goes to article_list.
        homeModel.article_list(getIntent().getStringExtra("data"), new IHttpCallBack() {
            @Override
            public void onSuccess(String data) {
                onDialogEnd();
                ArticleRecommendBean articleRecommendBean = new Gson().fromJson(data, ArticleRecommendBean.class);
                // A null parse result or an empty list sets no new adapter. Nothing is listed and
                // no item taps arrive.
                if (articleRecommendBean != null && articleRecommendBean.getData() != null && articleRecommendBean.getData().size() > 0) {
                    articleListItemAdapter = new ArticleListItemAdapter(articleRecommendBean.getData());
                    recyclerView.setAdapter(articleListItemAdapter);
                    articleListItemAdapter.setOnItemChildClickListener(ArticleListItemActivity.this);
                }
            }

            @Override
            public void onError(String msgError) {
                onDialogEnd();
            }

            @Override
            public void onFailure(Throwable error) {
                onDialogEnd();
            }
        });
    }


    @Override
    public OnLoadingAgainClickListener setOnLoadingAgainClickListener() {
        return loadingAgainListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds this activity's @BindView fields, such as recyclerView, once the base class has
        // run its own onCreate.
        ButterKnife.bind(this);

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.tv_title:
                // Opens the detail screen with the tapped article's id as a string. The title
                // comes from this screen's own "text" extra, not from the article.
                openActivity(ArticleDetailActivity.class,articleListItemAdapter.getItem(position).getId()+"",getIntent().getStringExtra("text"));
                break;
            default:
        }
    }
}
