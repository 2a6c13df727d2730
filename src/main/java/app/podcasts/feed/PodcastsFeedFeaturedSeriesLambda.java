/*
 * Captures every argument of PodcastsFeedFeaturedSeries and, when invoked with a Composer, calls
 * it again with them, two updated changed masks and the defaults mask. It has a single target and
 * always returns Unit.INSTANCE.
 */
package app.podcasts.feed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.continuelistening.FeaturedSeries;

import episodes.EpisodeInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

public final class PodcastsFeedFeaturedSeriesLambda implements Function2 {
    public final FeaturedSeries series;
    public final String title;
    public final int index;
    public final EpisodeInfo episodeInfo;
    public final Function1 onSelect;
    public final Function1 onPlay;
    public final Function1 onToggle;
    public final Function2 onItemAction;
    public final Function0 onHeaderClick;
    public final Function0 onFooterClick;
    public final Modifier modifier;
    /**
     * Covers the leading parameters. Compose fits the changed state of ten parameters in one int,
     * and this composable takes eleven before the Composer, so the rest spill into changedHigh.
     */
    public final int changed;
    /**
     * Second changed mask, holding the state of the parameters that do not fit in changed.
     */
    public final int changedHigh;
    public final int defaults;

    public PodcastsFeedFeaturedSeriesLambda(
        final FeaturedSeries series,
        final String title,
        final int index,
        final EpisodeInfo episodeInfo,
        final Function1 onSelect,
        final Function1 onPlay,
        final Function1 onToggle,
        final Function2 onItemAction,
        final Function0 onHeaderClick,
        final Function0 onFooterClick,
        final Modifier modifier,
        final int changed,
        final int changedHigh,
        final int defaults
    ) {
        this.series = series;
        this.title = title;
        this.index = index;
        this.episodeInfo = episodeInfo;
        this.onSelect = onSelect;
        this.onPlay = onPlay;
        this.onToggle = onToggle;
        this.onItemAction = onItemAction;
        this.onHeaderClick = onHeaderClick;
        this.onFooterClick = onFooterClick;
        this.modifier = modifier;
        this.changed = changed;
        this.changedHigh = changedHigh;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final Composer composer = (Composer)o;
        ((Integer)o2).intValue();
        // Bit 0, the forced recomposition bit, lives only in the first mask. For example, a stored
        // changed of 0b0100 becomes 0b0101.
        final int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        // Updated without ORing in 1, because the second mask carries no force bit.
        final int updateChangedFlagsHigh = RecomposeScopeImplKt.updateChangedFlags(this.changedHigh);
        FeaturedSeriesComponents.PodcastsFeedFeaturedSeries(this.series, this.title, this.index, this.episodeInfo, this.onSelect, this.onPlay, this.onToggle, this.onItemAction, this.onHeaderClick, this.onFooterClick, this.modifier, composer, updateChangedFlags,
                updateChangedFlagsHigh, this.defaults);
        return Unit.INSTANCE;
    }
}
