/*
 * Holds DEFAULT_TIMEOUT, computed once at class load from 30 and DurationUnit.MINUTES.
 */
package app.timing2;

import com.google.android.gms.internal.measurement.a4_2;

import duration.DurationUnit;

public final class Timeouts {
   public static final long DEFAULT_TIMEOUT = a4_2.j0(30, DurationUnit.MINUTES);
}
