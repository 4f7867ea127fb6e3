/*
 * Stand-in of the backend's course endpoints (part of StandInServer): a course's catalogue and its
 * parts, the audio play list, play tokens, lyrics, and the price of an album's pay fee. Parts come
 * from seed.json's "course_parts"; a part can be heard when its course is free (price 0), bought
 * (one of the user's orders for it paid) or the part is a trial; its audio is a file that StandInServer serves under
 * /files/ on 127.0.0.1. Each user's latest listening record of a part (content/article_record) is
 * kept, and the catalogue, play list and course detail show it back to them.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

class CourseRoutes implements StandInServer.Routes {
    private final StandInServer server;
    /** The part each user last played of each course ("user/content" keys). */
    private final Map<String, JsonObject> lastHeard = new HashMap<>();

    CourseRoutes(StandInServer server) {
        this.server = server;
    }

    @Override
    public JsonObject route(String method, String path, Map<String, String> p, JsonObject user) {
        if (path.startsWith("content/content-show/")) {
            JsonObject course = course(path.substring("content/content-show/".length()));
            return course == null ? StandInServer.error(3404, "not found") : StandInServer.ok(catalog(withLastHeard(course, user), user));
        }
        if (path.startsWith("home/album/")) {
            JsonObject album = StandInServer.find(server.seed.getAsJsonObject("collections").getAsJsonArray("albums"),
                    path.substring("home/album/".length()));
            return album == null ? StandInServer.error(3404, "not found") : StandInServer.ok(albumDetail(album, user));
        }
        if (path.startsWith("content/catalog/")) {
            JsonObject course = course(path.substring("content/catalog/".length()));
            return course == null ? null : StandInServer.ok(catalog(withLastHeard(course, user), user));
        }
        switch (path) {
            case "content/article_list": {
                JsonObject course = course(p.get("content_id"));
                return course == null ? null : StandInServer.ok(articleList(course, p, user));
            }
            case "content/play-list": {
                JsonObject course = course(p.get("content_id"));
                return course == null ? null : StandInServer.ok(playList(course, user));
            }
            case "services/play-token": {
                JsonObject part = part(p.get("article_id"));
                if (part != null && user != null && canListen(part, user)) {
                    lastHeard.put(user.get("id").getAsString() + "/" + part.get("content_id").getAsString(), part);
                }
                return part == null ? null : StandInServer.ok(playToken(part, user));
            }
            case "services/articles-play-token": {
                JsonArray tokens = new JsonArray();
                for (String id : String.valueOf(p.get("article_ids")).split(",")) {
                    JsonObject part = part(id);
                    if (part != null && canListen(part, user)) {
                        JsonObject token = playToken(part, user);
                        JsonObject item = new JsonObject();
                        for (String key : new String[]{"article_id", "play_token", "vid"}) {
                            item.add(key, token.get(key));
                        }
                        item.addProperty("play_url", sealed(token.get("vid").getAsString()));
                        tokens.add(item);
                    }
                }
                return StandInServer.ok(tokens);
            }
            case "content/lyric": {
                JsonObject part = part(p.get("article_id"));
                return part == null ? null : StandInServer.ok(lyric(part, user));
            }
            case "content/article_record":
                return StandInServer.ok(user == null ? new JsonObject() : keepRecord(p, user));
            case "order/payfee":
                return "2".equals(p.get("goods_type")) ? albumPayfee(p.get("album_id")) : null;
            default:
                return null;
        }
    }

    private JsonObject course(String contentId) {
        return contentId == null ? null
                : StandInServer.find(server.seed.getAsJsonObject("collections").getAsJsonArray("contents"), contentId);
    }

    JsonObject part(String articleId) {
        return articleId == null ? null : StandInServer.find(server.seed.getAsJsonArray("course_parts"), articleId);
    }

    private JsonArray partsOf(JsonObject course) {
        return StandInServer.filter(server.seed.getAsJsonArray("course_parts"), "content_id", course.get("id").getAsString());
    }

    /** A free course or one the user bought, or a trial part of a course not bought. */
    private boolean canListen(JsonObject part, JsonObject user) {
        JsonObject course = course(part.get("content_id").getAsString());
        return new BigDecimal(course.get("price").getAsString()).signum() == 0
                || StudyRoutes.bought(server, user, course.get("id").getAsString()) || "1".equals(string(part, "is_trial"));
    }

    /**
     * Keeps the user's latest record of a part (or of a library article or lead reading), in place
     * of their record of it before.
     */
    private JsonObject keepRecord(Map<String, String> p, JsonObject user) {
        String key = "read_id";
        for (String id : new String[]{"library_article_id", "article_id"}) {
            if (p.get(id) != null && !p.get(id).isEmpty()) {
                key = id;
            }
        }
        StandInServer.removeWhere(server.store("article_records"), user, key, p.get(key));
        JsonObject record = server.record(p, user, "content_id", "article_id", "catalog_id", "library_article_id", "read_id",
                "broadcast_id", "art_id", "listen_time", "listen_percent", "content_listen_time", "duration");
        server.store("article_records").add(record);
        return record;
    }

    /** The user's record of a part, or null. */
    private JsonObject heard(JsonObject part, JsonObject user) {
        JsonArray records = user == null ? new JsonArray()
                : StandInServer.mine(server.store("article_records"), user, "article_id", part.get("id").getAsString());
        return records.size() == 0 ? null : records.get(0).getAsJsonObject();
    }

    /** A part as the catalogue and the play list show it, with whether it can be heard and how much the user heard. */
    JsonObject row(JsonObject part, int index, JsonObject user) {
        JsonObject course = course(part.get("content_id").getAsString());
        boolean listen = canListen(part, user);
        int seconds = part.get("duration").getAsInt();
        JsonObject row = new JsonObject();
        row.addProperty("id", part.get("id").getAsString());
        row.addProperty("article_id", part.get("id").getAsString());
        row.addProperty("part_id", part.get("id").getAsString());
        row.addProperty("content_id", part.get("content_id").getAsString());
        row.addProperty("catalog_id", "1");
        row.addProperty("title", part.get("title").getAsString());
        row.addProperty("content_title", course.get("title").getAsString());
        row.addProperty("sort_number", String.valueOf(index + 1));
        row.addProperty("duration", String.valueOf(seconds));
        row.addProperty("duration_str", String.format("%02d:%02d", seconds / 60, seconds % 60));
        row.addProperty("media_type_en", "audio");
        row.addProperty("content_media_type_en", "audio");
        row.addProperty("type", listen ? "free" : "charge");
        row.addProperty("is_trial", string(part, "is_trial"));
        row.addProperty("is_purchased", StudyRoutes.bought(server, user, course.get("id").getAsString()) ? "1" : "0");
        row.addProperty("is_listen", listen ? "1" : "0");
        row.addProperty("is_lock", listen ? "0" : "1");
        row.addProperty("is_limited_free", "0");
        row.addProperty("is_vip_only", "0");
        JsonObject heard = heard(part, user);
        row.addProperty("is_listened", heard == null ? "0" : "1");
        row.addProperty("listen_percent", heard == null ? "0" : string(heard, "listen_percent"));
        row.addProperty("listen_time", heard == null ? 0 : StandInServer.parse(string(heard, "listen_time"), 0));
        row.addProperty("media_size", (server.fileSize(part.get("audio").getAsString()) + 1023) / 1024);
        row.addProperty("comment_count", 0);
        return row;
    }

    /**
     * The part of a content a row of the user's lists holds: the one they last played, else its first, as the course
     * shows it to them; an empty part for a content with none.
     */
    JsonObject currentPart(String contentId, JsonObject user) {
        JsonObject course = course(contentId);
        JsonArray all = course == null ? new JsonArray() : partsOf(course);
        JsonObject part = user == null ? null : lastHeard.get(user.get("id").getAsString() + "/" + contentId);
        if (part == null && all.size() > 0) {
            part = all.get(0).getAsJsonObject();
        }
        if (part == null) {
            return new JsonObject();
        }
        int index = 0;
        for (int i = 0; i < all.size(); i++) {
            if (all.get(i).equals(part)) {
                index = i;
            }
        }
        JsonObject row = row(part, index, user);
        // the row's progress is read as whole numbers
        for (String key : new String[]{"listen_percent", "listen_time"}) {
            String value = row.get(key).getAsString();
            row.addProperty(key, value.matches("\\d+(\\.\\d*)?") ? (int) Double.parseDouble(value) : 0);
        }
        return row;
    }

    /** The course with where its listener is: the part they last played, or else its first part. */
    private JsonObject withLastHeard(JsonObject course, JsonObject user) {
        JsonObject detail = course.deepCopy();
        detail.add("range", new JsonArray());
        String bought = StudyRoutes.bought(server, user, course.get("id").getAsString()) ? "1" : "0";
        detail.addProperty("is_purchased", bought);
        detail.addProperty("is_buy", bought);
        // what the header shows this user: collected (their favourites), subscribed (their subscriptions), and
        // whether they may subscribe (signed in and not yet subscribed; a course need not be bought to follow it)
        String id = course.get("id").getAsString();
        boolean collected = user != null && StandInServer.filter(
                StandInServer.mine(server.store("favorites"), user, "target_id", id), "target_type", "content").size() > 0;
        boolean subscribed = user != null && StandInServer.filter(StudyRoutes.subscriptions(server, user), "content_id", id).size() > 0;
        detail.addProperty("is_favorite", collected ? "1" : "0");
        detail.addProperty("is_collected", collected ? "1" : "0");
        detail.addProperty("is_subscribed", subscribed ? "1" : "0");
        detail.addProperty("is_can_subscribed", user != null && !subscribed ? "1" : "0");
        JsonArray all = partsOf(course);
        JsonObject part = user == null ? null : lastHeard.get(user.get("id").getAsString() + "/" + course.get("id").getAsString());
        if (part == null && all.size() > 0) {
            part = all.get(0).getAsJsonObject();
        }
        if (part != null) {
            JsonObject heard = heard(part, user);
            JsonObject record = new JsonObject();
            record.addProperty("last_listened_article_id", part.get("id").getAsString());
            record.addProperty("last_listened_article_title", part.get("title").getAsString());
            record.addProperty("last_listened_article_catalog_id", "1");
            record.addProperty("last_listened_article_duration", part.get("duration").getAsString());
            record.addProperty("last_listened_time", heard == null ? "0" : string(heard, "listen_time"));
            record.addProperty("last_listened_percent", heard == null ? "0" : string(heard, "listen_percent"));
            record.addProperty("init_since_id", "");
            detail.add("user_data", record);
        }
        return detail;
    }

    private JsonObject catalog(JsonObject detail, JsonObject user) {
        JsonArray parts = new JsonArray();
        JsonArray all = partsOf(detail);
        for (int i = 0; i < all.size(); i++) {
            JsonObject row = row(all.get(i).getAsJsonObject(), i, user);
            // a catalogue part names its author as an object (PartEntity's AuthorInfo)
            JsonObject author = new JsonObject();
            author.add("name", row.get("author"));
            row.add("author", author);
            parts.add(row);
        }
        JsonObject chapter = new JsonObject();
        chapter.addProperty("catalog_id", "1");
        chapter.addProperty("title", detail.get("title").getAsString());
        chapter.addProperty("catalog_title", detail.get("title").getAsString());
        chapter.addProperty("catalog_number", "1");
        chapter.addProperty("article_count", String.valueOf(parts.size()));
        chapter.addProperty("is_purchased", string(detail, "is_purchased"));
        chapter.add("part", parts);
        JsonArray chapters = new JsonArray();
        chapters.add(chapter);
        detail.add("catalog", chapters);
        detail.addProperty("article_count", String.valueOf(parts.size()));
        return detail;
    }

    /**
     * A page of the course's parts: {@code sort} "1" lists them last first; {@code since_id} with
     * {@code reverse} "1" pages up (the parts before it), else down (the parts after it);
     * {@code count} parts at most. min_count and max_count say how many are left above and below.
     */
    private JsonObject articleList(JsonObject course, Map<String, String> p, JsonObject user) {
        JsonArray all = partsOf(course);
        JsonArray ordered = new JsonArray();
        for (int i = 0; i < all.size(); i++) {
            int index = "1".equals(p.get("sort")) ? all.size() - 1 - i : i;
            ordered.add(row(all.get(index).getAsJsonObject(), index, user));
        }
        int since = -1;
        for (int i = 0; i < ordered.size(); i++) {
            if (ordered.get(i).getAsJsonObject().get("article_id").getAsString().equals(p.get("since_id"))) {
                since = i;
            }
        }
        int count = StandInServer.parse(p.get("count"), 20);
        int from;
        int to;
        if (since >= 0 && "1".equals(p.get("reverse"))) {
            to = since;
            from = Math.max(0, to - count);
        } else {
            from = since + 1;
            to = Math.min(ordered.size(), from + count);
        }
        JsonArray page = new JsonArray();
        for (int i = from; i < to; i++) {
            page.add(ordered.get(i));
        }
        JsonObject o = new JsonObject();
        o.addProperty("article_count", String.valueOf(ordered.size()));
        o.addProperty("count", String.valueOf(page.size()));
        o.addProperty("min_count", String.valueOf(from));
        o.addProperty("max_count", String.valueOf(ordered.size() - to));
        o.addProperty("prev_count", String.valueOf(from));
        o.addProperty("next_count", String.valueOf(ordered.size() - to));
        o.add("article_list", page);
        return o;
    }

    private JsonObject playList(JsonObject course, JsonObject user) {
        JsonObject content = new JsonObject();
        content.addProperty("content_id", course.get("id").getAsString());
        content.addProperty("title", course.get("title").getAsString());
        content.addProperty("author", course.get("author").getAsString());
        content.addProperty("avatar", "");
        content.addProperty("text_desc", "");
        JsonArray articles = new JsonArray();
        JsonArray all = partsOf(course);
        for (int i = 0; i < all.size(); i++) {
            JsonObject row = row(all.get(i).getAsJsonObject(), i, user);
            row.addProperty("author", course.get("author").getAsString());
            articles.add(row);
        }
        JsonObject o = new JsonObject();
        o.add("content", content);
        o.add("catalogs", new JsonArray());
        o.add("articles", articles);
        return o;
    }

    /** A part that can be heard gets a fresh token and its audio file's URL; a locked one neither. */
    private JsonObject playToken(JsonObject part, JsonObject user) {
        JsonObject course = course(part.get("content_id").getAsString());
        JsonObject o = row(part, 0, user);
        o.remove("sort_number");
        o.addProperty("article_title", part.get("title").getAsString());
        o.addProperty("content_image", "");
        o.addProperty("content_image_small", "");
        o.addProperty("author", course.get("author").getAsString());
        o.addProperty("content_author", course.get("author").getAsString());
        if (canListen(part, user)) {
            String url = server.filesUrl() + part.get("audio").getAsString();
            o.addProperty("play_token", "pt-" + part.get("id").getAsString() + "-" + Integer.toHexString(server.random.nextInt()));
            o.addProperty("vid", url);
        }
        return o;
    }

    /** The part's lines, each an equal share of its duration; none for a locked part. */
    private JsonObject lyric(JsonObject part, JsonObject user) {
        boolean listen = canListen(part, user);
        JsonArray lines = listen ? part.getAsJsonArray("lyric") : new JsonArray();
        long share = lines.size() == 0 ? 0 : part.get("duration").getAsLong() * 1000 / lines.size();
        JsonArray paragraphs = new JsonArray();
        for (int i = 0; i < lines.size(); i++) {
            JsonObject sentence = new JsonObject();
            sentence.addProperty("type", "text");
            sentence.addProperty("sentence", lines.get(i).getAsString());
            sentence.addProperty("start_point", i * share);
            sentence.addProperty("end_point", (i + 1) * share);
            JsonArray sentences = new JsonArray();
            sentences.add(sentence);
            JsonObject paragraph = new JsonObject();
            paragraph.addProperty("item_type_str", "text");
            paragraph.addProperty("paragraphIndex", String.valueOf(i));
            paragraph.addProperty("para_start_point", i * share);
            paragraph.addProperty("para_end_point", (i + 1) * share);
            paragraph.add("sentences", sentences);
            paragraphs.add(paragraph);
        }
        JsonObject o = new JsonObject();
        o.addProperty("article_id", part.get("id").getAsString());
        o.addProperty("is_listen", listen ? "1" : "0");
        o.addProperty("is_timed", "1");
        o.add("content", paragraphs);
        return o;
    }

    /**
     * An album with each of its courses as the album's rows read them: the course's price, whether it is free or
     * charged, its subtitle and media type, and whether this user bought it.
     */
    private JsonObject albumDetail(JsonObject album, JsonObject user) {
        JsonObject detail = album.deepCopy();
        for (JsonElement e : detail.getAsJsonArray("contents")) {
            JsonObject row = e.getAsJsonObject();
            JsonObject course = course(row.get("content_id").getAsString());
            if (course == null) {
                continue;
            }
            row.addProperty("complete_class_price", course.has("complete_class_price")
                    ? course.get("complete_class_price").getAsString() : course.get("price").getAsString());
            row.addProperty("type", new BigDecimal(course.get("price").getAsString()).signum() == 0 ? "free" : "charge");
            for (String key : new String[]{"subtitle", "media_type_en"}) {
                if (course.has(key) && !row.has(key)) {
                    row.add(key, course.get(key));
                }
            }
            row.addProperty("is_purchased", StudyRoutes.bought(server, user, course.get("id").getAsString()) ? "1" : "0");
        }
        return detail;
    }

    /** An album's pay fee at the album's price; the order stays unpaid. */
    private JsonObject albumPayfee(String albumId) {
        JsonObject album = albumId == null ? null
                : StandInServer.find(server.seed.getAsJsonObject("collections").getAsJsonArray("albums"), albumId);
        if (album == null) {
            return StandInServer.error(3404, "not found");
        }
        JsonObject o = new JsonObject();
        o.addProperty("order_id", String.valueOf(server.ids.incrementAndGet()));
        o.addProperty("order_number", "SO" + server.ids.get());
        o.addProperty("status", "unpaid");
        o.addProperty("is_pay", 0);
        o.addProperty("album_id", albumId);
        o.addProperty("goods_type", "2");
        o.addProperty("need_pay_price", album.get("price").getAsString());
        o.addProperty("total_price", album.get("price").getAsString());
        o.addProperty("complete_price", album.get("complete_price").getAsString());
        o.addProperty("order_subject", album.get("title").getAsString());
        StringBuilder contentIds = new StringBuilder();
        for (JsonElement id : album.getAsJsonArray("content_ids")) {
            contentIds.append(contentIds.length() == 0 ? "" : ",").append(id.getAsString());
        }
        o.addProperty("content_ids", contentIds.toString());
        JsonArray images = new JsonArray();
        for (JsonElement content : album.getAsJsonArray("contents")) {
            JsonElement image = content.getAsJsonObject().get("image");
            images.add(image == null ? "" : image.getAsString());
        }
        o.add("content_imgs", images);
        return StandInServer.ok(o);
    }

    /** The file's URL as the app's downloads and player read it (play_url): AES/CBC under the app's default key and IV, in Base64. */
    static String sealed(String url) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec("YOUR_AES_KEY_16B".getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec("YOUR_AES_IV_16BY".getBytes(StandardCharsets.UTF_8)));
            return Base64.getEncoder().encodeToString(cipher.doFinal(url.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String string(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsString() : "0";
    }
}
