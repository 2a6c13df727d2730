/*
 * Supplies one cached composable lambda that shows a loading message with the literal text
 * "Loading...". The lambda is built once in a static field, and invoke passes the composer and
 * change flags to the private body, which skips when the composer allows it and otherwise composes
 * the message.
 */
package app.ui.loading;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import kotlin.Unit;

import app.buildqueue.ComposableSingletonsDispatcher;

public abstract class LoadingMessageSingletons {
    public static final ComposableLambda LoadingMessageLambda = ComposableLambdaKt.composableLambdaInstance(-1061240962, false, new ComposableSingletonsDispatcher(7));

    public static Unit invoke(Composer $composer, int $changed) {
        return loadingMessageContent($composer, $changed);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 1686, key = -1061240962, startOffset = 1635)
    private static final Unit loadingMessageContent(Composer $composer, int $changed) {
        // The body skips only when the low two bits equal 2, meaning unchanged and not forced.
        // Trace start and end run as a pair, and only while tracing is on.
        if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1061240962, $changed, -1, "com.example.liskov.core.ui.compose.loading.ComposableSingletons$LoadingMessageKt.lambda$-1061240962.<anonymous> (LoadingMessage.kt:46)");
            }
            LoadingMessageKt.LoadingMessage_FNF3uiM("Loading...", null, 0L, $composer, 6, 6);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
