/*
 * Shows article categories from the server as a list and opens the article list for a category
 * when its title is tapped. init sets up the RecyclerView and then calls loadData. loadData shows
 * a loading dialog, asks HomeModel for the categories and builds an adapter from the parsed reply.
 * onItemChildClick later reads the tapped category back from that same adapter field.
 */
package com.ixdano.separationsystem.activity.home;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.ixdano.separationsystem.R;
import com.ixdano.separationsystem.adapter.ArticleListAdapter;
import com.ixdano.separationsystem.base.BaseActivity;
import com.ixdano.separationsystem.entity.ArticleRecommendBean;
import com.ixdano.separationsystem.model.HomeModel;
import com.ixdano.separationsystem.rxhttp.httpcallback.IHttpCallBack;
import com.ixdano.separationsystem.weiget.decoration.FullLLRVDecoration;

public class ArticleListActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private HomeModel homeModel;
    private ArticleListAdapter articleListAdapter;

    @Override
    public int setLayout() {
        return R.layout.activity_article_list;
    }

    @Override
    public String setTopTitle() {
        return "文章分类";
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
        // A new HomeModel is created on every call, so a repeated loadData starts from a fresh
        // model.
        homeModel = new HomeModel(activity);
        onDialogStart();
        homeModel.article_cat(new IHttpCallBack() {
            @Override
            public void onSuccess(String data) {
                // Success, error and failure each close the dialog, so it never stays up once the
                // request has ended.
                onDialogEnd();
                ArticleRecommendBean articleRecommendBean = new Gson().fromJson(data, ArticleRecommendBean.class);
                // The null check covers a null result from Gson. When the list is missing or
                // empty, no adapter is set, the list stays as it was, and no item taps can reach
                // onItemChildClick.
                if (articleRecommendBean != null && articleRecommendBean.getData() != null && articleRecommendBean.getData().size() > 0) {
                    articleListAdapter = new ArticleListAdapter(articleRecommendBean.getData());
                    recyclerView.setAdapter(articleListAdapter);
                    articleListAdapter.setOnItemChildClickListener(ArticleListActivity.this);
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
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.tv_title:
                // Passes the tapped category's id, turned into a string, and its name to
                // ArticleListItemActivity. The position comes from the adapter that raised the
                // click, so getItem stays in range.
                openActivity(ArticleListItemActivity.class,articleListAdapter.getItem(position).getId()+"",articleListAdapter.getItem(position).getCat_name());
                break;
            default:
        }
    }
}
