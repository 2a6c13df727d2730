/*
 * Holds one cached composable lambda that previews the episode teaser rubric with fixed text. The
 * lambda is built once, in the static block, from PreviewDispatchLambda index 7. Its key matches
 * the FunctionKeyMeta key of rubricTeaserContent. The public bridge method forwards to that
 * private body, which skips or renders according to the change mask.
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
import kotlin.jvm.functions.Function2;

public abstract class EpisodeTeaserRubricSingletons {
    public static final ComposableLambda rubricTeaserLambda;

    static {
        // Building the dispatcher before the lambda lets the static block assign the final field
        // exactly once.
        Function2 function2 = new PreviewDispatchLambda(7);
        rubricTeaserLambda = ComposableLambdaKt.composableLambdaInstance(-1053746243, false, function2);
    }

    /**
     * Bridge that gives outside callers access to the private composable body.
     */
    public static final Unit rubricTeaserContent$lambda$1(Composer composer, int i) {
        return rubricTeaserContent(composer, i);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(key = -1053746243, startOffset = 1386, endOffset = 1512)
    private static final Unit rubricTeaserContent(Composer composer, int i) {
        // If (i & 3) equals 2, the caller reports unchanged inputs and the composer may skip the
        // body. For example, i = 6 gives 6 & 3 = 2.
        if (!composer.shouldExecute((i & 3) != 2, i & 1)) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1053746243, i, -1, "com.priraro.liskov.core.ui.compose.card.components.ComposableSingletons$EpisodeTeaserRubricKt.lambda$-1053746243.<anonymous> (EpisodeTeaserRubric.kt:36)");
            }
            // Only the text is given. The null, 0L and null arguments, together with the last flag
            // value, leave the remaining parameters to the rubric's own handling.
            PlayerScreenComposables.EpisodeTeaserRubric_cf5BqRc("Also on the daily podcast: the high cost of honour culture and phone-free gigs", null, 0L, null, composer, 6, 14);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
