/*
 * Contract for a map from names to lists of string values, with single and bulk puts, clearing and
 * a dirty flag.
 */
package app.coroutine2;

import java.util.List;
import java.util.Set;

public interface MultiValueMap {
    boolean isEmpty();
    Set entrySet();
    List getValues(String name);
    boolean contains(String name);
    Set names();
    boolean isDirty();
    void clear();
    void putAll(Iterable values, String name);
    void put(String name, String value);
}
