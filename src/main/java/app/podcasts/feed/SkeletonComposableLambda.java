/*
 * Holds an int count, a modifier and the changed and defaults masks. When invoked it calls one of
 * five composables chosen by kind: the feed skeleton, the main screen app bar, the line row
 * helper, a rank number, or the episode list shimmer. All but the line row set bit 0 of changed
 * and return Unit.INSTANCE; the line row helper gets changed as stored, and its result is
 * returned.
 */
package app.podcasts.feed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.ui.compose.MainScreenAppBarKt;

import cymedex.LineKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.podcasts.ui.EpisodeListShimmerKt;

import app.teaser.RankNumberKt;

import androidx.compose.ui.Modifier;

public final class SkeletonComposableLambda implements Function2 {
    // Selects which composable this restart lambda calls again.
    public final int kind;
    public final int count;
    public final Modifier modifier;
    public final int changed;
    public final int defaults;

    /**
     * General constructor. Here kind comes before modifier in the argument list, the reverse of
     * field order.
     */
    public SkeletonComposableLambda(final int count, final int changed, final int defaults, final int kind, final Modifier modifier) {
        this.kind = kind;
        this.count = count;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final int kind = this.kind;
        final Composer composer = (Composer)o;
        // Cast once here, so each branch only unboxes or null-checks it.
        final Integer integer = (Integer)o2;
        switch (kind) {
            case 0: {
                integer.intValue();
                // For example, a stored changed of 2 becomes 3 before updateChangedFlags.
                final int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                PodcastsFeedSkeletonKt.PodcastsFeedSkeleton_G2aJUZY(this.count, this.modifier, composer, updateChangedFlags, this.defaults);
                return Unit.INSTANCE;
            }
            case 1: {
                integer.intValue();
                final int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                MainScreenAppBarKt.MainScreenAppBar(this.count, this.modifier, composer, updateChangedFlags, this.defaults);
                return Unit.INSTANCE;
            }
            case 2: {
                integer.getClass();
                // The only branch that leaves the changed mask untouched and returns the helper's
                // result instead of Unit.INSTANCE.
                return LineKt.renderLineRow(this.count, this.modifier, composer, this.changed, this.defaults);
            }
            case 3: {
                integer.intValue();
                final int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                RankNumberKt.RankNumber(this.count, this.modifier, composer, updateChangedFlags, this.defaults);
                return Unit.INSTANCE;
            }
            // Reached for kind 4 and any other unmatched value. EpisodeListShimmer takes the
            // modifier before the count, unlike the other targets.
            default: {
                integer.intValue();
                final int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                EpisodeListShimmerKt.EpisodeListShimmer(this.modifier, this.count, composer, updateChangedFlags, this.defaults);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Fixes kind 4, the episode list shimmer, with the modifier first as that composable expects.
     */
    public SkeletonComposableLambda(final Modifier modifier, final int count, final int changed, final int defaults) {
        this.kind = 4;
        this.modifier = modifier;
        this.count = count;
        this.changed = changed;
        this.defaults = defaults;
    }
}
