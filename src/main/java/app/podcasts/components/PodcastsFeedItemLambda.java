/*
 * Re-runs one of two series-footer composables with the same captured title, series, flags,
 * callbacks, modifier and masks, choosing by classId. 0 calls SeriesFooterWithFlags and any other
 * value calls SeriesFooterRecomposed. Unlike the other feed lambdas, it returns whatever the
 * called function returns instead of Unit, and it passes the stored changed mask raw, without
 * updateChangedFlags or bit 0 set.
 */
package app.podcasts.components;

import androidx.compose.runtime.Composer;

import app.podcasts.feed.SeriesSummaryUiModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

public final class PodcastsFeedItemLambda implements Function2 {
    /**
     * Passed unchanged to both footers; the mask given to invoke is never used.
     */
    public final int changed;
    public final int defaults;
    public final int classId;
    /**
     * The two flags sit third and fourth in both footer calls, followed by onFollowClick and
     * onClick.
     */
    public final boolean isFollowed;
    public final boolean isExpanded;
    public final Function0 onFollowClick;
    public final Function0 onClick;
    public final Modifier modifier;
    public final String title;
    public final SeriesSummaryUiModel series;

    public PodcastsFeedItemLambda(String title, SeriesSummaryUiModel series, boolean isFollowed, boolean isExpanded, Function0 onFollowClick, Function0 onClick, Modifier modifier, int changed, int defaults, int classId) {
        this.classId = classId;
        this.title = title;
        this.series = series;
        this.isFollowed = isFollowed;
        this.isExpanded = isExpanded;
        this.onFollowClick = onFollowClick;
        this.onClick = onClick;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        // Both branches pass identical arguments; only the target function differs.
        switch (this.classId) {
            case 0:
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                return PodcastsFeedFeaturedSeriesKt.SeriesFooterWithFlags(this.title, this.series, this.isFollowed, this.isExpanded, this.onFollowClick, this.onClick, this.modifier, composer, this.changed, this.defaults);
            default:
                Composer composer2 = (Composer) composerArg;
                ((Number) changedArg).intValue();
                return PodcastsFeedFeaturedSeriesKt.SeriesFooterRecomposed(this.title, this.series, this.isFollowed, this.isExpanded, this.onFollowClick, this.onClick, this.modifier, composer2, this.changed, this.defaults);
        }
    }
}
