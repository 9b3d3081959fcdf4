/*
 * Serves article categories, one category's articles without content, and one article with its
 * content, all from the seeded tables.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static server.BackendServer.data;
import static server.BackendServer.fail;
import static server.BackendServer.obj;

/**
 * Part of the backend stand-in: the article categories, their lists and an article's text.
 */
public class ArticleApi {

    static void register(BackendServer s) {
        s.get("article_cat", r -> data(s.table("article_cats")));
        s.post("article_list", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.table("articles")) {
                JsonObject a = e.getAsJsonObject();
                if (a.get("cat_id").getAsString().equals(r.p("cat_id"))) {
                    out.add(obj("id", a.get("id"), "cat_id", a.get("cat_id"), "title", a.get("title"), "created_at", a.get("created_at")));
                }
            }
            return data(out);
        });
        s.post("article_view", r -> {
            JsonObject a = s.find("articles", "id", r.p("article_id"));
            if (a == null) {
                return fail("文章不存在");
            }
            return data(obj("id", a.get("id"), "title", a.get("title"), "created_at", a.get("created_at"), "content", a.get("content")));
        });
    }
}
