/*
 * Part of the backend stand-in (see StandInServer): the reader's endpoints, the free-listening
 * detail, the library article and the lead-reading page, each the seed's item under "reader" that
 * the request names.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;

class ReaderRoutes implements StandInServer.Routes {
    private final StandInServer server;

    ReaderRoutes(StandInServer server) {
        this.server = server;
    }

    @Override
    public JsonObject route(String method, String path, Map<String, String> p, JsonObject user) {
        switch (path) {
            case "available/detail":
                return item("availables", p.get("id"));
            case "library/article-detail":
                return item("library_articles", p.get("library_article_id"));
            case "lead-read/detail":
                return item("lead_reads", p.get("id"));
            default:
        }
        return null;
    }

    private JsonObject item(String collection, String id) {
        JsonArray items = server.seed.getAsJsonObject("reader").getAsJsonArray(collection);
        JsonObject found = StandInServer.find(items, id);
        return found == null ? StandInServer.error(3404, "not found") : StandInServer.ok(found);
    }
}
