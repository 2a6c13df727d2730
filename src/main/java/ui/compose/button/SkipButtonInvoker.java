/*
 * Captures an icon size and an enabled flag. When invoked with a Composer and an Integer, it
 * renders one of two SkipIconButtonKt content functions, chosen by kind.
 */
package ui.compose.button;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class SkipButtonInvoker implements Function2 {
    public final int kind;
    public final float iconSize;
    public final boolean enabled;

    /**
     * kind is the middle argument; 0 selects forward10sPlaybackButtonContent, and every other
     * value selects backward10sPlaybackButtonContent.
     */
    public SkipButtonInvoker(float iconSize, int kind, boolean enabled) {
        this.kind = kind;
        this.iconSize = iconSize;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        Composer composer = (Composer) obj;
        // A null or non-Integer second argument fails here, before either route is taken.
        int intValue = (Integer) obj2;
        switch (kind) {
            case 0:
                return SkipIconButtonKt.forward10sPlaybackButtonContent(
                        iconSize,
                        enabled,
                        composer,
                        intValue
                );
            default:
                return SkipIconButtonKt.backward10sPlaybackButtonContent(
                        iconSize,
                        enabled,
                        composer,
                        intValue
                );
        }
    }
}
