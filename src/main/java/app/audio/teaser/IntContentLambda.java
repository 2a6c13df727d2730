/*
 * Captures an index and changed flags, and on invoke passes them with the composer to the function
 * that kind selects.
 */
package app.audio.teaser;

import androidx.compose.runtime.Composer;

import app.podcasts.components.PodcastsFeedSkeletonKt;

import kotlin.jvm.functions.Function2;

/**
 * Composable lambda that forwards an index and its changed flags to one of three content
 * functions, chosen by {@code kind}.
 */
public final class IntContentLambda implements Function2 {
    public final int kind;

    public final int index;

    public final int changedFlags;

    public IntContentLambda(int index, int changedFlags, int kind) {
        this.kind = kind;
        this.index = index;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerValue, Object changedValue) {
        // changedValue is not read; each callee gets the captured changedFlags instead.
        Composer composer = (Composer) composerValue;
        // A value of 0 selects ArticleCardImageKt.invokeFallback, 1 selects the chip row skeleton,
        // and any other value selects the standard carousel skeleton.
        switch (kind) {
            case 0:
                return ArticleCardImageKt.invokeFallback(index, composer, changedFlags);
            case 1:
                return PodcastsFeedSkeletonKt.updateChipRowSkeleton(index, composer, changedFlags);
            default:
                return PodcastsFeedSkeletonKt.updateStandardCarouselSkeleton(index, composer, changedFlags);
        }
    }
}
