/*
 * Stand-in for the shop's backend HTTP API: the JSON web API that the app's API client
 * (io.swagger.client) calls. It is a stand-in for tests and local runs, not the real backend.
 * It serves, from memory, every endpoint that the client calls: tokens and users, the catalog
 * read from catalog.json beside this file (names localized by the "locale" query parameter),
 * carts and totals, addresses, orders with paging, stores, push registrations, generated PNG
 * images, and simple HTML payment and tracking pages.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * handle runs route under the server's lock, so handlers touch the shared maps one at a time;
 * ApiError keeps its status, IllegalStateException, NumberFormatException and JsonParseException
 * give 400, other runtime faults 500. Cart, address, order and current-user calls need a session
 * from a bearer token made by logIn; carts are keyed by email or anonymous token, and logging in
 * with an anonymous token merges its cart into the user's. createOrder needs prepareOrder's
 * address and payment method; place takes stock, bumps the catalog version and gives a fresh cart,
 * at once unless payment is Online, otherwise when the pay link is followed.
 */
public class StubServer {

    public static class User {
        public String name, email, phoneNumber, password;
    }

    public static class Session {
        public String token;
        public User user; // null for an anonymous session
        public Instant expires;
    }

    public static class CartLine {
        public long id, itemId;
        public int quantity;
    }

    public static class Cart {
        public long id;
        public final List<CartLine> lines = new ArrayList<>();
        public JsonObject address; // CartAddressInputModel as last prepared
        public Long paymentMethodId;
    }

    public static class OrderLine extends CartLine {
        public double unitPrice, discountAmount;
    }

    public static class Order {
        public long id;
        public String owner; // cart owner key, see ownerKey
        public final List<OrderLine> lines = new ArrayList<>();
        public JsonObject address;
        public long paymentMethodId;
        public double subTotal, shippingTotal, totalAmountToPay;
        public Instant createdAt;
        public String status; // Pending, Processing, Paid, PaymentFailed
    }

    static class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;
        ApiError(int status, String message) { super(message); this.status = status; }
    }

    static class Raw {
        final byte[] bytes; final String type;
        Raw(byte[] bytes, String type) { this.bytes = bytes; this.type = type; }
    }

    /** A 302 answer that sends the browser on to {@code location}. */
    static class Redirect {
        final String location;
        Redirect(String location) { this.location = location; }
    }

    static final Gson GSON = new Gson();
    static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC);

    // State, readable by tests.
    public final Map<String, User> users = new LinkedHashMap<>();          // by lower-case email
    public final Map<String, Session> sessions = new LinkedHashMap<>();    // by token
    public final Map<String, Cart> carts = new LinkedHashMap<>();          // by owner key
    public final List<Order> orders = new ArrayList<>();
    public final Map<String, List<JsonObject>> addresses = new LinkedHashMap<>(); // by lower-case email
    public final Map<String, JsonObject> pushRegistrations = new LinkedHashMap<>(); // by device token
    public final List<String> passwordResets = new ArrayList<>();
    public final Map<Long, Integer> stock = new HashMap<>();

    // Catalog data from catalog.json.
    public final JsonObject data;
    final Map<Long, JsonObject> categories = new LinkedHashMap<>();
    final Map<Long, JsonObject> items = new LinkedHashMap<>();     // top-level items
    final Map<Long, JsonObject> allItems = new LinkedHashMap<>();  // items and their variations
    final Map<String, JsonObject> countries = new LinkedHashMap<>();
    final Map<Long, JsonObject> paymentMethods = new LinkedHashMap<>();
    JsonObject promotionCategory;
    final Instant promotionStart, promotionEnd;
    int catalogRevision = 0; // bumped when stock changes
    long nextCartId = 1, nextLineId = 1001, nextOrderId = 1, nextAddressId = 1;

    private HttpServer server;

    public StubServer() {
        InputStream in = StubServer.class.getResourceAsStream("/stubserver/catalog.json");
        if (in == null) throw new IllegalStateException("/stubserver/catalog.json is not on the class path");
        data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement e : data.getAsJsonArray("Categories")) {
            JsonObject c = e.getAsJsonObject();
            categories.put(c.get("Id").getAsLong(), c);
            if ("promotion".equals(str(c, "Outline"))) promotionCategory = c;
        }
        for (JsonElement e : data.getAsJsonArray("Items")) {
            JsonObject it = e.getAsJsonObject();
            items.put(it.get("Id").getAsLong(), it);
            allItems.put(it.get("Id").getAsLong(), it);
            if (it.has("Variations")) {
                for (JsonElement v : it.getAsJsonArray("Variations")) {
                    // A variation takes every field of its item that it does not set itself.
                    JsonObject merged = new JsonObject();
                    for (Map.Entry<String, JsonElement> f : it.entrySet()) {
                        if (!f.getKey().equals("Variations") && !f.getKey().equals("BestSeller")) merged.add(f.getKey(), f.getValue());
                    }
                    for (Map.Entry<String, JsonElement> f : v.getAsJsonObject().entrySet()) merged.add(f.getKey(), f.getValue());
                    merged.addProperty("IsVariant", true);
                    allItems.put(merged.get("Id").getAsLong(), merged);
                }
            }
        }
        for (JsonObject it : allItems.values()) stock.put(it.get("Id").getAsLong(), it.get("Stock").getAsInt());
        for (JsonElement e : data.getAsJsonArray("Countries")) countries.put(str(e.getAsJsonObject(), "Code"), e.getAsJsonObject());
        for (JsonElement e : data.getAsJsonArray("PaymentMethods")) paymentMethods.put(e.getAsJsonObject().get("Id").getAsLong(), e.getAsJsonObject());
        JsonObject promo = data.getAsJsonObject("Promotion");
        Instant hour = Instant.now().truncatedTo(ChronoUnit.HOURS);
        promotionStart = hour.minus(promo.get("DaysBefore").getAsLong(), ChronoUnit.DAYS);
        promotionEnd = hour.plus(promo.get("DaysAfter").getAsLong(), ChronoUnit.DAYS);
    }

    /** Starts a server on the port (0 picks a free one) of the loopback address. */
    public static StubServer start(int port) throws IOException {
        StubServer s = new StubServer();
        s.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        s.server.createContext("/", s::handle);
        s.server.start();
        return s;
    }

    public int port() { return server.getAddress().getPort(); }

    public void stop() { server.stop(0); }

    public static void main(String[] args) throws Exception {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stub server of the shop's API listening on http://localhost:" + s.port() + " (stop it with Ctrl+C)");
        Thread.currentThread().join();
    }

    // ---- HTTP plumbing ----

    private void handle(HttpExchange ex) throws IOException {
        int status = 200;
        byte[] body = null;
        String type = "application/json; charset=utf-8";
        try {
            Object result;
            synchronized (this) { result = route(ex); }
            if (result instanceof Redirect) {
                status = 302;
                ex.getResponseHeaders().set("Location", ((Redirect) result).location);
            } else if (result instanceof Raw) {
                body = ((Raw) result).bytes;
                type = ((Raw) result).type;
            } else if (result != null) {
                body = GSON.toJson((JsonElement) result).getBytes(StandardCharsets.UTF_8);
            }
        } catch (ApiError e) {
            status = e.status;
            body = GSON.toJson(obj("Message", e.getMessage())).getBytes(StandardCharsets.UTF_8);
        } catch (RuntimeException e) {
            // Malformed or mistyped JSON is the caller's fault; anything else is a fault of this server.
            boolean bad = e instanceof IllegalStateException || e instanceof NumberFormatException || e instanceof com.google.gson.JsonParseException;
            status = bad ? 400 : 500;
            body = GSON.toJson(obj("Message", (bad ? "Bad request: " : "Server error: ") + e)).getBytes(StandardCharsets.UTF_8);
        }
        if (body == null) {
            ex.sendResponseHeaders(status, -1);
        } else {
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(status, body.length);
            try (OutputStream out = ex.getResponseBody()) { out.write(body); }
        }
        ex.close();
    }

    private Object route(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String p = path.toLowerCase(Locale.ROOT);
        String m = ex.getRequestMethod().toUpperCase(Locale.ROOT);
        Map<String, String> q = query(ex.getRequestURI().getRawQuery());
        String lang = q.get("locale") != null && q.get("locale").toLowerCase(Locale.ROOT).startsWith("ar") ? "ar-KW" : "en-US";
        String host = ex.getRequestHeaders().getFirst("Host");
        String base = "http://" + (host != null ? host : "localhost:" + port());
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        String token = auth != null && auth.regionMatches(true, 0, "Bearer ", 0, 7) ? auth.substring(7).trim() : null;
        JsonObject body = m.equals("POST") ? body(ex) : null;

        switch (m + " " + p) {
            case "POST /api/user/login": return logIn(body, token);
            case "POST /api/user/signup": return signUp(body);
            case "POST /api/user/forgotpassword": return forgotPassword(body);
            case "GET /api/user/getcurrentuser": return currentUser(session(token));
            case "GET /api/catalog/getfullcatalog": return fullCatalog(lang, base);
            case "GET /api/catalog/getcatalogversion": return obj("Version", version());
            case "GET /api/catalog/getcountries": return countries();
            case "GET /api/catalog/getlatestpromotion": return promotion(lang);
            case "GET /api/catalog/getpromotionimageinfo": return obj("Url", base + "/images/" + str(data, "PromotionImage"));
            case "GET /api/catalog/getspecialpromotions": return specialPromotions(base);
            case "GET /api/cart/getpaymentmethods": return paymentMethods();
            case "GET /api/cart/getorcreatecart": return renderCart(cart(session(token)), lang);
            case "POST /api/cart/addtocart": return addToCart(session(token), body, lang);
            case "DELETE /api/cart/removeitemwithresult": return removeItem(session(token), parseLong(q.get("cartItemId"), "cartItemId"), lang);
            case "POST /api/cart/updateitemquantity": return updateQuantity(session(token), body, lang);
            case "POST /api/cart/prepareorder": return prepareOrder(session(token), body);
            case "POST /api/cart/createorder": return createOrder(session(token), base);
            case "GET /api/address/getaddresses": return addressesOf(session(token), lang);
            case "POST /api/address/addcustomeraddresses": return addAddress(session(token), body);
            case "POST /api/address/updatecustomeraddresses": return updateAddress(session(token), body);
            case "DELETE /api/address/deletecustomeraddresses": return deleteAddress(session(token), parseLong(q.get("addressId"), "addressId"));
            case "POST /api/order/getorders": return getOrders(session(token), body, lang, base);
            case "GET /api/store/getstores": return stores(lang);
            case "POST /api/push/register": return pushRegister(body, token);
            default: break;
        }
        if (m.equals("GET") && p.startsWith("/images/") && p.endsWith(".png")) return new Raw(png(p), "image/png");
        if (m.equals("GET") && p.startsWith("/pay/")) return payPage(p.substring(5).split("/"), base);
        if (m.equals("GET") && p.startsWith("/track/")) return trackPage(p.substring(7));
        throw new ApiError(404, "No such endpoint: " + m + " " + path);
    }

    static Map<String, String> query(String raw) throws IOException {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) q.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
        }
        return q;
    }

    static JsonObject body(HttpExchange ex) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        InputStream in = ex.getRequestBody();
        for (int n; (n = in.read(chunk)) > 0; ) buf.write(chunk, 0, n);
        String text = new String(buf.toByteArray(), StandardCharsets.UTF_8).trim();
        if (text.isEmpty() || text.equals("null")) return null;
        JsonElement e = JsonParser.parseString(text);
        if (!e.isJsonObject()) throw new ApiError(400, "A JSON object was expected.");
        return e.getAsJsonObject();
    }

    // ---- JSON helpers ----

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v == null ? JsonNull.INSTANCE : v instanceof JsonElement ? (JsonElement) v : GSON.toJsonTree(v));
        }
        return o;
    }

    /** Reads a member by name, ignoring case as the real API's model binding does; JSON null reads as null. */
    static JsonElement get(JsonObject o, String key) {
        if (o == null) return null;
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            if (e.getKey().equalsIgnoreCase(key)) return e.getValue().isJsonNull() ? null : e.getValue();
        }
        return null;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = get(o, key);
        return e == null || !e.isJsonPrimitive() ? null : e.getAsString();
    }

    static Long lng(JsonObject o, String key) {
        JsonElement e = get(o, key);
        return e == null ? null : e.getAsLong();
    }

    static double dbl(JsonObject o, String key, double dflt) {
        JsonElement e = get(o, key);
        return e == null ? dflt : e.getAsDouble();
    }

    static boolean empty(String s) { return s == null || s.trim().isEmpty(); }

    static long parseLong(String s, String name) {
        try { return Long.parseLong(s); } catch (RuntimeException e) { throw new ApiError(400, "The parameter " + name + " must be a number."); }
    }

    /** A data value that is either plain or an object {"en-US": ..., "ar-KW": ...}, in the language. */
    static String text(JsonObject o, String key, String lang) {
        JsonElement e = get(o, key);
        if (e == null) return null;
        if (e.isJsonObject()) {
            JsonElement v = e.getAsJsonObject().has(lang) ? e.getAsJsonObject().get(lang) : e.getAsJsonObject().get("en-US");
            return v == null ? null : v.getAsString();
        }
        return e.getAsString();
    }

    static double round3(double v) { return Math.round(v * 1000) / 1000.0; }

    // ---- users ----

    Session session(String token) {
        Session s = token == null ? null : sessions.get(token);
        if (s == null) throw new ApiError(401, "Authorization has been denied for this request.");
        if (s.expires.isBefore(Instant.now())) throw new ApiError(401, "The token has expired.");
        return s;
    }

    String ownerKey(Session s) { return s.user != null ? "user:" + s.user.email.toLowerCase(Locale.ROOT) : "anon:" + s.token; }

    JsonObject logIn(JsonObject in, String currentToken) {
        String userName = str(in, "UserName"), password = str(in, "Password");
        Session s = new Session();
        s.token = UUID.randomUUID().toString().replace("-", "");
        if ("undefined".equals(userName) && "undefined".equals(password)) {
            s.expires = Instant.now().plus(30, ChronoUnit.DAYS);
        } else {
            User u = userName == null ? null : users.get(userName.trim().toLowerCase(Locale.ROOT));
            if (u == null || !u.password.equals(password)) throw new ApiError(400, "The user name or password is incorrect.");
            s.user = u;
            s.expires = Instant.now().plus(14, ChronoUnit.DAYS);
            // The cart filled while anonymous goes with the user.
            Session before = currentToken == null ? null : sessions.get(currentToken);
            Cart anonymous = before != null && before.user == null ? carts.remove(ownerKey(before)) : null;
            if (anonymous != null) {
                Cart mine = cart(s);
                for (CartLine l : anonymous.lines) {
                    CartLine same = lineForItem(mine, l.itemId);
                    if (same == null) mine.lines.add(l);
                    else same.quantity = Math.min(same.quantity + l.quantity, Math.max(stock.get(l.itemId), same.quantity));
                }
            }
        }
        sessions.put(s.token, s);
        return obj("Token", s.token, "ExpiresUtc", ISO.format(s.expires), "IsAnonymous", s.user == null);
    }

    JsonObject signUp(JsonObject in) {
        String name = str(in, "Name"), email = str(in, "Email"), phone = str(in, "PhoneNumber");
        String password = str(in, "Password"), confirm = str(in, "ConfirmPassword");
        if (empty(name)) throw new ApiError(400, "The name is required.");
        if (empty(email) || !email.contains("@")) throw new ApiError(400, "A valid email address is required.");
        if (empty(password) || password.length() < 4) throw new ApiError(400, "The password must have at least 4 characters.");
        if (confirm != null && !confirm.equals(password)) throw new ApiError(400, "The password and its confirmation do not match.");
        String key = email.trim().toLowerCase(Locale.ROOT);
        if (users.containsKey(key)) throw new ApiError(400, "The email " + email.trim() + " is already taken.");
        User u = new User();
        u.name = name.trim();
        u.email = email.trim();
        u.phoneNumber = phone;
        u.password = password;
        users.put(key, u);
        return null;
    }

    JsonObject forgotPassword(JsonObject in) {
        String email = str(in, "Email");
        if (empty(email) || !users.containsKey(email.trim().toLowerCase(Locale.ROOT))) throw new ApiError(400, "No account uses this email address.");
        passwordResets.add(email.trim());
        return null;
    }

    JsonObject currentUser(Session s) {
        User u = s.user;
        return u == null ? new JsonObject() : obj("Name", u.name, "Email", u.email, "PhoneNumber", u.phoneNumber);
    }

    // ---- catalog ----

    String version() { return str(data, "Version") + (catalogRevision == 0 ? "" : "." + catalogRevision); }

    /** The category's place in the tree: the outline ids from its root down to itself, joined by "/". */
    String path(JsonObject c) {
        Long parent = lng(c, "ParentCategoryId");
        return (parent == null ? "" : path(categories.get(parent)) + "/") + str(c, "OutlineId");
    }

    double discountPercent(JsonObject item) { return dbl(item, "Discount", 0); }

    double actualPrice(JsonObject item) {
        return round3(dbl(item, "UnitPrice", 0) * (100 - discountPercent(item)) / 100);
    }

    JsonObject fullCatalog(String lang, String base) {
        JsonArray cats = new JsonArray();
        for (JsonObject c : categories.values()) {
            long id = c.get("Id").getAsLong();
            cats.add(obj("Id", id, "Name", text(c, "Name", lang),
                    "Outline", c.has("Outline") ? str(c, "Outline") : path(c), "OutlineId", str(c, "OutlineId"),
                    "ParentCategoryId", lng(c, "ParentCategoryId"), "IsRoot", get(c, "IsRoot") != null && get(c, "IsRoot").getAsBoolean(),
                    "ImageUrl", base + "/images/category-" + id + ".png"));
        }
        JsonArray list = new JsonArray();
        for (JsonObject it : items.values()) list.add(renderItem(it, lang, base));
        return obj("Version", version(), "Categories", cats, "Items", list);
    }

    static final String[] ASSOCIATION_FIELDS = {"Id", "Name", "Description", "FormatedDescription", "Outline", "OutlineId",
            "CategoryId", "CategoryName", "MeidaItems", "MainThumbnailUrl", "UnitPrice", "ActualUnitPrice", "MinQuantity", "MaxQuantity",
            "TrackInventory", "InStockQuantity", "Weight", "WeightUnit", "MeasureUnit", "Height", "Length", "Width",
            "ContentSize", "ContentSizeUnit", "Promotions"};

    JsonObject renderItem(JsonObject it, String lang, String base) {
        long id = it.get("Id").getAsLong();
        JsonObject cat = categories.get(it.get("CategoryId").getAsLong());
        boolean onSale = discountPercent(it) > 0;
        // Items on sale are also in the promotion category, so its items list shows them.
        String outline = path(cat) + (onSale && promotionCategory != null ? ";" + str(promotionCategory, "OutlineId") : "");
        JsonArray media = new JsonArray();
        int count = (int) dbl(it, "Media", 1);
        for (int i = 1; i <= count; i++) {
            media.add(obj("Url", base + "/images/item-" + id + "-" + i + ".png"));
        }
        JsonArray promotions = new JsonArray();
        if (onSale) promotions.add(promotion(lang));
        int inStock = stock.get(id);
        boolean isVariant = get(it, "IsVariant") != null;
        JsonArray associations = new JsonArray();
        if (!isVariant && it.has("Variations")) {
            for (JsonElement v : it.getAsJsonArray("Variations")) {
                JsonObject full = renderItem(allItems.get(v.getAsJsonObject().get("Id").getAsLong()), lang, base), a = new JsonObject();
                for (String f : ASSOCIATION_FIELDS) a.add(f, full.get(f));
                associations.add(a);
            }
        }
        Long best = lng(it, "BestSeller");
        return obj("Id", id, "Name", text(it, "Name", lang), "Description", text(it, "Description", lang),
                "FormatedDescription", "<p>" + text(it, "Description", lang) + "</p>",
                "Keywords", (text(it, "Keywords", lang) + " " + text(it, "Name", lang)).toLowerCase(Locale.ROOT),
                "Outline", outline, "OutlineId", str(cat, "OutlineId"), "CategoryId", cat.get("Id").getAsLong(),
                "CategoryName", text(cat, "Name", lang), "MeidaItems", media, "MainThumbnailUrl", media.get(0).getAsJsonObject().get("Url"),
                "UnitPrice", dbl(it, "UnitPrice", 0), "ActualUnitPrice", actualPrice(it),
                "MinQuantity", 1.0, "MaxQuantity", (double) inStock, "TrackInventory", true, "InStockQuantity", inStock,
                "Weight", 0.3, "WeightUnit", "kg", "MeasureUnit", "cm", "Height", 12.0, "Length", 8.0, "Width", 5.0,
                "ItemType", "SingleItem", "Options", new JsonArray(), "NumberOfOptionsToSelect", 0,
                "ContentSize", dbl(it, "ContentSize", 0), "ContentSizeUnit", str(it, "ContentSizeUnit"),
                "Promotions", promotions, "IsVariant", isVariant, "HasVariations", associations.size() > 0, "Associations", associations,
                "HasPopup", false, "PopupTitle", null, "PopupMessage", null,
                "IsInMostPopularList", best != null, "PriorityInMostPopularList", best == null ? 0 : best.intValue());
    }

    JsonObject promotion(String lang) {
        JsonObject p = data.getAsJsonObject("Promotion");
        return obj("Id", p.get("Id").getAsLong(), "Name", text(p, "Name", lang),
                "StartDate", ISO.format(promotionStart), "EndDate", ISO.format(promotionEnd));
    }

    JsonArray countries() {
        JsonArray a = new JsonArray();
        for (JsonObject c : countries.values()) a.add(obj("Code", str(c, "Code"), "NameEn", str(c, "NameEn"), "NameAr", str(c, "NameAr")));
        return a;
    }

    JsonArray specialPromotions(String base) {
        JsonArray a = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("SpecialPromotions")) {
            JsonObject s = e.getAsJsonObject();
            a.add(obj("Location", str(s, "Location"), "Url", base + "/images/" + str(s, "Image")));
        }
        return a;
    }

    JsonObject paymentMethod(JsonObject pm) {
        return obj("Id", lng(pm, "Id"), "NameEn", str(pm, "NameEn"), "NameAr", str(pm, "NameAr"), "PaymentMethodType", str(pm, "Type"));
    }

    JsonArray paymentMethods() {
        JsonArray a = new JsonArray();
        for (JsonObject pm : paymentMethods.values()) a.add(paymentMethod(pm));
        return a;
    }

    JsonArray stores(String lang) {
        JsonArray a = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("Stores")) {
            JsonObject s = e.getAsJsonObject();
            JsonArray phones = new JsonArray();
            for (JsonElement ph : s.getAsJsonArray("Phones")) phones.add(obj("PhoneNumber", ph.getAsString()));
            a.add(obj("Id", lng(s, "Id"), "Title", text(s, "Title", lang), "PhoneNumbers", phones));
        }
        return a;
    }

    // ---- cart and checkout ----

    Cart cart(Session s) {
        Cart c = carts.get(ownerKey(s));
        if (c == null) carts.put(ownerKey(s), c = newCart());
        return c;
    }

    Cart newCart() {
        Cart c = new Cart();
        c.id = nextCartId++;
        return c;
    }

    static CartLine lineForItem(Cart c, long itemId) {
        for (CartLine l : c.lines) if (l.itemId == itemId) return l;
        return null;
    }

    static CartLine line(Cart c, long lineId) {
        for (CartLine l : c.lines) if (l.id == lineId) return l;
        throw new ApiError(404, "The item is no longer in the cart.");
    }

    double subTotal(Cart c) {
        double sum = 0;
        for (CartLine l : c.lines) sum += actualPrice(allItems.get(l.itemId)) * l.quantity;
        return round3(sum);
    }

    double shipping(Cart c) {
        String code = c.address == null ? null : str(c.address, "CountryCode");
        return c.lines.isEmpty() || code == null || !countries.containsKey(code) ? 0 : dbl(countries.get(code), "ShippingFee", 0);
    }

    JsonObject renderCart(Cart c, String lang) {
        JsonArray lines = new JsonArray();
        for (CartLine l : c.lines) {
            JsonObject it = allItems.get(l.itemId);
            double unit = dbl(it, "UnitPrice", 0);
            lines.add(obj("Id", l.id, "ItemId", l.itemId, "Name", text(it, "Name", lang), "Quantity", l.quantity,
                    "UnitPrice", unit, "DiscountAmount", round3(unit - actualPrice(it)),
                    "Promotion", discountPercent(it) > 0 ? promotion(lang) : null));
        }
        double sub = subTotal(c), ship = shipping(c);
        return obj("Id", c.id, "LineItems", lines, "SubTotal", sub, "ShippingTotal", ship, "TotalAmountToPay", round3(sub + ship),
                "MinimumOrderAmount", dbl(data, "MinimumOrderAmount", 0));
    }

    void checkStock(long itemId, int quantity) {
        int left = stock.get(itemId);
        if (left == 0) throw new ApiError(400, "This item is sold out.");
        if (quantity > left) throw new ApiError(400, "Only " + left + " of this item are left in stock.");
    }

    JsonObject addToCart(Session s, JsonObject in, String lang) {
        Long itemId = lng(in, "ItemId");
        Long quantity = lng(in, "Quantity");
        if (itemId == null || !allItems.containsKey(itemId)) throw new ApiError(400, "The item does not exist.");
        int q = quantity == null ? 1 : quantity.intValue();
        if (q < 1) throw new ApiError(400, "The quantity must be at least 1.");
        Cart c = cart(s);
        CartLine l = lineForItem(c, itemId);
        checkStock(itemId, q + (l == null ? 0 : l.quantity));
        if (l == null) {
            l = new CartLine();
            l.id = nextLineId++;
            l.itemId = itemId;
            c.lines.add(l);
        }
        l.quantity += q;
        return renderCart(c, lang);
    }

    JsonObject removeItem(Session s, long lineId, String lang) {
        Cart c = cart(s);
        c.lines.remove(line(c, lineId));
        return renderCart(c, lang);
    }

    JsonObject updateQuantity(Session s, JsonObject in, String lang) {
        Long lineId = lng(in, "CartItemId"), quantity = lng(in, "Quantity");
        if (lineId == null || quantity == null) throw new ApiError(400, "CartItemId and Quantity are required.");
        Cart c = cart(s);
        CartLine l = line(c, lineId);
        if (quantity < 1) {
            c.lines.remove(l);
        } else {
            checkStock(l.itemId, quantity.intValue());
            l.quantity = quantity.intValue();
        }
        return renderCart(c, lang);
    }

    JsonObject prepareOrder(Session s, JsonObject in) {
        JsonElement address = get(in, "Address");
        Long methodId = lng(in, "PaymentMethodId");
        if (address == null && methodId == null) throw new ApiError(400, "An address or a payment method is required.");
        Cart c = cart(s);
        if (address != null) {
            JsonObject a = address.getAsJsonObject();
            String code = str(a, "CountryCode");
            if (empty(code)) throw new ApiError(400, "The address has no country.");
            if (!countries.containsKey(code)) throw new ApiError(400, "Sorry, we do not deliver to this country.");
            if (empty(str(a, "FullName"))) throw new ApiError(400, "The address has no name.");
            c.address = a.deepCopy();
        }
        if (methodId != null) {
            if (!paymentMethods.containsKey(methodId)) throw new ApiError(400, "The payment method does not exist.");
            c.paymentMethodId = methodId;
        }
        return null;
    }

    JsonObject createOrder(Session s, String base) {
        Cart c = cart(s);
        if (c.lines.isEmpty()) throw new ApiError(400, "The cart is empty.");
        if (c.address == null) throw new ApiError(400, "Please choose a delivery address.");
        if (c.paymentMethodId == null) throw new ApiError(400, "Please choose a payment method.");
        double min = dbl(data, "MinimumOrderAmount", 0);
        if (subTotal(c) < min) throw new ApiError(400, "The minimum order is " + min + " KD.");
        for (CartLine l : c.lines) checkStock(l.itemId, l.quantity);
        Order o = new Order();
        o.id = nextOrderId++;
        o.owner = ownerKey(s);
        for (CartLine l : c.lines) {
            JsonObject it = allItems.get(l.itemId);
            OrderLine ol = new OrderLine();
            ol.id = l.id;
            ol.itemId = l.itemId;
            ol.quantity = l.quantity;
            ol.unitPrice = dbl(it, "UnitPrice", 0);
            ol.discountAmount = round3(ol.unitPrice - actualPrice(it));
            o.lines.add(ol);
        }
        o.address = c.address;
        o.paymentMethodId = c.paymentMethodId;
        o.subTotal = subTotal(c);
        o.shippingTotal = shipping(c);
        o.totalAmountToPay = round3(o.subTotal + o.shippingTotal);
        o.createdAt = Instant.now();
        o.status = online(o) ? "Pending" : "Processing";
        if (!online(o)) place(o);
        orders.add(o);
        return obj("ExternalPaymentUrl", base + "/pay/" + o.id);
    }

    boolean online(Order o) { return "Online".equals(str(paymentMethods.get(o.paymentMethodId), "Type")); }

    /** Placing an order takes its stock and empties its owner's cart: at once for cash, when paid for online. */
    void place(Order o) {
        for (OrderLine l : o.lines) stock.put(l.itemId, stock.get(l.itemId) - l.quantity);
        catalogRevision++;
        carts.put(o.owner, newCart());
    }

    // ---- addresses ----

    static final String[] ADDRESS_FIELDS = {"FullName", "MobilePhoneNumber", "Line1", "Line2", "Email", "City",
            "StateProvince", "PostalCode", "DeliveryInstructions", "CountryCode", "CountryName"};

    List<JsonObject> addressBook(Session s) {
        if (s.user == null) throw new ApiError(401, "Please sign in to use the address book.");
        String key = s.user.email.toLowerCase(Locale.ROOT);
        List<JsonObject> list = addresses.get(key);
        if (list == null) addresses.put(key, list = new ArrayList<>());
        return list;
    }

    /** Copies the address fields of the input, checking the required ones. */
    JsonObject readAddress(JsonObject in) {
        if (in == null) throw new ApiError(400, "The address is required.");
        JsonObject a = new JsonObject();
        for (String f : ADDRESS_FIELDS) a.addProperty(f, str(in, f));
        if (empty(str(a, "FullName"))) throw new ApiError(400, "The full name is required.");
        if (empty(str(a, "CountryCode"))) throw new ApiError(400, "The country is required.");
        if (empty(str(a, "City")) || empty(str(a, "Line1"))) throw new ApiError(400, "The city and the first address line are required.");
        return a;
    }

    /** The address fields; the country name follows the locale when the country is known. */
    JsonObject localizeCountry(JsonObject a, String lang) {
        JsonObject copy = new JsonObject();
        for (Map.Entry<String, JsonElement> e : a.entrySet()) {
            for (String f : ADDRESS_FIELDS) if (f.equalsIgnoreCase(e.getKey())) copy.add(f, e.getValue());
        }
        JsonObject c = countries.get(str(a, "CountryCode"));
        if (c != null) copy.addProperty("CountryName", str(c, lang.equals("ar-KW") ? "NameAr" : "NameEn"));
        return copy;
    }

    JsonArray addressesOf(Session s, String lang) {
        JsonArray a = new JsonArray();
        for (JsonObject stored : addressBook(s)) {
            JsonObject out = localizeCountry(stored, lang);
            out.add("Id", stored.get("Id"));
            out.add("Name", stored.get("Name"));
            a.add(out);
        }
        return a;
    }

    JsonObject addAddress(Session s, JsonObject in) {
        JsonObject a = readAddress(in);
        a.addProperty("Id", nextAddressId++);
        a.addProperty("Name", str(a, "FullName"));
        addressBook(s).add(a);
        return null;
    }

    JsonObject findAddress(Session s, Long id) {
        for (JsonObject a : addressBook(s)) if (id != null && id.equals(lng(a, "Id"))) return a;
        throw new ApiError(404, "The address does not exist.");
    }

    JsonObject updateAddress(Session s, JsonObject in) {
        JsonObject stored = findAddress(s, lng(in, "AddressId"));
        JsonObject a = readAddress(in);
        for (String f : ADDRESS_FIELDS) stored.add(f, a.get(f));
        stored.addProperty("Name", str(a, "FullName"));
        return null;
    }

    JsonObject deleteAddress(Session s, long id) {
        addressBook(s).remove(findAddress(s, id));
        return null;
    }

    // ---- orders ----

    static String statusText(String status, String lang) {
        boolean ar = lang.equals("ar-KW");
        switch (status) {
            case "Paid": return ar ? "مدفوع" : "Paid";
            case "PaymentFailed": return ar ? "فشل الدفع" : "Payment failed";
            case "Processing": return ar ? "قيد التجهيز" : "Processing";
            default: return ar ? "بانتظار الدفع" : "Pending payment";
        }
    }

    JsonObject renderOrder(Order o, String lang, String base) {
        JsonArray lines = new JsonArray();
        for (OrderLine l : o.lines) {
            // The price paid for one unit, after the discount.
            lines.add(obj("Id", l.id, "ItemId", l.itemId, "Name", text(allItems.get(l.itemId), "Name", lang), "Quantity", l.quantity,
                    "UnitPrice", round3(l.unitPrice - l.discountAmount)));
        }
        return obj("Id", o.id, "Status", statusText(o.status, lang), "CreatedAt", ISO.format(o.createdAt),
                "Address", localizeCountry(o.address, lang), "PaymentMethod", paymentMethod(paymentMethods.get(o.paymentMethodId)),
                "OrderLineItems", lines, "ShippingTotal", o.shippingTotal, "TotalAmountToPay", o.totalAmountToPay,
                "TrackingNumber", base + "/track/" + o.id);
    }

    JsonObject getOrders(Session s, JsonObject in, String lang, String base) {
        Long page = lng(in, "PageNumber"), size = lng(in, "PageSize");
        int pageNumber = page == null || page < 1 ? 1 : page.intValue();
        int pageSize = size == null || size < 1 ? 10 : size.intValue();
        final boolean newestFirst = !"DateAscending".equalsIgnoreCase(str(in, "SortBy"));
        List<Order> mine = new ArrayList<>();
        for (Order o : orders) if (o.owner.equals(ownerKey(s))) mine.add(o);
        Collections.sort(mine, (a, b) -> {
            int byDate = a.createdAt.equals(b.createdAt) ? Long.compare(a.id, b.id) : a.createdAt.compareTo(b.createdAt);
            return newestFirst ? -byDate : byDate;
        });
        JsonArray list = new JsonArray();
        int from = (pageNumber - 1) * pageSize;
        for (int i = from; i < Math.min(mine.size(), from + pageSize); i++) list.add(renderOrder(mine.get(i), lang, base));
        int pageCount = (mine.size() + pageSize - 1) / pageSize;
        return obj("Orders", list, "Metadata", obj("PageNumber", pageNumber, "PageSize", pageSize,
                "TotalItemCount", mine.size(), "HasNextPage", pageNumber < pageCount));
    }

    Order order(String id) {
        for (Order o : orders) if (String.valueOf(o.id).equals(id)) return o;
        throw new ApiError(404, "The order does not exist.");
    }

    Object payPage(String[] parts, String base) {
        Order o = order(parts[0]);
        String title, content;
        if (parts.length == 1 && online(o)) {
            title = "Payment of order " + o.id;
            content = "<p>Amount to pay: " + o.totalAmountToPay + " KD</p>"
                    + "<p><a id=\"succeed\" href=\"" + base + "/pay/" + o.id + "/pay\">Pay</a></p>"
                    + "<p><a id=\"fail\" href=\"" + base + "/pay/" + o.id + "/cancel\">Cancel</a></p>";
        } else if (parts.length == 1 || parts[1].equals("pay") || !online(o) && parts[1].equals("cancel")) {
            // An online order is placed when paid, before the browser is sent on to the result page;
            // a cash order was placed when created and has nothing to pay.
            if (online(o) && !o.status.equals("Paid")) {
                place(o);
                o.status = "Paid";
            }
            return new Redirect(base + "/pay/" + o.id + "/paymentsucceeded");
        } else if (parts[1].equals("cancel")) {
            if (!o.status.equals("Paid")) o.status = "PaymentFailed";
            return new Redirect(base + "/pay/" + o.id + "/paymentfailed");
        } else if (parts[1].equals("paymentsucceeded")) {
            title = online(o) ? "Payment succeeded" : "Order placed";
            content = "<p>Order " + o.id + (online(o) ? " is paid.</p>" : " is placed; it is paid on delivery.</p>");
        } else if (parts[1].equals("paymentfailed")) {
            title = "Payment failed";
            content = "<p>Order " + o.id + " is not paid.</p>";
        } else {
            throw new ApiError(404, "No such payment page.");
        }
        return html(title, content);
    }

    Raw trackPage(String id) {
        Order o = order(id);
        StringBuilder b = new StringBuilder("<p>Status: " + statusText(o.status, "en-US") + "</p><ul>");
        for (OrderLine l : o.lines) b.append("<li>").append(l.quantity).append(" x ").append(text(allItems.get(l.itemId), "Name", "en-US")).append("</li>");
        return html("Order " + o.id, b.append("</ul>").toString());
    }

    static Raw html(String title, String content) {
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1>" + content + "</body></html>";
        return new Raw(page.getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
    }

    // ---- stores, push, images ----

    JsonObject pushRegister(JsonObject in, String bearer) {
        String device = str(in, "Token");
        if (empty(device)) throw new ApiError(400, "The device token is required.");
        JsonElement tags = get(in, "Tags");
        pushRegistrations.put(device, obj("Token", device, "Tags", tags == null ? new JsonArray() : tags,
                "Bearer", bearer, "RegisteredAt", ISO.format(Instant.now())));
        return null;
    }

    /** A small one-colour PNG; the colour comes from the path, so each image looks different. */
    static byte[] png(String path) throws IOException {
        int size = 32, rgb = path.hashCode() & 0xFFFFFF;
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < size; y++) {
            raw.write(0);
            for (int x = 0; x < size; x++) { raw.write(rgb >> 16); raw.write(rgb >> 8); raw.write(rgb); }
        }
        ByteArrayOutputStream idat = new ByteArrayOutputStream();
        try (DeflaterOutputStream d = new DeflaterOutputStream(idat)) { raw.writeTo(d); }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        chunk(out, "IHDR", new byte[]{0, 0, 0, (byte) size, 0, 0, 0, (byte) size, 8, 2, 0, 0, 0});
        chunk(out, "IDAT", idat.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    static void chunk(ByteArrayOutputStream out, String type, byte[] content) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        int n = content.length;
        out.write(new byte[]{(byte) (n >>> 24), (byte) (n >>> 16), (byte) (n >>> 8), (byte) n});
        out.write(t);
        out.write(content);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(content);
        long c = crc.getValue();
        out.write(new byte[]{(byte) (c >>> 24), (byte) (c >>> 16), (byte) (c >>> 8), (byte) c});
    }
}
