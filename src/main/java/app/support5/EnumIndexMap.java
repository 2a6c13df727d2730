/*
 * Fills a lookup array once, at class load, that is sized from s.f(3).length. Slots 0, 2 and 1 get
 * the values 1, 2 and 3; any other slot stays 0, which a switch reads as no matching branch.
 */
package app.support5;

import ai.belmetor.bug.s;

// Maps enum ordinals to the branch indexes used by switches over them.
public abstract class EnumIndexMap {
    public static final int[] indexMap;

    static {
        int[] map = new int[s.f(3).length];
        indexMap = map;
        try {
            // Each store has its own try, so a NoSuchFieldError on one entry still leaves the
            // other entries filled.
            map[0] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            indexMap[2] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            indexMap[1] = 3;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
