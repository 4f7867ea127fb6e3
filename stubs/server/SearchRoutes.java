/*
 * Stand-in of the backend's search (the real one cannot be had): search/more_search answers the
 * seed's contents whose title or author holds the keyword, on the "all" and "content" tabs, as
 * rows of data type "content", paged as the other lists.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Locale;
import java.util.Map;

class SearchRoutes implements StandInServer.Routes {
    private final StandInServer server;

    SearchRoutes(StandInServer server) {
        this.server = server;
    }

    @Override
    public JsonObject route(String method, String path, Map<String, String> p, JsonObject user) {
        if (!"search/more_search".equals(path)) {
            return null;
        }
        String keyword = p.getOrDefault("keyword", "").trim().toLowerCase(Locale.ROOT);
        String tab = p.getOrDefault("search_tab", "all");
        JsonArray found = new JsonArray();
        if (!keyword.isEmpty() && ("all".equals(tab) || "content".equals(tab))) {
            for (JsonElement e : server.seed.getAsJsonObject("collections").getAsJsonArray("contents")) {
                JsonObject content = e.getAsJsonObject();
                if (holds(content, "title", keyword) || holds(content, "author", keyword)) {
                    JsonObject row = content.deepCopy();
                    row.addProperty("data_type", "content");
                    found.add(row);
                }
            }
        }
        return StandInServer.ok(StandInServer.page(found, p));
    }

    private static boolean holds(JsonObject item, String key, String keyword) {
        return item.has(key) && item.get(key).getAsString().toLowerCase(Locale.ROOT).contains(keyword);
    }
}
