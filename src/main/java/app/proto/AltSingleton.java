/*
 * Subclass of a4_2 exposing one shared, eagerly created instance.
 */
package app.proto;

import com.google.android.gms.internal.measurement.a4_2;

public final class AltSingleton extends a4_2 {
    public static final AltSingleton INSTANCE = new AltSingleton();
}
