/*
 * Part of the backend stand-in (see StandInServer): what depends on the user's own study. Keyword
 * hints for the typed text, the user's subscriptions (added, cancelled, listed by filter and
 * sort) and their latest parts (user/sub-update-list), whether the user bought a content, a keyword
 * tag's courses with the user's listening of them (user/tag/{id}), and the certificate a user
 * earns for a content they own and have listened to.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.Map;

class StudyRoutes implements StandInServer.Routes {
    private final StandInServer server;

    StudyRoutes(StandInServer server) {
        this.server = server;
    }

    @Override
    public boolean needsToken(String path) {
        return path.equals("content/cert-data");
    }

    @Override
    public JsonObject route(String method, String path, Map<String, String> p, JsonObject user) {
        switch (path) {
            case "search/keyword":
                // The search bar sends the typed text under "limit".
                return StandInServer.ok(hints(p.get("limit")));
            case "user/subscriptions-list": {
                JsonArray subscribed = subscriptions(server, user);
                if (!"0".equals(p.getOrDefault("content_type", "0"))) {
                    subscribed = StandInServer.filter(subscribed, "content_type", p.get("content_type"));
                }
                if ("2".equals(p.get("type"))) {
                    subscribed = StandInServer.filter(subscribed, "is_purchased", "1");
                }
                subscribed = sorted(subscribed, p.get("sort_type"), user);
                // each row holds the part the player's state updates it by
                JsonArray rows = new JsonArray();
                for (JsonElement e : subscribed) {
                    JsonObject row = e.getAsJsonObject().deepCopy();
                    row.add("part", server.courses.currentPart(row.get("content_id").getAsString(), user));
                    rows.add(row);
                }
                return StandInServer.ok(StandInServer.page(rows, p));
            }
            case "subscriptions/add": {
                JsonObject content = content(p.get("content_id"));
                if (content == null) {
                    return StandInServer.error(3404, "not found");
                }
                if (StandInServer.filter(subscriptions(server, user), "content_id", p.get("content_id")).size() == 0) {
                    JsonObject sub = server.record(p, user, "content_id");
                    sub.addProperty("title", content.get("title").getAsString());
                    sub.addProperty("author", content.get("author").getAsString());
                    sub.addProperty("list_type", 1);
                    sub.addProperty("is_presell", 0);
                    sub.addProperty("type", "0");
                    sub.addProperty("is_purchased", bought(server, user, content.get("id").getAsString()) ? 1 : 0);
                    subscriptions(server, user).add(sub);
                }
                return StandInServer.ok(new JsonObject());
            }
            case "subscriptions/cancel": {
                JsonArray subscribed = subscriptions(server, user);
                for (int i = subscribed.size() - 1; i >= 0; i--) {
                    if (subscribed.get(i).getAsJsonObject().get("content_id").getAsString().equals(p.get("content_id"))) {
                        subscribed.remove(i);
                    }
                }
                return StandInServer.ok(new JsonObject());
            }
            case "content/cert-data":
                return certificate(user, p.get("content_id"));
            case "user/sub-update-list": {
                // the subscribed courses that have parts, each with its latest part; type 2 the bought
                // ones, by the rows' is_purchased as user/subscriptions-list filters them
                JsonArray updated = new JsonArray();
                for (JsonElement e : subscriptions(server, user)) {
                    JsonObject content = content(e.getAsJsonObject().get("content_id").getAsString());
                    JsonArray parts = content == null ? new JsonArray()
                            : StandInServer.filter(server.seed.getAsJsonArray("course_parts"), "content_id", content.get("id").getAsString());
                    JsonElement isPurchased = e.getAsJsonObject().get("is_purchased");
                    boolean purchased = isPurchased != null && "1".equals(isPurchased.getAsString());
                    if (parts.size() > 0 && (!"2".equals(p.get("type")) || purchased)) {
                        JsonObject row = e.getAsJsonObject().deepCopy();
                        JsonObject last = parts.get(parts.size() - 1).getAsJsonObject();
                        row.addProperty("author", content.get("author").getAsString());
                        row.addProperty("update_type", "1");
                        row.addProperty("update_text", last.get("title").getAsString());
                        row.addProperty("is_purchased", purchased ? "1" : "0");
                        updated.add(row);
                    }
                }
                return StandInServer.ok(StandInServer.page(updated, p));
            }
            default:
        }
        if (path.startsWith("user/tag/")) {
            return tag(user, path.substring("user/tag/".length()), p);
        }
        return null;
    }

    /**
     * A keyword tag (seed "keywords"): the courses whose title or author holds it, each with its
     * parts as one catalogue and the seconds the user listened to it, and the user's favourite of
     * the tag (user_collection), if any.
     */
    private JsonObject tag(JsonObject user, String id, Map<String, String> p) {
        JsonObject keyword = StandInServer.find(server.seed.getAsJsonArray("keywords"), id);
        String name = keyword == null ? "" : keyword.get("name").getAsString().toLowerCase();
        if (name.isEmpty()) {
            return StandInServer.error(3404, "not found");
        }
        JsonArray courses = new JsonArray();
        JsonArray images = new JsonArray();
        int total = 0;
        int studied = 0;
        for (JsonElement e : server.seed.getAsJsonObject("collections").getAsJsonArray("contents")) {
            JsonObject content = e.getAsJsonObject();
            if (!(content.get("title").getAsString() + " " + content.get("author").getAsString()).toLowerCase().contains(name)) {
                continue;
            }
            String contentId = content.get("id").getAsString();
            JsonArray parts = new JsonArray();
            int seconds = 0;
            for (JsonElement pe : StandInServer.filter(server.seed.getAsJsonArray("course_parts"), "content_id", contentId)) {
                JsonObject part = pe.getAsJsonObject();
                JsonObject row = new JsonObject();
                for (String key : new String[]{"id", "part_id", "article_id"}) {
                    row.addProperty(key, part.get("id").getAsString());
                }
                row.addProperty("title", part.get("title").getAsString());
                row.addProperty("content_id", contentId);
                row.addProperty("catalog_id", "1");
                row.addProperty("duration", part.get("duration").getAsString());
                row.addProperty("media_size", "0");
                parts.add(row);
                seconds += part.get("duration").getAsInt();
            }
            JsonObject catalog = new JsonObject();
            catalog.addProperty("catalog_id", "1");
            catalog.addProperty("catalog_title", content.get("title").getAsString());
            catalog.addProperty("catalog_number", "1");
            catalog.add("part", parts);
            JsonArray catalogs = new JsonArray();
            catalogs.add(catalog);
            JsonObject course = new JsonObject();
            course.addProperty("id", contentId);
            course.addProperty("title", content.get("title").getAsString());
            course.addProperty("author", content.get("author").getAsString());
            String image = content.has("image") ? content.get("image").getAsString() : "";
            course.addProperty("small_background_img", image);
            course.addProperty("background_img", image);
            course.addProperty("course_time_total", String.valueOf(seconds));
            int listened = server.records.secondsOf(user, contentId);
            course.addProperty("study_time", String.valueOf(listened));
            course.addProperty("match_count", String.valueOf(parts.size()));
            course.add("catalog", catalogs);
            courses.add(course);
            images.add(image);
            total += seconds;
            studied += Math.min(listened, seconds);
        }
        JsonObject tagData = new JsonObject();
        tagData.addProperty("id", id);
        tagData.addProperty("name", keyword.get("name").getAsString());
        tagData.add("content_imgs", images);
        JsonObject o = new JsonObject();
        o.add("tagData", tagData);
        o.add("courseData", StandInServer.page(courses, p));
        JsonArray favourite = StandInServer.mine(server.store("favorites"), user, "target_id", id);
        if (favourite.size() > 0) {
            JsonObject collection = new JsonObject();
            collection.addProperty("id", favourite.get(0).getAsJsonObject().get("id").getAsString());
            o.add("user_collection", collection);
        }
        o.addProperty("completed_percent", String.valueOf(total == 0 ? 0 : studied * 100 / total));
        o.addProperty("completed_study_time", studied / 60 + "分钟");
        o.addProperty("residue_time_trans", (total - studied) / 60 + "分钟");
        return StandInServer.ok(o);
    }

    /** The seed's keyword hints whose name holds the typed text. */
    private JsonArray hints(String typed) {
        JsonArray out = new JsonArray();
        for (JsonElement e : server.seed.getAsJsonArray("keywords")) {
            String name = e.getAsJsonObject().get("name").getAsString();
            if (typed != null && !typed.isEmpty() && name.toLowerCase().contains(typed.toLowerCase())) {
                out.add(e);
            }
        }
        return out;
    }

    /** The user's subscriptions, kept per user; the seed holds those of its users. */
    static JsonArray subscriptions(StandInServer server, JsonObject user) {
        JsonArray subscribed = server.store("subscriptions:" + user.get("id").getAsString());
        JsonObject seeded = server.seed.getAsJsonObject("subscriptions");
        if (subscribed.size() == 0 && seeded.has(user.get("id").getAsString())) {
            subscribed.addAll(seeded.remove(user.get("id").getAsString()).getAsJsonArray());
        }
        return subscribed;
    }

    private JsonObject content(String id) {
        return StandInServer.find(server.seed.getAsJsonObject("collections").getAsJsonArray("contents"), id);
    }

    /**
     * The app's sort_type: 2 the latest subscribed first, 3 the contents the user played latest
     * first (then the others); otherwise as subscribed.
     */
    private JsonArray sorted(JsonArray subscribed, String sortType, JsonObject user) {
        JsonArray out = new JsonArray();
        if ("3".equals(sortType)) {
            for (JsonObject r : server.records.heard(user)) {
                String contentId = StandInServer.find(server.seed.getAsJsonArray("course_parts"), r.get("article_id").getAsString())
                        .get("content_id").getAsString();
                for (JsonElement e : StandInServer.filter(subscribed, "content_id", contentId)) {
                    if (!out.contains(e)) {
                        out.add(e);
                    }
                }
            }
        }
        for (int i = 0; i < subscribed.size(); i++) {
            JsonElement e = subscribed.get("2".equals(sortType) ? subscribed.size() - 1 - i : i);
            if (!out.contains(e)) {
                out.add(e);
            }
        }
        return out;
    }

    /** Whether one of the user's orders for the content is paid. */
    static boolean bought(StandInServer server, JsonObject user, String contentId) {
        return user != null && StandInServer.filter(StandInServer.mine(server.store("orders"), user, "content_id", contentId), "is_pay", "1").size() > 0;
    }

    private boolean owns(JsonObject user, JsonObject content) {
        return content.get("price").getAsDouble() == 0 || bought(server, user, content.get("id").getAsString());
    }

    /** The user's certificate for a content: earned once they own it and their listening records hold it. */
    private JsonObject certificate(JsonObject user, String contentId) {
        JsonObject content = content(contentId);
        if (content == null) {
            return StandInServer.error(3404, "not found");
        }
        boolean earned = owns(user, content) && server.records.listenedTo(user, contentId);
        JsonObject person = new JsonObject();
        person.addProperty("nickname", user.get("nickname").getAsString());
        JsonObject file = user.getAsJsonObject("user_file");
        person.addProperty("avatar_url", file != null && file.has("avatar_url") ? file.get("avatar_url").getAsString() : "");
        JsonObject about = new JsonObject();
        for (String key : new String[]{"title", "author", "image", "media_type"}) {
            about.addProperty(key, content.has(key) ? content.get(key).getAsString() : "");
        }
        JsonObject cert = new JsonObject();
        cert.addProperty("is_cert", earned ? "1" : "0");
        cert.add("user_data", person);
        cert.add("content_data", about);
        cert.addProperty("text", earned ? "Finished every part" : "Listen to every part to earn this certificate");
        cert.addProperty("part_num", content.get("catalog_count").getAsString());
        cert.addProperty("end_text", "");
        cert.addProperty("date", earned ? LocalDate.now().toString() : "");
        cert.addProperty("more_url", "");
        return StandInServer.ok(cert);
    }
}
