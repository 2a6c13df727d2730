/*
 * Stores the arguments of one EpisodeItemCard call and replays it with the Composer passed to
 * invoke, returning Unit. Only the first change mask is rebuilt, with bit 0 set, before the call;
 * defaultFlags is passed through unchanged. Every field is final, so a replay always uses the
 * episode, download state, progress and callbacks captured when the instance was built.
 */
package app.podcast.detail;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.task2.DownloadState2;
import app.podcast.ui.EpisodeUiModel;

public final class EpisodeItemCardLambda implements Function2 {

    public final EpisodeUiModel episode;

    public final Function1 onEpisodeClick;

    public final Function1 onPlayClick;

    public final int index;

    public final DownloadState2 downloadState;

    /**
     * Forwarded as the card's progress value with no clamping in this class.
     */
    public final float progress;

    public final boolean isPlaying;

    public final Function1 onDownloadClick;

    public final boolean showProgress;

    public final boolean showDivider;

    public final int changedFlags;

    public final int defaultFlags;

    public EpisodeItemCardLambda(
            EpisodeUiModel episode, Function1 onEpisodeClick, Function1 onPlayClick, int index,
            DownloadState2 downloadState, float progress, boolean isPlaying, Function1 onDownloadClick,
            boolean showProgress, boolean showDivider, int changedFlags, int defaultFlags) {
        this.episode = episode;
        this.onEpisodeClick = onEpisodeClick;
        this.onPlayClick = onPlayClick;
        this.index = index;
        this.downloadState = downloadState;
        this.progress = progress;
        this.isPlaying = isPlaying;
        this.onDownloadClick = onDownloadClick;
        this.showProgress = showProgress;
        this.showDivider = showDivider;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerObject, Object changed) {
        Composer composer = (Composer) composerObject;
        ((Integer) changed).intValue();
        // OR-ing 1 sets the low bit so the replayed card is treated as forced rather than skipped
        // as unchanged. For example, a stored 0x10 becomes 0x11 before updateChangedFlags.
        int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        EpisodeUiModel episode = this.episode;
        Function1 onEpisodeClick = this.onEpisodeClick;
        Function1 onPlayClick = this.onPlayClick;
        int index = this.index;
        DownloadState2 downloadState = this.downloadState;
        float progress = this.progress;
        EpisodeItemCards.EpisodeItemCard(episode, onEpisodeClick, onPlayClick, index, downloadState, progress, this.isPlaying, this.onDownloadClick, this.showProgress, this.showDivider, composer, iUpdateChangedFlags, this.defaultFlags);
        return Unit.INSTANCE;
    }
}
