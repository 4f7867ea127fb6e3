/*
 * Part of the backend stand-in (see StandInServer): membership and redeem codes. The membership
 * pages get the seed's modules with the caller's own state: whether they are signed in, their name,
 * and no membership (nothing here makes a user a member; buying one goes through the unpaid
 * orders). A redeem code the seed does not hold is refused with the code and message in the data.
 */
package server;

import com.google.gson.JsonObject;

import java.util.Map;

class MemberRoutes implements StandInServer.Routes {
    private final StandInServer server;

    MemberRoutes(StandInServer server) {
        this.server = server;
    }

    @Override
    public JsonObject route(String method, String path, Map<String, String> p, JsonObject user) {
        switch (path) {
            case "services/qrcode": {
                JsonObject code = StandInServer.find(server.seed.getAsJsonObject("collections").getAsJsonArray("redeem_codes"),
                        String.valueOf(p.get("code")));
                if (code != null) {
                    return StandInServer.ok(code);
                }
                JsonObject refused = StandInServer.error(3404, "兑换码无效");
                JsonObject data = new JsonObject();
                data.addProperty("code", 3404);
                data.addProperty("message", "兑换码无效");
                refused.add("data", data);
                return refused;
            }
            case "vip/buy-list":
            case "vip/get-module-list":
                return StandInServer.ok(membership(user));
            default:
                return null;
        }
    }

    private JsonObject membership(JsonObject user) {
        JsonObject page = server.seed.getAsJsonObject("vip_modules").deepCopy();
        page.addProperty("is_login", user == null ? "0" : "1");
        page.addProperty("is_vip_expire", "0");
        page.addProperty("vip_expire_time", "");
        JsonObject vip = new JsonObject();
        vip.addProperty("vip_type", "");
        vip.addProperty("vip_valide", "0");
        vip.addProperty("expire_time", "");
        vip.addProperty("vip_left_days", "0");
        page.add("vip_data", vip);
        if (user != null) {
            JsonObject person = new JsonObject();
            person.addProperty("nickname", user.get("nickname").getAsString());
            person.addProperty("nick_name", user.get("nickname").getAsString());
            person.addProperty("avatar_url", user.getAsJsonObject("user_file").get("avatar_url").getAsString());
            person.addProperty("vip_type", "");
            page.add("user_data", person);
        }
        return page;
    }
}
