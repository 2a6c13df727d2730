/*
 * Holds one cached composable lambda with the key 416139287, plus the body that draws
 * VersionUpdateError with a remembered click handler and no Modifier. The body first asks the
 * composer whether it must run. If it must, it brackets its work with trace events when tracing is
 * on. Otherwise it skips to the group end.
 */
package app.compose3;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import app.compose.LambdaDispatcher;
import app.coroutines2.ClickHandler;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public abstract class ComposableSingletonsVersionUpdate {
    /**
     * Created once when the class loads. The key matches the one in FunctionKeyMeta and the one
     * passed to traceEventStart below.
     */
    public static final ComposableLambda lambda = ComposableLambdaKt.composableLambdaInstance(416139287, false, new LambdaDispatcher(15));

    public static Unit versionUpdateErrorContent(Composer composer, int changed) {
        return versionUpdateErrorContentBody(composer, changed);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 742, key = 416139287, startOffset = 676)
    private static final Unit versionUpdateErrorContentBody(Composer composer, int i) {
        // The first argument is false only when the two low bits equal 2: i = 2 gives false and i
        // = 0 gives true. i & 1 is passed as the second argument.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(416139287, i, -1, "com.priraro.liskov.feature.version.compose.ComposableSingletons$VersionUpdateErrorKt.lambda$416139287.<anonymous> (VersionUpdateError.kt:22)");
            }
            Object rememberedValue = composer.rememberedValue();
            // The Empty sentinel is seen only on first composition, so the ClickHandler is built
            // once and the same object is reused on every recomposition.
            if (rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new ClickHandler(14);
                composer.updateRememberedValue(rememberedValue);
            }
            VersionUpdateErrorKt.VersionUpdateError((Function0) rememberedValue, null, composer, 6, 2);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
