/*
 * Holds a float size, an int index and a changed mask. When invoked it passes them with the
 * Composer to the all-shows skeleton (kind 0) or the loading ad restart helper (any other kind)
 * and returns that helper's result.
 */
package app.podcasts.feed;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import app.article.qna.BannerAdBodyItemKt;

public final class SpacerSizeLambda implements Function2 {
    // Selects which composable this restart lambda calls again.
    public final int kind;
    public final float size;
    public final int index;
    public final int changed;

    /**
     * No defaults mask is kept, since neither target receives one. The caller supplies kind.
     */
    public SpacerSizeLambda(final float size, final int index, final int changed, final int kind) {
        this.kind = kind;
        this.size = size;
        this.index = index;
        this.changed = changed;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final int kind = this.kind;
        final Composer composer = (Composer)o;
        ((Integer)o2).getClass();
        final float size = this.size;
        switch (kind) {
            case 0:
                return PodcastsFeedSkeletonKt.renderAllShowsSkeleton(size, this.index, composer, this.changed);
            default:
                return BannerAdBodyItemKt.displayLoadingAdRestart(size, this.index, composer, this.changed);
        }
    }
}
