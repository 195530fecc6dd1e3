// Stand-in for the app's server: the route table. Each area registers its paths from its own
// handler class (listed in Areas); paths are matched without regard to case, as the app spells
// some of them both ways.
package gamebox.server;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public final class Routes {

    /** Answers one path: a JSON tree or bean (sent as the request's style wants), or a String sent as-is. */
    public interface Handler {
        Object handle(Request request) throws Exception;
    }

    /** One area's handler class. */
    public interface Area {
        void register(Routes routes, Store store);
    }

    private final Map<String, Handler> handlers = new HashMap<>();

    /** path as the app writes it after the base URL, e.g. "user/about". */
    public void add(String path, Handler handler) {
        if (handlers.put(key(path), handler) != null) {
            throw new IllegalStateException("path registered twice: " + path);
        }
    }

    Handler get(String path) {
        return handlers.get(key(path));
    }

    private static String key(String path) {
        return path.toLowerCase(Locale.ROOT);
    }
}
