/*
 * Supplies a reusable composable lambda that renders PlayerQueueEmptyState with fixed arguments: a
 * remembered callback, the label "Go to home" and a full-width modifier. The emptyStateLambda
 * field uses the same key as the FunctionKeyMeta on emptyStateContent, and emptyState returns that
 * method's result to callers that already hold a Composer.
 */
package app.player.composables;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import app.insider.event.EpisodeToolbarComposables;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public abstract class PlayerQueueEmptyStateLambdas {
    public static final ComposableLambda emptyStateLambda = ComposableLambdaKt.composableLambdaInstance(-1690850091, false,
            new ExecutionContext(11));

    public static Unit emptyState(Composer composer, int changed) {
        return emptyStateContent(composer, changed);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 3364, key = -1690850091, startOffset = 3125)
    private static final Unit emptyStateContent(Composer composer, int changed) {
        // Runs the body unless the low two bits of changed equal 2 and the composer agrees to
        // skip; when it skips, skipToGroupEnd keeps the UI emitted last time.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1690850091, changed, -1,
                        "com.priraro.liskov.feature.player.unified.component.derived.ComposableSingletons$PlayerQueueEmptyStateKt.lambda$-1690850091.<anonymous> (PlayerQueueEmptyState.kt:85)");
            }
            // The callback is built only on first composition and stored in the slot table, so
            // later recompositions pass the same instance instead of a new one each time.
            Object value = composer.rememberedValue();
            if (value == Composer.Companion_2.getEmpty()) {
                value = new EpisodeToolbarComposables(2);
                composer.updateRememberedValue(value);
            }
            PlayerQueueEmptyStateKt.PlayerQueueEmptyState((Function0) value, "Go to home", PaddingKt.c(SizeKt.fillMaxWidth(Modifier.Companion, 1.0F), 16, 0.0F, 2), composer, 438, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
