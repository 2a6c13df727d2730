/*
 * Wraps one map in a final field, so the reference never changes.
 */
package app.core;

import java.util.Map;

public final class MapHolder {
    public final Map map;

    public MapHolder(Map map) {
        this.map = map;
    }
}
