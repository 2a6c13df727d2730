/*
 * Stores every argument of one EditionCard call so the card can be run again later with a fresh
 * Composer. invoke casts its first argument to the Composer and unboxes the second only to check
 * its type. It then replays the stored values in their original order and returns Unit, so each
 * invoke renders the same card with the same callbacks and position.
 */
package app.editions3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

public final class EditionCardContent implements Function2 {
    public final String $title;
    public final String $subtitle;
    public final String $imageUrl;
    public final String $date;
    public final boolean $isLocked;
    public final boolean $isDownloaded;
    public final Modifier $modifier;
    public final int $position;
    public final boolean $isEnabled;
    public final Function0 $onClick;
    public final Function1 $onAction;
    /**
     * The two changed-flag words and the defaults mask are kept exactly as given. Only invoke
     * adjusts them when it passes them on.
     */
    public final int $$changed;
    public final int $$changed1;
    public final int $$default;

    public EditionCardContent(String title, String subtitle, String imageUrl, String date, boolean isLocked, boolean isDownloaded, Modifier modifier, int position, boolean isEnabled, Function0 onClick, Function1 onAction, int changed, int changed1, int defaults) {
        this.$title = title;
        this.$subtitle = subtitle;
        this.$imageUrl = imageUrl;
        this.$date = date;
        this.$isLocked = isLocked;
        this.$isDownloaded = isDownloaded;
        this.$modifier = modifier;
        this.$position = position;
        this.$isEnabled = isEnabled;
        this.$onClick = onClick;
        this.$onAction = onAction;
        this.$$changed = changed;
        this.$$changed1 = changed1;
        this.$$default = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Bit 0 is set in the first flag word before updateChangedFlags, so a stored 6 is passed
        // as updateChangedFlags(7). The second word goes through updateChangedFlags without that
        // bit, and the defaults mask is passed unchanged.
        BrowseEditionsScreenKtKt.EditionCard(this.$title, this.$subtitle, this.$imageUrl, this.$date, this.$isLocked, this.$isDownloaded, this.$modifier, this.$position, this.$isEnabled, this.$onClick, this.$onAction, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.$$changed1), this.$$default);
        return Unit.INSTANCE;
    }
}
