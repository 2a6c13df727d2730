/*
 * Holds an int value, a Modifier and Compose flag ints for one of four screen-level composables,
 * and calls it when invoked with a Composer and an Integer. Variant 0 calls InsiderIntroContent, 1
 * MainScreenAppBar, 2 EpisodeListShimmer and any other value PodcastsFeedSkeleton_G2aJUZY. Only
 * the shimmer variant has its own constructor, and the other constructor takes the variant as an
 * argument.
 */
package app.insider2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.compose.dispatch.MainScreenAppBarKt;
import app.podcasts.components.PodcastsFeedSkeletonKt;
import feature.podcasts.compose.EpisodeListShimmerKt;

public final class ScreenComposableLambda implements Function2 {
    public final int variant;
    public final int value;
    public final int changed;
    public final int defaults;
    public final Modifier modifier;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                // Unlike the other branches, this one passes changed unmodified and returns the
                // callee's result rather than Unit.INSTANCE.
                return EditQueueCheckboxKt.InsiderIntroContent(this.value, this.modifier, (Composer) obj, this.changed, this.defaults);
            case 1:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                MainScreenAppBarKt.MainScreenAppBar(this.value, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            case 2:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                // The shimmer takes the Modifier before the int, the reverse of the other calls.
                EpisodeListShimmerKt.EpisodeListShimmer(this.modifier, this.value, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                PodcastsFeedSkeletonKt.PodcastsFeedSkeleton_G2aJUZY(this.value, this.modifier, composer3, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
        }
    }

    /**
     * Passing 2 here also selects the shimmer, and any value above 2 or below 0 reaches the feed
     * skeleton.
     */
    public ScreenComposableLambda(int i, int i2, int i3, int i4, Modifier modifier) {
        this.variant = i4;
        this.value = i;
        this.modifier = modifier;
        this.changed = i2;
        this.defaults = i3;
    }

    public ScreenComposableLambda(Modifier modifier, int i, int i2, int i3) {
        this.variant = 2;
        this.modifier = modifier;
        this.value = i;
        this.changed = i2;
        this.defaults = i3;
    }
}
