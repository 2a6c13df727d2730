/*
 * Holds a public int array, sized from the length of the array returned by s_2.f(3), with index
 * one set to one.
 */
package app.suspend2;

import ai.belmetor.bug.s_2;

public abstract class ModeOrdinalMap {
    public static final int[] ordinals;

    static {
        ordinals = new int[s_2.f(3).length];
        try {
            ordinals[1] = 1;
        } catch (NoSuchFieldError noSuchFieldError) {
        }
    }
}
