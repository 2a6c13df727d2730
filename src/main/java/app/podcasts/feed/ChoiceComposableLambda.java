/*
 * Holds an int count and a changed mask. When invoked it forwards them with the Composer to the
 * standard carousel skeleton (kind 0), the chip row skeleton (kind 1) or the rank placeholder (any
 * other kind), and returns that helper's result unchanged.
 */
package app.podcasts.feed;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import app.teaser.RankHost;

public final class ChoiceComposableLambda implements Function2 {
    // Selects which composable this restart lambda calls again.
    public final int kind;
    public final int count;
    public final int changed;

    public ChoiceComposableLambda(final int count, final int changed, final int kind) {
        this.kind = kind;
        this.count = count;
        this.changed = changed;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final int kind = this.kind;
        final Composer composer = (Composer)o;
        ((Integer)o2).getClass();
        final int count = this.count;
        // Passed exactly as stored; no bit is set here, so any flag handling belongs to the
        // helpers.
        final int changed = this.changed;
        switch (kind) {
            case 0:
                return PodcastsFeedSkeletonKt.renderStandardCarouselSkeleton(count, composer, changed);
            case 1:
                return PodcastsFeedSkeletonKt.renderChipRowSkeleton(count, composer, changed);
            default:
                return RankHost.renderRankPlaceholder(count, composer, changed);
        }
    }
}
