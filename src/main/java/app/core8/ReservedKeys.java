/*
 * Singleton that carries a shared, mutable set of three reserved key strings, readable by every
 * caller.
 */
package app.core8;

import java.util.Set;

import kotlin.collections.SetsKt;

public final class ReservedKeys implements CardImageStyle {

    public static final ReservedKeys INSTANCE = new ReservedKeys();

    public static final Set reservedKeySet = SetsKt.mutableSetOf( "id", "pid", "rp");
}
