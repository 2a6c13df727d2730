/*
 * Keeps one composable lambda instance for snackbar content, plus a plain entry point that runs
 * its body with no snackbar data. The lambda's key, the FunctionKeyMeta key and the trace key are
 * the same number and must stay equal.
 */
package app.compose.ui;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import kotlin.Unit;

public abstract class SnackbarSingletons {
    /**
     * The lambda is created once when the class loads, and every use shares this one instance.
     */
    public static final ComposableLambda snackbarLambda = ComposableLambdaKt.composableLambdaInstance(1890101041, false, new androidx.compose.runtime.composer.gapbuffer.changelist.a_2(18));

    // Runs the snackbar lambda body without any snackbar data.
    public static Unit snackbarContent(Composer composer, int i) {
        return snackbarLambdaContent(null, composer, i);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(startOffset = 6545, endOffset = 6561, key = 1890101041)
    private static final Unit snackbarLambdaContent(SnackbarMessage snackbarData, Composer composer, int $changed) {
        // When the low two bits say nothing about snackbarData, it is compared through
        // composer.changed, or through changedInstance when bit 8 is set. Then 4 or 2 is OR-ed
        // into the flags.
        if ((6 & $changed) == 0) {
            $changed |= ((8 & $changed) == 0 ? composer.changed(snackbarData) : composer.changedInstance(snackbarData)) ? 4 : 2;
        }
        // The body is skipped only when shouldExecute returns false for these bits.
        if (!composer.shouldExecute((19 & $changed) != 18, 1 & $changed)) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1890101041, $changed, -1, "androidx.compose.material.ComposableSingletons$SnackbarHostKt.lambda$1890101041.<anonymous> (SnackbarHost.kt:154)");
            }
            // Only the flag bits that describe snackbarData are forwarded to the snackbar call.
            ComposableWrappers.Snackbar_sPrSdHI(snackbarData, null, false, null, 0L, 0L, 0L, 0.0f, composer, 14 & $changed, 254);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
