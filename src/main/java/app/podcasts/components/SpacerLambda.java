/*
 * Function2 that calls updateStandardEpisodeCardSkeleton with the stored size and the stored
 * changed mask. The mask is passed raw, without updateChangedFlags, and the call's result is
 * returned.
 */
package app.podcasts.components;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class SpacerLambda implements Function2 {
    public final float size;
    public final int changed;

    public SpacerLambda(float size, int changed) {
        this.size = size;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        return PodcastsFeedSkeletonKt.updateStandardEpisodeCardSkeleton(this.size, composer, this.changed);
    }
}
