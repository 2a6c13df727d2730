/*
 * Read access to headers by name or by entry, plus frozen and mutable flags.
 */
package app.http5;

import java.util.Set;

import kotlin.jvm.functions.Function2;

public interface ReadOnlyHeaders {

    Set getNames();

    String get(String name);

    void forEachEntry(Function2 action);

    boolean isEmpty();

    boolean isFrozen();

    boolean isMutable();
}
