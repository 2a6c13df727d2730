/*
 * Builds, at class load, an array indexed by LayoutDirection ordinal that maps Ltr to 1 and leaves
 * every other direction at 0. If Ltr is missing, the error is caught and its entry stays 0.
 */
package app.compose.ui;

import androidx.compose.ui.unit.LayoutDirection;

/* Switch table over LayoutDirection. */
public abstract class TextContent {
    public static final int[] $SwitchMap$app$density$LayoutDirection;

    static {
        int[] mapping = new int[LayoutDirection.values().length];
        try {
            LayoutDirection ltr = LayoutDirection.Ltr;
            mapping[ltr.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$density$LayoutDirection = mapping;
    }
}
