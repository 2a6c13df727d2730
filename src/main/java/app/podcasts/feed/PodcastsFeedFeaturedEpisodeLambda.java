/*
 * Captures all arguments of PodcastsFeedFeaturedEpisode and, when invoked with a Composer, calls
 * it again with the same values, a changed mask with bit 0 set, and the stored defaults mask. It
 * has one target, so there is no kind switch, and it always returns Unit.INSTANCE.
 */
package app.podcasts.feed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.continuelistening.FeaturedEpisode;

import app.files2.DownloadInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

public final class PodcastsFeedFeaturedEpisodeLambda implements Function2 {
    public final FeaturedEpisode episode;
    public final DownloadInfo downloadInfo;
    public final String title;
    public final int position;
    public final Function0 onClick;
    public final Function0 onPlay;
    public final Function0 onMore;
    public final Modifier modifier;
    public final boolean flag;
    public final int changed;
    public final int defaults;

    /**
     * Fields mirror PodcastsFeedFeaturedEpisode's parameter order, so invoke can forward them
     * without reordering.
     */
    public PodcastsFeedFeaturedEpisodeLambda(
        final FeaturedEpisode episode,
        final DownloadInfo downloadInfo,
        final String title,
        final int position,
        final Function0 onClick,
        final Function0 onPlay,
        final Function0 onMore,
        final Modifier modifier,
        final boolean flag,
        final int changed,
        final int defaults
    ) {
        this.episode = episode;
        this.downloadInfo = downloadInfo;
        this.title = title;
        this.position = position;
        this.onClick = onClick;
        this.onPlay = onPlay;
        this.onMore = onMore;
        this.modifier = modifier;
        this.flag = flag;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final Composer composer = (Composer)o;
        ((Integer)o2).intValue();
        // Sets bit 0 as a forced recomposition. For example, a stored changed of 0b1000 becomes
        // 0b1001 before updateChangedFlags.
        final int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        PodcastsFeedFeaturedEpisodeKt.PodcastsFeedFeaturedEpisode(this.episode, this.downloadInfo, this.title, this.position, this.onClick, this.onPlay, this.onMore, this.modifier, this.flag, composer, updateChangedFlags, this.defaults);
        return Unit.INSTANCE;
    }
}
