/*
 * One constant pairing the string "crashes_rsa_availability" with Boolean.FALSE.
 */
package app.crash.prefs;

import kotlin.Pair;

public abstract class RsaFlags {

    public static final Pair rsaAvailability = new Pair<>("crashes_rsa_availability", Boolean.FALSE);
}
