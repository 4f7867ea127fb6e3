/*
 * Part of the backend stand-in (see StandInServer): the shop. Goods and their skus come from the
 * seed ("goods", "skus"); the regions for addresses from "cities". A goods pay fee adds up the skus
 * being settled (the given count, or the cart's); a goods order is kept unpaid (waiting_pay) with
 * its goods and address and is listed and shown by its number; the user's addresses are stored,
 * changed and deleted.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Map;

class ShopRoutes implements StandInServer.Routes {
    private final StandInServer server;

    ShopRoutes(StandInServer server) {
        this.server = server;
    }

    @Override
    public boolean needsToken(String path) {
        return path.startsWith("goods/") && (path.contains("address") || path.equals("goods/goods-notice"));
    }

    @Override
    public JsonObject route(String method, String path, Map<String, String> p, JsonObject user) {
        switch (path) {
            case "goods/goods-show": {
                JsonObject goods = goods(p.get("goods_id"));
                if (goods == null) {
                    return StandInServer.error(3404, "not found");
                }
                JsonObject shown = goods.deepCopy();
                JsonArray skus = skus(goods);
                shown.addProperty("sku_id", skus.size() == 0 ? "" : skus.get(0).getAsJsonObject().get("sku_id").getAsString());
                return StandInServer.ok(shown);
            }
            case "goods/goods-sku": {
                JsonObject goods = goods(p.get("goods_id"));
                return goods == null ? StandInServer.error(3404, "not found") : StandInServer.ok(skuTree(goods));
            }
            case "goods/city-data":
                return StandInServer.ok(server.seed.get("cities"));
            case "goods/address-list":
                return StandInServer.ok(addresses(user));
            case "goods/address-store": {
                JsonObject address = new JsonObject();
                String id = String.valueOf(server.ids.incrementAndGet());
                address.addProperty("id", id);
                address.addProperty("address_id", id);
                address.addProperty("user_id", user.get("id").getAsString());
                fill(address, p, user);
                return StandInServer.ok(address);
            }
            case "goods/update-address": {
                JsonObject address = StandInServer.find(addresses(user), p.get("address_id"));
                if (address == null) {
                    return StandInServer.error(3404, "not found");
                }
                fill(address, p, user);
                return StandInServer.ok(address);
            }
            case "goods/del-address":
                StandInServer.removeWhere(server.store("addresses"), user, "address_id", p.get("address_id"));
                return StandInServer.ok(new JsonObject());
            case "order/goods-payfee":
                return StandInServer.ok(settle(user, p, "sku_ids", "num"));
            case "order/goods-coupon-payfee":
                // the goods page and the cart send their skus as sku_id and the counts, in the same order, as nums
                return StandInServer.ok(settle(user, p, "sku_id", "nums"));
            case "order/goods-order": {
                JsonObject settled = settle(user, p, "sku_ids", "num");
                JsonObject answer = server.unpaid(p, user);
                JsonObject order = answer.getAsJsonObject("data");
                for (Map.Entry<String, JsonElement> e : settled.entrySet()) {
                    order.add(e.getKey(), e.getValue());
                }
                order.addProperty("id", order.get("order_id").getAsString());
                order.addProperty("status", "waiting_pay");
                order.addProperty("pay_status", "待付款");
                order.addProperty("msg", p.get("msg") == null ? "" : p.get("msg"));
                // the time the order was placed, in the form the order page shows
                order.addProperty("created_at", LocalDateTime.now().withNano(0).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
                server.store("goods_orders").add(order);
                return answer;
            }
            case "order/list": {
                // type 0 all, 1 waiting for payment; nothing is ever paid, so none waits to ship.
                String type = p.get("type");
                JsonArray orders = StandInServer.mine(server.store("goods_orders"), user, null, null);
                JsonArray listed = new JsonArray();
                for (int i = orders.size() - 1; i >= 0; i--) {
                    if ("0".equals(type) || type == null || "1".equals(type)) {
                        listed.add(orders.get(i));
                    }
                }
                return StandInServer.ok(StandInServer.page(listed, p));
            }
            case "order/detail":
            case "order/refund-detail": {
                JsonArray found = StandInServer.filter(StandInServer.mine(server.store("goods_orders"), user, null, null),
                        "order_number", p.get("order_sn"));
                if (found.size() == 0) {
                    return StandInServer.error(3404, "not found");
                }
                JsonObject order = found.get(0).getAsJsonObject().deepCopy();
                if (path.equals("order/refund-detail")) {
                    // An unpaid order has nothing to refund.
                    order.addProperty("refund_status", "0");
                    order.addProperty("refund_price", "0.00");
                }
                return StandInServer.ok(order);
            }
            default:
                return null;
        }
    }

    private JsonObject goods(String goodsId) {
        return goodsId == null ? null : StandInServer.find(server.seed.getAsJsonArray("goods"), goodsId);
    }

    private JsonArray skus(JsonObject goods) {
        return StandInServer.filter(server.seed.getAsJsonArray("skus"), "goods_id", goods.get("id").getAsString());
    }

    private JsonObject sku(String skuId) {
        JsonArray found = StandInServer.filter(server.seed.getAsJsonArray("skus"), "sku_id", skuId);
        return found.size() == 0 ? null : found.get(0).getAsJsonObject();
    }

    /** One spec kind (the goods' spec_name) whose values are the skus' sku_attr; a sku is picked by its value. */
    private JsonObject skuTree(JsonObject goods) {
        JsonArray values = new JsonArray();
        JsonArray list = new JsonArray();
        for (JsonElement e : skus(goods)) {
            JsonObject sku = e.getAsJsonObject();
            String specId = "s" + sku.get("sku_id").getAsString();
            JsonObject value = new JsonObject();
            value.addProperty("id", specId);
            value.addProperty("name", sku.get("sku_attr").getAsString());
            values.add(value);
            JsonObject item = new JsonObject();
            item.addProperty("sku_id", sku.get("sku_id").getAsString());
            item.addProperty("price", sku.get("price").getAsString());
            item.addProperty("original_price", sku.get("price").getAsString());
            item.addProperty("stock", sku.get("stock_num").getAsInt());
            item.addProperty("img_url", "");
            JsonArray raw = new JsonArray();
            raw.add(specId);
            item.add("raw_attributes", raw);
            JsonObject attribute = new JsonObject();
            attribute.addProperty("key", goods.get("spec_name").getAsString());
            attribute.addProperty("value", sku.get("sku_attr").getAsString());
            JsonArray attributes = new JsonArray();
            attributes.add(attribute);
            item.add("attributes", attributes);
            list.add(item);
        }
        JsonObject kind = new JsonObject();
        kind.addProperty("id", "k" + goods.get("id").getAsString());
        kind.addProperty("k_name", goods.get("spec_name").getAsString());
        kind.add("v", values);
        JsonArray tree = new JsonArray();
        tree.add(kind);
        JsonObject o = new JsonObject();
        o.addProperty("is_cron_online", "0");
        o.addProperty("is_promotion", "0");
        o.add("tree", tree);
        o.add("list", list);
        return o;
    }

    private JsonArray addresses(JsonObject user) {
        return StandInServer.mine(server.store("addresses"), user, null, null);
    }

    /** Writes the sent fields on an address (new ones are stored); a new default clears the others'. */
    private void fill(JsonObject address, Map<String, String> p, JsonObject user) {
        address.addProperty("real_name", p.get("name"));
        address.addProperty("phone", p.get("mobile"));
        for (String key : new String[]{"province", "city", "district", "address"}) {
            address.addProperty(key, p.get(key) == null ? "" : p.get(key));
        }
        boolean first = addresses(user).size() == 0 || (addresses(user).size() == 1 && addresses(user).get(0) == address);
        String isDefault = "1".equals(p.get("is_default")) || first ? "1" : "0";
        if ("1".equals(isDefault)) {
            for (JsonElement e : addresses(user)) {
                e.getAsJsonObject().addProperty("is_default", "0");
            }
        }
        address.addProperty("is_default", isDefault);
        if (!addresses(user).contains(address)) {
            server.store("addresses").add(address);
        }
    }

    /**
     * The skus being settled (the comma list under idsKey, each with its count under numKey: one
     * count for all, or a comma list in the skus' order; the count in the cart when it is empty),
     * their total, the address given (or the default one) and the price left to pay.
     */
    private JsonObject settle(JsonObject user, Map<String, String> p, String idsKey, String numKey) {
        JsonArray goods = new JsonArray();
        BigDecimal total = BigDecimal.ZERO;
        String[] skuIds = String.valueOf(p.get(idsKey)).split(",");
        String[] nums = String.valueOf(p.get(numKey)).split(",");
        for (int i = 0; i < skuIds.length; i++) {
            String skuId = skuIds[i];
            JsonObject sku = sku(skuId);
            if (sku == null) {
                continue;
            }
            String num = p.get(numKey) == null ? null : nums[Math.min(i, nums.length - 1)];
            if (num == null || num.isEmpty()) {
                num = "0";
                for (JsonElement e : server.store("cart:" + user.get("id").getAsString())) {
                    if (e.getAsJsonObject().get("sku_id").getAsString().equals(skuId)) {
                        num = e.getAsJsonObject().get("num").getAsString();
                    }
                }
            }
            JsonObject item = sku.deepCopy();
            item.addProperty("num", num);
            JsonObject ofGoods = goods(sku.get("goods_id").getAsString());
            item.addProperty("ori_price", ofGoods != null && ofGoods.has("ori_price") ? ofGoods.get("ori_price").getAsString()
                    : sku.get("price").getAsString());
            goods.add(item);
            total = total.add(new BigDecimal(sku.get("price").getAsString()).multiply(new BigDecimal(num)));
        }
        JsonObject address = p.get("address_id") == null || p.get("address_id").isEmpty() ? null
                : StandInServer.find(addresses(user), p.get("address_id"));
        if (address == null) {
            JsonArray defaults = StandInServer.filter(addresses(user), "is_default", "1");
            address = defaults.size() == 0 ? null : defaults.get(0).getAsJsonObject();
        }
        String price = total.setScale(2, RoundingMode.DOWN).toPlainString();
        JsonObject o = new JsonObject();
        o.add("goods", goods);
        if (address != null) {
            o.add("address", address);
        }
        o.addProperty("sku_ids", p.get(idsKey));
        o.addProperty("need_post", "1");
        o.addProperty("express_price", "0.00");
        JsonObject express = new JsonObject();
        express.addProperty("can_pay_type", "1");
        express.addProperty("express_price", "0.00");
        express.addProperty("txt", "快递 包邮");
        express.addProperty("txt_color", "0");
        express.addProperty("desc", "");
        o.add("express", express);
        o.addProperty("total_price", price);
        o.addProperty("need_pay_price", price);
        o.addProperty("real_pay_price", price);
        o.addProperty("total_discount_price", "0.00");
        o.addProperty("order_subject", goods.size() == 0 ? "" : goods.get(0).getAsJsonObject().get("title").getAsString());
        return o;
    }
}
