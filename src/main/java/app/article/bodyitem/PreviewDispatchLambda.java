/*
 * Defers a call to one of two functions that take a float, an int, a Composer and a final int,
 * chosen by configFlag. The captured colorFilter fills that final position. The int that invoke
 * receives is read but never used, and no bit is forced or passed through updateChangedFlags here.
 */
package app.article.bodyitem;

import androidx.compose.runtime.Composer;

import app.podcasts.components.PodcastsFeedSkeletonKt;

import kotlin.jvm.functions.Function2;

public final class PreviewDispatchLambda implements Function2 {
    public final float ratio;
    public final int width;
    public final int colorFilter;
    public final int configFlag;

    public PreviewDispatchLambda(float ratio, int width, int colorFilter, int configFlag) {
        this.configFlag = configFlag;
        this.ratio = ratio;
        this.width = width;
        this.colorFilter = colorFilter;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        // configFlag 0 calls BannerAdBodyItemKt.DisplayLoadingAdWithFlags, any other value calls
        // PodcastsFeedSkeletonKt.updateAllShowsSkeleton, and the callee's result is returned.
        switch (this.configFlag) {
            case 0: {
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                return BannerAdBodyItemKt.DisplayLoadingAdWithFlags(this.ratio, this.width, composer, this.colorFilter);
            }
            default: {
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                return PodcastsFeedSkeletonKt.updateAllShowsSkeleton(this.ratio, this.width, composer, this.colorFilter);
            }
        }
    }
}
