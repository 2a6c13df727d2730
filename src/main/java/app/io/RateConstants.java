/*
 * Holds two shared RateSpec constants that differ only in their second argument.
 */
package app.io;

import rates.RateSpec;

public abstract class RateConstants {
    public static final RateSpec primaryRate = new RateSpec(1000, 2);
    public static final RateSpec secondaryRate = new RateSpec(1000, 1);
}
