/*
 * Part of the backend stand-in (see StandInServer): search over the seed's contents, albums and
 * articles by keyword (in a title or an author), result tabs by data type, and each searcher's
 * history of keywords, shown on the search index.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Locale;
import java.util.Map;

class SearchRoutes implements StandInServer.Routes {
    /** Each collection searched, with the data type its results carry and the app's link that opens one (its id follows). */
    private static final String[][] SEARCHED = {{"contents", "content", "readerapp://content?content_id="},
            {"albums", "album", "readerapp://album?album_id="}, {"articles", "article", "readerapp://article?article_id="}};

    private final StandInServer server;

    SearchRoutes(StandInServer server) {
        this.server = server;
    }

    @Override
    public JsonObject route(String method, String path, Map<String, String> p, JsonObject user) {
        switch (path) {
            case "search/search": {
                JsonObject index = new JsonObject();
                index.add("search_history", history(user));
                JsonArray hot = new JsonArray();
                for (JsonElement e : server.seed.getAsJsonObject("static").getAsJsonObject("search/index").getAsJsonArray("hot")) {
                    JsonObject tag = new JsonObject();
                    tag.addProperty("name", e.getAsJsonObject().get("keyword").getAsString());
                    tag.addProperty("is_hot_word", "1");
                    hot.add(tag);
                }
                index.add("hot_keyword", hot);
                return StandInServer.ok(index);
            }
            case "search/more_search":
                remember(user, p.get("keyword"));
                return StandInServer.ok(StandInServer.page(found(p.get("keyword"), p.get("search_tab")), p));
            case "search/search-new":
                remember(user, p.get("keyword"));
                return StandInServer.ok(StandInServer.page(found(p.get("keyword"), p.get("model_type")), p));
            default:
                return null;
        }
    }

    /** The items whose title or author holds the keyword, of one data type ("all", "course" or none: every type). */
    private JsonArray found(String keyword, String type) {
        JsonArray out = new JsonArray();
        String wanted = String.valueOf(keyword).toLowerCase(Locale.ROOT);
        for (String[] searched : SEARCHED) {
            if (type != null && !type.equals("all") && !type.equals(searched[1])
                    && !(type.equals("course") && searched[1].equals("content"))) {
                continue;
            }
            for (JsonElement e : server.seed.getAsJsonObject("collections").getAsJsonArray(searched[0])) {
                JsonObject item = e.getAsJsonObject();
                String text = (text(item, "title") + " " + text(item, "article_title") + " " + text(item, "author"))
                        .toLowerCase(Locale.ROOT);
                if (!wanted.isEmpty() && text.contains(wanted)) {
                    JsonObject result = item.deepCopy();
                    result.addProperty("data_type", searched[1]);
                    result.addProperty("link_url", searched[2] + text(item, "id"));
                    if (!result.has("title")) {
                        result.addProperty("title", text(item, "article_title"));
                    }
                    if (!result.has("content_imgs")) {
                        // an album's covers are its contents' images; another item's, its own image
                        JsonArray images = new JsonArray();
                        if (item.has("contents") && item.get("contents").isJsonArray()) {
                            for (JsonElement c : item.getAsJsonArray("contents")) {
                                images.add(text(c.getAsJsonObject(), "image"));
                            }
                        } else {
                            images.add(text(item, "image"));
                        }
                        result.add("content_imgs", images);
                    }
                    out.add(result);
                }
            }
        }
        return out;
    }

    private void remember(JsonObject user, String keyword) {
        if (keyword == null || keyword.isEmpty()) {
            return;
        }
        JsonArray history = server.store("search_history");
        String userId = user == null ? "" : user.get("id").getAsString();
        for (int i = history.size() - 1; i >= 0; i--) {
            JsonObject o = history.get(i).getAsJsonObject();
            if (o.get("user_id").getAsString().equals(userId) && o.get("search_word").getAsString().equals(keyword)) {
                history.remove(i);
            }
        }
        JsonObject entry = new JsonObject();
        entry.addProperty("id", String.valueOf(server.ids.incrementAndGet()));
        entry.addProperty("user_id", userId);
        entry.addProperty("search_word", keyword);
        history.add(entry);
    }

    /** The searcher's keywords, the latest first. */
    private JsonArray history(JsonObject user) {
        JsonArray mine = StandInServer.filter(server.store("search_history"), "user_id", user == null ? "" : user.get("id").getAsString());
        JsonArray out = new JsonArray();
        for (int i = mine.size() - 1; i >= 0; i--) {
            out.add(mine.get(i));
        }
        return out;
    }

    private static String text(JsonObject item, String key) {
        return item.has(key) && item.get(key).isJsonPrimitive() ? item.get(key).getAsString() : "";
    }
}
