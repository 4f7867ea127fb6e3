/*
 * Part of the backend stand-in (see StandInServer): the check-in month's share card and the user's
 * badges, both worked out from the user's own check-in days: the days they listened (RecordRoutes).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Derives the share card and the badges from the user's check-in days in server.records; only
 * badge/my needs a token.
 */
class CheckInRoutes implements StandInServer.Routes {
    private final StandInServer server;

    CheckInRoutes(StandInServer server) {
        this.server = server;
    }

    @Override
    public boolean needsToken(String path) {
        return path.equals("badge/my");
    }

    @Override
    public JsonObject route(String method, String path, Map<String, String> p, JsonObject user) {
        switch (path) {
            case "user/clock/share":
                return StandInServer.ok(share(user, String.valueOf(p.get("month"))));
            case "badge/my":
                return StandInServer.ok(badges(user));
            default:
                return null;
        }
    }

    /** The month's card: its check-in days and the content the user listened to last. */
    private JsonObject share(JsonObject user, String month) {
        // The days are sorted strings, so the range from month plus "-" to month plus "-~" keeps
        // each day with that month's prefix, because '~' sorts after every digit.
        int days = server.records.checkInDays(user).subSet(month + "-", month + "-~").size();
        JsonObject card = new JsonObject();
        card.addProperty("month", month);
        card.addProperty("days", String.valueOf(days));
        String contentId = server.records.lastContent(user);
        if (contentId != null) {
            JsonObject content = StandInServer.find(server.seed.getAsJsonObject("collections").getAsJsonArray("contents"), contentId);
            card.addProperty("content_title", content.get("title").getAsString());
            card.addProperty("content_cover", content.has("image") ? content.get("image").getAsString() : "");
            card.addProperty("author", content.has("author") ? content.get("author").getAsString() : "");
        }
        card.addProperty("share_url", "readerapp://punch-share?user_id=" + user.get("id").getAsString() + "&month=" + month);
        return card;
    }

    /** The seed's badges by type; a badge is the user's once the check-in days reach its "days". */
    private JsonObject badges(JsonObject user) {
        int checkedIn = server.records.checkInDays(user).size();
        JsonArray mine = new JsonArray();
        JsonArray groups = new JsonArray();
        Map<String, JsonObject> byType = new java.util.LinkedHashMap<>();
        for (JsonElement e : server.seed.getAsJsonObject("collections").getAsJsonArray("badges")) {
            JsonObject badge = e.getAsJsonObject().deepCopy();
            // A badge is compared with the total of check-in days over all months, not with one
            // month's.
            boolean received = checkedIn >= badge.get("days").getAsInt();
            badge.addProperty("is_receive", received ? "1" : "0");
            if (received) {
                mine.add(badge);
            }
            byType.computeIfAbsent(badge.get("type").getAsString(), type -> {
                JsonObject group = new JsonObject();
                group.addProperty("type", type);
                group.addProperty("title", badge.get("type_title").getAsString());
                group.add("badges", new JsonArray());
                groups.add(group);
                return group;
            }).getAsJsonArray("badges").add(badge);
        }
        JsonObject userData = new JsonObject();
        userData.addProperty("user_id", user.get("id").getAsString());
        userData.addProperty("nickname", user.get("nickname").getAsString());
        JsonObject o = new JsonObject();
        o.add("user_data", userData);
        o.addProperty("badge_rules", "");
        o.addProperty("black_badge_rules", "");
        o.add("pop_badges", new JsonArray());
        o.add("user_badges", mine);
        o.add("all_badges", groups);
        return o;
    }
}
