/*
 * Part of the backend stand-in (see StandInServer): the account's endpoints. Password reset, change
 * and check against the account's stored password, account deletion (its sessions end and its phone
 * is new again), the user's push settings, the push switches of the user's subscriptions, and the
 * user's feedback tickets.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Answers the account paths from the seed's users and the server's stores, and gives null for a
 * path it does not handle; needsToken asks for sign-in on push paths and ticket paths other than
 * the type list.
 */
class AccountRoutes implements StandInServer.Routes {
    private static final String[] SETTING_KEYS = {"course_update", "discussion", "like", "recommend_activity",
            "tone_quality", "user_recommend", "home_update_show"};

    private final StandInServer server;

    AccountRoutes(StandInServer server) {
        this.server = server;
    }

    @Override
    public boolean needsToken(String path) {
        return path.startsWith("feedback/ticket-") && !path.equals("feedback/ticket-type-list")
                || path.startsWith("service/push-");
    }

    @Override
    public JsonObject route(String method, String path, Map<String, String> p, JsonObject user) {
        switch (path) {
            case "auth/post-reset": {
                JsonObject account = byPhone(p.get("phone"));
                // An SMS code is removed only after both checks pass, so a mismatched confirmation
                // leaves the same code usable for another try.
                if (p.get("code") == null || !p.get("code").equals(server.smsCodes.get(p.get("phone"))) || account == null) {
                    return StandInServer.error(2005, "验证码错误");
                }
                if (p.get("password") == null || !p.get("password").equals(p.get("password_confirmation"))) {
                    return StandInServer.error(2006, "两次输入的密码不一致");
                }
                server.smsCodes.remove(p.get("phone"));
                setPassword(account, p.get("password"));
                return StandInServer.ok(new JsonObject());
            }
            case "user/password": {
                JsonObject account = server.account(user);
                if (!matches(account, p.get("old_password"))) {
                    return StandInServer.error(2007, "原密码错误");
                }
                if (p.get("password") == null || !p.get("password").equals(p.get("password_confirmation"))) {
                    return StandInServer.error(2006, "两次输入的密码不一致");
                }
                setPassword(account, p.get("password"));
                return StandInServer.ok(new JsonObject());
            }
            case "user/check-password":
                return matches(server.account(user), p.get("password"))
                        ? StandInServer.ok(new JsonObject()) : StandInServer.error(2007, "密码错误");
            case "user/del-account": {
                String id = user.get("id").getAsString();
                JsonArray users = server.seed.getAsJsonArray("users");
                // Walks backwards so that removing an entry does not shift the ones still to
                // check; every session holding this id is then dropped as well.
                for (int i = users.size() - 1; i >= 0; i--) {
                    if (users.get(i).getAsJsonObject().get("id").getAsString().equals(id)) {
                        users.remove(i);
                    }
                }
                server.sessions.values().removeIf(session -> session.get("id").getAsString().equals(id));
                return StandInServer.ok(new JsonObject());
            }
            case "setting/setting":
                return "POST".equals(method) ? StandInServer.ok(storeSetting(user, p)) : StandInServer.ok(setting(user));
            case "service/push-list":
                return StandInServer.ok(StandInServer.page(pushList(user), p));
            case "service/push-set": {
                // Any earlier switch for this content is removed first, so a user keeps at most
                // one per content_id; pushList gives "1" where none is stored.
                StandInServer.removeWhere(server.store("push_switches"), user, "content_id", p.get("content_id"));
                JsonObject pushed = server.record(p, user, "content_id");
                pushed.addProperty("is_push", p.get("state"));
                server.store("push_switches").add(pushed);
                return StandInServer.ok(pushed);
            }
            case "feedback/ticket-create": {
                JsonObject ticket = server.record(p, user, "content", "question_type", "message_type", "phone", "send_date");
                ticket.addProperty("module_type", "ticket");
                ticket.addProperty("is_read", "1");
                JsonObject type = StandInServer.find(server.seed.getAsJsonObject("static").getAsJsonArray("feedback/ticket-type-list"),
                        String.valueOf(p.get("question_type")));
                if (type != null) {
                    ticket.addProperty("question_type", type.get("name").getAsString());
                }
                ticket.addProperty("message", "Your ticket is in; we reply within one working day.");
                String id = ticket.get("id").getAsString();
                ticket.addProperty("link_url", "readerapp://feedback?data_id=" + id + "&type=2&ticket_id=" + id);
                server.store("tickets").add(ticket);
                return StandInServer.ok(ticket);
            }
            case "feedback/ticket-list":
                return StandInServer.ok(StandInServer.page(newestFirst(StandInServer.mine(server.store("tickets"), user, null, null)), p));
            default:
                return null;
        }
    }

    private static JsonArray newestFirst(JsonArray items) {
        JsonArray out = new JsonArray();
        for (int i = items.size() - 1; i >= 0; i--) {
            out.add(items.get(i));
        }
        return out;
    }

    private JsonObject byPhone(String phone) {
        for (JsonElement e : server.seed.getAsJsonArray("users")) {
            if (e.getAsJsonObject().get("phone").getAsString().equals(phone)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static boolean matches(JsonObject account, String password) {
        return account != null && password != null && account.has("password")
                && password.equals(account.get("password").getAsString());
    }

    private static void setPassword(JsonObject account, String password) {
        account.addProperty("password", password);
        account.addProperty("is_password", "1");
    }

    /** The user's push settings: the seed's defaults until the user saves their own. */
    private JsonObject setting(JsonObject user) {
        JsonArray saved = StandInServer.mine(server.store("settings"), user, null, null);
        if (saved.size() > 0) {
            return saved.get(0).getAsJsonObject();
        }
        JsonObject setting = server.seed.getAsJsonObject("setting_defaults").deepCopy();
        setting.addProperty("user_id", user.get("id").getAsString());
        return setting;
    }

    private JsonObject storeSetting(JsonObject user, Map<String, String> p) {
        // Starts from the saved setting or a copy of the seed defaults, overlays only the keys
        // sent, then replaces the stored one.
        JsonObject setting = setting(user);
        for (String key : SETTING_KEYS) {
            if (p.get(key) != null) {
                setting.addProperty(key, p.get(key));
            }
        }
        setting.addProperty("updated_at", String.valueOf(System.currentTimeMillis() / 1000));
        StandInServer.removeWhere(server.store("settings"), user, "user_id", user.get("id").getAsString());
        server.store("settings").add(setting);
        JsonObject answer = new JsonObject();
        answer.addProperty("new_setting", "1");
        return answer;
    }

    /** The user's subscriptions, each with whether its updates are pushed (on until switched off). */
    private JsonArray pushList(JsonObject user) {
        JsonArray out = new JsonArray();
        for (JsonElement e : StudyRoutes.subscriptions(server, user)) {
            JsonObject sub = e.getAsJsonObject();
            JsonObject item = new JsonObject();
            for (String key : new String[]{"content_id", "title", "subtitle", "background_img", "small_background_img"}) {
                if (sub.has(key)) {
                    item.add(key, sub.get(key));
                }
            }
            JsonArray set = StandInServer.mine(server.store("push_switches"), user, "content_id", sub.get("content_id").getAsString());
            item.addProperty("is_push", set.size() > 0 ? set.get(0).getAsJsonObject().get("is_push").getAsString() : "1");
            out.add(item);
        }
        return out;
    }
}
