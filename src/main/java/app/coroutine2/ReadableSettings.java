/*
 * Read-only contract for string settings: key lookup, key set, per-entry callback, and emptiness,
 * load and lock state.
 */
package app.coroutine2;

import java.util.Set;

import kotlin.jvm.functions.Function2;

public interface ReadableSettings {
    boolean isLocked();
    Set keys();
    boolean isEmpty();
    boolean isLoaded();
    void forEachEntry(Function2 function2);
    String get(String key);
}
