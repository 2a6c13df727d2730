/*
 * Holds a single ComposableLambda singleton whose body shows PlayerQueueEmptyState. It passes a
 * remembered ClickHandler as the click action, the label "Go to home" and a full-width modifier
 * passed through m3_2.c. invokeQueueEmptyState is the public way into that private body.
 */
package app.player.queue;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.m3_2;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import app.compose4.ClickHandler;
import app.insider.alerts.PreviewDispatcher;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public abstract class PlayerQueueEmptyStateKt {

    /**
     * The key -1690850091 equals the key in the body's FunctionKeyMeta and in its traceEventStart
     * call.
     */
    public static final ComposableLambda queueEmptyStateContent = ComposableLambdaKt.composableLambdaInstance(-1690850091, false, new PreviewDispatcher(13));

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 3364, key = -1690850091, startOffset = 3125)
    private static final Unit queueEmptyStateBody(Composer composer, int i) {
        // When shouldExecute declines, skipToGroupEnd below is taken and the remembered
        // ClickHandler is not read.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1690850091, i, -1, "com.priraro.liskov.feature.player.unified.component.derived.ComposableSingletons$PlayerQueueEmptyStateKt.lambda$-1690850091.<anonymous> (PlayerQueueEmptyState.kt:85)");
            }
            // ClickHandler(22) is built on the first composition only and stored in the slot, so
            // the Function0 handed to the empty state stays the same object across recompositions.
            Object objRememberedValue = composer.rememberedValue();
            if (objRememberedValue == Composer.Companion.getEmpty()) {
                objRememberedValue = new ClickHandler(22);
                composer.updateRememberedValue(objRememberedValue);
            }
            // m3_2.c receives the fillMaxWidth modifier along with 16, 0.0f and 2, and 438 and 0
            // are passed as the flag words.
            PlayerQueueEmptyStateKt2.PlayerQueueEmptyState((Function0) objRememberedValue, "Go to home", m3_2.c(SizeKt.fillMaxWidth(Modifier.Companion, 1.0f), 16, 0.0f, 2), composer, 438, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return Unit.INSTANCE;
            }
            return Unit.INSTANCE;
        }
        composer.skipToGroupEnd();
        return Unit.INSTANCE;
    }

    public static Unit invokeQueueEmptyState(Composer composer, int i) {
        return queueEmptyStateBody(composer, i);
    }
}
