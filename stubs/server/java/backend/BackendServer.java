// Stand-in for the pano3d app's backend: a loopback replacement HTTP server, not the real server.
package backend;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.*;
import java.net.*;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.*;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Serves the app's calls under /api/ on 127.0.0.1 from the class-path files /backend/*.json; users and orders
 * live in memory. Requests run one at a time on the dispatcher thread (no locking). Business errors are HTTP 200
 * with the code in the envelope; only an unknown route is HTTP 404.
 */
public final class BackendServer {
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    record Spot(int id, int region, String name, double lat, double lng, int grade, int views) {}

    record Place(String title, String country, String keys, double lat, double lng) {}

    // serialised as-is: the fields of the app's data/UserInfo
    static final class User {
        int userId; String nickName; int sex; String headUrl, country = "", province = "", city = "", phoneNum = "", token;
        int userType = 1, status = 1, vipGrade; long vipExpireDate; int rank; String balanceId;
        int cashBalance, pointBalance, signSerialDay; String appId, openId, unionId, createTime, updateTime, authorizationCode;
    }

    static final class Order {
        String tradeNo, channel, prepayId; int userId, goodsId, amount; boolean paid; String createTime, paidTime = ""; int vipGrade;
        long vipExpireDate; // the VIP state this order's payment granted
    }

    private final JsonObject settings = load("settings"), regions = load("regions");
    private final JsonArray goods = load("goods").getAsJsonArray("goods");
    private final JsonArray panoramas = load("panoramas").getAsJsonArray("panoramas");
    private final JsonArray streetViews = load("streetviews").getAsJsonArray("streetViews");
    private final JsonArray hometowns = load("hometowns").getAsJsonArray("hometowns");
    private final JsonArray domestic = regions.getAsJsonArray("domestic"), countries = regions.getAsJsonArray("countries");
    private final Map<Integer, JsonObject> cities = new HashMap<>();
    private final Map<Integer, Integer> countryOf = new HashMap<>();
    private final List<Spot> spots = new ArrayList<>();
    private final List<Place> baidu = new ArrayList<>(), google = new ArrayList<>();
    private final Map<String, User> byOpenId = new HashMap<>();
    private final Map<Integer, User> byId = new HashMap<>();
    private final Map<String, Order> orders = new HashMap<>();
    private final HttpServer http;

    private BackendServer(int port) throws IOException {
        for (JsonElement e : domestic) city(e.getAsJsonObject(), 0, "中国");
        for (JsonElement e : countries)
            for (JsonElement c : e.getAsJsonObject().getAsJsonArray("cities"))
                city(c.getAsJsonObject(), id(e), str(e.getAsJsonObject(), "name"));
        for (Map.Entry<String, JsonElement> e : load("scenic").entrySet()) {
            int region = Integer.parseInt(e.getKey()), i = 0;
            for (JsonElement s : e.getValue().getAsJsonArray()) {
                JsonArray a = s.getAsJsonArray();
                Spot sp = new Spot(region * 100 + ++i, region, a.get(0).getAsString(), a.get(1).getAsDouble(),
                        a.get(2).getAsDouble(), a.get(3).getAsInt(), a.get(4).getAsInt());
                spots.add(sp);
                (countryOf.get(region) == 0 ? baidu : google)
                        .add(new Place(sp.name, str(cities.get(region), "country"), sp.name, sp.lat, sp.lng));
            }
        }
        for (JsonElement e : hometowns) place(baidu, e.getAsJsonObject(), "中国");
        for (JsonElement e : streetViews) place(google, e.getAsJsonObject(), str(e.getAsJsonObject(), "country"));
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    // port 0 = any free port
    public static BackendServer start(int port) {
        try { return new BackendServer(port); } catch (IOException e) { throw new UncheckedIOException(e); }
    }

    public void stop() { http.stop(0); }

    public int port() { return http.getAddress().getPort(); }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("pano3d.api.port", 8088);
        System.out.println("pano3d stand-in backend at http://127.0.0.1:" + start(port).port() + "/api/");
    }

    private static JsonObject load(String name) {
        InputStream in = BackendServer.class.getResourceAsStream("/backend/" + name + ".json");
        if (in == null) throw new IllegalStateException("missing class-path resource /backend/" + name + ".json");
        try (Reader r = new InputStreamReader(in, UTF_8)) {
            return JsonParser.parseReader(r).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private void city(JsonObject c, int country, String countryName) {
        c.addProperty("country", countryName);
        cities.put(id(c), c);
        countryOf.put(id(c), country);
        place(country == 0 ? baidu : google, c, countryName);
    }

    private static void place(List<Place> to, JsonObject o, String country) {
        String title = o.has("name") ? str(o, "name") : str(o, "title");
        String keys = (title + " " + str(o, "en")).toLowerCase(Locale.ROOT);
        to.add(new Place(title, country, keys, coord(o, "latitude"), coord(o, "longitude")));
    }

    private void handle(HttpExchange ex) throws IOException {
        int status = 200;
        JsonElement out;
        try {
            String path = ex.getRequestURI().getPath(), body = new String(ex.getRequestBody().readAllBytes(), UTF_8);
            Map<String, String> p = form(ex.getRequestURI().getRawQuery());
            if (!body.trim().startsWith("{")) p.putAll(form(body));
            out = path.startsWith("/api/")
                    ? route(ex.getRequestMethod() + " " + path.substring(5), p, body, ex.getRequestHeaders().getFirst("userId")) : null;
            if (out == null) {
                status = 404;
                out = obj("code", 404, "content", "not found");
            }
        } catch (RuntimeException e) {
            status = 500;
            out = obj("code", 500, "content", String.valueOf(e));
        }
        byte[] bytes = GSON.toJson(out).getBytes(UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private JsonElement route(String key, Map<String, String> p, String body, String uid) {
        String kw = p.get("keyword");
        JsonArray list = new JsonArray();
        switch (key) {
            case "GET app/info": return base(200, "ok", obj("audit", audit()));
            case "POST user/login/wechat": return login(p.get("code"));
            case "GET user/info": {
                User u = user(uid);
                return u == null ? base(401, "not logged in", null) : base(200, "ok", u);
            }
            case "GET vip/goods":
                for (JsonElement g : goods) if (num(p.get("id"), 0) == 0 || id(g) == num(p.get("id"), 0)) list.add(g);
                return base(200, "ok", obj("goods", list));
            case "POST pay/alipay/prepay": return prepay(uid, p.get("goodsId"), "alipay");
            case "POST pay/wechat/prepay": return prepay(uid, p.get("goodsId"), "wechat");
            case "POST pay/notify": return paid(p.get("tradeNo") != null ? p.get("tradeNo") : orders.values().stream()
                    .filter(o -> p.get("prepayId") != null && p.get("prepayId").equals(o.prepayId)).map(o -> o.tradeNo).findFirst().orElse(null), p.get("channel"));
            case "GET pano/list":
                for (int i = 0; i < panoramas.size(); i++) {
                    JsonArray a = panoramas.get(i).getAsJsonArray();
                    list.add(obj("id", i + 1, "title", a.get(0), "intro", a.get(1), "poster", web("img/pano.png"),
                            "url", web("panorama/pano.html?id=" + (i + 1)), "level", a.get(2), "expire", 0));
                }
                return signed(200, paged(list, num(p.get("page"), 1), num(p.get("size"), 20), "videos"));
            case "GET streetview/recommend":
                for (JsonElement e : streetViews) {
                    JsonObject s = e.getAsJsonObject().deepCopy();
                    List.of("en", "country", "panoId").forEach(s::remove);
                    list.add(put(s, "url", web("panorama/google.html?longitude=" + str(s, "longitude") + "&latitude=" + str(s, "latitude")),
                            "expire", 0, "poster", web("img/streetview.png"), "hasPano", hasPano(s), "panoType", "google"));
                }
                return signed(200, list);
            case "GET hometown/list":
                for (JsonElement e : hometowns) {
                    String img = web("img/hometown.png");
                    list.add(put(e.getAsJsonObject().deepCopy(), "avatar", web("img/avatar.png"), "posters",
                            List.of(img, img, img), "poster", img,
                            "hasPano", hasPano(e.getAsJsonObject()), "isHometown", true, "panoType", "baidu"));
                }
                return signed("200", list);
            case "GET scenic/search": return base(200, "ok", paged(searchSpots(kw), num(p.get("page"), 1), 20, "data"));
            case "GET lvji/scenic/search": return lvji(200, "ok", searchSpots(kw));
            case "GET geo/search/baidu": return obj("locations", geo(baidu, kw));
            case "GET geo/search/google": return obj("locations", geo(google, kw));
            case "GET pano/check/baidu": return check(hometowns, "baidu", p);
            case "GET pano/check/google": return check(streetViews, "google", p);
            case "GET lvji/region/list": {
                int type = num(p.get("regionType"), 0);
                for (JsonElement e : type == 1 ? domestic : type == 2 ? countries : new JsonArray()) {
                    int id = id(e);
                    list.add(obj("id", id, "name", e.getAsJsonObject().get("name"), "picPath", web("img/region.png"),
                            "scenicCount", spots.stream().filter(s -> inRegion(s, id)).count()));
                }
                boolean ok = type == 1 || type == 2;
                return lvji(ok ? "200" : "400", ok ? "ok" : "regionType must be 1 or 2", list);
            }
            case "GET lvji/region/hot":
                for (JsonElement e : domestic) if (e.getAsJsonObject().get("hot").getAsBoolean()) list.add(idName(e));
                return lvji("200", "ok", list);
            case "GET lvji/region/byCountry":
                for (JsonElement c : countries)
                    if (id(c) == num(p.get("countryId"), -1))
                        for (JsonElement ci : c.getAsJsonObject().getAsJsonArray("cities")) list.add(idName(ci));
                return lvji("200", "ok", list);
            case "POST lvji/scenic/byRegion": return byRegion(body);
            default: return null;
        }
    }

    private boolean audit() {
        String sp = System.getProperty("pano3d.server.audit");
        return sp != null ? Boolean.parseBoolean(sp.trim()) : settings.has("audit") && settings.get("audit").getAsBoolean();
    }

    // an expired VIP drops back to grade 0
    private User user(String uid) {
        User u = byId.get(num(uid, -1));
        if (u != null && u.vipGrade > 0 && u.vipExpireDate < System.currentTimeMillis() / 1000) {
            u.vipGrade = 0;
            u.updateTime = now();
        }
        return u;
    }

    // the WeChat sign-in stand-in grants codes "openId.nonce"
    private JsonElement login(String code) {
        String openId = code == null ? "" : code.split("\\.", 2)[0].trim();
        if (openId.isEmpty()) return base(400, "code is missing", null);
        User u = byOpenId.get(openId);
        if (u == null) {
            u = new User();
            int n = byId.size() + 1;
            u.userId = 100000 + n;
            u.nickName = "微信用户" + n;
            u.headUrl = web("img/avatar.png");
            u.token = hex(32);
            u.balanceId = "B" + u.userId;
            u.appId = str(settings, "wechatAppId");
            u.openId = openId;
            u.unionId = "u" + sha256(openId).substring(0, 27);
            u.createTime = u.updateTime = now();
            u.authorizationCode = hex(24).toUpperCase(Locale.ROOT);
            byOpenId.put(openId, u);
            byId.put(u.userId, u);
        }
        return base(200, "ok", user(String.valueOf(u.userId)));
    }

    private JsonObject goodsById(int id) {
        for (JsonElement g : goods) if (id(g) == id) return g.getAsJsonObject();
        return null;
    }

    private JsonElement prepay(String uid, String goodsId, String channel) {
        User u = user(uid);
        if (u == null) return base(401, "not logged in", null);
        JsonObject g = goodsById(num(goodsId, -1));
        if (g == null) return base(404, "goods not found: " + goodsId, null);
        Order o = new Order();
        o.tradeNo = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%06d", orders.size() + 1);
        o.channel = channel;
        o.userId = u.userId;
        o.goodsId = id(g);
        o.amount = g.get("actualPrice").getAsInt();
        o.createTime = now();
        orders.put(o.tradeNo, o);
        if (channel.equals("alipay")) {
            String biz = GSON.toJson(obj("out_trade_no", o.tradeNo, "total_amount", String.format(Locale.ROOT, "%.2f", o.amount / 100.0),
                    "subject", str(g, "desc"), "product_code", "QUICK_MSECURITY_PAY"));
            String s = join(Map.of("app_id", str(settings, "alipayAppId"), "biz_content", biz, "charset", "utf-8",
                    "method", "alipay.trade.app.pay", "notify_url", "http://127.0.0.1:" + port() + "/api/pay/notify",
                    "sign_type", "RSA2", "timestamp", o.createTime, "version", "1.0"), true);
            // Alipay's RSA2 sign_type stands for an RSA signature with SHA-256, made with the
            // merchant's private key and Base64-encoded; this stub appends a plain SHA-256 hex
            // digest of the encoded string instead, so no key is involved.
            return base(200, "ok", obj("payUrl", s + "&sign=" + sha256(s), "tradeNo", o.tradeNo));
        }
        String partnerId = str(settings, "wechatPartnerId"), prepayId = "wx" + System.currentTimeMillis() + hex(12);
        Map<String, Object> sig = new TreeMap<>(Map.of("appid", str(settings, "wechatAppId"), "partnerid", partnerId,
                "prepayid", prepayId, "package", "Sign=WXPay", "noncestr", hex(32), "timestamp", System.currentTimeMillis() / 1000));
        // WeChat Pay signs the sorted fields with the merchant API key appended, using MD5 or
        // HMAC-SHA256; this stub hashes the sorted fields alone with SHA-256 and uppercases the
        // result, with no key.
        sig.put("sign", sha256(join(sig, false)).toUpperCase(Locale.ROOT));
        o.prepayId = prepayId;
        return base(200, "ok", obj("prepayId", prepayId, "tradeNo", o.tradeNo, "partnerId", partnerId, "signature", sig));
    }

    // the payment service's notice: pays the order once, extends the user's VIP by the package duration
    private JsonElement paid(String tradeNo, String channel) {
        Order o = tradeNo == null ? null : orders.get(tradeNo.trim());
        if (o == null) return base(404, "order not found: " + tradeNo, null);
        if (channel != null && !channel.isBlank() && !channel.trim().equals(o.channel))
            return base(400, "channel mismatch: order was placed via " + o.channel, null);
        User u = byId.get(o.userId);
        String msg = "already paid";
        if (!o.paid) {
            long now = System.currentTimeMillis() / 1000;
            o.paid = true;
            o.paidTime = u.updateTime = now();
            o.vipGrade = u.vipGrade = 1;
            o.vipExpireDate = u.vipExpireDate = Math.max(now, u.vipExpireDate) + 86400L * goodsById(o.goodsId).get("duration").getAsInt();
            msg = "paid";
        }
        return base(200, msg, o);
    }

    private static boolean hasPano(JsonObject o) { return !o.has("hasPano") || o.get("hasPano").getAsBoolean(); }

    // nearest hometown (baidu) or street view (google) with a panorama within settings.nearKm
    private JsonElement check(JsonArray candidates, String type, Map<String, String> p) {
        double lat = dbl(p.get("latitude")), lng = dbl(p.get("longitude")), best = settings.get("nearKm").getAsDouble();
        JsonObject hit = null;
        for (JsonElement e : candidates) {
            JsonObject o = e.getAsJsonObject();
            double d = km(lat, lng, coord(o, "latitude"), coord(o, "longitude"));
            if (hasPano(o) && d <= best) { best = d; hit = o; }
        }
        return hit == null
                ? obj("latitude", lat, "longitude", lng, "hasPano", false, "panoType", type, "panoId", "", "desc", "no panorama nearby")
                : obj("latitude", coord(hit, "latitude"), "longitude", coord(hit, "longitude"),
                        "hasPano", true, "panoType", type, "panoId", hit.get("panoId"), "desc", hit.get("title"));
    }

    private static JsonArray geo(List<Place> places, String keyword) {
        JsonArray out = new JsonArray();
        if (keyword == null || keyword.isBlank()) return out;
        String k = keyword.trim().toLowerCase(Locale.ROOT);
        Set<String> seen = new HashSet<>();
        for (Place p : places)
            if (p.keys.contains(k) && out.size() < 20 && seen.add(p.title))
                out.add(obj("title", p.title, "country", p.country, "latitude", p.lat, "longitude", p.lng));
        return out;
    }

    private String scenicUrl(int id) { return str(settings, "scenicPage") + id; }

    private JsonArray searchSpots(String keyword) {
        JsonArray out = new JsonArray();
        if (keyword != null && !keyword.isBlank())
            for (Spot s : spots) if (s.name.contains(keyword.trim())) out.add(obj("id", s.id, "name", s.name, "url", scenicUrl(s.id)));
        return out;
    }

    private boolean inRegion(Spot s, int regionId) { return s.region == regionId || countryOf.get(s.region) == regionId; }

    // body {"current": page from 1, "page": page size, "filter": {"regionId", "c", "type", "latitude", "longitude"}}
    private JsonElement byRegion(String body) {
        JsonObject b, f;
        int region;
        try {
            b = JsonParser.parseString(body).getAsJsonObject();
            f = b.getAsJsonObject("filter");
            region = f.get("regionId").getAsInt();
        } catch (RuntimeException e) {
            return obj("code", "400", "msg", "body needs filter.regionId", "data", obj("pages", 0, "total", 0, "list", new JsonArray()));
        }
        JsonObject c = cities.get(region);
        double lat = coord(f.has("latitude") ? f : c, "latitude"), lng = coord(f.has("longitude") ? f : c, "longitude");
        List<JsonObject> found = new ArrayList<>();
        for (Spot s : spots) {
            double d = Math.round(km(lat, lng, s.lat, s.lng) * 100) / 100.0;
            if (inRegion(s, region)) found.add(obj("id", s.id, "name", s.name, "picThumb", web("img/scenic.png"),
                    "scenicGradeName", str(settings.getAsJsonObject("grades"), String.valueOf(s.grade)), "viewCount", s.views,
                    "url", scenicUrl(s.id), "distance", d, "distanceDesc", String.format(Locale.ROOT, "%.1fkm", d)));
        }
        found.sort(Comparator.comparingDouble(o -> o.get("distance").getAsDouble())); // stable: ties stay in id order
        JsonArray all = new JsonArray();
        found.forEach(all::add);
        JsonObject page = paged(all, num(str(b, "current"), 1), num(str(b, "page"), 20), "list");
        return obj("code", "200", "msg", "ok", "data", obj("pages", page.get("pageCount"), "total", all.size(), "list", page.get("list")));
    }

    // size falls back to 20, at most 100; a page past the end is empty
    private static JsonObject paged(JsonArray all, int page, int size, String itemsKey) {
        page = Math.max(page, 1);
        size = size <= 0 ? 20 : Math.min(size, 100);
        JsonArray items = new JsonArray();
        for (long i = (long) (page - 1) * size; i < Math.min(all.size(), (long) page * size); i++) items.add(all.get((int) i));
        return obj("pageIdx", page, "pageCount", (all.size() + size - 1) / size, "pageSize", size,
                "dataSum", all.size(), "dataCount", items.size(), itemsKey, items);
    }

    private static JsonObject idName(JsonElement e) { return obj("id", id(e), "name", e.getAsJsonObject().get("name")); }

    static JsonObject obj(Object... kv) { return put(new JsonObject(), kv); }

    static JsonObject put(JsonObject o, Object... kv) {
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], kv[i + 1] instanceof JsonElement j ? j : GSON.toJsonTree(kv[i + 1]));
        return o;
    }

    static JsonObject base(int code, String content, Object data) { return obj("code", code, "content", content, "data", data); }

    static JsonObject signed(Object code, Object data) { return obj("code", code, "sign", "", "content", "ok", "data", data); }

    static JsonObject lvji(Object code, String message, Object data) { return obj("code", code, "message", message, "data", data); }

    // "k=v&..." in key order, values URL-encoded or not
    private static String join(Map<String, ?> m, boolean encode) {
        StringJoiner s = new StringJoiner("&");
        new TreeMap<>(m).forEach((k, v) -> s.add(k + "=" + (encode ? enc(String.valueOf(v)) : v)));
        return s.toString();
    }

    private String web(String path) { return str(settings, "webBase") + path; }

    private static double coord(JsonObject o, String k) { return o == null ? 0 : o.get(k).getAsDouble(); }

    private static int id(JsonElement e) { return e.getAsJsonObject().get("id").getAsInt(); }

    private static String str(JsonObject o, String k) {
        return o != null && o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : "";
    }

    private static int num(String s, int def) {
        try { return Integer.parseInt(s.trim()); } catch (RuntimeException e) { return def; }
    }

    private static double dbl(String s) {
        try {
            double d = Double.parseDouble(s.trim());
            return Double.isFinite(d) ? d : 0;
        } catch (RuntimeException e) {
            return 0;
        }
    }

    static double km(double lat1, double lng1, double lat2, double lng2) {
        double a = Math.pow(Math.sin(Math.toRadians(lat2 - lat1) / 2), 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(Math.toRadians(lng2 - lng1) / 2), 2);
        return 12742 * Math.asin(Math.min(1, Math.sqrt(a)));
    }

    private static Map<String, String> form(String s) {
        Map<String, String> m = new HashMap<>();
        if (s != null)
            for (String kv : s.split("&")) {
                int i = kv.indexOf('=');
                if (!kv.isEmpty()) m.put(dec(i < 0 ? kv : kv.substring(0, i)), i < 0 ? "" : dec(kv.substring(i + 1)));
            }
        return m;
    }

    private static String enc(String s) { return URLEncoder.encode(s, UTF_8); }

    private static String dec(String s) { return URLDecoder.decode(s, UTF_8); }

    private static String now() { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()); }

    private static String hex(int chars) { return UUID.randomUUID().toString().replace("-", "").substring(0, chars); }

    static String sha256(String s) {
        try { return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(s.getBytes(UTF_8))); }
        catch (java.security.NoSuchAlgorithmException e) { throw new IllegalStateException(e); }
    }
}
