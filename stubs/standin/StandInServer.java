/*
 * Stand-in for the app's backend, which is not to be had: answers the methods the app sends, from
 * the seed data in data.json and what the app changes at run time. Transport as the app speaks it:
 * POST <base><method> with {"params": 3DES text}, replies {"code","message","data": 3DES text}.
 * Pictures are served under /files/: the uploaded ones, and plain placeholders (files/) for those
 * the seed data names.
 * Codes sent by SMS are written to the log instead. Run: java standin.StandInServer [port].
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.jalnovia.hun.lib.utils.TripleDesCipher;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

public class StandInServer {
    static final String FIXED_KEY = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
    private static final List<String> OPEN_METHODS = Arrays.asList("getSecu", "util/version", "login", "smsCode", "util/wapsParams");

    /** The seed data, changed in place by what the app does. */
    public final JsonObject data;
    private final String secret;
    private final Map<String, String> sessions = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Random random = new Random();
    private HttpServer server;
    private String host;

    public StandInServer() {
        InputStream in = StandInServer.class.getResourceAsStream("data.json");
        data = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        secret = data.get("secret").getAsString();
    }

    public static void main(String[] args) throws IOException {
        new StandInServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 18080);
    }

    public StandInServer start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/api/", this::handleApi);
        server.createContext("/files/", this::handleFile);
        server.createContext("/wap/", this::handlePage);
        server.start();
        log("listening on 127.0.0.1:" + port);
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    /** The code most recently sent by SMS to that phone. */
    public synchronized String lastSmsCode(String tel) {
        return smsCodes.get(tel);
    }

    /** Ends every session, as when tokens expire. */
    public synchronized void expireSessions() {
        sessions.clear();
    }

    private static void log(String text) {
        System.out.println("[stand-in] " + text);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private void handleFile(HttpExchange exchange) throws IOException {
        // a file is found by its name, the last part of the path; the seed data's are placeholders under files/
        String path = exchange.getRequestURI().getPath();
        String name = path.substring(path.lastIndexOf('/') + 1);
        byte[] file;
        synchronized (this) {
            file = files.get(name);
        }
        if (file == null) {
            try (InputStream seed = StandInServer.class.getResourceAsStream("files/" + name)) {
                if (seed != null) file = readAll(seed);
            }
        }
        if (file == null) send(exchange, 404, "text/plain", new byte[0]);
        else send(exchange, 200, "application/octet-stream", file);
    }

    private void handlePage(HttpExchange exchange) throws IOException {
        String page = "<html><head><title>" + exchange.getRequestURI().getPath() + "</title></head><body>"
                + exchange.getRequestURI() + "</body></html>";
        send(exchange, 200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    private void handleApi(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestURI().getPath().substring("/api/".length());
        JsonObject reply = new JsonObject();
        try {
            JsonObject params = readParams(method, new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8));
            log(method + " " + params);
            String token = exchange.getRequestHeaders().getFirst("token");
            host = exchange.getRequestHeaders().getFirst("Host");
            String tel;
            synchronized (this) {
                tel = token == null ? null : sessions.get(token);
            }
            if (tel == null && !OPEN_METHODS.contains(method)) {
                reply.addProperty("code", "1010");
                reply.addProperty("message", "用户名已失效，请重新登录");
            } else {
                JsonElement result;
                synchronized (this) {
                    result = answer(method, params, tel);
                }
                reply.addProperty("code", "0");
                reply.addProperty("message", "成功");
                String plain = result.isJsonPrimitive() ? result.getAsString() : result.toString();
                reply.addProperty("data", TripleDesCipher.encrypt(plain, "getSecu".equals(method) ? FIXED_KEY : secret));
            }
        } catch (Refusal refusal) {
            reply.addProperty("code", "1");
            reply.addProperty("message", refusal.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            reply.addProperty("code", "500");
            reply.addProperty("message", "服务异常");
        }
        log(method + " -> " + reply.get("code").getAsString());
        send(exchange, 200, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** The request's params: plain JSON for uploads, else 3DES text under the secret or the fixed key. */
    private JsonObject readParams(String method, String body) throws Exception {
        String value = new JsonParser().parse(body).getAsJsonObject().get("params").getAsString();
        if ("util/upload_file".equals(method)) return new JsonParser().parse(value).getAsJsonObject();
        String plain;
        try {
            plain = TripleDesCipher.decrypt(value, secret);
        } catch (Exception e) {
            plain = TripleDesCipher.decrypt(value, FIXED_KEY);
        }
        return new JsonParser().parse(plain).getAsJsonObject();
    }

    static class Refusal extends Exception {
        Refusal(String message) {
            super(message);
        }
    }

    private static String str(JsonObject object, String key) {
        JsonElement element = object.get(key);
        return element == null || element.isJsonNull() ? "" : element.getAsString();
    }

    private JsonObject user(String tel) throws Refusal {
        for (JsonElement element : data.getAsJsonArray("users")) {
            if (str(element.getAsJsonObject(), "tel").equals(tel)) return element.getAsJsonObject();
        }
        throw new Refusal("用户不存在");
    }

    private static JsonObject object(String key, JsonElement value) {
        JsonObject object = new JsonObject();
        object.add(key, value);
        return object;
    }

    /** One page of the articles under a code; pages count from 1, and page 0 is the first. */
    private JsonObject articles(String code, String pageNo, String pageSize) {
        JsonArray all = data.getAsJsonObject("articles").getAsJsonArray(code);
        int size = Integer.parseInt(pageSize);
        int page = Math.max(1, Integer.parseInt(pageNo));
        JsonArray result = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
            result.add(all.get(i));
        }
        JsonObject reply = object("result", result);
        reply.addProperty("totalPages", (all.size() + size - 1) / size);
        return reply;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
    }

    private JsonObject feedbackWhere(String key, String value) {
        JsonArray result = new JsonArray();
        for (JsonElement item : data.getAsJsonArray("feedback")) {
            if (str(item.getAsJsonObject(), key).equals(value)) result.add(item);
        }
        return object("result", result);
    }

    private JsonObject feedback(String id) throws Refusal {
        for (JsonElement item : data.getAsJsonArray("feedback")) {
            if (str(item.getAsJsonObject(), "suggestionId").equals(id)) return item.getAsJsonObject();
        }
        throw new Refusal("反馈不存在");
    }

    private JsonArray replies(String id) {
        JsonObject all = data.getAsJsonObject("replies");
        if (!all.has(id)) all.add(id, new JsonArray());
        return all.getAsJsonArray(id);
    }

    private JsonObject shop(String shopId) throws Refusal {
        JsonObject shop = data.getAsJsonObject("shops").getAsJsonObject(shopId);
        if (shop == null) throw new Refusal("店铺不存在");
        return shop;
    }

    private static void copyShopFields(JsonObject from, JsonObject shop) {
        for (String key : new String[]{"shopName", "shopPhone", "shopAddress", "shopProvince", "shopCity", "shopCounty", "shopLogo"}) {
            shop.addProperty(key, str(from, key));
        }
    }

    /** The address the app loads a kept picture from. */
    private String fileAddress(String name) {
        return "http://" + host + "/files/" + name;
    }

    /** Keeps an uploaded picture, served under /files/ beside the seed data's, and gives its name. */
    private String saveFile(String prefix, String base64, String type) {
        String name = prefix + (files.size() + 1) + type;
        files.put(name, Base64.getMimeDecoder().decode(base64));
        return name;
    }

    private JsonElement answer(String method, JsonObject p, String tel) throws Exception {
        switch (method) {
            case "getSecu":
                return object("appSecu", new JsonPrimitive(secret));
            case "util/version":
                return data.get("version");
            case "smsCode": {
                user(str(p, "utel"));
                String code = String.format("%06d", random.nextInt(1000000));
                smsCodes.put(str(p, "utel"), code);
                log("SMS to " + str(p, "utel") + ": " + code);
                return new JsonObject();
            }
            case "login": {
                JsonObject user = user(str(p, "utel"));
                boolean byPassword = "01".equals(str(p, "type"));
                String expected = byPassword ? str(user, "password") : smsCodes.get(str(p, "utel"));
                if (expected == null || !expected.equals(str(p, "pass"))) {
                    throw new Refusal(byPassword ? "服务密码错误" : "验证码错误");
                }
                String token = UUID.randomUUID().toString();
                sessions.put(token, str(p, "utel"));
                return object("accessToken", new JsonPrimitive(token));
            }
            case "valiUser": {
                JsonObject user = user(tel);
                JsonObject info = new JsonObject();
                for (String key : new String[]{"companyName", "companyId", "shopId", "shopRole"}) {
                    info.addProperty(key, str(user, key));
                }
                JsonObject shop = data.getAsJsonObject("shops").getAsJsonObject(str(user, "shopId"));
                if (shop != null) info.add("shopInfo", shop);
                return info;
            }
            case "logout":
                sessions.values().remove(tel);
                return new JsonObject();
            case "user/userInfo": {
                JsonObject user = user(tel);
                JsonObject info = new JsonObject();
                for (String key : new String[]{"userId", "userName", "userLoginName", "userPhoto"}) {
                    info.addProperty(key, str(user, key));
                }
                return info;
            }
            case "util/share":
                return data.get("share");
            case "feedback/querySeggestionList":
                return feedbackWhere("suggestionUser", tel);
            case "feedback/queryAssuranceCustSuggestion":
                return feedbackWhere("shopId", str(user(tel), "shopId"));
            case "feedback/addSuggestion": {
                JsonObject item = new JsonObject();
                item.addProperty("suggestionId", "F" + (data.getAsJsonArray("feedback").size() + 1));
                item.addProperty("title", str(p, "title"));
                item.addProperty("content", str(p, "content"));
                item.addProperty("inDate", now());
                item.addProperty("replyCount", 0);
                item.addProperty("noReadCount", 0);
                item.addProperty("state", "0");
                item.addProperty("eparchyManager", "0");
                item.addProperty("suggestionUser", tel);
                item.addProperty("suggestionUserName", str(user(tel), "userName"));
                item.addProperty("suggestionUserNumber", tel);
                data.getAsJsonArray("feedback").add(item);
                return object("suggestionId", item.get("suggestionId"));
            }
            case "feedback/findSuggestionReply":
                return object("result", replies(str(p, "suggestionId")));
            case "feedback/addSuggestionReply": {
                JsonObject reply = new JsonObject();
                reply.addProperty("replyUserName", str(user(tel), "userName"));
                reply.addProperty("replyDate", now());
                reply.addProperty("content", str(p, "content"));
                replies(str(p, "suggestionId")).add(reply);
                JsonObject item = feedback(str(p, "suggestionId"));
                item.addProperty("replyCount", item.get("replyCount").getAsInt() + 1);
                return new JsonObject();
            }
            case "feedback/updateSuggestion":
                feedback(str(p, "suggestionId")).addProperty("state", str(p, "state"));
                return new JsonObject();
            case "feedback/updateSuggestionReply":
                feedback(str(p, "suggestionId")).addProperty("eparchyManager", "1");
                return new JsonObject();
            case "shop/info":
                return object("shop", shop(str(p, "shopId")));
            case "shop/addShopInfo": {
                JsonObject user = user(tel);
                JsonObject shop = new JsonObject();
                String shopId = String.format("S%03d", data.getAsJsonObject("shops").size() + 1);
                shop.addProperty("shopId", shopId);
                data.getAsJsonObject("shops").add(shopId, shop);
                copyShopFields(p, shop);
                user.addProperty("shopId", shopId);
                return new JsonObject();
            }
            case "shop/updateShopInfo":
                copyShopFields(p, shop(str(p, "shopId")));
                return new JsonObject();
            case "util/uploadShopLogo":
                return object("fileName", new JsonPrimitive(fileAddress(saveFile("logo", str(p, "file_data"), str(p, "file_type")))));
            case "util/upload_file": {
                String name = saveFile("photo", str(p, "file_data"), str(p, "file_type"));
                user(str(p, "utel")).addProperty("userPhoto", fileAddress(name));
                return object("fileName", new JsonPrimitive(name));
            }
            case "util/addr": {
                JsonElement areas = data.getAsJsonObject("addr").get(str(p, "addrCode"));
                return object("addr", areas == null ? new JsonArray() : areas);
            }
            case "catalog/cataList":
                return object("childCatalogList", data.get("catalog"));
            case "util/sendSmsCode": {
                String code = String.format("%06d", random.nextInt(1000000));
                log("SMS to " + str(p, "consumerTel") + ": " + code);
                return object("code", new JsonPrimitive(code));
            }
            case "consumer/busiInfo": {
                JsonElement customer = data.getAsJsonObject("customers").get(str(p, "utel"));
                if (customer == null) throw new Refusal("未查询到该用户");
                return customer;
            }
            case "util/wapsParams":
                return object("urlParams", new JsonPrimitive("utel=" + str(p, "utel") + "&channelId=E050"));
            case "communal/advertisementListIndex":
                return data.get("banners");
            case "communal/homeMessageIndex":
                return articles(str(p, "articleCode"), str(p, "pageNo"), str(p, "pageSize"));
            case "shop/statistic": {
                JsonElement statistic = data.getAsJsonObject("statistics").get(str(p, "shopId"));
                return statistic == null ? data.getAsJsonObject("statistics").get("new") : statistic;
            }
            case "catalog/shortMenu":
                return object("menus", data.get("menus"));
            case "catalog/hotBusi": {
                JsonElement items = data.getAsJsonObject("hotBusi").get(str(p, "shopId"));
                return items == null ? new JsonArray() : items;
            }
            default:
                throw new Refusal("不支持的接口: " + method);
        }
    }
}
