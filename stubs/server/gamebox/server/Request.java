// Stand-in for the app's server: one request, its parameters gathered into one map whichever way
// the app sent them: query string, form post, multipart upload, or the encoded JSON post
// (gzip of the Base64 text, content type text/html).
package gamebox.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;

public final class Request {
    public final String method;
    /** The path after the base URL, e.g. "user/about". */
    public final String path;
    public final Map<String, String> params = new LinkedHashMap<>();
    /** Uploaded files by part name; the part's file name is in params. */
    public final Map<String, byte[]> files = new LinkedHashMap<>();
    /** The decoded text of an encoded or plain-text post ("" otherwise). */
    public String body = "";
    /** Sent by the encoded JSON post, so answered the same way. */
    final boolean encoded;

    Request(HttpExchange exchange, String path) throws IOException {
        this.method = exchange.getRequestMethod();
        this.path = path;
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        String type = contentType == null ? "" : contentType.toLowerCase(Locale.ROOT);
        byte[] raw;
        try (InputStream in = exchange.getRequestBody()) {
            raw = in.readAllBytes();
        }
        encoded = type.startsWith("text/html");
        parseForm(exchange.getRequestURI().getRawQuery());
        if (type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(raw, StandardCharsets.UTF_8));
        } else if (type.startsWith("multipart/")) {
            parseMultipart(raw, attr(contentType, "boundary"));
        } else if (raw.length > 0) {
            boolean gzip = raw.length > 1 && (raw[0] & 0xff) == 0x1f && (raw[1] & 0xff) == 0x8b;
            if (gzip) {
                try (InputStream in = new GZIPInputStream(new ByteArrayInputStream(raw))) {
                    body = GameboxServer.decode(new String(in.readAllBytes(), StandardCharsets.ISO_8859_1));
                }
            } else {
                body = new String(raw, StandardCharsets.UTF_8);
            }
            if (body.trim().startsWith("{")) {
                JsonParser.parseString(body).getAsJsonObject().entrySet().forEach(e -> params.put(e.getKey(), text(e.getValue())));
            } else if (body.contains("=")) {
                parseForm(body);
            }
        }
    }

    /** The parameter's value, "" when it was not sent. */
    public String param(String name) {
        String v = params.get(name);
        return v == null ? "" : v;
    }

    private static String text(JsonElement e) {
        if (e.isJsonNull()) {
            return "";
        }
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private void parseForm(String text) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private void parseMultipart(byte[] raw, String boundary) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(raw, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length + 2;
            int next = indexOf(raw, delim, start);
            int headEnd = indexOf(raw, blank, start);
            if (next < 0 || headEnd < 0 || headEnd > next) {
                return;
            }
            String head = new String(raw, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(raw, headEnd + 4, next - 2);
            String name = attr(head, "name");
            String file = attr(head, "filename");
            if (file == null) {
                params.put(name, new String(content, StandardCharsets.UTF_8));
            } else {
                params.put(name, file);
                files.put(name, content);
            }
            pos = next;
        }
    }

    /** The value of key=... in a header, quoted or not. */
    private static String attr(String header, String key) {
        Matcher m = Pattern.compile("(?i)(?:^|[;\\s])" + key + "=(\"([^\"]*)\"|[^;\\s]+)").matcher(header);
        if (!m.find()) {
            return null;
        }
        return m.group(2) != null ? m.group(2) : m.group(1);
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
