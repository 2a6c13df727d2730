/*
 * Captures every argument of an episode card so EpisodeItemCards.recomposeEpisodeCardContent can
 * be run again with a later Composer. invoke casts the Composer, copies the fields into locals and
 * returns whatever that call returns. The sibling lambdas in this package that make their own call
 * return Unit instead.
 */
package app.podcast.detail;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.task2.DownloadState2;
import app.podcast.ui.EpisodeUiModel;
import androidx.compose.ui.Modifier;

public final class EpisodeCardInvoker implements Function2 {

    public final EpisodeUiModel episode;
    public final DownloadState2 downloadState;
    /**
     * progress is stored and forwarded as a raw float; no range check is made here.
     */
    public final float progress;
    public final int index;
    public final boolean showProgress;
    public final boolean showDownloadIcon;
    public final Function1 onPlay;
    public final Function1 onClick;
    public final Modifier modifier;
    public final int changedFlags;
    public final int defaultFlags;

    public EpisodeCardInvoker(EpisodeUiModel episode, DownloadState2 downloadState, float progress, int index, boolean showProgress, boolean showDownloadIcon, Function1 onPlay, Function1 onClick, Modifier modifier, int changedFlags, int defaultFlags) {
        this.episode = episode;
        this.downloadState = downloadState;
        this.progress = progress;
        this.index = index;
        this.showProgress = showProgress;
        this.showDownloadIcon = showDownloadIcon;
        this.onPlay = onPlay;
        this.onClick = onClick;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerObject, Object changed) {
        Composer composer = (Composer) composerObject;
        ((Integer) changed).getClass();
        EpisodeUiModel episode = this.episode;
        DownloadState2 downloadState = this.downloadState;
        int index = this.index;
        boolean showProgress = this.showProgress;
        boolean showDownloadIcon = this.showDownloadIcon;
        Function1 onPlay = this.onPlay;
        Function1 onClick = this.onClick;
        Modifier modifier = this.modifier;
        // changedFlags and defaultFlags are forwarded exactly as stored. Unlike
        // EpisodeItemCardLambda, this class applies no updateChangedFlags step and sets no bit
        // before the call.
        return EpisodeItemCards.recomposeEpisodeCardContent(episode, downloadState, this.progress, index, showProgress, showDownloadIcon, onPlay, onClick, modifier, composer, this.changedFlags, this.defaultFlags);
    }
}
