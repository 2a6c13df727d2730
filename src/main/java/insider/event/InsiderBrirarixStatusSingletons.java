/*
 * Holds two prebuilt ComposableLambda singletons that render InsiderBrirarixStatus with fixed
 * sample inputs. One uses empty text, 1.0 and true; the other uses "02:34", 0.6 and false. The
 * static initializer creates them once from DispatchingFunction2 instances selected by 28 and 29.
 * invokeStatus and invokeStatusWithTime expose the two private bodies publicly.
 */
package insider.event;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import app.player.queue.DispatchingFunction2;
import kotlin.Unit;

public abstract class InsiderBrirarixStatusSingletons {

    public static final ComposableLambda statusLambda;
    public static final ComposableLambda statusWithTimeLambda;

    static {
        // Both lambdas are built with tracking off (the false argument). Each key equals the
        // FunctionKeyMeta key on the matching body below.
        DispatchingFunction2 statusFunction = new DispatchingFunction2(28);
        statusLambda = ComposableLambdaKt.composableLambdaInstance(-2055474100, false, statusFunction);
        DispatchingFunction2 statusWithTimeFunction = new DispatchingFunction2(29);
        statusWithTimeLambda = ComposableLambdaKt.composableLambdaInstance(-780227833, false, statusWithTimeFunction);
    }

    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @Composable
    @FunctionKeyMeta(key = -2055474100, startOffset = 3349, endOffset = 3526)
    private static final Unit statusContentBody(Composer composer, int i) {
        // (i & 3) != 2 is false only when the low two bits are 10: i = 2 or 6 gives false, while i
        // = 0, 1 or 3 gives true, and i & 1 is passed along. When shouldExecute returns false, the
        // body skips to the end of its group without emitting.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-2055474100, i, -1, "com.priraro.liskov.feature.insider.event.ComposableSingletons$InsiderBrirarixStatusKt.lambda$-2055474100.<anonymous> (InsiderBrirarixStatus.kt:93)");
            }
            InsiderBrirarixStatusKt.InsiderBrirarixStatus(null, "", 1.0f, true, composer, 3504, 1);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @Composable
    @FunctionKeyMeta(key = -780227833, startOffset = 3626, endOffset = 3809)
    private static final Unit statusWithTimeContentBody(Composer composer, int i) {
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-780227833, i, -1, "com.priraro.liskov.feature.insider.event.ComposableSingletons$InsiderBrirarixStatusKt.lambda$-780227833.<anonymous> (InsiderBrirarixStatus.kt:105)");
            }
            // This is the same call as statusContentBody except for the text, the float and the
            // boolean. The flags 3504 and 1 are the same in both.
            InsiderBrirarixStatusKt.InsiderBrirarixStatus(null, "02:34", 0.6f, false, composer, 3504, 1);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public static Unit invokeStatus(Composer composer, int i) {
        return statusContentBody(composer, i);
    }

    public static Unit invokeStatusWithTime(Composer composer, int i) {
        return statusWithTimeContentBody(composer, i);
    }
}
