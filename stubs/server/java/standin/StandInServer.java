/*
 * Stand-in for the game's Pool server and the real-name (anti-addiction) server,
 * for tests and the start command; not the real servers.
 *
 * Uses only the JDK. Listens on 127.0.0.1 at the port of fcmServerUrl in
 * src/main/assets/game.properties (relative to the working directory).
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.format.ResolverStyle;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public final class StandInServer {

    private static final String CONFIG = "src/main/assets/game.properties";
    private static final String[] AREA_KEYS = {"s1", "s2"};
    private static final String[] AREA_NAMES = {"Area 1", "Area 2"};
    private static final DateTimeFormatter YMD =
            DateTimeFormatter.ofPattern("uuuuMMdd").withResolverStyle(ResolverStyle.STRICT);

    private static StandInServer running;

    /** Every field map posted to /pool/report, in arrival order. */
    public final List<Map<String, String>> reports = new CopyOnWriteArrayList<>();
    /** "METHOD path?query" of every request received, in arrival order. */
    public final List<String> requests = new CopyOnWriteArrayList<>();
    /** The port the server listens on. */
    public final int port;

    private final String gameName;
    private final String fcmKey;
    private final HttpServer server;
    private final AtomicInteger counter = new AtomicInteger();
    private final Map<String, Person> people = new ConcurrentHashMap<>();

    /** Real-name state of one openid. */
    private static final class Person {
        String name;
        String num;
        long onlineSeconds;
        long loginStartMillis = -1;
    }

    private StandInServer(int port, String gameName, String fcmKey) throws IOException {
        this.port = port;
        this.gameName = gameName;
        this.fcmKey = fcmKey;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        }));
        server.start();
    }

    /** Starts the server once per JVM; returns the running one if already started. */
    public static synchronized StandInServer start() {
        if (running != null) {
            return running;
        }
        Properties p = new Properties();
        try (Reader r = Files.newBufferedReader(Path.of(CONFIG), StandardCharsets.UTF_8)) {
            p.load(r);
            int port = URI.create(p.getProperty("fcmServerUrl", "").trim()).getPort();
            if (port <= 0) {
                throw new IOException("no port in fcmServerUrl of " + CONFIG);
            }
            running = new StandInServer(port, p.getProperty("fcmGameName", "").trim(),
                    p.getProperty("fcmKey", "").trim());
            return running;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void main(String[] args) throws InterruptedException {
        StandInServer s = start();
        System.out.println("stand-in server on http://127.0.0.1:" + s.port);
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------- dispatch

    private void handle(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod().toUpperCase();
            String path = ex.getRequestURI().getRawPath();
            String query = ex.getRequestURI().getRawQuery();
            requests.add(method + " " + path + (query == null ? "" : "?" + query));
            Map<String, String> q = parseForm(query);
            Map<String, String> body = "POST".equals(method) ? parseForm(readBody(ex)) : Map.of();

            if ("POST".equals(method) && "/pool/login".equals(path)) {
                json(ex, login(body));
            } else if ("POST".equals(method) && "/pool/order".equals(path)) {
                json(ex, order(body));
            } else if ("POST".equals(method) && "/pool/report".equals(path)) {
                reports.add(Collections.unmodifiableMap(body));
                json(ex, "{\"code\":0,\"msg\":\"recorded\"}");
            } else if ("GET".equals(method) && "/pool/hosts".equals(path)) {
                json(ex, "[\"127.0.0.1\"]");
            } else if ("GET".equals(method) && "/pool/areas".equals(path)) {
                json(ex, areas(q.getOrDefault("matchkey", "")));
            } else if (path.matches("/api/v2/[^/]+/cid") && ("GET".equals(method) || "POST".equals(method))) {
                json(ex, "GET".equals(method) ? cidGet(q) : cidPost(body));
            } else if (path.matches("/api/v2/[^/]+/update") && "POST".equals(method)) {
                json(ex, update(body));
            } else if ("GET".equals(method) && "/font/index.html".equals(path)) {
                send(ex, 200, "text/html; charset=utf-8",
                        fontPage("true".equalsIgnoreCase(q.getOrDefault("isCanClose", ""))));
            } else {
                send(ex, 404, "application/json; charset=utf-8", "{\"code\":404,\"msg\":\"not found\"}");
            }
        } catch (RuntimeException e) {
            send(ex, 500, "application/json; charset=utf-8",
                    "{\"code\":500,\"msg\":" + q(String.valueOf(e)) + "}");
        } finally {
            ex.close();
        }
    }

    // ---------------------------------------------------------------- pool server

    private String login(Map<String, String> f) {
        String token = f.getOrDefault("token", "");
        if (token.isEmpty()) {
            return "{\"code\":1,\"msg\":\"token is empty\"}";
        }
        return "{\"code\":0,\"msg\":\"success\",\"openid\":" + q("u" + md5(token).substring(0, 16)) + "}";
    }

    private String order(Map<String, String> f) {
        double amount;
        try {
            amount = Double.parseDouble(f.getOrDefault("amount", "").trim());
        } catch (NumberFormatException e) {
            amount = 0;
        }
        if (!(amount > 0) || !Double.isFinite(amount)) {
            return "{\"code\":1,\"msg\":\"invalid amount\"}";
        }
        String queryId = "Q" + System.currentTimeMillis() + counter.incrementAndGet();
        Map<String, String> all = new TreeMap<>(f);
        all.put("queryid", queryId);
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : all.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(e.getKey()).append('=').append(e.getValue());
        }
        return "{\"code\":0,\"msg\":\"success\",\"queryid\":" + q(queryId)
                + ",\"sign\":" + q(md5(sb.toString())) + "}";
    }

    private String areas(String matchKey) {
        StringBuilder sb = new StringBuilder("{\"code\":0,\"msg\":\"success\",\"areas\":[");
        String match = AREA_KEYS[0];
        for (int i = 0; i < AREA_KEYS.length; i++) {
            sb.append(i == 0 ? "" : ",").append("{\"key\":").append(q(AREA_KEYS[i]))
                    .append(",\"name\":").append(q(AREA_NAMES[i])).append('}');
            if (AREA_KEYS[i].equals(matchKey)) {
                match = matchKey;
            }
        }
        return sb.append("],\"match\":").append(q(match)).append('}').toString();
    }

    // ---------------------------------------------------------------- real-name server

    private static final String BAD_KEY = "{\"code\":403,\"msg\":\"bad key\"}";
    private static final String SUCCESS = "{\"code\":200,\"msg\":\"success\"}";

    private String cidGet(Map<String, String> f) {
        if (!fcmKey.equals(f.getOrDefault("key", ""))) {
            return BAD_KEY;
        }
        Person p = people.get(f.getOrDefault("oid", ""));
        if (p == null || p.num == null) {
            return "{\"code\":404,\"msg\":\"not certified\"}";
        }
        int online;
        synchronized (p) {
            online = (int) Math.min(Integer.MAX_VALUE, p.onlineSeconds);
        }
        return "{\"code\":200,\"msg\":\"success\",\"data\":{\"online\":" + online
                + ",\"amount\":0,\"ymd\":" + q(p.num.substring(6, 14)) + "}}";
    }

    private String cidPost(Map<String, String> f) {
        if (!fcmKey.equals(f.getOrDefault("key", ""))) {
            return BAD_KEY;
        }
        String oid = f.getOrDefault("oid", "");
        String name = f.getOrDefault("name", "").trim();
        String num = f.getOrDefault("num", "").trim();
        if (oid.isEmpty()) {
            return "{\"code\":400,\"msg\":\"oid is empty\"}";
        }
        if (name.isEmpty()) {
            return "{\"code\":400,\"msg\":\"name is empty\"}";
        }
        if (!validIdNumber(num)) {
            return "{\"code\":400,\"msg\":\"invalid id number\"}";
        }
        Person p = people.computeIfAbsent(oid, k -> new Person());
        synchronized (p) {
            p.name = name;
            p.num = num;
        }
        return SUCCESS;
    }

    private String update(Map<String, String> f) {
        if (!fcmKey.equals(f.getOrDefault("key", ""))) {
            return BAD_KEY;
        }
        String type = f.getOrDefault("type", "");
        if (!"login".equals(type) && !"logout".equals(type)) {
            return "{\"code\":400,\"msg\":\"invalid type\"}";
        }
        Person p = people.computeIfAbsent(f.getOrDefault("oid", ""), k -> new Person());
        long now = System.currentTimeMillis();
        synchronized (p) {
            if ("login".equals(type)) {
                p.loginStartMillis = now;
            } else if (p.loginStartMillis >= 0) {
                p.onlineSeconds += Math.max(0, (now - p.loginStartMillis) / 1000);
                p.loginStartMillis = -1;
            }
        }
        return SUCCESS;
    }

    static boolean validIdNumber(String num) {
        if (!num.matches("\\d{17}[\\dXx]")) {
            return false;
        }
        try {
            return !LocalDate.parse(num.substring(6, 14), YMD).isAfter(LocalDate.now());
        } catch (DateTimeParseException e) {
            return false;
        }
    }

    private String fontPage(boolean canClose) {
        String close = canClose ? "<button type=\"button\" onclick=\"location.href='sdk://exit?type=close'\">Close</button>\n" : "";
        return "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
                + "<title>Real-name certification</title></head><body>\n"
                + "<h3>Real-name certification</h3>\n"
                + "<form id=\"f\">\n"
                + "<p><label>Name <input id=\"name\" name=\"name\"></label></p>\n"
                + "<p><label>ID number <input id=\"num\" name=\"num\" maxlength=\"18\"></label></p>\n"
                + "<p><button type=\"submit\" id=\"submit\">Submit</button>\n" + close + "</p>\n"
                + "<p id=\"msg\" style=\"color:red\"></p>\n</form>\n"
                + "<script>\n"
                + "var game = " + q(gameName) + ";\n"
                + "var qs = new URLSearchParams(location.search);\n"
                + "document.getElementById('f').onsubmit = function (e) {\n"
                + "  e.preventDefault();\n"
                + "  var body = new URLSearchParams();\n"
                + "  body.set('oid', qs.get('oid') || '');\n"
                + "  body.set('name', document.getElementById('name').value);\n"
                + "  body.set('num', document.getElementById('num').value);\n"
                + "  body.set('key', qs.get('key') || '');\n"
                + "  var x = new XMLHttpRequest();\n"
                + "  x.open('POST', '/api/v2/' + encodeURIComponent(game) + '/cid');\n"
                + "  x.setRequestHeader('Content-Type', 'application/x-www-form-urlencoded');\n"
                + "  x.onload = function () {\n"
                + "    var r = {};\n"
                + "    try { r = JSON.parse(x.responseText); } catch (err) { r = {msg: 'bad response'}; }\n"
                + "    if (r.code === 200) { location.href = 'sdk://exit?type=cid_success'; }\n"
                + "    else { document.getElementById('msg').textContent = r.msg || 'failed'; }\n"
                + "  };\n"
                + "  x.onerror = function () { document.getElementById('msg').textContent = 'network error'; };\n"
                + "  x.send(body.toString());\n"
                + "};\n"
                + "</script>\n</body></html>\n";
    }

    // ---------------------------------------------------------------- helpers

    private static String readBody(HttpExchange ex) throws IOException {
        try (InputStream in = ex.getRequestBody()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Parses "a=1&b=2" (URL-encoded UTF-8); later duplicates win. */
    static Map<String, String> parseForm(String s) {
        Map<String, String> m = new LinkedHashMap<>();
        if (s == null || s.isEmpty()) {
            return m;
        }
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            } catch (IllegalArgumentException e) {
                m.put(k, v); // malformed %-escape: keep raw
            }
        }
        return m;
    }

    private static void json(HttpExchange ex, String body) throws IOException {
        send(ex, 200, "application/json; charset=utf-8", body);
    }

    private static void send(HttpExchange ex, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        ex.getResponseBody().write(bytes);
    }

    /** A JSON string literal; also safe inside an HTML script block. */
    static String q(String s) {
        StringBuilder sb = new StringBuilder("\"");
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '"': sb.append("\\\""); break;
                case '\\': sb.append("\\\\"); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                case '\t': sb.append("\\t"); break;
                default:
                    if (c < 0x20 || c == '<' || c == '>' || c == '&' || c == '\u2028' || c == '\u2029') {
                        sb.append(String.format("\\u%04x", (int) c));
                    } else {
                        sb.append(c);
                    }
            }
        }
        return sb.append('"').toString();
    }

    static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
