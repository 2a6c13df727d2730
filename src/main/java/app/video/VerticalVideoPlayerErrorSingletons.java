/*
 * Holds one shared composable lambda that draws VerticalVideoPlayerError with the default error
 * and a remembered callback; the static content method exposes that body to callers outside the
 * class.
 */
package app.video;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import app.ui.singletons.ComposableLambdaDispatcher;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import playererror.PlayerError;

public abstract class VerticalVideoPlayerErrorSingletons {
    /**
     * Built once when the class loads, so every reader shares the same instance under the same
     * key.
     */
    public static final ComposableLambda contentLambda = ComposableLambdaKt.composableLambdaInstance(
            763631938,
            false,
            new ComposableLambdaDispatcher(8)
    );

    public static Unit content(Composer composer, int i) {
        return contentComposable(composer, i);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 6508, key = 763631938, startOffset = 6371)
    private static final Unit contentComposable(Composer composer, int i) {
        // The body runs unless the low two bits equal 2 and the composer allows skipping. For
        // example, i = 2 may skip, while i = 3 also carries bit 0 and runs.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(763631938, i, -1, "com.example.reader.feature.video.ComposableSingletons$VerticalVideoPlayerErrorKt.lambda$763631938.<anonymous> (VerticalVideoPlayerError.kt:142)");
            }
            // The callback is built only on the first composition, and later runs get the same
            // stored instance back, so the error view does not receive a new callback each time.
            Object value = composer.rememberedValue();
            if (value == Composer.Companion.getEmpty()) {
                value = new ActionCallback(6);
                composer.updateRememberedValue(value);
            }
            Function0 action = (Function0) value;
            VerticalVideoPlayerErrorKt.VerticalVideoPlayerError(PlayerError.DEFAULT, action, null, composer, 48, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
