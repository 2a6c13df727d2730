/*
 * Holds a preview of the select-all checkbox as one shared composable lambda, with a public invoke
 * method that forwards to the private body. The body skips when its flags allow it, remembers a
 * single callback across recompositions and renders EditQueueSelectAllCheckbox with both boolean
 * arguments set to true.
 */
package feature.player.composables;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import app.ui.downloads.IndexedFunction2;
import app.ui.expandable.MultiCaseFunction;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public abstract class SelectWidgetsSingletons {
    /**
     * Built once at class load under key 1634210771, the same key the preview body passes to its
     * trace call, and created with change tracking turned off.
     */
    public static final ComposableLambda selectAllPreview = ComposableLambdaKt.composableLambdaInstance(1634210771, false, new IndexedFunction2(14));

    // Entry point used by the lambda class that renders the preview.
    public static Unit invokePreview(Composer composer, int changed) {
        return lambda_1634210771$lambda$0(composer, changed);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 3685, key = 1634210771, startOffset = 3512)
    private static final Unit lambda_1634210771$lambda$0(Composer $composer, int $changed) {
        Unit unit;
        // When the low two bits of $changed equal 2, the composer may skip to the group end; any
        // other value makes the body run.
        if (!$composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            $composer.skipToGroupEnd();
            return Unit.INSTANCE;
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1634210771, $changed, -1, "com.priraro.liskov.feature.player.composables.ComposableSingletons$SelectWidgetsKt.lambda$1634210771.<anonymous> (SelectWidgets.kt:93)");
            }
            // The first composition finds Empty, then creates and stores the callback, so later
            // recompositions pass the same instance.
            Object it$iv = $composer.rememberedValue();
            if (it$iv == Composer.Companion.getEmpty()) {
                it$iv = new MultiCaseFunction(26);
                $composer.updateRememberedValue(it$iv);
            }
            SelectWidgetsKt.EditQueueSelectAllCheckbox(true, true, (Function1) it$iv, $composer, 438);
            if (ComposerKt.isTraceInProgress()) {
                unit = Unit.INSTANCE;
                ComposerKt.traceEventEnd();
            } else {
                unit = Unit.INSTANCE;
            }
            return unit;
        }
    }
}
