package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;

/**
 * Stand-in for the app's backend (the HTTP API under ContactUtil.BASE_URL), which can't be had:
 * a small HTTP server on loopback (the JDK's HTTP server and Gson). Its state lives in memory,
 * seeded from seed.json beside this file, and every answer is computed from that state and the
 * request. Business errors are HTTP 200 with status false; an auth/ path without a valid
 * "Bearer" token is HTTP 401. The seed writes the stand-in's own address as {server}, which
 * becomes http://127.0.0.1:PORT/ of the port it started on; the pictures the seed names
 * (images/...) are drawn from their path.
 * Start: mvn -q compile exec:java -Dexec.mainClass=server.BackendServer (port 8765, or the first argument)
 */
public class BackendServer {

    /** One endpoint: returns the answer, turned into JSON (a String is sent as it is, as HTML when it starts with "<"; bytes as a PNG). */
    public interface Handler {
        Object handle(Req r) throws Exception;
    }

    public static final Gson GSON = new Gson();

    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private HttpServer http;
    /** The state: tables of the seed, changed by the requests. */
    public JsonObject db;
    /** access_token → user id */
    public final Map<String, Integer> tokens = new HashMap<>();

    public BackendServer() {
        get("images/*", r -> picture(150, 150, Color.WHITE, r.path));
        AccountApi.register(this);
        HomeApi.register(this);
        CardApi.register(this);
        WalletApi.register(this);
        TeamApi.register(this);
        ProjectApi.register(this);
        OrganApi.register(this);
        CollageApi.register(this);
        TokerApi.register(this);
        TxpApi.register(this);
        GoodsApi.register(this);
        ArticleApi.register(this);
    }

    public static void main(String[] args) throws Exception {
        BackendServer s = new BackendServer();
        s.start(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
        System.out.println("backend stand-in on http://127.0.0.1:" + s.http.getAddress().getPort() + "/api/");
    }

    /** Seeds the state afresh, on the address the stand-in runs on. */
    public synchronized void reset() throws Exception {
        String seed = new String(Req.readAll(BackendServer.class.getResourceAsStream("seed.json")), StandardCharsets.UTF_8);
        db = new JsonParser().parse(seed.replace("{server}", "http://127.0.0.1:" + http.getAddress().getPort() + "/")).getAsJsonObject();
        tokens.clear();
        uploads.clear();
        AccountApi.captchas.clear();
        AccountApi.smsCodes.clear();
    }

    public void start(int port) throws Exception {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        reset();
        http.start();
    }

    public void stop() {
        http.stop(0);
    }

    public void get(String path, Handler h) {
        routes.put("GET " + path, h);
    }

    public void post(String path, Handler h) {
        routes.put("POST " + path, h);
    }

    private void serve(HttpExchange ex) {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/uploads/") && uploads.containsKey(path)) {
                reply(ex, 200, "image/png", uploads.get(path));
                return;
            }
            path = path.startsWith("/api/") ? path.substring(5) : path.substring(1);
            Handler h = routes.get(ex.getRequestMethod() + " " + path);
            if (h == null) {
                // a route "first/*" answers every path under first/
                h = routes.get(ex.getRequestMethod() + " " + path.substring(0, path.indexOf('/') + 1) + "*");
            }
            if (h == null) {
                reply(ex, 404, "application/json", "{\"message\":\"Not Found\"}".getBytes(StandardCharsets.UTF_8));
                return;
            }
            Object answer;
            synchronized (this) {
                Req r = new Req(this, ex, path);
                if (path.startsWith("auth/") && r.user == null) {
                    reply(ex, 401, "application/json", "{\"message\":\"Unauthenticated.\"}".getBytes(StandardCharsets.UTF_8));
                    return;
                }
                answer = h.handle(r);
            }
            if (answer instanceof byte[]) {
                reply(ex, 200, "image/png", (byte[]) answer);
                return;
            }
            String body = answer instanceof String ? (String) answer : GSON.toJson(answer);
            reply(ex, 200, body.startsWith("<") ? "text/html" : "application/json", body.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            try {
                reply(ex, 500, "application/json", "{\"message\":\"Server Error\"}".getBytes(StandardCharsets.UTF_8));
            } catch (Exception ignored) {
            }
        }
    }

    private static void reply(HttpExchange ex, int code, String type, byte[] body) throws Exception {
        ex.getResponseHeaders().set("Content-Type", type + (type.startsWith("text") || type.endsWith("json") ? "; charset=utf-8" : ""));
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    // ---- state helpers ----

    public JsonArray table(String name) {
        if (!db.has(name)) {
            db.add(name, new JsonArray());
        }
        return db.getAsJsonArray(name);
    }

    /** The first row of the table whose field equals the value (compared as text), or null. */
    public JsonObject find(String table, String field, Object value) {
        for (JsonElement e : table(table)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && !o.get(field).isJsonNull() && o.get(field).getAsString().equals(String.valueOf(value))) {
                return o;
            }
        }
        return null;
    }

    public int nextId(String table) {
        int max = 0;
        for (JsonElement e : table(table)) {
            max = Math.max(max, e.getAsJsonObject().get("id").getAsInt());
        }
        return max + 1;
    }

    /** The value of a config entry (table "config"), or null. */
    public String config(String name) {
        JsonObject o = find("config", "name", name);
        return o == null ? null : o.get("value").getAsString();
    }

    public String newToken(int userId) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, userId);
        return token;
    }

    /** Keeps an uploaded file and returns its path, relative to the image host. */
    public String keepUpload(byte[] data) {
        String path = "/uploads/" + (uploads.size() + 1) + ".png";
        uploads.put(path, data);
        return path.substring(1);
    }

    /** A generated picture (poster, code, card): a plain background with a block pattern standing for the text (its SHA-256). */
    public static byte[] picture(int width, int height, Color background, String text) throws Exception {
        byte[] code = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
        BufferedImage img = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(background);
        g.fillRect(0, 0, width, height);
        g.setColor(Color.BLACK);
        int x0 = (width - 120) / 2, y0 = height - 135;
        for (int i = 0; i < 144; i++) {
            if ((code[i / 8] >> (i % 8) & 1) == 1) {
                g.fillRect(x0 + i % 12 * 10, y0 + i / 12 * 10, 10, 10);
            }
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    // ---- answers ----

    /** A JSON object from name/value pairs. */
    public static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            o.add((String) kv[i], GSON.toJsonTree(kv[i + 1]));
        }
        return o;
    }

    /** A plain web page of the title and text, or one saying it is not found when the title is null. */
    public static String html(String title, String text) {
        return title == null ? "<html><head><title>页面不存在</title></head><body>页面不存在</body></html>"
                : "<html><head><title>" + title + "</title></head><body>" + text + "</body></html>";
    }

    public static JsonObject ok(String message) {
        return obj("status", true, "message", message);
    }

    public static JsonObject fail(String message) {
        return obj("status", false, "message", message);
    }

    public static JsonObject data(Object data) {
        return obj("status", true, "message", "", "data", data);
    }

    /** One page of rows, "page" and the per_page or page_num sent (10 when none). */
    public static JsonArray page(JsonArray rows, Req r) {
        int page = Math.max(1, r.num("page", 1));
        int size = r.num("per_page", r.num("page_num", 10));
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(rows.size(), page * size); i++) {
            out.add(rows.get(i));
        }
        return out;
    }

    public static int lastPage(JsonArray rows, Req r) {
        int size = r.num("per_page", r.num("page_num", 10));
        return Math.max(1, (rows.size() + size - 1) / size);
    }

    /** {status, data:{data:[…], last_page, total}} */
    public static JsonObject listA(JsonArray rows, Req r) {
        return data(obj("data", page(rows, r), "last_page", lastPage(rows, r), "total", rows.size(),
                "current_page", r.num("page", 1)));
    }

    /** {status, data:[…], meta:{last_page}} */
    public static JsonObject listM(Object status, JsonArray rows, Req r) {
        return obj("status", status, "message", "", "data", page(rows, r),
                "meta", obj("last_page", lastPage(rows, r), "total", rows.size()));
    }

    /** One request: its parameters (query, form or multipart), files and the user of its token. */
    public static class Req {
        public final String method;
        public final String path;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, byte[]> files = new LinkedHashMap<>();
        public final JsonObject user;
        public final String token;

        Req(BackendServer s, HttpExchange ex, String path) throws Exception {
            this.method = ex.getRequestMethod();
            this.path = path;
            parseQuery(ex.getRequestURI().getRawQuery());
            byte[] body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/form-data")) {
                parseMultipart(body, type.substring(type.indexOf("boundary=") + 9));
            } else if (body.length > 0) {
                parseQuery(new String(body, StandardCharsets.UTF_8));
            }
            String auth = ex.getRequestHeaders().getFirst("authorization");
            token = auth != null && auth.startsWith("Bearer ") ? auth.substring(7) : null;
            Integer id = token == null ? null : s.tokens.get(token);
            user = id == null ? null : s.find("users", "id", id);
        }

        /** The parameter, or "" when absent. */
        public String p(String name) {
            String v = params.get(name);
            return v == null ? "" : v;
        }

        public int num(String name, int def) {
            try {
                return Integer.parseInt(p(name).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        private void parseQuery(String q) throws Exception {
            if (q == null || q.isEmpty()) {
                return;
            }
            for (String pair : q.split("&")) {
                int eq = pair.indexOf('=');
                String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                params.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }

        private void parseMultipart(byte[] body, String boundary) {
            String text = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : text.split("--" + boundary)) {
                int head = part.indexOf("\r\n\r\n");
                if (head < 0) {
                    continue;
                }
                String headers = part.substring(0, head);
                String content = part.substring(head + 4, part.length() - 2);
                String name = between(headers, "name=\"");
                if (headers.contains("filename=\"")) {
                    files.put(name, content.getBytes(StandardCharsets.ISO_8859_1));
                } else {
                    params.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                }
            }
        }

        private static String between(String s, String start) {
            int i = s.indexOf(start) + start.length();
            return s.substring(i, s.indexOf('"', i));
        }

        private static byte[] readAll(InputStream in) throws Exception {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        }
    }
}
