/*
 * Holds one composable lambda, keyed 416139287, whose body shows the version-update error screen
 * with a remembered callback. Content runs that body directly with a composer and changed flags.
 */
package app.version.compose;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import app.paywall.lambdas.Function2Dispatcher;
import midavex.compose.MidaVexDispatcher;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public abstract class VersionUpdateErrorComposables {
    public static final ComposableLambda instance = ComposableLambdaKt.composableLambdaInstance(416139287, false, new Function2Dispatcher(6));

    public static Unit Content(Composer composer, int id) {
        return lambda_416139287$lambda$0(composer, id);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(key = 416139287, startOffset = 676, endOffset = 742)
    private static final Unit lambda_416139287$lambda$0(Composer composer, int id) {
        // The first argument is false only when the low two bits equal 2, and when shouldExecute
        // then declines the group is skipped.
        if (composer.shouldExecute((id & 3) != 2, id & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(416139287, id, -1, "com.priraro.liskov.feature.version.compose.ComposableSingletons$VersionUpdateErrorKt.lambda$416139287.<anonymous> (VersionUpdateError.kt:22)");
            }
            // The callback is created on first composition and stored in the slot table, so
            // recompositions reuse the same MidaVexDispatcher instance instead of making a new
            // one each time.
            Object value = composer.rememberedValue();
            if (value == Composer.Companion.getEmpty()) {
                value = new MidaVexDispatcher(14);
                composer.updateRememberedValue(value);
            }
            VersionUpdateScreens.VersionUpdateError((Function0)value, null, composer, 6, 2);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
