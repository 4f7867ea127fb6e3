/*
 * Stand-in of the app's backend (the real one cannot be had): a small HTTP server on 127.0.0.1 on
 * the JDK's com.sun.net.httpserver. It answers the API paths in the {status, code, message, data}
 * envelope, keeps its data in memory loaded from seed.json beside this file, pages lists, returns
 * the item a detail asks for, stores favourites, comments, notes, play lists, practices and invoices, logs in with the
 * SMS code it issued (a phone it does not know registers so), stores the profile fields a user saves,
 * refuses token-needing calls without a token (HTTP 401) and answers payments unpaid.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class StandInServer {
    public static final String API_PREFIX = "/api/v2/";
    public static final String DEFAULT_SEED = "stubs/server/seed.json";

    /** Paths (or prefixes ending in '/') that need a signed-in user. */
    private static final String[] TOKEN_PATHS = {"user/", "note/", "order/", "comment/store", "comment/delete", "comment/supports/",
            "comment/remove-supports/", "subscriptions/", "bookclub/sub", "bookclub/register", "booknote/publish",
            "booknote/support", "gift/", "invoice/", "broadcast/create", "broadcast/user-broadcast",
            "broadcast/add-article", "setting/setting", "services/qrcode", "activity/mindfulness/practice-data"};
    /** Token-free paths that the token prefixes would otherwise catch. */
    private static final String[] OPEN_PATHS = {"user/check-unread"};

    /** The endpoints of one part of the app, tried in turn before the ones below; null when not theirs. */
    interface Routes {
        JsonObject route(String method, String path, Map<String, String> p, JsonObject user);

        /** Whether one of this part's paths needs a signed-in user (HTTP 401 without one). */
        default boolean needsToken(String path) {
            return false;
        }
    }

    private final Gson gson = new Gson();
    final JsonObject seed;
    final SecureRandom random = new SecureRandom();
    final AtomicInteger ids = new AtomicInteger(1000);
    final Map<String, String> smsCodes = new HashMap<>();
    final Map<String, JsonObject> sessions = new HashMap<>();
    private final Map<String, JsonArray> stores = new HashMap<>();
    private final List<Routes> parts = new ArrayList<>();
    /** Each user's listening history (recently played, statistics, check-in days). */
    final RecordRoutes records = new RecordRoutes(this);
    /** Courses and their parts as the catalogue, play lists and play tokens show them to a user. */
    final CourseRoutes courses = new CourseRoutes(this);
    private HttpServer http;
    /** The directory whose files /files/{name} serves: the app's raw resources (one-frame silent MP3s). */
    private final Path files;
    /** The stand-in's own documents that /files/ serves too (stubs/server/documents: a library's PDF). */
    private final Path documents;
    /** The stand-in's pictures and films that /files/ serves too (stubs/server/files: a library's media, the help centre's icons). */
    private final Path media;

    public StandInServer(Path seedFile) throws IOException {
        seed = JsonParser.parseString(new String(Files.readAllBytes(seedFile), StandardCharsets.UTF_8)).getAsJsonObject();
        parts.add(records);
        parts.add(new CheckInRoutes(this));
        parts.add(new MessageRoutes(this));
        parts.add(new SearchRoutes(this));
        files = seedFile.toAbsolutePath().getParent().resolve("../../src/main/res/raw").normalize();
        documents = seedFile.toAbsolutePath().getParent().resolve("documents");
        media = seedFile.toAbsolutePath().getParent().resolve("files");
        parts.add(courses);
        parts.add(new HomeRoutes(this));
        parts.add(new AccountRoutes(this));
        parts.add(new MemberRoutes(this));
        parts.add(new CartRoutes(this));
        parts.add(new StudyRoutes(this));
        parts.add(new ReaderRoutes(this));
        parts.add(new UserContentRoutes(this));
        parts.add(new WalletRoutes(this));
        parts.add(new GiftRoutes(this));
        parts.add(new InvoiceRoutes(this));
        parts.add(new ShopRoutes(this));
    }

    /** Starts on 127.0.0.1 and the given port (0 picks a free one). */
    public StandInServer start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.createContext("/files/", this::serveFile);
        http.start();
        return this;
    }

    public void stop() {
        if (http != null) {
            http.stop(0);
        }
    }

    /** The base URL the app's setting (Config "currentEnvironment") takes. */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + API_PREFIX;
    }

    /** The base URL of the files the server serves, such as audio. */
    String filesUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/files/";
    }

    /** The size in bytes of a file /files/ serves from the app's raw resources, or 0. */
    long fileSize(String name) {
        try {
            return Files.size(files.resolve(name));
        } catch (IOException e) {
            return 0;
        }
    }

    private void serveFile(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring("/files/".length());
        Path file = files.resolve(name).normalize();
        boolean found = file.startsWith(files) && Files.isRegularFile(file);
        for (Path dir : new Path[]{documents, media}) {
            if (!found) {
                file = dir.resolve(name).normalize();
                found = file.startsWith(dir) && Files.isRegularFile(file);
            }
        }
        System.out.println("stand-in server: GET " + ex.getRequestURI() + " -> " + (found ? 200 : 404));
        byte[] bytes = found ? Files.readAllBytes(file) : new byte[0];
        ex.getResponseHeaders().set("Content-Type", name.endsWith(".pdf") ? "application/pdf" : name.endsWith(".png") ? "image/png"
                : name.endsWith(".mp4") ? "video/mp4" : "audio/mpeg");
        ex.sendResponseHeaders(found ? 200 : 404, found ? bytes.length : -1);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    /** The last SMS code issued for a phone; the real backend texts it to the user. */
    public synchronized String issuedCode(String phone) {
        return smsCodes.get(phone);
    }

    private void handle(HttpExchange ex) throws IOException {
        int status = 200;
        JsonObject envelope;
        try {
            String full = ex.getRequestURI().getPath();
            if (!full.startsWith(API_PREFIX)) {
                send(ex, 404, error(404, "not found"));
                return;
            }
            String path = full.substring(API_PREFIX.length());
            Map<String, String> params = new HashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), params);
            String body = readBody(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.contains("json") && !body.isEmpty()) {
                JsonElement e = JsonParser.parseString(body);
                if (e.isJsonObject()) {
                    for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
                        // A null field is one the app did not set: it is left out, as a form leaves it.
                        if (en.getValue().isJsonNull()) {
                            continue;
                        }
                        params.put(en.getKey(), en.getValue().isJsonPrimitive() ? en.getValue().getAsString() : en.getValue().toString());
                    }
                }
            } else {
                parseForm(body, params);
            }
            JsonObject user = userOf(ex);
            if ((needsToken(path) || parts.stream().anyMatch(r -> r.needsToken(path))) && user == null) {
                send(ex, 401, error(401, "unauthenticated"));
                return;
            }
            synchronized (this) {
                envelope = route(ex.getRequestMethod(), path, params, user);
            }
            if (envelope == null) {
                status = 404;
                envelope = error(404, "no such endpoint: " + path);
            }
        } catch (RuntimeException e) {
            status = 500;
            envelope = error(500, String.valueOf(e.getMessage()));
        }
        send(ex, status, envelope);
    }

    private JsonObject route(String method, String path, Map<String, String> p, JsonObject user) {
        for (Routes part : parts) {
            JsonObject answer = part.route(method, path, p, user);
            if (answer != null) {
                return answer;
            }
        }
        switch (path) {
            case "service/sms-code": {
                String code = String.format("%06d", random.nextInt(1000000));
                smsCodes.put(p.get("phone"), code);
                System.out.println("stand-in server: SMS code for " + p.get("phone") + " is " + code);
                return ok(new JsonObject());
            }
            case "auth/post-login":
            case "auth/check-code":
            case "auth/post-register-login":
                return login(p);
            case "auth/post-reset/check":
                return p.get("code") != null && p.get("code").equals(smsCodes.get(p.get("phone")))
                        ? ok(new JsonObject()) : error(2005, "验证码错误");
            case "auth/post-register": {
                // signed out it registers by the SMS code; signed in it binds the new phone once its code checks out
                if (user == null) {
                    return login(p);
                }
                if (p.get("code") == null || !p.get("code").equals(smsCodes.get(p.get("phone")))) {
                    return error(2003, "验证码错误");
                }
                smsCodes.remove(p.get("phone"));
                for (JsonObject o : new JsonObject[]{user, account(user)}) {
                    o.addProperty("phone", p.get("phone"));
                    o.addProperty("need_bind_phone", "0");
                }
                return ok(user);
            }
            case "service/share-content-record":
                if (user != null) {
                    store("shares").add(record(p, user, "type", "data_id"));
                }
                return ok(new JsonObject());
            case "auth/login-out":
                sessions.values().remove(user);
                return ok(new JsonObject());
            case "user/profile":
                if ("PUT".equals(method)) {
                    // the app's sign-up asks for a password of six characters at least
                    if (p.get("password") != null && !p.get("password").isEmpty() && p.get("password").length() < 6) {
                        return error(2002, "密码格式不正确");
                    }
                    return ok(updateProfile(user, p));
                }
                return ok(user);
            case "user/favorites":
                if ("POST".equals(method)) {
                    // a second collect of the same item stores nothing new: it answers the favourite kept before
                    JsonArray kept = filter(mine(store("favorites"), user, "target_id", p.get("target_id")), "target_type", p.get("target_type"));
                    if (kept.size() > 0) {
                        return ok(kept.get(0));
                    }
                    JsonObject fav = record(p, user, "target_id", "target_type");
                    store("favorites").add(fav);
                    return ok(fav);
                }
                return ok(page(mine(store("favorites"), user, "target_type", p.get("target_type")), p));
            case "user/favorites-cancel": {
                JsonArray favourites = store("favorites");
                for (int i = favourites.size() - 1; i >= 0; i--) {
                    JsonObject f = favourites.get(i).getAsJsonObject();
                    if (f.get("user_id").getAsString().equals(user.get("id").getAsString())
                            && f.get("target_id").getAsString().equals(p.get("target_id"))
                            && (p.get("target_type") == null || !f.has("target_type") || f.get("target_type").getAsString().equals(p.get("target_type")))) {
                        favourites.remove(i);
                    }
                }
                return ok(new JsonObject());
            }
            case "user/check-favorite": {
                JsonObject o = new JsonObject();
                o.addProperty("is_favorite", mine(store("favorites"), user, "target_id", p.get("content_id")).size() > 0 ? 1 : 0);
                return ok(o);
            }
            case "comment/delete":
                removeWhere(store("comments"), user, "id", p.get("comment_id"));
                return ok(new JsonObject());
            case "note/notes":
                if ("POST".equals(method)) {
                    JsonObject n = record(p, user, "content_id", "article_id", "content", "remark", "start", "end",
                            "class_detail_id", "remark_sentence", "remark_text", "remark_sentence_json");
                    store("notes").add(n);
                    return ok(n);
                }
                return ok(page(filter(mine(store("notes"), user, null, null), "content_id", p.get("content_id")), p));
            case "note/notes-course":
                return ok(filter(mine(store("notes"), user, null, null), "class_detail_id", p.get("class_detail_id")));
            case "broadcast/create": {
                JsonObject b = record(p, user, "broadcast_title", "desc");
                b.addProperty("broadcast_id", b.get("id").getAsString());
                store("broadcasts").add(b);
                return ok(b);
            }
            case "broadcast/user-broadcast":
                return ok(page(mine(store("broadcasts"), user, null, null), p));
            case "activity/mindfulness/practice-data":
                store("practices").add(record(p, user, "type", "duration", "article_id"));
                return ok(new JsonObject());
            case "activity/mindfulness/index":
                return ok(mindfulnessIndex(user));
            case "content/batch": {
                JsonArray found = new JsonArray();
                for (String id : String.valueOf(p.get("content_ids")).split(",")) {
                    JsonObject content = find(seed.getAsJsonObject("collections").getAsJsonArray("contents"), id);
                    if (content != null) {
                        found.add(content);
                    }
                }
                return ok(found);
            }
            case "invoice/info":
                return ok(invoicing(p.get("order_ids"), p.get("order_type")));
            case "invoice/store": {
                JsonObject invoice = record(p, user, "type", "title", "tax_num", "email", "remark", "content_desc",
                        "order_ids", "order_type");
                invoice.addProperty("invoice_id", invoice.get("id").getAsString());
                invoice.add("amount", invoicing(p.get("order_ids"), p.get("order_type")).get("amount"));
                store("invoices").add(invoice);
                return ok(invoice);
            }
            case "invoice/list":
                return ok(page(mine(store("invoices"), user, "order_type", p.get("order_type")), p));
            case "order/payfee":
            case "order/order":
            case "order/confirm-pay":
            case "order/recharge":
            case "order/goods-payfee":
            case "order/goods-order":
                return unpaid(p, user);
            default:
        }
        if (path.startsWith("note/notes/") && "DELETE".equals(method)) {
            removeWhere(store("notes"), user, "id", path.substring("note/notes/".length()));
            return ok(new JsonObject());
        }
        JsonObject details = seed.getAsJsonObject("details");
        for (Map.Entry<String, JsonElement> d : details.entrySet()) {
            String prefix = d.getKey();
            int q = prefix.indexOf('?');
            String id = q >= 0 ? (path.equals(prefix.substring(0, q)) ? p.get(prefix.substring(q + 1)) : null)
                    : (path.startsWith(prefix) && path.length() > prefix.length() ? path.substring(prefix.length()) : null);
            if (id != null) {
                JsonObject item = find(seed.getAsJsonObject("collections").getAsJsonArray(d.getValue().getAsString()), id);
                return item == null ? error(3404, "not found") : ok(item);
            }
        }
        JsonObject lists = seed.getAsJsonObject("lists");
        if (lists.has(path)) {
            return ok(page(lists.getAsJsonArray(path), p));
        }
        JsonObject fixed = seed.getAsJsonObject("static");
        if (fixed.has(path)) {
            return ok(fixed.get(path));
        }
        return null;
    }

    private JsonObject login(Map<String, String> p) {
        String phone = p.get("phone");
        JsonObject user = null;
        for (JsonElement e : seed.getAsJsonArray("users")) {
            if (e.getAsJsonObject().get("phone").getAsString().equals(phone)) {
                user = e.getAsJsonObject();
            }
        }
        String code = p.get("code");
        boolean byCode = code != null && code.equals(smsCodes.get(phone));
        boolean byPassword = user != null && p.get("password") != null && user.has("password")
                && p.get("password").equals(user.get("password").getAsString());
        if (user == null && byCode) {
            user = register(phone, p.get("area_code"));
        } else if (user == null || !(byCode || byPassword)) {
            // a sent password is refused as the password's error (the password page shows 2001 as 手机号或密码错误)
            return p.get("password") != null ? error(2001, "密码不正确") : error(2005, "验证码错误");
        } else {
            user.addProperty("is_new_register", "0");
        }
        if (byCode) {
            smsCodes.remove(phone);
        }
        byte[] t = new byte[16];
        random.nextBytes(t);
        StringBuilder token = new StringBuilder();
        for (byte b : t) {
            token.append(String.format("%02x", b));
        }
        JsonObject auth = user.deepCopy();
        auth.remove("password");
        auth.addProperty("api_token", token.toString());
        sessions.put(token.toString(), auth);
        return ok(auth);
    }

    /** A new account for a phone that signs in by its SMS code for the first time. */
    private JsonObject register(String phone, String areaCode) {
        String id = String.valueOf(ids.incrementAndGet());
        JsonObject user = new JsonObject();
        user.addProperty("id", id);
        user.addProperty("phone", phone);
        user.addProperty("nickname", "");
        user.addProperty("area_code", areaCode == null ? "86" : areaCode);
        user.addProperty("is_password", "0");
        user.addProperty("is_new_register", "1");
        user.addProperty("need_bind_phone", "0");
        JsonObject file = new JsonObject();
        file.addProperty("id", id);
        file.addProperty("user_id", id);
        file.addProperty("nickname", "");
        file.addProperty("avatar_url", "");
        file.addProperty("is_friend_vip", "0");
        file.addProperty("vip_type", "");
        file.addProperty("unread_messages", "0");
        file.addProperty("coin", "0");
        user.add("user_file", file);
        seed.getAsJsonArray("users").add(user);
        return user;
    }

    /** The account (with its password) of a signed-in user, or null once it is gone. */
    JsonObject account(JsonObject user) {
        for (JsonElement e : seed.getAsJsonArray("users")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(user.get("id").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Stores the profile fields sent (a password too) on the account and the user's session. */
    private JsonObject updateProfile(JsonObject user, Map<String, String> p) {
        JsonObject account = account(user);
        for (String key : new String[]{"nickname", "avatar_url", "gender", "introduction", "birthday", "education"}) {
            if (p.get(key) != null) {
                for (JsonObject o : new JsonObject[]{user, user.getAsJsonObject("user_file"), account, account.getAsJsonObject("user_file")}) {
                    o.addProperty(key, p.get(key));
                }
            }
        }
        if (p.get("password") != null && !p.get("password").isEmpty()) {
            account.addProperty("password", p.get("password"));
            account.addProperty("is_password", "1");
            user.addProperty("is_password", "1");
        }
        return user;
    }

    /** The seed's index; for a signed-in user with the count and seconds of the practices stored for them. */
    private JsonObject mindfulnessIndex(JsonObject user) {
        JsonObject index = seed.getAsJsonObject("static").getAsJsonObject("activity/mindfulness/index").deepCopy();
        if (user == null) {
            return index;
        }
        index.addProperty("is_login", "1");
        JsonArray done = mine(store("practices"), user, null, null);
        int seconds = 0;
        for (JsonElement e : done) {
            seconds += parse(e.getAsJsonObject().get("duration").getAsString(), 0);
        }
        JsonObject total = new JsonObject();
        total.addProperty("count", String.valueOf(done.size()));
        total.addProperty("duration", String.valueOf(seconds));
        JsonObject statistics = new JsonObject();
        statistics.add("total_data", total);
        index.add("statistics", statistics);
        return index;
    }

    JsonObject unpaid(Map<String, String> p, JsonObject user) {
        JsonObject o = new JsonObject();
        o.addProperty("user_id", user.get("id").getAsString());
        o.addProperty("order_id", String.valueOf(ids.incrementAndGet()));
        o.addProperty("order_number", "SO" + ids.get());
        o.addProperty("order_sn", "SO" + ids.get());
        o.addProperty("content_id", p.get("content_id"));
        o.addProperty("status", "unpaid");
        o.addProperty("is_pay", 0);
        o.addProperty("need_pay", "1");
        JsonObject content = p.get("content_id") == null ? null
                : find(seed.getAsJsonObject("collections").getAsJsonArray("contents"), p.get("content_id"));
        if (content != null) {
            for (String price : new String[]{"need_pay_price", "total_price", "complete_price"}) {
                o.addProperty(price, content.get("price").getAsString());
            }
            o.addProperty("order_subject", content.get("title").getAsString());
        }
        // The channel's order for the app's payment SDK; nothing ever reports it paid.
        if ("3".equals(p.get("pay_type")) || "10".equals(p.get("pay_type"))) {
            o.addProperty("alipay_result", "out_trade_no=" + o.get("order_number").getAsString() + "&total_amount="
                    + (o.has("need_pay_price") ? o.get("need_pay_price").getAsString() : "0") + "&subject=order");
        } else if ("2".equals(p.get("pay_type"))) {
            JsonObject wepay = new JsonObject();
            wepay.addProperty("appid", "stand-in");
            wepay.addProperty("partnerid", "stand-in");
            wepay.addProperty("prepayid", "wx" + o.get("order_number").getAsString());
            wepay.addProperty("package", "Sign=WXPay");
            wepay.addProperty("noncestr", Integer.toHexString(random.nextInt()));
            wepay.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            wepay.addProperty("sign", "unsigned");
            o.add("wepay_result", wepay);
        }
        store("orders").add(o);
        return ok(o);
    }

    /** What invoicing the given orders (comma-separated ids from the invoiceable list) comes to. */
    private JsonObject invoicing(String orderIds, String orderType) {
        List<String> wanted = Arrays.asList(String.valueOf(orderIds).split(","));
        JsonArray ids = new JsonArray();
        BigDecimal amount = BigDecimal.ZERO;
        for (JsonElement e : seed.getAsJsonObject("lists").getAsJsonArray("invoice/order-list")) {
            JsonObject order = e.getAsJsonObject();
            if (wanted.contains(order.get("order_id").getAsString()) && "1".equals(order.get("can_apply").getAsString())) {
                ids.add(order.get("order_id").getAsInt());
                amount = amount.add(new BigDecimal(order.get("real_pay_price").getAsString()));
            }
        }
        JsonObject o = new JsonObject();
        o.add("order_ids", ids);
        o.addProperty("amount", amount.toPlainString());
        o.addProperty("class_type", parse(orderType, 0));
        o.addProperty("invoice_type_text", "Electronic invoice");
        return o;
    }

    private JsonObject userOf(HttpExchange ex) {
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        String token = auth != null && auth.startsWith("Bearer ") ? auth.substring(7) : ex.getRequestHeaders().getFirst("Api-Token");
        return token == null ? null : sessions.get(token);
    }

    private static boolean needsToken(String path) {
        for (String open : OPEN_PATHS) {
            if (path.equals(open)) {
                return false;
            }
        }
        for (String t : TOKEN_PATHS) {
            if (t.endsWith("/") ? path.startsWith(t) : path.equals(t)) {
                return true;
            }
        }
        return false;
    }

    JsonArray store(String name) {
        return stores.computeIfAbsent(name, k -> new JsonArray());
    }

    JsonObject record(Map<String, String> p, JsonObject user, String... keys) {
        JsonObject o = new JsonObject();
        o.addProperty("id", String.valueOf(ids.incrementAndGet()));
        o.addProperty("user_id", user.get("id").getAsString());
        o.addProperty("nickname", user.has("nickname") ? user.get("nickname").getAsString() : "");
        for (String k : keys) {
            if (p.get(k) != null) {
                o.addProperty(k, p.get(k));
            }
        }
        o.addProperty("created_at", String.valueOf(System.currentTimeMillis() / 1000));
        return o;
    }

    static JsonArray filter(JsonArray all, String key, String value) {
        if (value == null) {
            return all;
        }
        JsonArray out = new JsonArray();
        for (JsonElement e : all) {
            JsonElement v = e.getAsJsonObject().get(key);
            if (v != null && !v.isJsonNull() && v.getAsString().equals(value)) {
                out.add(e);
            }
        }
        return out;
    }

    static JsonArray mine(JsonArray all, JsonObject user, String key, String value) {
        return filter(filter(all, "user_id", user.get("id").getAsString()), key, value);
    }

    static void removeWhere(JsonArray all, JsonObject user, String key, String value) {
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject o = all.get(i).getAsJsonObject();
            if (o.get("user_id").getAsString().equals(user.get("id").getAsString())
                    && o.has(key) && o.get(key).getAsString().equals(value)) {
                all.remove(i);
            }
        }
    }

    static JsonObject find(JsonArray items, String id) {
        for (JsonElement e : items) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    static JsonObject page(JsonArray all, Map<String, String> p) {
        int perPage = parse(p.get("per_page"), 10);
        int page = Math.max(1, parse(p.get("page"), 1));
        int total = all.size();
        int lastPage = Math.max(1, (total + perPage - 1) / perPage);
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * perPage; i < Math.min(total, page * perPage); i++) {
            data.add(all.get(i));
        }
        JsonObject o = new JsonObject();
        o.add("data", data);
        o.addProperty("current_page", page);
        o.addProperty("last_page", lastPage);
        o.addProperty("per_page", perPage);
        o.addProperty("total", total);
        return o;
    }

    static int parse(String s, int dflt) {
        try {
            return s == null ? dflt : Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    static JsonObject ok(JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "success");
        o.addProperty("code", 0);
        o.addProperty("message", "");
        o.add("data", data);
        return o;
    }

    static JsonObject error(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "error");
        o.addProperty("code", code);
        o.addProperty("message", message);
        return o;
    }

    private static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), StandardCharsets.UTF_8);
            into.put(k, i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
        }
    }

    private static String readBody(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toString(StandardCharsets.UTF_8);
    }

    private void send(HttpExchange ex, int status, JsonObject envelope) throws IOException {
        System.out.println("stand-in server: " + ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + status);
        byte[] bytes = gson.toJson(envelope).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    /** Usage: StandInServer [port [seed.json]]; prints the base URL. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        Path seedFile = Paths.get(args.length > 1 ? args[1] : DEFAULT_SEED);
        StandInServer server = new StandInServer(seedFile).start(port);
        System.out.println(server.baseUrl());
    }
}
