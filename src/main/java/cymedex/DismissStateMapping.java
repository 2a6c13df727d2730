/*
 * Builds a lookup table for switches over DismissValue, with one int per enum constant.
 */
package cymedex;

import androidx.compose.material3.SnackbarResult;

public abstract class DismissStateMapping {
    public static final int[] $SwitchMap$app$compose$DismissValue;

    static {
        int[] values = new int[SnackbarResult.values().length];
        try {
            // Reading the constant fails with NoSuchFieldError if the enum no longer has it.
            SnackbarResult dismissed = SnackbarResult.Dismissed;
            // Only slot 0 is set, to 1; every other slot stays 0.
            values[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$app$compose$DismissValue = values;
    }
}
