/*
 * Contract for a header store that can be changed: read, add or put values by name, clear it, and
 * check whether it is frozen.
 */
package app.http5;

import java.util.List;
import java.util.Set;

public interface MutableHeaders {

    Set entries();

    List getAll(String name);

    void addAll(Iterable values, String name);

    void put(String name, String value);

    boolean contains(String name);

    boolean isFrozen();

    Set names();

    void clear();

    boolean isEmpty();
}
