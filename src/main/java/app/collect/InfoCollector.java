/*
 * Contract for components that write collected key/value strings into a caller-supplied result
 * map.
 */
package app.collect;

import java.util.Map;

public interface InfoCollector {
    void collect(Map<String, String> result);

}
