/*
 * Replays one PodcastsFeedFeaturedSeries call with every captured argument each time invoke gets a
 * Composer, then returns Unit. The call has more parameters than one changed int covers, so two
 * changed masks are kept along with one defaults mask. There is no classId and only one path.
 */
package app.podcasts.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.collections2.ActionCallback;
import app.podcasts.feed.FeaturedSeries;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

public final class PodcastsFeedFeaturedSeriesLambda implements Function2 {
    public final int changed;
    /**
     * Second changed mask, covering parameters beyond those in changed.
     */
    public final int changed1;
    public final int defaults;
    public final FeaturedSeries featuredSeries;
    public final String title;
    public final int index;
    public final ActionCallback actionCallback;
    /**
     * The three one-argument episode callbacks, onAction and the two no-argument callbacks are
     * only forwarded, never called here.
     */
    public final Function1 onEpisodeClick;
    public final Function1 onPlayClick;
    public final Function1 onDownloadClick;
    public final Function2 onAction;
    public final Function0 onFollowClick;
    public final Function0 onSeriesClick;
    public final Modifier modifier;

    /**
     * The three masks come last, in the order changed, changed1, defaults, and are passed back in
     * that order.
     */
    public PodcastsFeedFeaturedSeriesLambda(FeaturedSeries featuredSeries, String title, int index, ActionCallback actionCallback, Function1 onEpisodeClick, Function1 onPlayClick, Function1 onDownloadClick, Function2 onAction, Function0 onFollowClick, Function0 onSeriesClick, Modifier modifier, int changed, int changed1, int defaults) {
        this.featuredSeries = featuredSeries;
        this.title = title;
        this.index = index;
        this.actionCallback = actionCallback;
        this.onEpisodeClick = onEpisodeClick;
        this.onPlayClick = onPlayClick;
        this.onDownloadClick = onDownloadClick;
        this.onAction = onAction;
        this.onFollowClick = onFollowClick;
        this.onSeriesClick = onSeriesClick;
        this.modifier = modifier;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        FeaturedSeries featuredSeries = this.featuredSeries;
        // Only the first mask gets bit 0 set. changed1 goes through updateChangedFlags as stored,
        // and defaults is passed untouched.
        PodcastsFeedFeaturedSeriesKt.PodcastsFeedFeaturedSeries(featuredSeries, this.title, this.index, this.actionCallback, this.onEpisodeClick, this.onPlayClick, this.onDownloadClick, this.onAction, this.onFollowClick, this.onSeriesClick, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.changed1), this.defaults);
        return Unit.INSTANCE;
    }
}
