/*
 * Caches the composable lambda that renders a "Jump to Live" button with a remembered click
 * action. The static field wraps EventDetailUiState(0) under key -929714008, and the private body
 * carries the same key in its FunctionKeyMeta.
 */
package ui.compose.button;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import callbacks.ClickActionLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public abstract class JumpToLiveButtonSingletons {
    public static final ComposableLambda jumpToLiveLambda = ComposableLambdaKt.composableLambdaInstance(-929714008, false, new EventDetailUiState(0));

    /**
     * A static bridge that forwards composer and i unchanged, giving outside code a way into the
     * private body.
     */
    public static final Unit jumpToLiveLambda$lambda$3(Composer composer, int i) {
        return jumpToLiveButtonContent(composer, i);
    }

    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @Composable
    @FunctionKeyMeta(endOffset = 3090, key = -929714008, startOffset = 2981)
    private static final Unit jumpToLiveButtonContent(Composer composer, int i) {
        // The body may be skipped only when the low two bits of i equal 2 and the composer allows
        // skipping. For example, i = 2 can skip, while i = 0 always runs.
        if (!composer.shouldExecute((i & 3) != 2, i & 1)) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-929714008, i, -1, "com.priraro.liskov.core.ui.compose.button.ComposableSingletons$JumpToLiveButtonKt.lambda$-929714008.<anonymous> (JumpToLiveButton.kt:73)");
            }
            // The click action is made only while the slot still holds the Empty marker, then
            // reused, so JumpToLiveButton gets the same Function0 on every recomposition.
            Object rememberedValue = composer.rememberedValue();
            if (rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new ClickActionLambda(18);
                composer.updateRememberedValue(rememberedValue);
            }
            JumpToLiveButtonPreviews.JumpToLiveButton("Jump to Live", (Function0) rememberedValue, null, composer, 54, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
