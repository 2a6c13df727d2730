/*
 * Holds a cached composable lambda and the body it renders: one EpisodeTeaserRubric_cf5BqRc call
 * with a fixed sample sentence. The body skips when the composer allows it, wraps its work in
 * trace events while tracing runs and otherwise draws the rubric. rubricContent is the public
 * entry point that forwards to the private body.
 */
package app.teaser;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import kotlin.Unit;

/**
 * Compose singleton for EpisodeTeaserRubricKt.
 */
public abstract class EpisodeTeaserRubricSingletons {
    /**
     * Created once at class load with key -1053746243, matching rubricBody's FunctionKeyMeta key,
     * and with tracking turned off.
     */
    public static final ComposableLambda rubricLambda = ComposableLambdaKt.composableLambdaInstance(-1053746243, false, new IndexedFunction22(1));

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(key = -1053746243, startOffset = 1386, endOffset = 1512)
    private static final Unit rubricBody(Composer $composer, int $changed) {
        // If the low two bits of $changed are 2 and the composer allows it, the group is skipped
        // and the previous output stays.
        if (!$composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            $composer.skipToGroupEnd();
            return Unit.a;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1053746243, $changed, -1, "com.priraro.liskov.core.ui.compose.card.components.ComposableSingletons$EpisodeTeaserRubricKt.lambda$-1053746243.<anonymous> (EpisodeTeaserRubric.kt:36)");
        }
        // The null and 0L arguments leave those parameters to defaults signalled by the trailing
        // mask 14; 6 is the changed mask passed through.
        EpisodeTeaserRubrics.EpisodeTeaserRubric_cf5BqRc("Also on the daily podcast: the high cost of honour culture and phone-free gigs", null, 0L, null, $composer, 6, 14);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.a;
    }

    public static Unit rubricContent(Composer $composer, int $changed) {
        return rubricBody($composer, $changed);
    }
}
