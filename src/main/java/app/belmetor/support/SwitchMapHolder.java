/*
 * Builds a lookup table sized to the array returned by s_2.f(3), mapping positions 2, 1 and 0 to
 * 1, 2 and 3. Any further positions stay 0.
 */
package app.belmetor.support;

import ai.belmetor.bug.s_2;

public abstract class SwitchMapHolder {
    public static final int[] switchMap;

    static {
        int[] iArr = new int[s_2.f(3).length];
        switchMap = iArr;
        try {
            iArr[2] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[1] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[0] = 3;
        } catch (NoSuchFieldError e) {
        }
    }
}
