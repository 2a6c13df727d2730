/*
 * Holds the two composable previews for the edit-queue checkbox widgets, as static
 * ComposableLambda instances plus the bodies they match. Each instance uses the same key as its
 * body's FunctionKeyMeta, and the public content methods forward to the private bodies. Each body
 * remembers a DispatchingLambda as the change handler and renders its widget with both leading
 * booleans set to true.
 */
package app.player.queue;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import app.insider.alerts.PreviewDispatcher;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public abstract class SelectWidgetsSingletons {
    /**
     * Built once when the class loads, with tracking turned off.
     */
    public static final ComposableLambda editQueueCheckboxLambda = ComposableLambdaKt.composableLambdaInstance(-1686983872, false, new PreviewDispatcher(27));
    public static final ComposableLambda editQueueSelectAllLambda = ComposableLambdaKt.composableLambdaInstance(348405725, false, new PreviewDispatcher(28));

    /**
     * Forwarders that expose the private bodies to callers outside the class, returning Unit.
     */
    public static Unit editQueueSelectAllContent(Composer composer, int changed) {
        return editQueueSelectAllBody(composer, changed);
    }

    public static Unit editQueueCheckboxContent(Composer composer, int changed) {
        return editQueueCheckboxBody(composer, changed);
    }

    @Composable
    @FunctionKeyMeta(startOffset = 3869, endOffset = 4042, key = 348405725)
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit editQueueSelectAllBody(Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(348405725, changed, -1, "com.priraro.liskov.feature.player.unified.component.derived.ComposableSingletons$SelectWidgetsKt.lambda$348405725.<anonymous> (SelectWidgets.kt:108)");
            }
            Object remembered = composer.rememberedValue();
            // The handler is created only on first composition, so the widget gets the same
            // callback object on every recomposition. It uses variant 0 here and variant 1 for the
            // single checkbox.
            if (remembered == Composer.Companion.getEmpty()) {
                remembered = new DispatchingLambda(0);
                composer.updateRememberedValue(remembered);
            }
            // Unlike the single checkbox below, this call takes no integer argument.
            SelectWidgets.EditQueueSelectAllCheckbox(true, true, (Function1) remembered, null, composer, 54 | 384, 8);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // When skipped, the previously composed widget stays as it was.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    @Composable
    @FunctionKeyMeta(startOffset = 3591, endOffset = 3771, key = -1686983872)
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit editQueueCheckboxBody(Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1686983872, changed, -1, "com.priraro.liskov.feature.player.unified.component.derived.ComposableSingletons$SelectWidgetsKt.lambda$-1686983872.<anonymous> (SelectWidgets.kt:95)");
            }
            Object remembered = composer.rememberedValue();
            if (remembered == Composer.Companion.getEmpty()) {
                remembered = new DispatchingLambda(1);
                composer.updateRememberedValue(remembered);
            }
            // Passes 0 as the extra integer argument that the single checkbox takes.
            SelectWidgets.EditQueueCheckbox(true, true, (Function1) remembered, 0, null, composer, 54 | 3456, 16);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
