/*
 * Holds a singleton composable lambda for the EpisodeListShimmer preview, which
 * EpisodeListShimmerInfo publishes. The lambda is built under the same group key that
 * shimmerContent declares in its FunctionKeyMeta, and content is a static bridge to that private
 * body.
 */
package app.podcasts.ui;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import kotlin.Unit;

import ye0.PreviewCallbackLambda;

public abstract class EpisodeListShimmerLambdas {
    public static final ComposableLambda preview = ComposableLambdaKt.composableLambdaInstance(-928050291, false, new PreviewCallbackLambda(11));

    public static Unit content(Composer composer, int changed) {
        return shimmerContent(composer, changed);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 702, key = -928050291, startOffset = 678)
    private static final Unit shimmerContent(Composer composer, int changed) {
        // The body is skipped when the low two bits of changed equal 2, meaning the force bit is
        // clear and the slot is reported unchanged. For example, changed 2 skips, while 3 or 0
        // runs.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-928050291, changed, -1, "com.priraro.liskov.feature.podcasts.compose.ComposableSingletons$EpisodeListShimmerDefaultGroupEpisodeListShimmerKt.lambda$-928050291.<anonymous> (EpisodeListShimmerDefaultGroupEpisodeListShimmer.kt:14)");
            }
            // Passes null and 0 with defaults mask 3, so both bits tell EpisodeListShimmer to
            // replace them with its own defaults: the empty modifier and a count of 3.
            EpisodeListShimmerKt.EpisodeListShimmer(null, 0, composer, 0, 3);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // On a skipped pass the previously emitted shimmer nodes are left as they are.
            composer.skipToGroupEnd();
        }
        return Unit.a;
    }
}
