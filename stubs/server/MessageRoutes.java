/*
 * Part of the backend stand-in (see StandInServer): the message centre's read state and unread
 * counts, per user, and the feedback chat, whose messages are stored and listed per user and ticket.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

class MessageRoutes implements StandInServer.Routes {
    private final StandInServer server;

    MessageRoutes(StandInServer server) {
        this.server = server;
    }

    @Override
    public boolean needsToken(String path) {
        return path.equals("feedback/store") || path.equals("feedback/list") || path.equals("feedback");
    }

    @Override
    public JsonObject route(String method, String path, Map<String, String> p, JsonObject user) {
        if (path.startsWith("user/read-message/")) {
            return StandInServer.ok(markRead(user, path.substring("user/read-message/".length()), p.get("message_type")));
        }
        switch (path) {
            case "user/messages-list":
                return StandInServer.ok(StandInServer.page(messages(user, p.get("message_type")), p));
            case "user/check-unread":
                return StandInServer.ok(unread(user));
            case "feedback/help": {
                // the seed's help centre, its top buttons' icons being files this server serves
                JsonObject help = server.seed.getAsJsonObject("static").getAsJsonObject("feedback/help").deepCopy();
                for (JsonElement e : help.getAsJsonArray("top_btn")) {
                    JsonObject button = e.getAsJsonObject();
                    for (String key : new String[]{"icon", "black_icon"}) {
                        if (button.has(key) && !button.get(key).getAsString().isEmpty() && !button.get(key).getAsString().startsWith("http")) {
                            button.addProperty(key, server.filesUrl() + button.get(key).getAsString());
                        }
                    }
                }
                return StandInServer.ok(help);
            }
            case "feedback/store": {
                JsonObject chat = server.record(p, user, "message_type", "content", "data_id", "send_date", "ticket_id",
                        "image_width", "image_height");
                chat.addProperty("user_type", "2");
                chat.addProperty("is_rich_text", "0");
                chat.addProperty("time_cn", chat.get("created_at").getAsString());
                server.store("feedback_chats").add(chat);
                return StandInServer.ok(chat);
            }
            case "feedback/list": {
                JsonObject data = new JsonObject();
                data.addProperty("link_color", "#3C7BF6");
                data.add("user", new JsonObject());
                data.add("data", StandInServer.filter(StandInServer.mine(server.store("feedback_chats"), user, null, null),
                        "data_id", p.get("data_id")));
                return StandInServer.ok(data);
            }
            case "other/feedback":
            case "feedback": {
                JsonObject feedback = new JsonObject();
                feedback.addProperty("id", String.valueOf(server.ids.incrementAndGet()));
                feedback.addProperty("user_id", user == null ? "" : user.get("id").getAsString());
                for (Map.Entry<String, String> e : p.entrySet()) {
                    feedback.addProperty(e.getKey(), e.getValue());
                }
                server.store("feedbacks").add(feedback);
                return StandInServer.ok(feedback);
            }
            default:
                return null;
        }
    }

    /** The seed's messages of a type, each marked accepted once this user read it. */
    private JsonArray messages(JsonObject user, String type) {
        JsonArray out = new JsonArray();
        for (JsonElement e : StandInServer.filter(server.seed.getAsJsonObject("lists").getAsJsonArray("user/messages-list"),
                "message_type", type)) {
            JsonObject message = e.getAsJsonObject().deepCopy();
            boolean read = user != null && StandInServer.mine(server.store("read_messages"), user, "message_id",
                    message.get("id").getAsString()).size() > 0;
            message.addProperty("has_accepted", read ? "1" : "0");
            out.add(message);
        }
        return out;
    }

    /** Marks one message (or, with no id, every message of the type) read; answers how many were unread. */
    private JsonObject markRead(JsonObject user, String id, String type) {
        int count = 0;
        for (JsonElement e : messages(user, id.isEmpty() ? type : null)) {
            JsonObject message = e.getAsJsonObject();
            if ((id.isEmpty() || id.equals(message.get("id").getAsString())) && "0".equals(message.get("has_accepted").getAsString())) {
                JsonObject read = new JsonObject();
                read.addProperty("user_id", user.get("id").getAsString());
                read.addProperty("message_id", message.get("id").getAsString());
                server.store("read_messages").add(read);
                count++;
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("read_count", count);
        return o;
    }

    /** The seed's counts, with the unread messages of a signed-in user counted. */
    private JsonObject unread(JsonObject user) {
        JsonObject o = server.seed.getAsJsonObject("static").getAsJsonObject("user/check-unread").deepCopy();
        if (user != null) {
            int notify = unreadOf(messages(user, "2"));
            int all = unreadOf(messages(user, null));
            o.addProperty("unread_message", all - notify);
            o.addProperty("unread_notify", notify);
            o.addProperty("unread_msg_count", all);
        }
        return o;
    }

    private static int unreadOf(JsonArray messages) {
        return StandInServer.filter(messages, "has_accepted", "0").size();
    }
}
