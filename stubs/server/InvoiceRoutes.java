/*
 * Part of the backend stand-in (see StandInServer): an invoice's detail, the invoice the user
 * submitted (invoice/store keeps it), still being issued; the user's invoice list links each
 * invoice to its detail (readerapp://invoice-detail).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

class InvoiceRoutes implements StandInServer.Routes {
    private final StandInServer server;

    InvoiceRoutes(StandInServer server) {
        this.server = server;
    }

    @Override
    public JsonObject route(String method, String path, Map<String, String> p, JsonObject user) {
        if (path.equals("invoice/list")) {
            JsonArray listed = new JsonArray();
            for (JsonElement e : StandInServer.mine(server.store("invoices"), user, "order_type", p.get("order_type"))) {
                JsonObject invoice = e.getAsJsonObject().deepCopy();
                invoice.addProperty("link_url", "readerapp://invoice-detail?invoice_id=" + invoice.get("invoice_id").getAsString());
                listed.add(invoice);
            }
            return StandInServer.ok(StandInServer.page(listed, p));
        }
        if (!path.equals("invoice/detail")) {
            return null;
        }
        JsonObject invoice = StandInServer.find(StandInServer.mine(server.store("invoices"), user, null, null), p.get("invoice_id"));
        if (invoice == null) {
            return StandInServer.error(3404, "not found");
        }
        JsonObject detail = invoice.deepCopy();
        boolean company = invoice.has("type") && "1".equals(invoice.get("type").getAsString());
        detail.addProperty("type_text", company ? "企业" : "个人");
        detail.addProperty("invoice_type", "1");
        detail.addProperty("invoice_type_text", "电子普通发票");
        detail.addProperty("invoice_status", "0");
        detail.addProperty("invoice_status_text", "开票中");
        return StandInServer.ok(detail);
    }
}
