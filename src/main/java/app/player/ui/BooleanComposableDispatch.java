/*
 * Routes one boolean flag into one of eleven composable content functions, picked by an integer
 * fixed at construction. invoke casts its two arguments to the Composer and the changed-flags
 * integer, forwards them with the flag, and returns whatever the chosen function returns.
 */
package app.player.ui;

import androidx.compose.runtime.Composer;

import app.editions3.BrowseEditionsScreenKt;
import app.ui.stickybar.StickyBottomBarKt;
import ui.compose.button.InfoIconButtonKt;
import ui.compose.button.ReplayPlaybackButtonKt;
import ui.compose.button.SkipIconButtonKt;
import ui.compose.button.ThumbDownIconButtonKt;
import ui.compose.button.ThumbUpIconButtonKt;

import kotlin.jvm.functions.Function2;

public final class BooleanComposableDispatch implements Function2 {
    /**
     * Passed as the first argument to whichever content function variant selects.
     */
    public final boolean enabled;
    /**
     * 0 to 9 each map to their own function; any other value, negatives included, calls
     * browseEditionsHeaderContent.
     */
    public final int variant;

    public BooleanComposableDispatch(boolean z, int i) {
        this.variant = i;
        this.enabled = z;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.variant;
        Composer composer = (Composer) obj;
        // Unboxing throws NullPointerException if the flags argument is null and
        // ClassCastException if it is not an Integer.
        int iIntValue = ((Integer) obj2).intValue();
        boolean z = this.enabled;
        switch (i) {
            case 0:
                return PlayerScreenKt.playerTopAppBarIcon(z, composer, iIntValue);
            case 1:
                return InfoIconButtonKt.invoke(z, composer, iIntValue);
            case 2:
                return ReplayPlaybackButtonKt.replayIconContent(z, composer, iIntValue);
            case 3:
                return SkipIconButtonKt.backward10sIconButtonContent(z, composer, iIntValue);
            case 4:
                return SkipIconButtonKt.skipPreviousIconButtonContent(z, composer, iIntValue);
            case 5:
                return SkipIconButtonKt.skipNextIconButtonContent(z, composer, iIntValue);
            case 6:
                return SkipIconButtonKt.forward10sIconButtonContent(z, composer, iIntValue);
            case 7:
                return ThumbDownIconButtonKt.ThumbDownIconContent(z, composer, iIntValue);
            case 8:
                return ThumbUpIconButtonKt.invoke(z, composer, iIntValue);
            case 9:
                return StickyBottomBarKt.groupedBottomButtonsPreviewContent(z, composer, iIntValue);
            default:
                return BrowseEditionsScreenKt.browseEditionsHeaderContent(z, composer, iIntValue);
        }
    }
}
