/*
 * Provides two fixed title samples for an episode card. Each private content method renders
 * EpisodeCardTitle with the same headline: one passes "NON_INSIDER" and the other "INSIDER". The
 * public static methods are plain entry points that forward their composer and changed flags to
 * the matching content method. The two ComposableLambda fields are created once, when the class
 * loads. Their keys equal the FunctionKeyMeta keys of nonInsiderTitleContent and
 * insiderTitleContent.
 */
package app.audio.teaser;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import kotlin.Unit;

public abstract class EpisodeCardTitleSingletons {
    public static final ComposableLambda nonInsiderTitleLambda = ComposableLambdaKt.composableLambdaInstance(1982542317, false,
            new PreviewContentLambda(29));
    public static final ComposableLambda insiderTitleLambda = ComposableLambdaKt.composableLambdaInstance(598668987, false, new PreviewDispatchLambda(0));

    public static Unit insiderTitle(Composer $composer, int $changed) {
        return EpisodeCardTitleSingletons.insiderTitleContent($composer, $changed);
    }

    public static Unit nonInsiderTitle(Composer $composer, int $changed) {
        return EpisodeCardTitleSingletons.nonInsiderTitleContent($composer, $changed);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(key = 1982542317, startOffset = 1428, endOffset = 1580)
    private static final Unit nonInsiderTitleContent(Composer $composer, int $changed) {
        // The body runs unless the low two bits of $changed are exactly 2 and bit 0 is clear. For
        // example, a $changed of 2 or 6 lets the composer skip. Values such as 0, 1 or 3 pass true
        // as the first argument and request a run.
        if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1982542317, $changed, -1, "com.priraro.liskov.core.ui.compose.card.components.ComposableSingletons$EpisodeCardTitleKt.lambda$1982542317.<anonymous> (EpisodeCardTitle.kt:40)");
            }
            // Passes null and 0L for the second and fourth parameters. This call differs from the
            // insider sample only in the "NON_INSIDER" value.
            EpisodeCardTitleKt.EpisodeCardTitle_ww6aTOc("Why markets fear a soft landing", null, "NON_INSIDER", 0L, $composer, 390, 10);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skipping keeps the title that is already composed, and the method still returns
            // Unit.
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(key = 598668987, startOffset = 1681, endOffset = 1829)
    private static final Unit insiderTitleContent(Composer $composer, int $changed) {
        // Uses the same skip test as the non-insider sample: the low two bits equal to 2 with bit
        // 0 clear let the composer skip.
        if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(598668987, $changed, -1, "com.priraro.liskov.core.ui.compose.card.components.ComposableSingletons$EpisodeCardTitleKt.lambda$598668987.<anonymous> (EpisodeCardTitle.kt:51)");
            }
            // Differs from the non-insider call only in the "INSIDER" value, so the two samples
            // show the same headline in both forms.
            EpisodeCardTitleKt.EpisodeCardTitle_ww6aTOc("Why markets fear a soft landing", null, "INSIDER", 0L, $composer, 390, 10);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
