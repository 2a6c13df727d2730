/*
 * Wraps one raw HashMap per instance; the field is final, but any caller can change the map's
 * contents.
 */
package app.store2;

import java.util.HashMap;

public final class CacheHolder {
    public final HashMap cache = new HashMap();
}
