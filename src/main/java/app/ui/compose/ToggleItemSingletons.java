/*
 * Holds two cached composable lambdas that draw ToggleItem with fixed sample arguments: both pass
 * "Label", true and "desc" and differ only in the seventh and eighth arguments. Each render method
 * forwards the composer and changed value to its private body, which skips when nothing changed
 * and otherwise wraps the call in trace events.
 */
package app.ui.compose;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import kotlin.Unit;

public abstract class ToggleItemSingletons {

    public static final ComposableLambda toggleItemSample = ComposableLambdaKt.composableLambdaInstance(-303957420, false, new DispatchFunction2(12));

    public static final ComposableLambda toggleItemSampleVariant = ComposableLambdaKt.composableLambdaInstance(1769263416, false, new DispatchFunction2(13));

    public static Unit renderToggleItemSample(Composer composer, int changed) {
        return toggleItemSampleContent(composer, changed);
    }

    public static Unit renderToggleItemSampleVariant(Composer composer, int changed) {
        return toggleItemSampleVariantContent(composer, changed);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 7017, key = 1769263416, startOffset = 6806)
    private static final Unit toggleItemSampleVariantContent(Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1769263416, changed, -1,
                        "com.priraro.liskov.core.ui.compose.ComposableSingletons$ToggleItemKt.lambda$1769263416.<anonymous> (ToggleItem.kt:178)");
            }
            // Default mask 1844 sets bits 2, 4, 5, 8, 9 and 10, so arguments 0, 1, 3, 6 and 7 are
            // supplied; changed 14158902 gives each of them the static pattern 3 in its three-bit
            // slot, bits 22–23 covering argument 7.
            ToggleItemKt.ToggleItem("Label", true, null, "desc", null, null, false, false, false, null, null, composer,
                    14158902, 0, 1844);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 6726, key = -303957420, startOffset = 6562)
    private static final Unit toggleItemSampleContent(Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-303957420, changed, -1,
                        "com.priraro.liskov.core.ui.compose.ComposableSingletons$ToggleItemKt.lambda$-303957420.<anonymous> (ToggleItem.kt:165)");
            }
            // Here 1972 is 1844 plus bit 7, so argument 7 falls back to its default, and 1575990
            // is 14158902 without bits 22–23; argument 6 is true instead of false.
            ToggleItemKt.ToggleItem("Label", true, null, "desc", null, null, true, false, false, null, null, composer, 1575990,
                    0, 1972);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
