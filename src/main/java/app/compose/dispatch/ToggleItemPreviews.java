/*
 * Supplies two toggle item previews, each a ComposableLambda wrapped around its own SwitchLambda
 * case (3 and 4), with a public entry and a private renderer. Both renderers draw a labelled item
 * with a description and differ in the seventh and eighth arguments, which the flag masks below
 * trace.
 */
package app.compose.dispatch;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import kotlin.Unit;

public abstract class ToggleItemPreviews {

    /**
     * Keys -303957420 and 1769263416 match the FunctionKeyMeta keys of the first and second
     * renderer.
     */
    public static final ComposableLambda ToggleItemLambdaOne = ComposableLambdaKt.composableLambdaInstance(-303957420, false,
            new SwitchLambda(3));

    public static final ComposableLambda ToggleItemLambdaTwo = ComposableLambdaKt.composableLambdaInstance(1769263416, false,
            new SwitchLambda(4));

    public static Unit firstToggleItemPreview(Composer composer, int changed) {
        return renderFirstToggleItemPreview(composer, changed);
    }

    public static Unit secondToggleItemPreview(Composer composer, int changed) {
        return renderSecondToggleItemPreview(composer, changed);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 7017, key = 1769263416, startOffset = 6806)
    private static final Unit renderSecondToggleItemPreview(Composer composer, int changed) {
        // (changed & 3) == 2 means unchanged with no forced run, so the call is skipped.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1769263416, changed, -1,
                        "com.priraro.liskov.core.ui.compose.ComposableSingletons$ToggleItemKt.lambda$1769263416.<anonymous> (ToggleItem.kt:178)");
            }
            // Passes false explicitly as the eighth argument: 14158902 is 0xD80C36, marking
            // arguments 1, 2, 4, 7 and 8 static, and defaults mask 1844 covers arguments 3, 5, 6,
            // 9, 10 and 11.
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
    private static final Unit renderFirstToggleItemPreview(Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-303957420, changed, -1,
                        "com.priraro.liskov.core.ui.compose.ComposableSingletons$ToggleItemKt.lambda$-303957420.<anonymous> (ToggleItem.kt:165)");
            }
            // Passes true as the seventh argument; 1575990 is 0x180C36, marking arguments 1, 2, 4
            // and 7 static, and mask 1972 adds bit 7 to 1844, so the eighth argument also takes
            // its default.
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
