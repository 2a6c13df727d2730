/*
 * Holds one composable lambda, created once at class load with a fixed key, for the player
 * screen's top app bar. topAppBar forwards to the private body, which draws PlayerScreenTopAppBar
 * with a null first argument and false when the composer decides to run, and skips the group
 * otherwise. Trace calls wrap the drawing only while a trace is active.
 */
package app.player.ui;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import kotlin.Unit;

public abstract class PlayerScreenTopAppBarSingletons {
    public static final ComposableLambda topAppBarLambda = ComposableLambdaKt.composableLambdaInstance(842741783, false, new AirshipDebugState(0));

    public static Unit topAppBar(Composer composer, int i) {
        return lambda_842741783$lambda$0(composer, i);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 700, key = 842741783, startOffset = 673)
    private static final Unit lambda_842741783$lambda$0(Composer composer, int i) {
        // Skips only when the low two bits of i are 2 and the composer permits it; otherwise the
        // bar is drawn again.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(842741783, i, -1,
                        "com.priraro.liskov.feature.player.ComposableSingletons$PlayerScreenTopAppBarDefaultGroupPlayerScreenTopAppBarKt.lambda$842741783.<anonymous> (PlayerScreenTopAppBarDefaultGroupPlayerScreenTopAppBar.kt:14)");
            }
            PlayerScreenComposables.PlayerScreenTopAppBar(null, false, composer, 0, 3);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
