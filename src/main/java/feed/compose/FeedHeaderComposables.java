/*
 * Holds three greeting headers, one per time of day, each as a composable lambda built in the
 * static initializer. The public invoke methods forward to private bodies that share one pattern:
 * call FeedHeader with a fixed greeting when the composer allows it, otherwise skip the group. The
 * bodies differ only in the greeting text and, for morning, a non-null second argument.
 */
package feed.compose;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import app.player.queue.DispatchingFunction2;

import kotlin.Unit;

public abstract class FeedHeaderComposables {
    /**
     * Assigned in the static block below, not at declaration.
     */
    public static final ComposableLambda afternoonLambda;
    public static final ComposableLambda eveningLambda;
    public static final ComposableLambda morningLambda;

    public static Unit invokeAfternoon(Composer composer, int i) {
        return afternoonContent(composer, i);
    }

    public static Unit invokeEvening(Composer composer, int i) {
        return eveningContent(composer, i);
    }

    public static Unit invokeMorning(Composer composer, int i) {
        return morningContent(composer, i);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 5019, key = -1101675327, startOffset = 4915)
    private static final Unit eveningContent(Composer $composer, int $changed) {
        // Skipping is allowed only when the low two bits of $changed equal 2; for example $changed
        // = 2 may skip, while $changed = 3 runs the body.
        if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                // Tracing starts only while a trace is in progress, and each start is paired with
                // traceEventEnd after the header call.
                ComposerKt.traceEventStart(-1101675327, $changed, -1, "com.priraro.liskov.feature.for_you.feed.compose.ComposableSingletons$FeedHeaderKt.lambda$-1101675327.<anonymous> (FeedHeader.kt:141)");
            }
            // The evening and afternoon headers pass null as the second argument; only the morning
            // one passes a string there.
            FeedHeaderKt.FeedHeader("Good evening", null, null, $composer, 54, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.a;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 4831, key = 1366442963, startOffset = 4725)
    private static final Unit afternoonContent(Composer $composer, int $changed) {
        if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1366442963, $changed, -1, "com.priraro.liskov.feature.for_you.feed.compose.ComposableSingletons$FeedHeaderKt.lambda$1366442963.<anonymous> (FeedHeader.kt:130)");
            }
            FeedHeaderKt.FeedHeader("Good afternoon", null, null, $composer, 54, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.a;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 4636, key = -1397578130, startOffset = 4525)
    private static final Unit morningContent(Composer $composer, int $changed) {
        if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1397578130, $changed, -1, "com.priraro.liskov.feature.for_you.feed.compose.ComposableSingletons$FeedHeaderKt.lambda$-1397578130.<anonymous> (FeedHeader.kt:119)");
            }
            // Same call shape as the other two bodies, so a change to FeedHeader's parameters has
            // to be made in all three.
            FeedHeaderKt.FeedHeader("Good morning", "Acme Corp", null, $composer, 54, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.a;
    }

    static {
        // Each key here equals the key in its body's FunctionKeyMeta and traceEventStart, for
        // example -1397578130 for morning; the lambdas are built in morning, afternoon, evening
        // order.
        morningLambda = ComposableLambdaKt.composableLambdaInstance(-1397578130, false, new DispatchingFunction2(12));
        afternoonLambda = ComposableLambdaKt.composableLambdaInstance(1366442963, false, new DispatchingFunction2(13));
        eveningLambda = ComposableLambdaKt.composableLambdaInstance(-1101675327, false, new DispatchingFunction2(14));
    }
}
