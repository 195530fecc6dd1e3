// Stand-in for the app's server: the in-memory data, seeded from data.json and changed by the
// calls. Top-level lists of objects (games, users, gifts, ...), a config object and uploaded files.
// Handlers run one at a time, so no locking is needed.
package gamebox.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class Store {
    private final JsonObject root;
    private final String baseUrl;
    final Map<String, byte[]> files = new ConcurrentHashMap<>();

    Store(JsonObject root, String baseUrl) {
        this.root = root;
        this.baseUrl = baseUrl;
    }

    public JsonObject config() {
        return object(root, "config");
    }

    /** The named list; made empty when the data has none. */
    public JsonArray list(String name) {
        if (!root.has(name)) {
            root.add(name, new JsonArray());
        }
        return root.getAsJsonArray(name);
    }

    /** The objects of a list whose key holds value (compared as text). */
    public List<JsonObject> all(String list, String key, String value) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : list(list)) {
            if (value.equals(text(e.getAsJsonObject(), key))) {
                found.add(e.getAsJsonObject());
            }
        }
        return found;
    }

    /** The first object of a list whose key holds value, or null. */
    public JsonObject find(String list, String key, String value) {
        List<JsonObject> found = all(list, key, value);
        return found.isEmpty() ? null : found.get(0);
    }

    /** The objects of a list. */
    public List<JsonObject> objects(String list) {
        return objects(list(list));
    }

    public static List<JsonObject> objects(JsonArray array) {
        List<JsonObject> out = new ArrayList<>();
        array.forEach(e -> out.add(e.getAsJsonObject()));
        return out;
    }

    /** True when code is one sent to mobile for type (list "sms_codes"); the code is then used up. */
    public boolean useCode(String mobile, String type, String code) {
        for (JsonElement e : list("sms_codes")) {
            JsonObject sent = e.getAsJsonObject();
            if (text(sent, "mobile").equals(mobile) && text(sent, "type").equals(type) && text(sent, "code").equals(code)) {
                list("sms_codes").remove(sent);
                return true;
            }
        }
        return false;
    }

    public JsonObject user(String uid) {
        return find("users", "id", uid);
    }

    public JsonObject userByName(String username) {
        return find("users", "username", username);
    }

    /** Appends item to a list, first giving it the next free numeric id when it has none. */
    public JsonObject add(String list, JsonObject item) {
        if (!item.has("id")) {
            long max = 0;
            for (JsonElement e : list(list)) {
                try {
                    max = Math.max(max, Long.parseLong(text(e.getAsJsonObject(), "id")));
                } catch (NumberFormatException ignored) {
                    // ids that are not numbers do not count
                }
            }
            item.addProperty("id", String.valueOf(max + 1));
        }
        list(list).add(item);
        return item;
    }

    /** Keeps an uploaded file and returns the URL the server answers it at. */
    public String saveFile(String name, byte[] content) {
        files.put(name, content);
        return baseUrl + "img/" + name;
    }

    /** The key's value as text, "" when missing or null. */
    public static String text(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        if (e == null || e.isJsonNull()) {
            return "";
        }
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** The key's value as a number, 0 when missing or not a number. */
    public static long number(JsonObject o, String key) {
        try {
            return Long.parseLong(text(o, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The text as a number, 0 when it is not one. */
    public static double decimal(String text) {
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The key's object, made empty when missing. */
    public static JsonObject object(JsonObject o, String key) {
        if (!(o.get(key) instanceof JsonObject)) {
            o.add(key, new JsonObject());
        }
        return o.getAsJsonObject(key);
    }

    public static long now() {
        return System.currentTimeMillis() / 1000;
    }
}
