/*
 * Part of the backend stand-in (see StandInServer): gifts. The seed's "gifts" are courses or albums
 * that a user gave, each with the users who received it; a user's list holds the gifts they gave
 * (type 1) or received (type 2), and a gift's receive detail lists who received it.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

class GiftRoutes implements StandInServer.Routes {
    private final StandInServer server;

    GiftRoutes(StandInServer server) {
        this.server = server;
    }

    @Override
    public JsonObject route(String method, String path, Map<String, String> p, JsonObject user) {
        switch (path) {
            case "gift/gift-list": {
                boolean given = StandInServer.parse(p.get("type"), 1) == 1;
                String me = user.get("id").getAsString();
                JsonArray gifts = new JsonArray();
                for (JsonElement e : server.seed.getAsJsonArray("gifts")) {
                    JsonObject gift = e.getAsJsonObject();
                    JsonArray receives = gift.getAsJsonArray("receives");
                    if (given ? gift.get("user_id").getAsString().equals(me)
                            : StandInServer.filter(receives, "user_id", me).size() > 0) {
                        JsonObject row = gift.deepCopy();
                        row.remove("receives");
                        row.addProperty("get_num", String.valueOf(receives.size()));
                        row.addProperty("receive_desc", receives.size() + "/" + gift.get("total_num").getAsString());
                        gifts.add(row);
                    }
                }
                return StandInServer.ok(StandInServer.page(gifts, p));
            }
            case "gift/receive-detail": {
                JsonArray receives = new JsonArray();
                for (JsonElement e : StandInServer.filter(server.seed.getAsJsonArray("gifts"), "gift_id", p.get("gift_id"))) {
                    if (e.getAsJsonObject().get("user_id").getAsString().equals(user.get("id").getAsString())) {
                        receives = e.getAsJsonObject().getAsJsonArray("receives");
                    }
                }
                return StandInServer.ok(StandInServer.page(receives, p));
            }
            default:
                return null;
        }
    }
}
