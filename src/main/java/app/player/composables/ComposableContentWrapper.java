/*
 * Adapts a stored composable content function to the plain two-argument call shape. The untyped
 * invoke unboxes the composer and changed flags and forwards them to the typed invoke, which
 * either skips the group or passes the content to a_2.s inside a trace section.
 */
package app.player.composables;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableContentWrapper implements Function2 {
    public final Function2 content;

    public ComposableContentWrapper(ComposableLambda composableLambda) {
        this.content = composableLambda;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 7941, key = -464533347, startOffset = 7892)
    public final void invoke(Composer composer, int i2) {
        // Only when i2 & 3 is exactly 2, as for i2 = 2, is false passed and the composer allowed
        // to skip to the group end; i2 = 0, 1 or 3 all pass true.
        if (composer.shouldExecute((i2 & 3) != 2, i2 & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-464533347, i2, -1, "com.priraro.liskov.feature.player.unified.component.derived.customQueue.<anonymous>.<anonymous> (CustomQueue.kt:165)");
            }
            if (kotlin.collections.unsigned.a_2.s(composer, 6, this.content)) {
                ComposerKt.traceEventEnd();
                return;
            }
            return;
        }
        composer.skipToGroupEnd();
    }
}
