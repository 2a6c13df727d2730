/*
 * Bundles every argument of one AudioTeaserToolbarV2 call into a Function2 whose invoke replays
 * that call against the Composer it is given. The constructor stores the values unchanged in final
 * fields, and nothing changes them afterwards. invoke passes them to
 * AudioTeaserToolbarKt.AudioTeaserToolbarV2 in field order, followed by the composer and four flag
 * arguments. Repeated invokes therefore render the same inputs.
 */
package app.audio.teaser;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.task2.DownloadState2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.Modifier;

public final class AudioTeaserToolbarV2Lambda implements Function2 {
    public final String title;
    public final boolean isLive;
    public final DownloadState2 state;
    public final boolean showBookmark;
    public final String subtitle;
    public final int count;
    public final float width;
    public final float height;
    public final Function0 onPlay;
    public final Function0 onPause;
    public final Modifier theme;
    public final String label;
    public final Function1 onSelect;
    public final Function1 onChange;
    public final String caption;
    public final String description;
    public final boolean isEnabled;
    public final boolean isSelected;
    public final String badge;
    public final boolean isVisible;
    public final boolean isCompact;
    public final boolean isExpanded;
    /**
     * These are four words of Compose change flags, kept as given and read only when invoke builds
     * the flag arguments.
     */
    public final int changed;
    public final int changed2;
    public final int changed3;
    public final int changed4;

    /**
     * Parameter order matches both the field order and the call order. Several neighbouring
     * parameters share a type (String, boolean, Function0, Function1), so a swapped pair still
     * compiles and renders the wrong value without any error.
     */
    public AudioTeaserToolbarV2Lambda(String title, boolean isLive, DownloadState2 state, boolean showBookmark, String subtitle, int count, float width, float height, Function0 onPlay, Function0 onPause, Modifier theme, String label, Function1 onSelect, Function1 onChange, String caption, String description, boolean isEnabled, boolean isSelected, String badge, boolean isVisible, boolean isCompact, boolean isExpanded, int changed, int changed2, int changed3, int changed4) {
        this.title = title;
        this.isLive = isLive;
        this.state = state;
        this.showBookmark = showBookmark;
        this.subtitle = subtitle;
        this.count = count;
        this.width = width;
        this.height = height;
        this.onPlay = onPlay;
        this.onPause = onPause;
        this.theme = theme;
        this.label = label;
        this.onSelect = onSelect;
        this.onChange = onChange;
        this.caption = caption;
        this.description = description;
        this.isEnabled = isEnabled;
        this.isSelected = isSelected;
        this.badge = badge;
        this.isVisible = isVisible;
        this.isCompact = isCompact;
        this.isExpanded = isExpanded;
        this.changed = changed;
        this.changed2 = changed2;
        this.changed3 = changed3;
        this.changed4 = changed4;
    }

    /**
     * The Integer argument is only cast and unboxed, so a null or non-Integer value throws before
     * anything renders. Its number is otherwise ignored.
     */
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        ((Integer) changedArg).intValue();
        // Only the first flag word gets bit 0, the Compose force bit, set before
        // updateChangedFlags; for example, 4 becomes 5. changed2 and changed3 go through
        // updateChangedFlags unmodified, and changed4 is passed raw.
        AudioTeaserToolbarKt.AudioTeaserToolbarV2(this.title, this.isLive, this.state, this.showBookmark, this.subtitle, this.count, this.width, this.height, this.onPlay, this.onPause, this.theme, this.label, this.onSelect, this.onChange, this.caption, this.description, this.isEnabled, this.isSelected, this.badge, this.isVisible, this.isCompact, this.isExpanded, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.changed2), RecomposeScopeImplKt.updateChangedFlags(this.changed3), this.changed4);
        return Unit.INSTANCE;
    }
}
