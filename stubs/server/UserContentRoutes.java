/*
 * Part of the backend stand-in (the real backend cannot be had): what users make and keep —
 * comment likes and replies, reading notes and book-club notes, book-club details, play lists and
 * what they hold, and the favourites list with each favourite's content. Data comes from
 * seed.json and from what users wrote earlier in this run.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Answers app requests about comments, reading and club notes, play lists and favourites: route
 * matches the path first by prefix, then exactly, and gives an ok or error envelope from
 * StandInServer, or null where it takes no part (an unknown path, content/play-list without
 * broadcast_id, or user/favorites other than GET). Reads merge the seed data with the per-run
 * stores on the shared server, and writes go only to those stores, so comments, likes, notes and
 * play-list entries added earlier in the run show up in later answers. A reply is filed under its
 * thread's first comment and copies whichever of that comment's article_id, content_id and
 * library_article_id it has. Notes and play lists find a chapter's course through article, which
 * tries the home update list, then the seed's articles, then the server's courses. needsToken
 * matches the path exactly against five paths.
 */
class UserContentRoutes implements StandInServer.Routes {
    private static final String[] TOKEN_PATHS = {"booknote/delete", "broadcast/del-article", "broadcast/article-list",
            "broadcast/update", "broadcast/del"};

    private final StandInServer server;

    UserContentRoutes(StandInServer server) {
        this.server = server;
    }

    @Override
    public boolean needsToken(String path) {
        for (String t : TOKEN_PATHS) {
            if (path.equals(t)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public JsonObject route(String method, String path, Map<String, String> p, JsonObject user) {
        if (path.startsWith("comment/supports/")) {
            return support(path.substring("comment/supports/".length()), user, true);
        }
        if (path.startsWith("comment/remove-supports/")) {
            return support(path.substring("comment/remove-supports/".length()), user, false);
        }
        if (path.startsWith("comment/comment-detail/")) {
            JsonObject comment = comment(path.substring("comment/comment-detail/".length()));
            return comment == null ? StandInServer.error(3404, "not found") : StandInServer.ok(commentView(comment, user));
        }
        if (path.startsWith("comment/comment/") && !path.startsWith("comment/comment/child/")) {
            return StandInServer.ok(replies(path.substring("comment/comment/".length()), user, p));
        }
        if (path.startsWith("bookclub/detail/")) {
            JsonObject club = club(path.substring("bookclub/detail/".length()));
            return club == null ? StandInServer.error(3404, "not found") : StandInServer.ok(clubDetail(club));
        }
        if (path.startsWith("booknote/detail/")) {
            JsonObject note = bookNote(path.substring("booknote/detail/".length()));
            return note == null ? StandInServer.error(3404, "not found") : StandInServer.ok(note);
        }
        switch (path) {
            case "comment/store":
                return StandInServer.ok(commentView(storeComment(p, user), user));
            case "comment/article-comment":
                return StandInServer.ok(StandInServer.page(threads("article_id", p.get("article_id"), user), p));
            case "comment/content-comment":
                return StandInServer.ok(StandInServer.page(threads("content_id", p.get("content_id"), user), p));
            case "user/comment-list":
                return StandInServer.ok(StandInServer.page(threads("library_article_id", p.get("library_article_id"), user), p));
            case "booknote/publish":
                return publishBookNote(p, user);
            case "booknote/list":
                return StandInServer.ok(StandInServer.page(bookNotes(p.get("bookclub_id"), p.get("sort"), user), p));
            case "booknote/delete":
                StandInServer.removeWhere(server.store("booknotes"), user, "note_id", p.get("note_id"));
                return StandInServer.ok(new JsonObject());
            case "note/content-list":
                return StandInServer.ok(StandInServer.page(notedContents(user), p));
            case "note/list":
                return noteList(user, p);
            case "note/detail": {
                for (JsonElement e : StandInServer.mine(server.store("notes"), user, "id", p.get("note_id"))) {
                    JsonObject bean = noteBean(e.getAsJsonObject());
                    // the writer as the app's UserDataBean reads it: the signed-in user's profile
                    JsonObject file = user.getAsJsonObject("user_file");
                    JsonObject writer = new JsonObject();
                    writer.addProperty("nick_name", user.get("nickname").getAsString());
                    writer.addProperty("avatar_url", file != null && file.has("avatar_url") ? file.get("avatar_url").getAsString() : "");
                    writer.addProperty("vip_type", file != null && file.has("vip_type") ? file.get("vip_type").getAsString() : "");
                    bean.add("user_data", writer);
                    return StandInServer.ok(bean);
                }
                return StandInServer.error(3404, "not found");
            }
            case "note/add":
                return addNote(p, user);
            case "note/del":
                for (String id : String.valueOf(p.get("del_note_ids")).split(",")) {
                    StandInServer.removeWhere(server.store("notes"), user, "id", id);
                }
                return StandInServer.ok(new JsonObject());
            case "note/edit":
                return editNote(p.get("note_id"), p.get("note_content"), user, true);
            case "note/note":
                return editNote(p.get("id"), p.get("remark_text"), user, false);
            case "broadcast/show": {
                JsonObject list = broadcast(p.get("broadcast_id"));
                return list == null ? StandInServer.error(3404, "not found") : StandInServer.ok(broadcastDetail(list, user));
            }
            case "content/play-list": {
                if (p.get("broadcast_id") == null) {
                    return null;
                }
                JsonObject list = broadcast(p.get("broadcast_id"));
                return list == null ? StandInServer.error(3404, "not found") : StandInServer.ok(playList(list, user));
            }
            case "broadcast/list":
                return StandInServer.ok(StandInServer.page(broadcastRows(), p));
            case "broadcast/data": {
                JsonObject section = new JsonObject();
                section.addProperty("name", "推荐播单");
                section.addProperty("type", "1");
                section.addProperty("more", "readerapp://broadcastlists");
                section.add("data", broadcastRows());
                JsonArray sections = new JsonArray();
                sections.add(section);
                return StandInServer.ok(sections);
            }
            case "broadcast/article-list":
                return StandInServer.ok(StandInServer.page(joinable(p.get("type"), p.get("broadcast_id"), user), p));
            case "broadcast/add-article":
                return addArticles(p.get("broadcast_id"), p.get("article_ids"), user);
            case "broadcast/del-article": {
                for (String id : String.valueOf(p.get("article_ids")).split(",")) {
                    removeArticle(p.get("broadcast_id"), id);
                }
                return StandInServer.ok(new JsonObject());
            }
            case "user/favorites":
                return "GET".equals(method) ? favourites(user, p) : null;
            default:
                return null;
        }
    }

    /** Likes or un-likes a comment for the user; answers the comment with its count and the user's mark. */
    private JsonObject support(String commentId, JsonObject user, boolean add) {
        JsonObject comment = comment(commentId);
        if (comment == null) {
            return StandInServer.error(3404, "not found");
        }
        StandInServer.removeWhere(server.store("comment_supports"), user, "comment_id", commentId);
        if (add) {
            JsonObject like = new JsonObject();
            like.addProperty("user_id", user.get("id").getAsString());
            like.addProperty("comment_id", commentId);
            server.store("comment_supports").add(like);
        }
        return StandInServer.ok(commentView(comment, user));
    }

    private JsonObject comment(String id) {
        JsonObject stored = StandInServer.find(server.store("comments"), id);
        return stored != null ? stored : StandInServer.find(server.seed.getAsJsonObject("collections").getAsJsonArray("comments"), id);
    }

    /** A comment as the app reads it: its like count, whether this user liked it, its reply count. */
    private JsonObject commentView(JsonObject comment, JsonObject user) {
        JsonObject view = comment.deepCopy();
        String id = comment.get("id").getAsString();
        JsonArray likes = StandInServer.filter(server.store("comment_supports"), "comment_id", id);
        view.addProperty("supports_count", String.valueOf(likes.size()));
        view.addProperty("is_supported", user != null && StandInServer.mine(likes, user, null, null).size() > 0 ? "1" : "0");
        view.addProperty("children_count", String.valueOf(StandInServer.filter(server.store("comments"), "parent_id", id).size()));
        if (!view.has("model_type")) {
            view.addProperty("model_type", "0");
        }
        JsonObject author = new JsonObject();
        author.addProperty("nickname", nickname(comment));
        author.addProperty("avatar_url", "");
        view.add("user", author);
        if (comment.has("created_at") && comment.get("created_at").getAsString().matches("\\d+")) {
            view.addProperty("created_at_trans", java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm").format(
                    java.time.Instant.ofEpochSecond(comment.get("created_at").getAsLong()).atZone(java.time.ZoneId.systemDefault())));
        }
        return view;
    }

    /**
     * Keeps a comment (the app posts a form or, with PUT, JSON) with what the lists read: its kind (model_type, 0
     * when the sender gave none, as the reader's own box does), its author, and for a reply the comment it answers
     * (parent_id) and whose words it answers (type 3 and replied_username when it answers another reply).
     */
    private JsonObject storeComment(Map<String, String> p, JsonObject user) {
        JsonObject c = server.record(p, user, "content_id", "article_id", "parent_id", "comment", "model_type", "object_id",
                "feed_id", "library_article_id", "audio_time");
        if (!c.has("model_type") || c.get("model_type").getAsString().isEmpty()) {
            c.addProperty("model_type", c.has("library_article_id") ? "8" : "0");
        }
        String parentId = c.has("parent_id") ? c.get("parent_id").getAsString() : "";
        JsonObject parent = parentId.isEmpty() ? null : comment(parentId);
        if (parent == null) {
            c.remove("parent_id");
            c.addProperty("type", "1");
        } else {
            // a reply belongs to its thread's first comment, and to that comment's chapter and content
            JsonObject root = parent;
            while (root.has("parent_id") && comment(root.get("parent_id").getAsString()) != null) {
                root = comment(root.get("parent_id").getAsString());
            }
            JsonObject answered = p.get("comment_id") == null ? null : comment(p.get("comment_id"));
            if (answered == null && root != parent) {
                answered = parent;
            }
            c.addProperty("parent_id", root.get("id").getAsString());
            for (String key : new String[]{"article_id", "content_id", "library_article_id"}) {
                if (root.has(key)) {
                    c.add(key, root.get(key));
                }
            }
            boolean toReply = answered != null && answered != root;
            c.addProperty("type", toReply ? "3" : "2");
            c.addProperty("replied_username", nickname(toReply ? answered : root));
        }
        c.addProperty("is_show", "1");
        server.store("comments").add(c);
        return c;
    }

    /** The top-level comments (seed and stored) whose key holds the value, each with its replies, the latest last. */
    private JsonArray threads(String key, String value, JsonObject user) {
        JsonArray all = new JsonArray();
        all.addAll(server.seed.getAsJsonObject("collections").getAsJsonArray("comments"));
        all.addAll(server.store("comments"));
        JsonArray out = new JsonArray();
        for (JsonElement e : all) {
            JsonObject c = e.getAsJsonObject();
            boolean matches = value != null && (c.has(key) && c.get(key).getAsString().equals(value)
                    || "content_id".equals(key) && c.has("feed_id") && c.get("feed_id").getAsString().equals(value));
            if (matches && !c.has("parent_id")) {
                JsonObject view = commentView(c, user);
                JsonArray children = new JsonArray();
                for (JsonElement r : StandInServer.filter(server.store("comments"), "parent_id", c.get("id").getAsString())) {
                    children.add(commentView(r.getAsJsonObject(), user));
                }
                view.add("children_comment", children);
                out.add(view);
            }
        }
        return out;
    }

    private static String nickname(JsonObject comment) {
        return comment.has("nickname") ? comment.get("nickname").getAsString() : "";
    }

    private JsonObject replies(String parentId, JsonObject user, Map<String, String> p) {
        JsonArray out = new JsonArray();
        for (JsonElement e : StandInServer.filter(server.store("comments"), "parent_id", parentId)) {
            out.add(commentView(e.getAsJsonObject(), user));
        }
        return StandInServer.page(out, p);
    }

    private JsonObject club(String id) {
        for (JsonElement e : server.seed.getAsJsonObject("lists").getAsJsonArray("bookclub/list")) {
            if (e.getAsJsonObject().get("bookclub_id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject clubDetail(JsonObject club) {
        JsonObject detail = club.deepCopy();
        detail.addProperty("bookclub_id", club.get("bookclub_id").getAsString());
        detail.addProperty("subtitle", club.get("status_text").getAsString());
        detail.addProperty("content", club.get("title").getAsString());
        detail.addProperty("btn_text", club.get("status_text").getAsString());
        detail.add("images", new JsonArray());
        return detail;
    }

    /** A club's notes (public ones and the user's own), or with no club the user's own notes. */
    private JsonArray bookNotes(String clubId, String sort, JsonObject user) {
        JsonArray all = new JsonArray();
        all.addAll(server.seed.getAsJsonArray("booknotes"));
        all.addAll(server.store("booknotes"));
        JsonArray out = new JsonArray();
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject note = all.get(i).getAsJsonObject();
            boolean own = user != null && note.get("user_id").getAsString().equals(user.get("id").getAsString());
            boolean wanted = clubId == null || "0".equals(clubId) ? own
                    : note.get("bookclub_id").getAsString().equals(clubId) && (own || !"1".equals(note.get("is_private").getAsString()));
            if (wanted) {
                out.add(note);
            }
        }
        return sortedNotes(out, sort);
    }

    /** The club's sort words: 1 默认 (as written, the latest first), 2 按名称 by the writer's name, 3 按时间 the newest first. */
    private static JsonArray sortedNotes(JsonArray notes, String sort) {
        List<JsonElement> list = new ArrayList<>();
        notes.forEach(list::add);
        if ("2".equals(sort)) {
            list.sort(Comparator.comparing(e -> e.getAsJsonObject().get("nick_name").getAsString()));
        } else if ("3".equals(sort)) {
            list.sort(Comparator.comparingLong(e -> -e.getAsJsonObject().get("created_at").getAsLong()));
        }
        JsonArray out = new JsonArray();
        list.forEach(out::add);
        return out;
    }

    private JsonObject bookNote(String id) {
        JsonArray all = new JsonArray();
        all.addAll(server.seed.getAsJsonArray("booknotes"));
        all.addAll(server.store("booknotes"));
        for (JsonElement e : all) {
            if (e.getAsJsonObject().get("note_id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject publishBookNote(Map<String, String> p, JsonObject user) {
        String text = p.get("contents");
        if ((text == null || text.trim().isEmpty()) && p.get("images") == null) {
            return StandInServer.error(2001, "请输入笔记内容");
        }
        JsonObject club = club(String.valueOf(p.get("bookclub_id")));
        JsonObject note = server.record(p, user);
        String id = note.get("id").getAsString();
        note.addProperty("note_id", id);
        note.addProperty("content", text == null ? "" : text);
        note.addProperty("nick_name", note.get("nickname").getAsString());
        note.addProperty("bookclub_id", String.valueOf(p.get("bookclub_id")));
        note.addProperty("bookclub_title", club == null ? "" : club.get("title").getAsString());
        note.addProperty("is_private", p.get("is_private") == null ? "0" : p.get("is_private"));
        note.addProperty("support_count", "0");
        note.addProperty("is_support", "0");
        note.addProperty("link_url", "readerapp://booknote-detail?note_id=" + id);
        note.add("images", p.get("images") == null ? new JsonArray()
                : com.google.gson.JsonParser.parseString(p.get("images")).getAsJsonArray());
        server.store("booknotes").add(note);
        JsonObject message = new JsonObject();
        message.addProperty("message", "发布成功");
        return StandInServer.ok(message);
    }

    /**
     * A note written on a marked line (note/add): the line it quotes (remark_text) and the user's words
     * (note_content), in the chapter and content named; the notes it takes the place of (del_note_ids) go.
     * With is_comment 1 (the sheet's 同时发表评论) the words are also posted as a comment on that chapter and course.
     */
    private JsonObject addNote(Map<String, String> p, JsonObject user) {
        for (String id : String.valueOf(p.get("del_note_ids")).split(",")) {
            StandInServer.removeWhere(server.store("notes"), user, "id", id);
        }
        JsonObject note = server.record(p, user, "content_id", "article_id", "remark_index");
        note.addProperty("remark_sentence", p.get("remark_text") == null ? "" : p.get("remark_text"));
        note.addProperty("remark_text", p.get("note_content"));
        server.store("notes").add(note);
        if ("1".equals(p.get("is_comment"))) {
            Map<String, String> comment = new java.util.HashMap<>(p);
            comment.put("comment", p.get("note_content"));
            storeComment(comment, user);
        }
        return StandInServer.ok(noteBean(note));
    }

    /**
     * New words on one of the user's notes: note/edit answers the note as my notes list it, the reader's
     * note/note the stored note.
     */
    private JsonObject editNote(String id, String words, JsonObject user, boolean asBean) {
        for (JsonElement e : StandInServer.mine(server.store("notes"), user, "id", id)) {
            JsonObject note = e.getAsJsonObject();
            note.addProperty("remark_text", words == null ? "" : words);
            return StandInServer.ok(asBean ? noteBean(note) : note.deepCopy());
        }
        return StandInServer.error(3404, "not found");
    }

    /** The course's cover (its seed image) as a URL on this server. */
    private String cover(JsonObject content) {
        String image = content == null || !content.has("image") ? "" : content.get("image").getAsString();
        return image.isEmpty() || image.startsWith("http") ? image : server.filesUrl() + image;
    }

    /** The contents the user has reading notes in, with their count. */
    private JsonArray notedContents(JsonObject user) {
        JsonArray out = new JsonArray();
        JsonArray notes = StandInServer.mine(server.store("notes"), user, null, null);
        for (JsonElement e : notes) {
            String contentId = contentOf(e.getAsJsonObject());
            if (contentId == null || StandInServer.filter(out, "content_id", contentId).size() > 0) {
                continue;
            }
            JsonObject content = content(contentId);
            JsonObject row = new JsonObject();
            row.addProperty("content_id", contentId);
            row.addProperty("content_title", content == null ? "" : content.get("title").getAsString());
            row.addProperty("author", content == null ? "" : content.get("author").getAsString());
            row.addProperty("small_background_img", cover(content));
            row.addProperty("update_date", noteDate(e.getAsJsonObject()));
            int count = 0;
            for (JsonElement n : notes) {
                count += contentId.equals(contentOf(n.getAsJsonObject())) ? 1 : 0;
            }
            row.addProperty("note_count", String.valueOf(count));
            out.add(row);
        }
        return out;
    }

    private JsonObject noteList(JsonObject user, Map<String, String> p) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : StandInServer.mine(server.store("notes"), user, null, null)) {
            if (p.get("content_id") == null || p.get("content_id").equals(contentOf(e.getAsJsonObject()))) {
                rows.add(noteBean(e.getAsJsonObject()));
            }
        }
        JsonObject page = StandInServer.page(rows, p);
        JsonObject content = content(p.get("content_id"));
        if (content != null) {
            page.addProperty("content_title", content.get("title").getAsString());
            page.addProperty("author", content.get("author").getAsString());
            page.addProperty("image", cover(content));
        }
        return StandInServer.ok(page);
    }

    private JsonObject noteBean(JsonObject note) {
        JsonObject bean = new JsonObject();
        String contentId = contentOf(note);
        JsonObject content = content(contentId);
        bean.addProperty("id", note.get("id").getAsString());
        bean.addProperty("note_id", note.get("id").getAsString());
        bean.addProperty("content_id", contentId);
        bean.addProperty("article_id", note.has("article_id") ? note.get("article_id").getAsString()
                : note.has("class_detail_id") ? note.get("class_detail_id").getAsString() : "");
        bean.addProperty("content_title", content == null ? "" : content.get("title").getAsString());
        JsonObject part = article(bean.get("article_id").getAsString());
        bean.addProperty("article_title", part == null ? "" : part.get("title").getAsString());
        bean.addProperty("author", content == null ? "" : content.get("author").getAsString());
        bean.addProperty("image", cover(content));
        // the app's note bean: remark_text is the marked line it quotes, note_content what the user wrote on it
        bean.addProperty("remark_text", note.has("remark_sentence") ? note.get("remark_sentence").getAsString()
                : note.has("content") ? note.get("content").getAsString() : "");
        bean.addProperty("note_content", note.has("remark_text") ? note.get("remark_text").getAsString()
                : note.has("remark") ? note.get("remark").getAsString() : "");
        bean.addProperty("update_date", noteDate(note));
        // where the marked line starts (the sheet reads it as an int): as sent with the note, or the
        // start of the path the reader sent when the line was marked
        if (note.has("remark_index") || note.has("remark_sentence_json")) {
            bean.addProperty("remark_index", note.has("remark_index") ? note.get("remark_index").getAsString()
                    : com.google.gson.JsonParser.parseString(note.get("remark_sentence_json").getAsString()).getAsJsonObject().get("start").getAsString());
        }
        return bean;
    }

    /** A note's time as the note rows show it as given (yyyy.MM.dd HH:mm, as the app's note share names it). */
    private static String noteDate(JsonObject note) {
        return java.time.format.DateTimeFormatter.ofPattern("yyyy.MM.dd HH:mm").format(
                java.time.Instant.ofEpochSecond(note.get("created_at").getAsLong()).atZone(java.time.ZoneId.systemDefault()));
    }

    /** The content a reading note belongs to: named, or that of the chapter it marks. */
    private String contentOf(JsonObject note) {
        if (note.has("content_id")) {
            return note.get("content_id").getAsString();
        }
        String article = note.has("class_detail_id") ? note.get("class_detail_id").getAsString()
                : note.has("article_id") ? note.get("article_id").getAsString() : null;
        JsonObject row = article(article);
        return row == null ? null : row.get("content_id").getAsString();
    }

    private JsonObject content(String id) {
        return id == null ? null : StandInServer.find(server.seed.getAsJsonObject("collections").getAsJsonArray("contents"), id);
    }

    /** A chapter as lists show it (content and chapter title, author), from the seed's articles and update lists. */
    private JsonObject article(String id) {
        if (id == null) {
            return null;
        }
        JsonObject row = null;
        for (JsonElement e : server.seed.getAsJsonObject("lists").getAsJsonArray("home/current-update")) {
            JsonObject a = e.getAsJsonObject();
            if (a.get("article_id").getAsString().equals(id)) {
                row = new JsonObject();
                row.addProperty("content_id", a.get("content_id").getAsString());
                row.addProperty("title", a.get("sub_title").getAsString());
            }
        }
        JsonObject seeded = StandInServer.find(server.seed.getAsJsonObject("collections").getAsJsonArray("articles"), id);
        if (row == null && seeded != null) {
            row = new JsonObject();
            row.addProperty("content_id", seeded.get("content_id").getAsString());
            row.addProperty("title", seeded.get("article_title").getAsString());
        }
        JsonObject part = row == null ? server.courses.part(id) : null;
        if (part != null) {
            row = new JsonObject();
            row.addProperty("content_id", part.get("content_id").getAsString());
            row.addProperty("title", part.get("title").getAsString());
        }
        if (row == null) {
            return null;
        }
        JsonObject content = content(row.get("content_id").getAsString());
        row.addProperty("article_id", id);
        row.addProperty("content_title", content.get("title").getAsString());
        row.addProperty("author", content.get("author").getAsString());
        row.addProperty("media_type_en", "audio");
        row.addProperty("type", "1");
        return row;
    }

    private JsonObject broadcast(String id) {
        JsonObject list = StandInServer.find(server.store("broadcasts"), String.valueOf(id));
        return list != null ? list : StandInServer.find(server.seed.getAsJsonArray("broadcasts"), String.valueOf(id));
    }

    private JsonArray articleIds(JsonObject list) {
        JsonArray ids = new JsonArray();
        if (list.has("article_ids")) {
            ids.addAll(list.getAsJsonArray("article_ids"));
        }
        for (JsonElement e : StandInServer.filter(server.store("broadcast_articles"), "broadcast_id", list.get("id").getAsString())) {
            ids.add(e.getAsJsonObject().get("article_id"));
        }
        return ids;
    }

    private JsonObject broadcastDetail(JsonObject list, JsonObject user) {
        JsonObject detail = list.deepCopy();
        detail.remove("article_ids");
        detail.addProperty("broadcast_id", list.get("id").getAsString());
        JsonArray articles = new JsonArray();
        for (JsonElement id : articleIds(list)) {
            JsonObject article = article(id.getAsString());
            if (article != null) {
                articles.add(article);
            }
        }
        detail.add("articles", articles);
        detail.addProperty("total_set", String.valueOf(articles.size()));
        boolean own = user != null && list.has("user_id") && list.get("user_id").getAsString().equals(user.get("id").getAsString());
        detail.addProperty("can_edit", own ? "1" : "0");
        detail.addProperty("create_type", own ? "2" : "1");
        return detail;
    }

    /**
     * A play list as the player takes it (content/play-list with its broadcast_id): the list as its content, with
     * the part this user last played from it, and its own chapters, each as its course shows it to this user and
     * with the list's broadcast_id; a chapter no course holds is listed locked.
     */
    private JsonObject playList(JsonObject list, JsonObject user) {
        String id = list.get("id").getAsString();
        JsonObject content = new JsonObject();
        content.addProperty("broadcast_id", id);
        content.addProperty("title", list.get("broadcast_title").getAsString());
        content.addProperty("author", "");
        content.addProperty("avatar", "");
        content.addProperty("text_desc", list.has("desc") ? list.get("desc").getAsString() : "");
        if (user != null) {
            for (JsonObject r : server.records.heard(user)) {
                if (r.has("broadcast_id") && r.get("broadcast_id").getAsString().equals(id)) {
                    content.addProperty("last_listened_article_id", r.get("article_id").getAsString());
                    break;
                }
            }
        }
        JsonArray articles = new JsonArray();
        JsonArray ids = articleIds(list);
        for (int i = 0; i < ids.size(); i++) {
            String articleId = ids.get(i).getAsString();
            JsonObject part = server.courses.part(articleId);
            JsonObject chapter = article(articleId);
            JsonObject row;
            if (part != null) {
                row = server.courses.row(part, i, user);
                row.addProperty("author", chapter.get("author").getAsString());
            } else if (chapter != null) {
                row = chapter.deepCopy();
                row.addProperty("id", articleId);
                row.addProperty("duration", "0");
                row.addProperty("is_listen", "0");
                row.addProperty("is_lock", "1");
                row.addProperty("type", "charge");
                row.addProperty("media_type_en", "audio");
            } else {
                continue;
            }
            row.addProperty("broadcast_id", id);
            articles.add(row);
        }
        JsonObject o = new JsonObject();
        o.add("content", content);
        o.add("catalogs", new JsonArray());
        o.add("articles", articles);
        return o;
    }

    /** Every play list (the seed's and the users'), as list rows. */
    private JsonArray broadcastRows() {
        JsonArray all = new JsonArray();
        all.addAll(server.seed.getAsJsonArray("broadcasts"));
        all.addAll(server.store("broadcasts"));
        JsonArray rows = new JsonArray();
        for (JsonElement e : all) {
            JsonObject list = e.getAsJsonObject();
            JsonObject row = new JsonObject();
            row.addProperty("broadcast_id", list.get("id").getAsString());
            row.addProperty("broadcast_title", list.get("broadcast_title").getAsString());
            row.addProperty("desc", list.has("desc") ? list.get("desc").getAsString() : "");
            row.addProperty("total_set", String.valueOf(articleIds(list).size()));
            row.add("content_images", new JsonArray());
            rows.add(row);
        }
        return rows;
    }

    /** Chapters the user can add to a play list: 1 recently updated, 2 recently played, 3 favourites. */
    private JsonArray joinable(String type, String broadcastId, JsonObject user) {
        JsonArray ids = new JsonArray();
        if ("2".equals(type)) {
            // the parts the user played, the latest first
            for (JsonElement e : server.records.history(user)) {
                ids.add(e.getAsJsonObject().get("article_id"));
            }
        } else if ("3".equals(type)) {
            for (JsonElement e : StandInServer.mine(server.store("favorites"), user, "target_type", "article")) {
                ids.add(e.getAsJsonObject().get("target_id"));
            }
        } else {
            for (JsonElement e : server.seed.getAsJsonObject("lists").getAsJsonArray("home/current-update")) {
                ids.add(e.getAsJsonObject().get("article_id"));
            }
        }
        JsonObject list = broadcast(broadcastId);
        JsonArray added = list == null ? new JsonArray() : articleIds(list);
        JsonArray rows = new JsonArray();
        for (JsonElement id : ids) {
            JsonObject row = article(id.getAsString());
            if (row != null) {
                row.addProperty("is_add", added.contains(id) ? "1" : "0");
                rows.add(row);
            }
        }
        return rows;
    }

    private JsonObject addArticles(String broadcastId, String articleIds, JsonObject user) {
        JsonObject list = StandInServer.find(StandInServer.mine(server.store("broadcasts"), user, null, null), String.valueOf(broadcastId));
        if (list == null) {
            return StandInServer.error(3404, "not found");
        }
        JsonArray present = articleIds(list);
        for (String id : String.valueOf(articleIds).split(",")) {
            if (article(id) != null && !present.contains(new com.google.gson.JsonPrimitive(id))) {
                JsonObject entry = new JsonObject();
                entry.addProperty("broadcast_id", broadcastId);
                entry.addProperty("article_id", id);
                server.store("broadcast_articles").add(entry);
            }
        }
        JsonObject message = new JsonObject();
        message.addProperty("message", "已加入播单");
        return StandInServer.ok(message);
    }

    private void removeArticle(String broadcastId, String articleId) {
        JsonArray entries = server.store("broadcast_articles");
        for (int i = entries.size() - 1; i >= 0; i--) {
            JsonObject entry = entries.get(i).getAsJsonObject();
            if (entry.get("broadcast_id").getAsString().equals(broadcastId) && entry.get("article_id").getAsString().equals(articleId)) {
                entries.remove(i);
            }
        }
    }

    /** The user's favourites of a type, each with the content, chapter or play list it names. */
    private JsonObject favourites(JsonObject user, Map<String, String> p) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : StandInServer.mine(server.store("favorites"), user, "target_type", p.get("target_type"))) {
            JsonObject favourite = e.getAsJsonObject();
            String id = favourite.get("target_id").getAsString();
            String type = favourite.has("target_type") ? favourite.get("target_type").getAsString() : "content";
            JsonObject target = "broadcast".equals(type) ? broadcastRow(id) : "content".equals(type) ? content(id) : article(id);
            JsonObject row = target == null ? new JsonObject() : target.deepCopy();
            for (Map.Entry<String, JsonElement> field : favourite.entrySet()) {
                if (!row.has(field.getKey())) {
                    row.add(field.getKey(), field.getValue());
                }
            }
            if (!row.has("content_id") && "content".equals(type)) {
                row.addProperty("content_id", id);
            }
            rows.add(row);
        }
        return StandInServer.ok(StandInServer.page(rows, p));
    }

    private JsonObject broadcastRow(String id) {
        for (JsonElement e : broadcastRows()) {
            if (e.getAsJsonObject().get("broadcast_id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }
}
