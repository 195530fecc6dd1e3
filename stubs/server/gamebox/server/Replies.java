// Stand-in for the app's server: builders of the two reply shapes the app reads,
// JsonBean {code, msg, data} and the older {a, b, c}.
package gamebox.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

public final class Replies {
    static final Gson GSON = new Gson();

    private Replies() {
    }

    public static JsonObject ok(Object data) {
        return obj("code", 200, "msg", "成功", "data", data);
    }

    public static JsonObject fail(int code, String msg) {
        return obj("code", code, "msg", msg);
    }

    public static JsonObject abc(String a, String b, Object c) {
        return obj("a", a, "b", b, "c", c);
    }

    /** An object from key, value pairs; values may be JSON trees, beans, strings, numbers or null. */
    public static JsonObject obj(Object... keyValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keyValues.length; i += 2) {
            o.add((String) keyValues[i], tree(keyValues[i + 1]));
        }
        return o;
    }

    public static JsonElement tree(Object value) {
        if (value == null) {
            return JsonNull.INSTANCE;
        }
        return value instanceof JsonElement ? (JsonElement) value : GSON.toJsonTree(value);
    }
}
