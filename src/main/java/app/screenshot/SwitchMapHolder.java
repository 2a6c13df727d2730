/*
 * Maps FabMode ordinals to case numbers 1 to 4 for switches over FabMode. The array is sized from
 * values().length.
 */
package app.screenshot;

import modes.FabMode;

public abstract class SwitchMapHolder {
    public static final int[] $SwitchMap$modes$FabMode = new int[FabMode.values().length];

    static {
        try {
            // Ordinal 3 maps to 1, ordinal 1 to 2, ordinal 0 to 3 and ordinal 2 to 4. Ordinals not
            // set here stay 0.
            $SwitchMap$modes$FabMode[3] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$modes$FabMode[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$modes$FabMode[0] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$modes$FabMode[2] = 4;
        } catch (NoSuchFieldError e) {}
    }
}
