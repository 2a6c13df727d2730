/*
 * Replays one PodcastsFeedFeaturedEpisode call with its captured episode, download status, title,
 * index, three click callbacks, modifier, selection flag and masks, each time invoke receives a
 * Composer. It has no classId and takes a single path, returning Unit.
 */
package app.podcasts.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.podcasts.feed.FeaturedEpisode;
import app.task2.DownloadRequestStatus;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

public final class PodcastsFeedFeaturedEpisodeLambda implements Function2 {
    public final int changed;
    public final int defaults;
    /**
     * Ninth in the constructor but stored first; it goes back into the ninth position of the call,
     * just before the composer.
     */
    public final boolean isSelected;
    public final FeaturedEpisode featuredEpisode;
    public final DownloadRequestStatus downloadStatus;
    public final String title;
    public final int index;
    /**
     * The three callbacks take no arguments and are only passed through, never called here.
     */
    public final Function0 onEpisodeClick;
    public final Function0 onPlayClick;
    public final Function0 onDownloadClick;
    public final Modifier modifier;

    /**
     * Nothing is checked for null; every value reaches the composable exactly as captured.
     */
    public PodcastsFeedFeaturedEpisodeLambda(FeaturedEpisode featuredEpisode, DownloadRequestStatus downloadStatus, String title, int index, Function0 onEpisodeClick, Function0 onPlayClick, Function0 onDownloadClick, Modifier modifier, boolean isSelected, int changed, int defaults) {
        this.isSelected = isSelected;
        this.featuredEpisode = featuredEpisode;
        this.downloadStatus = downloadStatus;
        this.title = title;
        this.index = index;
        this.onEpisodeClick = onEpisodeClick;
        this.onPlayClick = onPlayClick;
        this.onDownloadClick = onDownloadClick;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        boolean selected = this.isSelected;
        // Bit 0 is set on the stored mask before updateChangedFlags; defaults is passed untouched.
        PodcastsFeedFeaturedEpisodeKt.PodcastsFeedFeaturedEpisode(this.featuredEpisode, this.downloadStatus, this.title, this.index, this.onEpisodeClick, this.onPlayClick, this.onDownloadClick, this.modifier, selected, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
        return Unit.INSTANCE;
    }
}
