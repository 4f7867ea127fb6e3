/*
 * Part of the backend stand-in (see StandInServer): each user's own listening history. It joins the
 * records the user's plays left (content/article_record, kept by CourseRoutes) with the seed's
 * records of that user (seed "records", keyed by user id): the recently played lists by part,
 * content and play list (user/records, user/records/content-play-list, user/records/broadcast-play-list),
 * their deletion (user/delete-records), the listening statistics (user/records/list, list-year) and
 * the days the user listened on, which are their check-in days (user/clock/show).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

class RecordRoutes implements StandInServer.Routes {
    private final StandInServer server;
    /** The users whose seed records were copied into their own stores. */
    private final Set<String> seeded = new HashSet<>();
    /** The seconds each user listened to each content ("user/content" keys), added up from their reports. */
    private final Map<String, Integer> seconds = new HashMap<>();

    RecordRoutes(StandInServer server) {
        this.server = server;
    }

    @Override
    public JsonObject route(String method, String path, Map<String, String> p, JsonObject user) {
        switch (path) {
            case "content/article_record": {
                // Counted here, kept as the part's record by CourseRoutes.
                JsonObject part = user == null || p.get("article_id") == null ? null : part(p.get("article_id"));
                if (part != null) {
                    seconds.merge(user.get("id").getAsString() + "/" + part.get("content_id").getAsString(),
                            StandInServer.parse(p.get("content_listen_time"), 0), Integer::sum);
                }
                return null;
            }
            case "user/records":
                return StandInServer.ok(StandInServer.page(history(user), p));
            case "user/records/content-play-list":
                return StandInServer.ok(StandInServer.page(contents(user), p));
            case "user/records/broadcast-play-list":
                return StandInServer.ok(StandInServer.page(broadcasts(user), p));
            case "user/records/list":
            case "user/records/list-year":
                return StandInServer.ok(listened(user, "user/records/list-year".equals(path), p));
            case "user/delete-records":
                delete(user, p.get("cate"), p.get("type"), p.get("ids"));
                return StandInServer.ok(new JsonObject());
            case "user/clock/show": {
                JsonObject clock = server.seed.getAsJsonObject("static").getAsJsonObject("user/clock/show").deepCopy();
                JsonArray days = new JsonArray();
                seedList(user, "clock_days").forEach(days::add);
                for (String day : heardDays(user)) {
                    days.add(day);
                }
                clock.add("clock_detail", days);
                return StandInServer.ok(clock);
            }
            default:
                return null;
        }
    }

    /** The user's copy of one of their seed lists (seed "records" → user id → name), made on first use. */
    JsonArray seedList(JsonObject user, String name) {
        String id = user.get("id").getAsString();
        if (seeded.add(id)) {
            JsonObject mine = server.seed.getAsJsonObject("records").getAsJsonObject(id);
            if (mine != null) {
                for (Map.Entry<String, JsonElement> e : mine.entrySet()) {
                    server.store("records:" + id + ":" + e.getKey()).addAll(e.getValue().getAsJsonArray());
                }
            }
        }
        return server.store("records:" + id + ":" + name);
    }

    /** The user's records of parts they played, the latest first. */
    List<JsonObject> heard(JsonObject user) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : StandInServer.mine(server.store("article_records"), user, null, null)) {
            JsonObject r = e.getAsJsonObject();
            if (r.has("article_id") && part(r.get("article_id").getAsString()) != null) {
                out.add(0, r);
            }
        }
        return out;
    }

    /** The days (yyyy-MM-dd) on which the user played a part. */
    private TreeSet<String> heardDays(JsonObject user) {
        TreeSet<String> days = new TreeSet<>();
        for (JsonObject r : heard(user)) {
            days.add(day(r).toString());
        }
        return days;
    }

    /** The distinct well-formed days (yyyy-MM-dd) the user checked in on: the days they listened. */
    TreeSet<String> checkInDays(JsonObject user) {
        TreeSet<String> days = heardDays(user);
        for (JsonElement e : seedList(user, "clock_days")) {
            if (e.getAsString().matches("\\d{4}-\\d{2}-\\d{2}")) {
                days.add(e.getAsString());
            }
        }
        return days;
    }

    /** The id of the content the user listened to last, or null. */
    String lastContent(JsonObject user) {
        List<JsonObject> heard = heard(user);
        if (!heard.isEmpty()) {
            return part(heard.get(0).get("article_id").getAsString()).get("content_id").getAsString();
        }
        JsonArray seedRows = seedList(user, "user/records");
        return seedRows.size() == 0 ? null : seedRows.get(0).getAsJsonObject().get("content_id").getAsString();
    }

    /** The seconds the user's plays of the content reported. */
    int secondsOf(JsonObject user, String contentId) {
        return seconds.getOrDefault(user.get("id").getAsString() + "/" + contentId, 0);
    }

    /** Whether the user has listened to the content. */
    boolean listenedTo(JsonObject user, String contentId) {
        for (JsonObject r : heard(user)) {
            if (part(r.get("article_id").getAsString()).get("content_id").getAsString().equals(contentId)) {
                return true;
            }
        }
        return StandInServer.filter(seedList(user, "user/records/list"), "content_id", contentId).size() > 0;
    }

    private static LocalDate day(JsonObject record) {
        return Instant.ofEpochSecond(Long.parseLong(record.get("created_at").getAsString())).atZone(ZoneId.systemDefault()).toLocalDate();
    }

    private JsonObject part(String articleId) {
        return StandInServer.find(server.seed.getAsJsonArray("course_parts"), articleId);
    }

    private JsonObject content(String contentId) {
        return StandInServer.find(server.seed.getAsJsonObject("collections").getAsJsonArray("contents"), contentId);
    }

    /** The parts the user played, one row each, the latest first, then their seed rows. */
    JsonArray history(JsonObject user) {
        JsonArray rows = new JsonArray();
        Set<String> shown = new HashSet<>();
        for (JsonObject r : heard(user)) {
            if (r.has("hidden1")) {
                continue;
            }
            JsonObject part = part(r.get("article_id").getAsString());
            JsonObject content = content(part.get("content_id").getAsString());
            JsonObject row = new JsonObject();
            row.addProperty("id", r.get("id").getAsString());
            row.addProperty("article_id", part.get("id").getAsString());
            row.addProperty("content_id", content.get("id").getAsString());
            row.addProperty("article_title", part.get("title").getAsString());
            row.addProperty("content_title", content.get("title").getAsString());
            row.addProperty("author", content.get("author").getAsString());
            row.addProperty("media_type_en", "audio");
            row.addProperty("listen_time", r.has("listen_time") ? r.get("listen_time").getAsString() : "0");
            row.addProperty("listen_percent", r.has("listen_percent") ? r.get("listen_percent").getAsString() : "0");
            row.addProperty("is_today", day(r).equals(LocalDate.now()) ? "1" : "0");
            row.addProperty("updated_at", r.get("created_at").getAsString());
            rows.add(row);
            shown.add(part.get("id").getAsString());
        }
        for (JsonElement e : seedList(user, "user/records")) {
            if (shown.add(e.getAsJsonObject().get("article_id").getAsString())) {
                rows.add(e);
            }
        }
        return rows;
    }

    /** The contents the user played, one row each (with the part played last), then their seed rows. */
    private JsonArray contents(JsonObject user) {
        JsonArray rows = new JsonArray();
        Set<String> shown = new HashSet<>();
        for (JsonObject r : heard(user)) {
            JsonObject part = part(r.get("article_id").getAsString());
            JsonObject content = content(part.get("content_id").getAsString());
            if (r.has("hidden2") || !shown.add(content.get("id").getAsString())) {
                continue;
            }
            JsonObject row = new JsonObject();
            for (String key : new String[]{"content_id", "title", "author", "subtitle", "media_type_en"}) {
                row.add(key, content.get(key));
            }
            row.addProperty("article_id", part.get("id").getAsString());
            row.addProperty("article_title", part.get("title").getAsString());
            row.addProperty("type", "0");
            row.addProperty("content_type", "0");
            row.add("part", lastPart(part, user));
            rows.add(row);
        }
        for (JsonElement e : seedList(user, "user/records/content-play-list")) {
            if (shown.add(e.getAsJsonObject().get("content_id").getAsString())) {
                JsonObject row = e.getAsJsonObject().deepCopy();
                JsonObject part = part(row.get("article_id").getAsString());
                if (part != null) {
                    row.addProperty("content_type", "0");
                    row.add("part", lastPart(part, user));
                }
                rows.add(row);
            }
        }
        return rows;
    }

    /** The part a row of recently played by content holds: the one played last, as its course shows it to the user. */
    private JsonObject lastPart(JsonObject part, JsonObject user) {
        JsonArray all = StandInServer.filter(server.seed.getAsJsonArray("course_parts"), "content_id", part.get("content_id").getAsString());
        JsonObject row = server.courses.row(part, indexOf(all, part), user);
        // the row's progress is read as whole numbers
        for (String key : new String[]{"listen_percent", "listen_time"}) {
            String value = row.get(key).getAsString();
            row.addProperty(key, value.matches("\\d+(\\.\\d*)?") ? (int) Double.parseDouble(value) : 0);
        }
        return row;
    }

    private static int indexOf(JsonArray all, JsonElement item) {
        for (int i = 0; i < all.size(); i++) {
            if (all.get(i).equals(item)) {
                return i;
            }
        }
        return 0;
    }

    /** The play lists the user played from, one row each, the latest first. */
    private JsonArray broadcasts(JsonObject user) {
        JsonArray rows = new JsonArray();
        Set<String> shown = new HashSet<>();
        for (JsonObject r : heard(user)) {
            String id = r.has("broadcast_id") ? r.get("broadcast_id").getAsString() : "";
            JsonObject list = id.isEmpty() ? null : broadcast(id);
            if (list == null || r.has("hidden3") || !shown.add(id)) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.addProperty("broadcast_id", id);
            row.addProperty("article_id", id);
            row.addProperty("broadcast_title", list.get("broadcast_title").getAsString());
            row.addProperty("title", list.get("broadcast_title").getAsString());
            row.addProperty("article_title", part(r.get("article_id").getAsString()).get("title").getAsString());
            // how many chapters the list holds, and which of them the user played last
            JsonArray ids = new JsonArray();
            if (list.has("article_ids")) {
                ids.addAll(list.getAsJsonArray("article_ids"));
            }
            for (JsonElement e : StandInServer.filter(server.store("broadcast_articles"), "broadcast_id", id)) {
                ids.add(e.getAsJsonObject().get("article_id"));
            }
            row.addProperty("total_chapter", String.valueOf(ids.size()));
            row.addProperty("current_chapter", String.valueOf(ids.contains(r.get("article_id")) ? indexOf(ids, r.get("article_id")) + 1 : 1));
            row.addProperty("content_type", "0");
            row.add("part", lastPart(part(r.get("article_id").getAsString()), user));
            rows.add(row);
        }
        return rows;
    }

    private JsonObject broadcast(String id) {
        JsonObject list = StandInServer.find(server.seed.getAsJsonArray("broadcasts"), id);
        return list != null ? list : StandInServer.find(server.store("broadcasts"), id);
    }

    /**
     * Takes records out of the user's recently played: {@code cate} 1 parts (ids are article ids),
     * 2 contents (ids are the article ids their rows carry), 3 play lists (broadcast ids); type 2
     * clears the whole list of that cate. A record is hidden from that cate's list alone (hidden1,
     * hidden2, hidden3); a later play of a part shows it again.
     */
    private void delete(JsonObject user, String cate, String type, String ids) {
        List<String> wanted = Arrays.asList(String.valueOf(ids).split(","));
        String key = "3".equals(cate) ? "broadcast_id" : "article_id";
        Set<String> contentIds = new HashSet<>();
        if ("2".equals(cate)) {
            for (String id : wanted) {
                JsonObject part = part(id);
                contentIds.add(part != null ? part.get("content_id").getAsString() : id);
            }
        }
        for (JsonObject r : heard(user)) {
            String value = r.has(key) ? r.get(key).getAsString() : "";
            boolean chosen = "2".equals(cate) ? contentIds.contains(part(r.get("article_id").getAsString()).get("content_id").getAsString())
                    : wanted.contains(value);
            if ("2".equals(type) || chosen) {
                r.addProperty("hidden" + cate, "1");
            }
        }
        JsonArray seedRows = seedList(user, "2".equals(cate) ? "user/records/content-play-list" : "user/records");
        for (int i = seedRows.size() - 1; i >= 0 && !"3".equals(cate); i--) {
            JsonObject row = seedRows.get(i).getAsJsonObject();
            String value = "2".equals(cate) ? row.get("content_id").getAsString() : row.get("article_id").getAsString();
            if ("2".equals(type) || ("2".equals(cate) ? contentIds : wanted).contains(value)) {
                seedRows.remove(i);
            }
        }
    }

    /**
     * The user's listening by content, with the listener and the seconds of all of it: their seed
     * rows, each with the seconds their plays reported (content_listen_time) added; their plays are
     * of this year.
     */
    private JsonObject listened(JsonObject user, boolean thisYear, Map<String, String> p) {
        Map<String, JsonObject> byContent = new LinkedHashMap<>();
        for (JsonObject r : heard(user)) {
            JsonObject content = content(part(r.get("article_id").getAsString()).get("content_id").getAsString());
            JsonObject row = byContent.computeIfAbsent(content.get("id").getAsString(), id -> {
                JsonObject o = new JsonObject();
                o.addProperty("content_id", id);
                o.addProperty("content_title", content.get("title").getAsString());
                o.addProperty("author", content.get("author").getAsString());
                o.addProperty("media_type_en", "audio");
                o.addProperty("listen_time", "0");
                return o;
            });
            row.addProperty("listen_time", String.valueOf(secondsOf(user, content.get("id").getAsString())));
        }
        for (JsonElement e : seedList(user, thisYear ? "user/records/list-year" : "user/records/list")) {
            JsonObject row = e.getAsJsonObject().deepCopy();
            JsonObject played = byContent.remove(row.get("content_id").getAsString());
            if (played != null) {
                row.addProperty("listen_time", String.valueOf(StandInServer.parse(row.get("listen_time").getAsString(), 0)
                        + StandInServer.parse(played.get("listen_time").getAsString(), 0)));
            }
            byContent.put(row.get("content_id").getAsString(), row);
        }
        JsonArray records = new JsonArray();
        int total = 0;
        for (JsonObject row : byContent.values()) {
            records.add(row);
            total += StandInServer.parse(row.get("listen_time").getAsString(), 0);
        }
        JsonObject listener = new JsonObject();
        listener.addProperty("user_id", user.get("id").getAsString());
        listener.addProperty("nickname", user.get("nickname").getAsString());
        listener.addProperty("listen_time", String.valueOf(total));
        JsonObject o = StandInServer.page(records, p);
        o.add("user_data", listener);
        return o;
    }
}
