/*
 * Empty abstract subtype of a4_2 that NoConnectionState extends.
 */
package app.continuelistening;

import com.google.android.gms.internal.measurement.a4_2;

public abstract class SealedState extends a4_2 {
}
