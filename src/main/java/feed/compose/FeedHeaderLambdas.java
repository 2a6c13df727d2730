/*
 * Supplies three fixed composable lambdas, each rendering FeedHeaderKt.FeedHeader with a set
 * greeting for morning, afternoon or evening. Each lambda is created once with a key that matches
 * one private body, and morningContent, afternoonContent and eveningContent are the public routes
 * into those bodies. The bodies take nothing but the composer and its flags, so each either draws
 * its header or skips to the end of its group.
 */
package feed.compose;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import kotlin.Unit;

import singletons.ComposableSingletonDispatcher;

/**
 * Lambdas for use by Compose layers
 **/
public abstract class FeedHeaderLambdas {
    /**
     * Each field pairs with the body carrying the same key: -1397578130 is morning, 1366442963
     * afternoon and -1101675327 evening.
     */
    public static final ComposableLambda goodMorningLambda =
          ComposableLambdaKt.composableLambdaInstance(-1397578130, false, new ComposableSingletonDispatcher(7));

    public static final ComposableLambda goodAfternoonLambda =
          ComposableLambdaKt.composableLambdaInstance(1366442963, false, new ComposableSingletonDispatcher(8));

    public static final ComposableLambda goodEveningLambda =
          ComposableLambdaKt.composableLambdaInstance(-1101675327, false, new ComposableSingletonDispatcher(9));

    /**
     * The three public methods forward straight to the private bodies, so callers outside the
     * class reach them without the annotations.
     */
    public static Unit morningContent(Composer composer, int n) {
        return morningLambda(composer, n);
    }

    public static Unit eveningContent(Composer composer, int n) {
        return eveningLambda(composer, n);
    }

    public static Unit afternoonContent(Composer composer, int n) {
        return afternoonLambda(composer, n);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 4636, key = -1397578130, startOffset = 4525)
    private static final Unit morningLambda(Composer composer, int n) {
        // No parameters, so only the two low flag bits decide: the body is skipped when they read
        // 2, meaning unchanged and not forced.
        if (composer.shouldExecute((n & 3) != 2, n & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1397578130, n, -1,
                      "com.priraro.liskov.feature.for_you.feed.compose.ComposableSingletons$FeedHeaderKt.lambda$-1397578130.<anonymous> (FeedHeader.kt:119)");
            }
            // Only the morning variant passes a second string. The flags 54 mark both string
            // arguments as fixed values, and the default mask 4 (bit 2) leaves the third argument
            // to FeedHeader's own default.
            FeedHeaderKt.FeedHeader("Good morning", "Acme Corp", null, composer, 54, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 5019, key = -1101675327, startOffset = 4915)
    private static final Unit eveningLambda(Composer composer, int n) {
        if (composer.shouldExecute((n & 3) != 2, n & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1101675327, n, -1,
                      "com.priraro.liskov.feature.for_you.feed.compose.ComposableSingletons$FeedHeaderKt.lambda$-1101675327.<anonymous> (FeedHeader.kt:141)");
            }
            // Here the second argument is an explicit null, not a default, because mask 4 covers
            // only the third argument.
            FeedHeaderKt.FeedHeader("Good evening", null, null, composer, 54, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 4831, key = 1366442963, startOffset = 4725)
    private static final Unit afternoonLambda(Composer composer, int n) {
        // Same gating as the other two bodies: skipped when the low bits read 2.
        if (composer.shouldExecute((n & 3) != 2, n & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1366442963, n, -1,
                      "com.priraro.liskov.feature.for_you.feed.compose.ComposableSingletons$FeedHeaderKt.lambda$1366442963.<anonymous> (FeedHeader.kt:130)");
            }
            // Same call shape as the evening body; only the greeting text differs.
            FeedHeaderKt.FeedHeader("Good afternoon", null, null, composer, 54, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
