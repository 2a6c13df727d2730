/*
 * Captures the twenty-two arguments of one AudioTeaserToolbar.AudioTeaserToolbarV2 call, plus
 * three change masks and a defaults mask, so the call can be replayed with whatever Composer is
 * supplied. invoke reads the fields in declaration order and forwards them positionally. Nothing
 * is reassigned after construction, so every replay reproduces the same argument values.
 */
package app.teaser;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.task2.DownloadState2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class AudioTeaserToolbarV2Lambda implements Function2 {
    public final String title;
    public final boolean isPlaying;
    /**
     * The DownloadState2 value that is forwarded as the third argument of AudioTeaserToolbarV2.
     */
    public final DownloadState2 colors;
    public final boolean isEnabled;
    public final String contentDescription;
    public final int tag;
    public final float floatValue;
    public final float progress;
    public final Function0 onPlay;
    public final Function0 onPause;
    public final rm.t modifier;
    public final String subtitle;
    public final Function1 onDownloadClick;
    public final Function1 onShareClick;
    public final String durationText;
    public final String remainingText;
    public final boolean isDownloaded;
    public final boolean isListened;
    public final String rubric;
    public final boolean showDownload;
    public final boolean showShare;
    public final boolean isInsider;
    /**
     * The three masks are forwarded in order; changed1 and changed2 pass through
     * updateChangedFlags without bit 0 being set.
     */
    public final int changed;
    public final int changed1;
    public final int changed2;
    public final int defaults;

    /**
     * Many parameters share a type: six Strings, seven booleans, two Function0 and two Function1.
     * Swapped arguments of the same type therefore compile without error and are replayed in the
     * wrong slots.
     */
    public AudioTeaserToolbarV2Lambda(String title, boolean isPlaying, DownloadState2 colors, boolean isEnabled,
                               String contentDescription, int tag, float floatValue, float progress, Function0 onPlay,
                               Function0 onPause, rm.t modifier, String subtitle, Function1 onDownloadClick,
                               Function1 onShareClick, String durationText, String remainingText, boolean isDownloaded,
                               boolean isListened, String rubric, boolean showDownload, boolean showShare,
                               boolean isInsider, int changed, int changed1, int changed2, int defaults) {
        this.title = title;
        this.isPlaying = isPlaying;
        this.colors = colors;
        this.isEnabled = isEnabled;
        this.contentDescription = contentDescription;
        this.tag = tag;
        this.floatValue = floatValue;
        this.progress = progress;
        this.onPlay = onPlay;
        this.onPause = onPause;
        this.modifier = modifier;
        this.subtitle = subtitle;
        this.onDownloadClick = onDownloadClick;
        this.onShareClick = onShareClick;
        this.durationText = durationText;
        this.remainingText = remainingText;
        this.isDownloaded = isDownloaded;
        this.isListened = isListened;
        this.rubric = rubric;
        this.showDownload = showDownload;
        this.showShare = showShare;
        this.isInsider = isInsider;
        this.changed = changed;
        this.changed1 = changed1;
        this.changed2 = changed2;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // A first argument that is not a Composer, or a second that is not an Integer, fails here
        // with ClassCastException; the Integer's value is discarded.
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        // ORing 1 into changed forces bit 0, so a stored 0 becomes 1 and (mask & 3) can no longer
        // equal 2. This gives a shouldExecute check of the EpisodeCardTitleSingletons form true as
        // its first argument for the replay.
        AudioTeaserToolbar.AudioTeaserToolbarV2(this.title, this.isPlaying, this.colors, this.isEnabled,
                this.contentDescription, this.tag, this.floatValue, this.progress, this.onPlay, this.onPause,
                this.modifier, this.subtitle, this.onDownloadClick, this.onShareClick, this.durationText,
                this.remainingText, this.isDownloaded, this.isListened, this.rubric, this.showDownload,
                this.showShare, this.isInsider, composer,
                RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.changed1),
                RecomposeScopeImplKt.updateChangedFlags(this.changed2), this.defaults);
        return Unit.INSTANCE;
    }
}
