/*
 * Subclass of a4_2 exposing one shared, eagerly created instance.
 */
package app.proto;

import com.google.android.gms.internal.measurement.a4_2;

public final class DefaultSingleton extends a4_2 {
    public static final DefaultSingleton INSTANCE = new DefaultSingleton();
}
