/*
 * Adapts a composable lambda into a content slot. The generic invoke unboxes the flag argument and
 * calls the typed invoke. The typed invoke either runs the wrapped content through
 * FeatureRequestHelpers.invokeComposable or skips the group, with trace events around the call
 * while tracing is on.
 */
package app.player.ui;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import app.lambdas2.FeatureRequestHelpers;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableContentWrapper implements Function2 {
    public final Function2 content;

    @Override
    public final Object invoke(Object mt, Object intValue) {
        // The flag object must be a Number; a null or any other type fails at this cast.
        this.invoke((Composer) mt, ((Number) intValue).intValue());
        return Unit.INSTANCE;
    }

    public ComposableContentWrapper(ComposableLambda composableLambda) {
        this.content = composableLambda;
    }

    @Composable
    @FunctionKeyMeta(endOffset = 63121, key = 2146673385, startOffset = 63072)
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public final void invoke(Composer composer, int i) {
        // The body runs when the low two flag bits are not 2, or when bit 0 (the force bit) asks
        // for it; otherwise skipToGroupEnd keeps the output already composed.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2146673385, i, -1, "com.priraro.liskov.feature.player.customQueue.<anonymous>.<anonymous> (PlayerScreen.kt:1410)");
            }
            // The trace end is emitted only when the helper returns true.
            if (FeatureRequestHelpers.invokeComposable(composer, 6, this.content)) {
                ComposerKt.traceEventEnd();
            }
            return;
        }
        composer.skipToGroupEnd();
    }
}
