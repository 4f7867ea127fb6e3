/*
 * Part of the backend stand-in (see StandInServer): the user's wallet, coupons and light points.
 * Purchase records come from the seed's paid purchases of each user (nothing the stand-in is asked
 * to pay is ever paid), recharge records and the recharge rules and coins from the seed. Coupons
 * (seed "coupons", per user, state 1 unused, 2 used, 3 expired) and light points (seed
 * "light_points", 100 points to the yuan) are listed, and a course's pay fee carries the coupon
 * and light points it may use and the price that is left (never 0 for a priced content); the order
 * stays unpaid.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Map;

class WalletRoutes implements StandInServer.Routes {
    private static final BigDecimal POINTS_PER_YUAN = new BigDecimal(100);
    private final StandInServer server;

    WalletRoutes(StandInServer server) {
        this.server = server;
    }

    @Override
    public boolean needsToken(String path) {
        return path.startsWith("coupon/") || path.equals("home/coupon-content") || path.equals("home/coupon-goods");
    }

    @Override
    public JsonObject route(String method, String path, Map<String, String> p, JsonObject user) {
        switch (path) {
            case "user/purchase-record":
                return StandInServer.ok(StandInServer.page(purchaseRecords(user), p));
            case "user/recharge-record":
                return StandInServer.ok(StandInServer.page(perUser("recharges", user), p));
            case "other/rules-recharge":
                return StandInServer.ok(wallet().get("rules"));
            case "order/recharge": {
                if (!"GET".equals(method)) {
                    return null;
                }
                JsonObject o = new JsonObject();
                o.add("rule", wallet().get("rules"));
                o.add("coins", wallet().get("coins"));
                return StandInServer.ok(o);
            }
            case "coupon/coupon_list":
                return StandInServer.ok(StandInServer.page(
                        StandInServer.filter(perUser("coupons", user), "state", String.valueOf(StandInServer.parse(p.get("type"), 1))), p));
            case "coupon/usable_list": {
                JsonObject content = content(p.get("content_id"));
                return StandInServer.ok(StandInServer.page(content == null ? new JsonArray() : usable(user, content), p));
            }
            case "home/coupon-content": {
                JsonObject coupon = StandInServer.find(perUser("coupons", user), p.get("coupon_code_id"));
                JsonArray contents = new JsonArray();
                // as in usable(): a coupon naming no contents is for any content
                for (JsonElement e : coupon == null ? new JsonArray() : server.seed.getAsJsonObject("collections").getAsJsonArray("contents")) {
                    JsonObject c = e.getAsJsonObject();
                    if (forContent(coupon, c)) {
                        // a row of the list shows the content's cover (served by /files/) as its small background image
                        JsonObject row = c.deepCopy();
                        row.addProperty("small_background_img", c.has("image") ? server.filesUrl() + c.get("image").getAsString() : "");
                        contents.add(row);
                    }
                }
                return StandInServer.ok(StandInServer.page(contents, p));
            }
            case "home/coupon-goods": {
                JsonObject coupon = StandInServer.find(perUser("coupons", user), p.get("coupon_code_id"));
                JsonArray goods = new JsonArray();
                for (JsonElement id : coupon == null || !coupon.has("goods_ids") ? new JsonArray() : coupon.getAsJsonArray("goods_ids")) {
                    JsonObject g = StandInServer.find(server.seed.getAsJsonArray("goods"), id.getAsString());
                    if (g != null) {
                        JsonObject row = g.deepCopy();
                        row.addProperty("goods_id", g.get("id").getAsString());
                        row.addProperty("is_coupon", "1");
                        goods.add(row);
                    }
                }
                return StandInServer.ok(goods);
            }
            case "user/light-point":
            case "user/light-point/records":
                return StandInServer.ok(lightPoints(user));
            case "order/payfee": {
                JsonObject content = content(p.get("content_id"));
                if (content == null || (p.get("album_id") != null && !p.get("album_id").isEmpty())) {
                    return null;
                }
                JsonObject answer = server.unpaid(p, user);
                discount(answer.getAsJsonObject("data"), user, content, p);
                if (content.has("corner_img")) {
                    answer.getAsJsonObject("data").add("corner_img", content.get("corner_img"));
                }
                return answer;
            }
            default:
                return null;
        }
    }

    private JsonObject wallet() {
        return server.seed.getAsJsonObject("wallet");
    }

    private JsonArray perUser(String key, JsonObject user) {
        JsonObject all = server.seed.getAsJsonObject(key);
        String id = user.get("id").getAsString();
        return all.has(id) ? all.getAsJsonArray(id) : new JsonArray();
    }

    private JsonObject content(String id) {
        return id == null ? null : StandInServer.find(server.seed.getAsJsonObject("collections").getAsJsonArray("contents"), id);
    }

    /** The user's paid purchases, each with its content's title and the price paid, newest first. */
    private JsonArray purchaseRecords(JsonObject user) {
        JsonArray records = new JsonArray();
        JsonArray purchases = perUser("purchases", user);
        for (int i = purchases.size() - 1; i >= 0; i--) {
            JsonObject purchase = purchases.get(i).getAsJsonObject();
            JsonObject content = content(purchase.get("content_id").getAsString());
            JsonObject record = new JsonObject();
            record.addProperty("id", purchase.get("order_id").getAsString());
            record.addProperty("user_id", user.get("id").getAsString());
            record.addProperty("order_subject", content.get("title").getAsString());
            record.addProperty("need_pay_price", purchase.get("paid").getAsString());
            record.addProperty("created_at", purchase.get("created_at").getAsString());
            record.add("cover_urls", new JsonArray());
            record.addProperty("type", "1");
            record.addProperty("order_type", "1");
            record.addProperty("link_url", "");
            records.add(record);
        }
        return records;
    }

    /** The user's unused coupons that the content's price reaches. */
    private JsonArray usable(JsonObject user, JsonObject content) {
        BigDecimal price = new BigDecimal(content.get("price").getAsString());
        JsonArray usable = new JsonArray();
        for (JsonElement e : StandInServer.filter(perUser("coupons", user), "state", "1")) {
            JsonObject coupon = e.getAsJsonObject();
            if (forContent(coupon, content) && price.compareTo(new BigDecimal(coupon.get("at_least").getAsString())) >= 0) {
                usable.add(coupon);
            }
        }
        return usable;
    }

    /** Whether the coupon is for the content: it names none, or names this one. */
    private static boolean forContent(JsonObject coupon, JsonObject content) {
        return !coupon.has("content_ids") || coupon.getAsJsonArray("content_ids").size() == 0
                || coupon.getAsJsonArray("content_ids").toString().contains("\"" + content.get("id").getAsString() + "\"");
    }

    /**
     * The coupon the request names (coupon_code_id; "-1" none), else the usable one worth most, and
     * the light points that may pay for the rest (use_light_point "1" spends them), with the price
     * left to pay.
     */
    private void discount(JsonObject fee, JsonObject user, JsonObject content, Map<String, String> p) {
        BigDecimal price = new BigDecimal(content.get("price").getAsString());
        JsonObject chosen = null;
        for (JsonElement e : usable(user, content)) {
            JsonObject coupon = e.getAsJsonObject();
            String wanted = p.get("coupon_code_id");
            if (wanted == null || wanted.isEmpty()
                    ? chosen == null || amount(coupon).compareTo(amount(chosen)) > 0
                    : wanted.equals(coupon.get("id").getAsString())) {
                chosen = coupon;
            }
        }
        // Discounts never make a priced content free: a cent is always left to pay.
        BigDecimal least = price.signum() > 0 ? new BigDecimal("0.01") : BigDecimal.ZERO;
        BigDecimal left = price;
        if (chosen != null) {
            fee.add("coupon", chosen);
            left = left.subtract(amount(chosen)).max(least);
        }
        BigDecimal balance = new BigDecimal(lightPoints(user).get("balance").getAsString());
        BigDecimal maxDiscount = balance.divide(POINTS_PER_YUAN, 2, RoundingMode.DOWN).min(left.subtract(least));
        boolean use = !"0".equals(p.get("use_light_point"));
        BigDecimal used = use ? maxDiscount : BigDecimal.ZERO;
        JsonObject light = new JsonObject();
        light.addProperty("is_show", maxDiscount.signum() > 0 ? "1" : "0");
        light.addProperty("balance", balance.toPlainString());
        light.addProperty("locked_balance", "0");
        light.addProperty("available_balance", balance.toPlainString());
        light.addProperty("max_usable", maxDiscount.multiply(POINTS_PER_YUAN).setScale(0, RoundingMode.DOWN).toPlainString());
        light.addProperty("used", used.multiply(POINTS_PER_YUAN).setScale(0, RoundingMode.DOWN).toPlainString());
        light.addProperty("discount", used.setScale(2, RoundingMode.DOWN).toPlainString());
        light.addProperty("max_discount", maxDiscount.setScale(2, RoundingMode.DOWN).toPlainString());
        light.addProperty("desc", "100灵光值抵1元");
        fee.add("light_point", light);
        left = left.subtract(used);
        fee.addProperty("goods_type", p.get("goods_type"));
        fee.addProperty("content_author", content.get("author").getAsString());
        fee.addProperty("total_price", price.setScale(2, RoundingMode.DOWN).toPlainString());
        fee.addProperty("need_pay_price", left.setScale(2, RoundingMode.DOWN).toPlainString());
        fee.addProperty("discount", price.subtract(left).doubleValue());
    }

    private static BigDecimal amount(JsonObject coupon) {
        return new BigDecimal(coupon.get("discount").getAsString());
    }

    /** The user's light points: balance and records from the seed. */
    private JsonObject lightPoints(JsonObject user) {
        JsonObject all = server.seed.getAsJsonObject("light_points");
        String id = user.get("id").getAsString();
        if (all.has(id)) {
            return all.getAsJsonObject(id);
        }
        JsonObject none = new JsonObject();
        none.addProperty("title", "灵光值");
        none.addProperty("balance", "0");
        none.add("records", new JsonArray());
        return none;
    }
}
