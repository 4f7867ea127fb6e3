/*
 * Part of the backend stand-in (see StandInServer): the reader's endpoints, the free-listening
 * detail, the library article, the lead-reading page and the libraries of the seed's "reader"
 * section, each the seed's item that the request names.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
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
            case "library/detail": {
                JsonObject library = StandInServer.find(reader("libraries"), String.valueOf(p.get("library_id")));
                return library == null ? null : StandInServer.ok(withFileUrls(library));
            }
            default:
        }
        return null;
    }

    private JsonArray reader(String collection) {
        return server.seed.getAsJsonObject("reader").getAsJsonArray(collection);
    }

    private JsonObject item(String collection, String id) {
        JsonObject found = StandInServer.find(reader(collection), String.valueOf(id));
        return found == null ? StandInServer.error(3404, "not found") : StandInServer.ok(found);
    }

    /** The library with its home modules' file names (a chronology's PDF) as URLs of the files this server serves. */
    private JsonObject withFileUrls(JsonObject library) {
        JsonObject copy = library.deepCopy();
        for (JsonElement tab : copy.getAsJsonArray("home_tab")) {
            for (JsonElement module : tab.getAsJsonObject().getAsJsonArray("module_data")) {
                JsonObject m = module.getAsJsonObject();
                if (m.has("url") && !m.get("url").getAsString().startsWith("http")) {
                    m.addProperty("url", server.filesUrl() + m.get("url").getAsString());
                }
            }
        }
        return copy;
    }
}
