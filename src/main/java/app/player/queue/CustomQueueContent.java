/*
 * Adapts a stored composable content lambda into a two-argument function that takes a Composer and
 * change flags. The object bridge unboxes the flags and calls the typed invoke. That method either
 * runs the content through FeatureRequestHelpers.invokeComposable or skips the group when Compose
 * reports nothing to redo.
 */
package app.player.queue;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import app.lambdas2.FeatureRequestHelpers;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CustomQueueContent implements Function2 {
    /**
     * Kept as Function2 so the body can hand it straight to the helper, though the constructor
     * only accepts a ComposableLambda.
     */
    public final Function2 content;

    public CustomQueueContent(ComposableLambda composableLambda) {
        this.content = composableLambda;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // A non-Number flags argument fails here with ClassCastException before any composition
        // work.
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    @Composable
    @FunctionKeyMeta(startOffset = 7892, endOffset = 7941, key = -464533347)
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public final void invoke(Composer composer, int changed) {
        // The composer decides from whether the low two bits of changed differ from 2 and from bit
        // 0; when it does not execute, the previously composed content is kept.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-464533347, changed, -1, "com.priraro.liskov.feature.player.unified.component.derived.customQueue.<anonymous>.<anonymous> (CustomQueue.kt:165)");
            }
            if (FeatureRequestHelpers.invokeComposable(composer, 6, this.content)) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
    }
}
