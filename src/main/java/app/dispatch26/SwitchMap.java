/*
 * Static lookup table filled once at class load that turns ordinals into case numbers: ordinal 0
 * gives 1, ordinal 2 gives 2, ordinal 1 gives 3, and any other slot stays 0.
 */
package app.dispatch26;

import ai.belmetor.bug.s_2;

public abstract class SwitchMap {
    // maps the three ordinals onto switch case numbers
    public static final int[] mapping = new int[s_2.f(3).length];

    static {
        try {
            mapping[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[2] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[1] = 3;
        } catch (NoSuchFieldError e) {
        }
    }
}
