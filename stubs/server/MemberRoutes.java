/*
 * Part of the backend stand-in (see StandInServer): membership and redeem codes. The membership
 * pages get the seed's modules with the caller's own state: whether they are signed in, their name,
 * and no membership (nothing here makes a user a member; buying one goes through the unpaid
 * orders: a membership product's order/payfee, goods_type 8 or 22, carries its seed price from
 * "vip_products"). A redeem code the seed does not hold is refused with the code and message in the data.
 */
package server;

import com.google.gson.JsonElement;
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
            case "order/payfee":
                return "8".equals(p.get("goods_type")) || "22".equals(p.get("goods_type")) ? vipPayfee(p, user) : null;
            default:
                return null;
        }
    }

    /** A membership product's pay fee (by product_id, else vip_type) at its seed price; the order stays unpaid. */
    private JsonObject vipPayfee(Map<String, String> p, JsonObject user) {
        JsonObject product = null;
        for (JsonElement e : server.seed.getAsJsonArray("vip_products")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("product_id").getAsString().equals(p.get("product_id"))
                    || (product == null && o.get("vip_type").getAsString().equals(p.get("vip_type")))) {
                product = o;
            }
        }
        if (product == null) {
            return StandInServer.error(3404, "not found");
        }
        JsonObject answer = server.unpaid(p, user);
        JsonObject order = answer.getAsJsonObject("data");
        order.addProperty("goods_type", p.get("goods_type"));
        order.addProperty("product_id", product.get("product_id").getAsString());
        order.addProperty("vip_type", product.get("vip_type").getAsString());
        order.addProperty("need_pay_price", product.get("price").getAsString());
        order.addProperty("total_price", product.get("price").getAsString());
        order.addProperty("complete_price", product.get("complete_price").getAsString());
        order.addProperty("order_subject", product.get("title").getAsString());
        return answer;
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
