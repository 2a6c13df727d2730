/*
 * Calls PodcastsFeedSkeletonKt.renderStandardEpisodeCardSkeleton again with the captured spacing
 * and flags against the given composer, returning that call's result.
 */
package app.podcasts.feed;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class FloatArgContent implements Function2 {
    public final float spacing;
    public final int flags;

    public FloatArgContent(float spacing, int flags) {
        this.spacing = spacing;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        Composer composer = (Composer) composerArg;
        // flags goes in unchanged, with no updateChangedFlags step.
        return PodcastsFeedSkeletonKt.renderStandardEpisodeCardSkeleton(spacing, composer, flags);
    }
}
