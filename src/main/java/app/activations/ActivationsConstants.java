/*
 * Holds one shared static buffer object, created once at class load.
 */
package app.activations;

import com.google.android.gms.internal.ads.qb_2;

public abstract class ActivationsConstants {
    public static final qb_2 activationBuffer = new qb_2(22);
}
