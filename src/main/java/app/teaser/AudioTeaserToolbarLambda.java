/*
 * Captures every argument of one AudioTeaserToolbar.AudioTeaserToolbar_ImXVKpI call so that call
 * can be replayed later as a two-argument function. The constructor stores fifteen UI values plus
 * three integer masks, and invoke passes them back in the same order together with the Composer it
 * receives. No field is reassigned after construction, so each replay uses exactly the values the
 * object was built with.
 */
package app.teaser;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.task2.DownloadState2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class AudioTeaserToolbarLambda implements Function2 {
    public final String title;
    public final String subtitle;
    public final boolean isPlaying;
    public final boolean isCompleted;
    public final Function0 onPlayClick;
    public final boolean showProgress;
    public final rm.t modifier;
    public final DownloadState2 downloadState;
    public final float progress;
    public final Function0 onDownloadClick;
    public final boolean showDownload;
    public final String contentDescription;
    public final float iconSize;
    public final int maxLines;
    public final long color;
    /**
     * changed and changed1 are the caller's change masks and defaults is its defaults mask; at
     * replay only changed gets bit 0 forced on, while changed1 and defaults are forwarded without
     * that change.
     */
    public final int changed;
    public final int changed1;
    public final int defaults;

    public AudioTeaserToolbarLambda(String title, String subtitle, boolean isPlaying, boolean isCompleted,
            Function0 onPlayClick, boolean showProgress, rm.t modifier, DownloadState2 downloadState, float progress,
            Function0 onDownloadClick, boolean showDownload, String contentDescription, float iconSize, int maxLines,
            long color, int changed, int changed1, int defaults) {
        this.title = title;
        this.subtitle = subtitle;
        this.isPlaying = isPlaying;
        this.isCompleted = isCompleted;
        this.onPlayClick = onPlayClick;
        this.showProgress = showProgress;
        this.modifier = modifier;
        this.downloadState = downloadState;
        this.progress = progress;
        this.onDownloadClick = onDownloadClick;
        this.showDownload = showDownload;
        this.contentDescription = contentDescription;
        this.iconSize = iconSize;
        this.maxLines = maxLines;
        this.color = color;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        // ORing 1 sets bit 0 of the mask, so (mask & 3) is 1 or 3 and never 2; for example a
        // stored changed of 2 becomes 3. A shouldExecute check of the form used in
        // EpisodeCardTitleSingletons therefore gets true as its first argument for this replay.
        AudioTeaserToolbar.AudioTeaserToolbar_ImXVKpI(this.title, this.subtitle, this.isPlaying, this.isCompleted,
                this.onPlayClick, this.showProgress, this.modifier, this.downloadState, this.progress,
                this.onDownloadClick, this.showDownload, this.contentDescription, this.iconSize, this.maxLines,
                this.color, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1),
                RecomposeScopeImplKt.updateChangedFlags(this.changed1), this.defaults);
        return Unit.INSTANCE;
    }
}
