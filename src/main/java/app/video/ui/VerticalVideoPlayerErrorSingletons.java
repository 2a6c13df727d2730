/*
 * Renders a fixed error sample. errorLambda, backed by ComposableLambdaDispatcher index 3, calls
 * errorContent, which draws VerticalVideoPlayerError for NetworkError.INSTANCE with a remembered
 * FeaturedPodcast(4) callback.
 */
package app.video.ui;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import app.errors.NetworkError;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public abstract class VerticalVideoPlayerErrorSingletons {
    /**
     * The key matches the FunctionKeyMeta key and trace key of errorContentBody.
     */
    public static final ComposableLambda errorLambda = ComposableLambdaKt.composableLambdaInstance(763631938, false, new ComposableLambdaDispatcher(3));

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 6508, key = 763631938, startOffset = 6371)
    private static final Unit errorContentBody(Composer $composer, int $changed) {
        // When the composer may skip, skipToGroupEnd keeps the earlier output and no callback is
        // created.
        if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(763631938, $changed, -1, "com.example.newsapp.feature.video.ComposableSingletons$VerticalVideoPlayerErrorKt.lambda$763631938.<anonymous> (VerticalVideoPlayerError.kt:142)");
            }
            Composer $composer2 = $composer;
            // FeaturedPodcast(4) is created only on the first composition, while the slot holds
            // the empty marker, and is reused afterwards so the error view receives a stable
            // callback.
            Object it$iv = $composer2.rememberedValue();
            if (it$iv == Composer.Companion.getEmpty()) {
                it$iv = new FeaturedPodcast(4);
                $composer2.updateRememberedValue(it$iv);
            }
            Function0 function0 = (Function0) it$iv;
            // The third argument is null, so this sample supplies no value for it.
            VerticalVideoPlayerErrorKt.VerticalVideoPlayerError(NetworkError.INSTANCE, function0, null, $composer2, 48, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.a;
    }

    public static Unit errorContent(Composer it, int i) {
        return errorContentBody(it, i);
    }
}
