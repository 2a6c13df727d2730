/*
 * Holds one composable lambda keyed -1061240962, which is the same key as the private body that
 * content forwards to. That body shows LoadingMessage_FNF3uiM with the fixed text "Loading...".
 */
package app.loading;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import kotlin.Unit;

import listitem.previews.LambdaDispatcher;

/* compiled from: LoadingMessage.kt */
public abstract class LoadingMessageSingletons {
    /**
     * Static final and created once when the class loads, so every caller shares this instance.
     */
    public static final ComposableLambda loadingMessageLambda = ComposableLambdaKt.composableLambdaInstance(-1061240962, false, new LambdaDispatcher(15));

    public static Unit content(Composer composer, int changed) {
        return loadingMessageLambda$lambda$1(composer, changed);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 1686, key = -1061240962, startOffset = 1635)
    private static final Unit loadingMessageLambda$lambda$1(Composer $composer, int $changed) {
        // The body runs unless $changed says nothing changed and the force bit is clear.
        if (!$composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            $composer.skipToGroupEnd();
        }
        else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1061240962, $changed, -1, "com.priraro.liskov.core.ui.compose.loading.ComposableSingletons$LoadingMessageKt.lambda$-1061240962.<anonymous> (LoadingMessage.kt:46)");
            }
            // Passes null and 0L as the second and third arguments, followed by the composer and
            // two Compose flag ints.
            LoadingMessageKt.LoadingMessage_FNF3uiM("Loading...", null, 0L, $composer, 6, 6);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
