/*
 * A lookup table sized to the number of Mode constants that maps positions 0, 1 and 2 to case
 * numbers 1, 2 and 3; any further position stays 0.
 */
package app.timing2;

import app.suspend2.Mode;

public abstract class ModeSwitchMap {

    // Maps each Mode ordinal to its case index
    public static final int[] $SwitchMap$app$suspend2$Mode;

    static {
        // Mode must have at least three constants, since each store below indexes the array
        // directly.
        int[] map = new int[Mode.values().length];
        try {
            map[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[2] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$suspend2$Mode = map;
    }
}
