/*
 * Part of the backend stand-in (see StandInServer): the user's shopping cart. Each user's cart holds
 * skus of the seed's catalogue with their count; adding, changing a count and deleting change it,
 * and the list shows it as it now stands.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Keeps each user's cart in a store named "cart:" plus the id, filled from the seed on first use;
 * the list joins each line to a copy of its sku, and add-cart adds to an existing line's num.
 */
class CartRoutes implements StandInServer.Routes {
    private final StandInServer server;

    CartRoutes(StandInServer server) {
        this.server = server;
    }

    @Override
    public boolean needsToken(String path) {
        return path.equals("goods/cart") || path.equals("goods/add-cart") || path.equals("goods/update-cart");
    }

    @Override
    public JsonObject route(String method, String path, Map<String, String> p, JsonObject user) {
        switch (path) {
            case "goods/cart": {
                JsonArray shown = new JsonArray();
                for (JsonElement e : cart(user)) {
                    JsonObject line = e.getAsJsonObject();
                    JsonObject item = sku(line.get("sku_id").getAsString()).deepCopy();
                    item.addProperty("num", line.get("num").getAsString());
                    shown.add(item);
                }
                return StandInServer.ok(StandInServer.page(shown, p));
            }
            case "goods/add-cart": {
                if (sku(p.get("sku_id")) == null) {
                    return StandInServer.error(3404, "not found");
                }
                JsonObject line = line(user, p.get("sku_id"));
                int added = StandInServer.parse(p.get("num"), 1);
                if (line == null) {
                    line = new JsonObject();
                    line.addProperty("sku_id", p.get("sku_id"));
                    line.addProperty("num", String.valueOf(added));
                    cart(user).add(line);
                } else {
                    line.addProperty("num", String.valueOf(StandInServer.parse(line.get("num").getAsString(), 0) + added));
                }
                return StandInServer.ok(new JsonObject());
            }
            case "goods/update-cart": {
                // Type 3 deletes the comma-separated skus; otherwise num is the sku's new count.
                List<String> skus = Arrays.asList(String.valueOf(p.get("sku_id")).split(","));
                JsonArray cart = cart(user);
                for (int i = cart.size() - 1; i >= 0; i--) {
                    JsonObject line = cart.get(i).getAsJsonObject();
                    if (skus.contains(line.get("sku_id").getAsString())) {
                        if ("3".equals(p.get("type"))) {
                            cart.remove(i);
                        } else if (p.get("num") != null) {
                            line.addProperty("num", p.get("num"));
                        }
                    }
                }
                return StandInServer.ok(new JsonObject());
            }
            default:
                return null;
        }
    }

    /** The user's cart lines (sku_id, num); the seed holds the carts of its users. */
    private JsonArray cart(JsonObject user) {
        JsonArray cart = server.store("cart:" + user.get("id").getAsString());
        JsonObject seeded = server.seed.getAsJsonObject("carts");
        // The seeded cart is removed from the seed as it is moved in, so a cart the user later
        // empties is not filled again.
        if (cart.size() == 0 && seeded.has(user.get("id").getAsString())) {
            cart.addAll(seeded.remove(user.get("id").getAsString()).getAsJsonArray());
        }
        return cart;
    }

    private JsonObject line(JsonObject user, String skuId) {
        for (JsonElement e : cart(user)) {
            if (e.getAsJsonObject().get("sku_id").getAsString().equals(skuId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject sku(String skuId) {
        for (JsonElement e : server.seed.getAsJsonArray("skus")) {
            if (e.getAsJsonObject().get("sku_id").getAsString().equals(skuId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }
}
