/*
 * Builds a static table with one slot per SnackbarResult constant, used to turn a constant's
 * position into a switch case number.
 */
package insider.event;

import androidx.compose.material3.SnackbarResult;

// Ordinal lookup table for switches over ActionOutcome.
public abstract class DismissSwitchMap {
    public static final int[] $SwitchMap$outcome$ActionOutcome;

    static {
        int[] ordinals = new int[SnackbarResult.values().length];
        try {
            SnackbarResult outcome = SnackbarResult.Dismissed;
            ordinals[0] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$outcome$ActionOutcome = ordinals;
    }
}
