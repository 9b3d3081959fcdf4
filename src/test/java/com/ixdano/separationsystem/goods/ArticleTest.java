/*
 * Tests the article paths a user takes. A home-screen headline and a news row each lead to the
 * article detail screen, and the more button leads through a category list to an article. Each
 * test opens the next screen from the intent the app sent. It then waits for the asynchronously
 * loaded text before checking the HTML the web view received.
 */
package com.ixdano.separationsystem.goods;

import android.content.Intent;

import com.ixdano.separationsystem.AppTest;
import com.ixdano.separationsystem.R;
import com.ixdano.separationsystem.activity.home.ArticleDetailActivity;
import com.ixdano.separationsystem.activity.home.ArticleListActivity;
import com.ixdano.separationsystem.activity.home.ArticleListItemActivity;
import com.ixdano.separationsystem.activity.home.HomeActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class ArticleTest extends AppTest {

    /** J22: a headline of the home ticker opens the article: its title, date and text; so does one of the three news below. */
    @Test
    public void readAnArticle() {
        HomeActivity home = home(1);
        tap(home, "平台快讯：新品上线", R.id.tv_content);
        // The detail screen is built from the app's own intent, so the extras checked here are the
        // ones that screen reads.
        Intent intent = waitForStarted(ArticleDetailActivity.class);
        assertEquals("快讯", intent.getStringExtra("text"));
        ArticleDetailActivity article = start(ArticleDetailActivity.class, intent);
        waitForText(article.findViewById(R.id.tv_text), "平台快讯：新品上线");
        assertEquals("2023-11-14", text(article, R.id.tv_time));
        // The article body reaches the system web view under the X5 view through
        // loadDataWithBaseURL, and this check reads the last data passed to it.
        assertEquals("<p>新品上线啦</p>", shadowOf(web(article.findViewById(R.id.webView))).getLastLoadDataWithBaseURL().data);
        assertEquals("快讯", article.top_title.getText().toString());

        // The home screen is still live after the first detail screen opened, so its news list can
        // be tapped. waitForStarted skips earlier intents until it finds one for the detail
        // screen.
        tap(home.findViewById(R.id.recyclerView_source), "如何开店", R.id.cl_item);
        Intent news = waitForStarted(ArticleDetailActivity.class);
        assertEquals("4", news.getStringExtra("data"));
        assertEquals("新闻资讯", news.getStringExtra("text"));
    }

    /** J23: 更多 lists the article categories, a category its articles, an article its text. */
    @Test
    public void browseCategoriesToAnArticle() {
        HomeActivity home = home(1);
        click(home, R.id.tv_more);
        ArticleListActivity cats = next(ArticleListActivity.class);
        tap(cats, "帮助", R.id.tv_title);
        ArticleListItemActivity list = next(ArticleListItemActivity.class);
        assertEquals("帮助", list.top_title.getText().toString());
        // Waiting for a date shown in the list ensures the category's articles have arrived before
        // one is tapped.
        waitForShown(list, "2023-11-19");
        tap(list, "常见问题", R.id.tv_title);
        ArticleDetailActivity article = next(ArticleDetailActivity.class);
        waitForText(article.findViewById(R.id.tv_text), "常见问题");
        assertEquals("<p>问题解答</p>", shadowOf(web(article.findViewById(R.id.webView))).getLastLoadDataWithBaseURL().data);
    }
}
