// Stand-in for the app's server (network/HttpUrl's base URL): a local HTTP server on 127.0.0.1.
// GameboxServer.start(port) returns the base URL, ending in "/cdcloudv3/", that the app reads from
// the system property gamebox.base_url (set it before HttpUrl is first used). The data file is
// stubs/server/data.json, or the file named by the system property gamebox.server.data.
package gamebox.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Base64;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

import javax.imageio.ImageIO;

/**
 * Runs a loopback HTTP server that answers the app's requests from JSON seed data. start reads the
 * data file and any data_*.json files beside it, replacing {base} with the base URL and merging
 * them in name order (arrays appended, objects merged key by key). It then builds a Store,
 * registers the HTML pages and each area's routes, and sends every request through answer. answer
 * serves img/ paths as stored bytes or a generated square; for any other path it parses a Request
 * and calls the handler found under /cdcloudv3/. A String reply is sent as HTML, an encoded
 * request gets gzipped Base64 JSON, and any other request gets plain JSON. Unknown paths and
 * handler exceptions become code 404 or 500 error objects. The static state changes only inside
 * synchronized start and stop, and stop keeps lastPort so that a later start(0) binds the same
 * port.
 */
public final class GameboxServer {
    static final String BASE_PATH = "/cdcloudv3/";
    private static HttpServer server;
    private static Store store;
    private static String baseUrl;
    private static int lastPort;

    private GameboxServer() {
    }

    /**
     * Starts the server with fresh data (port 0: a free port, or after stop() the port used before,
     * as HttpUrl keeps the first base URL it read) and returns its base URL; while it runs, later
     * calls return the same URL.
     */
    private static void merge(JsonObject into, JsonObject from) {
        for (Map.Entry<String, JsonElement> e : from.entrySet()) {
            JsonElement old = into.get(e.getKey());
            if (old != null && old.isJsonArray() && e.getValue().isJsonArray()) {
                old.getAsJsonArray().addAll(e.getValue().getAsJsonArray());
            } else if (old != null && old.isJsonObject() && e.getValue().isJsonObject()) {
                merge(old.getAsJsonObject(), e.getValue().getAsJsonObject());
            } else {
                into.add(e.getKey(), e.getValue());
            }
        }
    }

    private static JsonObject read(java.nio.file.Path file, String base) throws IOException {
        return JsonParser.parseString(Files.readString(file, StandardCharsets.UTF_8).replace("{base}", base)).getAsJsonObject();
    }

    public static synchronized String start(int port) throws IOException {
        if (server != null) {
            return baseUrl;
        }
        HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port == 0 ? lastPort : port), 0);
        lastPort = s.getAddress().getPort();
        String base = "http://127.0.0.1:" + s.getAddress().getPort() + BASE_PATH;
        String file = System.getProperty("gamebox.server.data", "stubs/server/data.json");
        JsonObject root = read(Paths.get(file), base);
        // Each area may keep its seed data in its own data_<area>.json beside data.json: its lists
        // are appended to the lists of the same name, its objects merged key by key.
        try (java.util.stream.Stream<java.nio.file.Path> more = Files.list(Paths.get(file).toAbsolutePath().getParent())) {
            for (java.nio.file.Path p : (Iterable<java.nio.file.Path>) more.filter(f -> f.getFileName().toString().matches("data_.*\\.json")).sorted()::iterator) {
                merge(root, read(p, base));
            }
        }
        Store data = new Store(root, base);
        Routes routes = new Routes();
        for (Map.Entry<String, JsonElement> page : Store.object(data.config(), "pages").entrySet()) {
            String html = "<html><head><meta charset=\"utf-8\"></head><body>" + page.getValue().getAsString() + "</body></html>";
            routes.add(page.getKey(), request -> html);
        }
        for (Routes.Area area : Areas.all()) {
            area.register(routes, data);
        }
        s.createContext("/", exchange -> answer(exchange, routes, data));
        s.start();
        server = s;
        store = data;
        baseUrl = base;
        return base;
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
            store = null;
            baseUrl = null;
        }
    }

    /** The running server's data, for a test that sets what only the server decides. */
    public static synchronized Store store() {
        return store;
    }

    public static void main(String[] args) throws IOException {
        String base = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("server running; start the app with -Dgamebox.base_url=" + base);
    }

    /** The mirror of the app's util.Encrypt: Base64 of the UTF-8 text. */
    static String encode(String text) {
        return Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }

    static String decode(String text) {
        return new String(Base64.getMimeDecoder().decode(text), StandardCharsets.UTF_8);
    }

    private static void answer(HttpExchange exchange, Routes routes, Store data) throws IOException {
        try {
            String fullPath = exchange.getRequestURI().getPath();
            String path = fullPath.startsWith(BASE_PATH) ? fullPath.substring(BASE_PATH.length()) : fullPath;
            path = path.replaceAll("^/+|/+$", "");
            if (fullPath.startsWith(BASE_PATH + "img/")) {
                String name = path.substring("img/".length());
                byte[] file = data.files.get(name);
                send(exchange, "image/png", file != null ? file : placeholder(name));
                return;
            }
            Request request;
            Object reply;
            try {
                request = new Request(exchange, path);
            } catch (RuntimeException | IOException e) {
                System.err.println("[gamebox server] unreadable request " + fullPath + ": " + e);
                send(exchange, "text/plain", new byte[0], HttpURLConnection.HTTP_BAD_REQUEST);
                return;
            }
            if (Boolean.getBoolean("gamebox.server.log")) {
                System.err.println("[gamebox server] " + request.method + " " + path + " " + request.params);
            }
            Routes.Handler handler = fullPath.startsWith(BASE_PATH) ? routes.get(path) : null;
            if (handler == null) {
                System.err.println("[gamebox server] unknown path " + request.method + " " + fullPath + " " + request.params);
                reply = error(404, "未知接口: " + path);
            } else {
                try {
                    reply = handler.handle(request);
                } catch (Exception e) {
                    System.err.println("[gamebox server] error on " + path + " " + request.params);
                    e.printStackTrace();
                    reply = error(500, "服务器错误");
                }
            }
            if (reply instanceof String) {
                send(exchange, "text/html; charset=utf-8", ((String) reply).getBytes(StandardCharsets.UTF_8));
            } else if (request.encoded) {
                send(exchange, "text/html", gzip(encode(Replies.GSON.toJson(Replies.tree(reply)))));
            } else {
                send(exchange, "application/json; charset=utf-8", Replies.GSON.toJson(Replies.tree(reply)).getBytes(StandardCharsets.UTF_8));
            }
        } finally {
            exchange.close();
        }
    }

    /** Read as an error by both reply shapes: JsonBean (code) and the older {a, b}. */
    private static JsonElement error(int code, String msg) {
        return Replies.obj("code", code, "msg", msg, "a", "-1", "b", msg);
    }

    private static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
        send(exchange, type, body, HttpURLConnection.HTTP_OK);
    }

    private static void send(HttpExchange exchange, String type, byte[] body, int status) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }

    private static byte[] gzip(String text) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (GZIPOutputStream out = new GZIPOutputStream(bytes)) {
            out.write(text.getBytes(StandardCharsets.ISO_8859_1));
        }
        return bytes.toByteArray();
    }

    /** A solid square whose colour follows the name, for images the data names but nobody uploaded. */
    private static byte[] placeholder(String name) throws IOException {
        BufferedImage image = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((name.hashCode() & 0xffff) / 65536f, 0.55f, 0.85f);
        for (int y = 0; y < 96; y++) {
            for (int x = 0; x < 96; x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
