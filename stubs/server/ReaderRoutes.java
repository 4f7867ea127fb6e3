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
            case "available": {
                // the free talks, paged; with a type_id those of that type (a talk of no type is in every one)
                JsonArray talks = new JsonArray();
                for (JsonElement e : reader("availables")) {
                    JsonObject talk = e.getAsJsonObject();
                    if (p.get("type_id") == null || !talk.has("available_type_id")
                            || talk.get("available_type_id").getAsString().equals(p.get("type_id"))) {
                        talks.add(talk);
                    }
                }
                return StandInServer.ok(StandInServer.page(talks, p));
            }
            case "reader/detail": {
                // the article as the seed holds it, with its course's price as the course's own routes give it
                JsonObject article = StandInServer.find(collection("articles"), p.get("article_id"));
                if (article == null) {
                    return StandInServer.error(3404, "not found");
                }
                JsonObject detail = article.deepCopy();
                // each part under the id the reader keeps as its chapter (part_id), which its notes carry
                if (detail.has("part")) {
                    for (JsonElement e : detail.getAsJsonArray("part")) {
                        JsonObject part = e.getAsJsonObject();
                        if (!part.has("part_id")) {
                            part.addProperty("part_id", part.get("id").getAsString());
                        }
                    }
                }
                JsonObject course = StandInServer.find(collection("contents"), article.get("content_id").getAsString());
                if (course != null && !detail.has("complete_class_price")) {
                    detail.addProperty("complete_class_price", course.has("complete_class_price")
                            ? course.get("complete_class_price").getAsString() : course.get("price").getAsString());
                }
                return StandInServer.ok(detail);
            }
            case "library/article-detail":
                return item("library_articles", p.get("library_article_id"));
            case "lead-read/detail":
                return item("lead_reads", p.get("id"));
            case "services/play-token":
                if (p.get("read_id") != null) {
                    return leadReadPlayToken(p.get("read_id"));
                }
                return p.get("library_article_id") == null ? null : libraryPlayToken(p.get("library_article_id"), p.get("voice_code"));
            case "library/detail": {
                JsonObject library = StandInServer.find(reader("libraries"), String.valueOf(p.get("library_id")));
                return library == null ? null : StandInServer.ok(withFileUrls(library));
            }
            default:
        }
        return null;
    }

    private JsonArray collection(String name) {
        return server.seed.getAsJsonObject("collections").getAsJsonArray(name);
    }

    private JsonArray reader(String collection) {
        return server.seed.getAsJsonObject("reader").getAsJsonArray(collection);
    }

    private JsonObject item(String collection, String id) {
        JsonObject found = StandInServer.find(reader(collection), String.valueOf(id));
        return found == null ? StandInServer.error(3404, "not found") : StandInServer.ok(found);
    }

    /**
     * A library article's audio as the player asks for it: its library, the article as a one-item
     * list, and the play URL of the voice asked for (the article's default voice otherwise).
     */
    private JsonObject libraryPlayToken(String id, String voiceCode) {
        JsonObject article = StandInServer.find(reader("library_articles"), id);
        if (article == null) {
            return StandInServer.error(3404, "not found");
        }
        String voice = voiceCode != null ? voiceCode : article.get("default_ai_voice_code").getAsString();
        JsonObject library = new JsonObject();
        library.addProperty("library_id", article.get("library_id").getAsString());
        library.addProperty("title", article.get("library_section_title").getAsString());
        library.addProperty("author", article.get("author").getAsString());
        // in the player's list a library article goes by article_id, and is_listen tells an unlocked one
        JsonObject listed = article.deepCopy();
        listed.addProperty("article_id", id);
        listed.addProperty("is_listen", "0".equals(article.get("is_lock").getAsString()) ? "1" : "0");
        JsonArray articles = new JsonArray();
        articles.add(listed);
        String url = server.filesUrl() + article.get("audio").getAsString() + "?voice=" + voice;
        JsonObject o = article.deepCopy();
        o.add("library", library);
        o.add("articles", articles);
        o.addProperty("voice_code", voice);
        o.addProperty("play_token", "pt-" + id + "-" + voice);
        o.addProperty("vid", url);
        o.addProperty("play_url", CourseRoutes.sealed(url));
        return StandInServer.ok(o);
    }

    /** A lead reading's audio guide as the player asks for it (read_id): the reading with a play token and its audio's URL. */
    private JsonObject leadReadPlayToken(String id) {
        JsonObject read = StandInServer.find(reader("lead_reads"), id);
        if (read == null) {
            return StandInServer.error(3404, "not found");
        }
        String url = server.filesUrl() + read.get("audio").getAsString();
        JsonObject o = read.deepCopy();
        o.addProperty("content_title", read.get("title").getAsString());
        o.addProperty("article_title", read.get("title").getAsString());
        o.addProperty("content_author", read.getAsJsonObject("referrer").get("name").getAsString());
        o.addProperty("is_listen", "1");
        o.addProperty("play_token", "pt-read-" + id);
        o.addProperty("vid", url);
        o.addProperty("play_url", CourseRoutes.sealed(url));
        return StandInServer.ok(o);
    }

    /**
     * The library with the file names of its home modules (a chronology's PDF) and of its media (pictures, a film
     * and its still) as URLs of the files this server serves.
     */
    private JsonObject withFileUrls(JsonObject library) {
        JsonObject copy = library.deepCopy();
        for (JsonElement tab : copy.getAsJsonArray("home_tab")) {
            for (JsonElement module : tab.getAsJsonObject().getAsJsonArray("module_data")) {
                served(module.getAsJsonObject(), "url");
            }
        }
        if (copy.has("author_data") && copy.getAsJsonObject("author_data").has("media_data")) {
            for (JsonElement media : copy.getAsJsonObject("author_data").getAsJsonArray("media_data")) {
                served(media.getAsJsonObject(), "url", "image");
            }
        }
        return copy;
    }

    /** Each of the keys that holds a bare file name gets that file's URL on this server. */
    private void served(JsonObject o, String... keys) {
        for (String key : keys) {
            if (o.has(key) && !o.get(key).getAsString().isEmpty() && !o.get(key).getAsString().startsWith("http")) {
                o.addProperty(key, server.filesUrl() + o.get(key).getAsString());
            }
        }
    }
}
