/*
 * Holds three composable lambdas for the queue bottom sheet. Each is built once, when the class
 * loads, with a fixed key and a LambdaDispatcher given its own index. The public static methods
 * forward to private bodies that draw a play icon, a next-in-queue icon and an end-of-queue icon.
 * Each icon is tinted with the theme's primary content color, read through the composer. Every
 * body follows the same pattern: decide whether to run, open a trace if tracing is on, draw, and
 * otherwise skip the group.
 */
package app.player.ui;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import app.playerui.LambdaDispatcher;
import app.theme.ThemeAccessor;
import designsystem.icon.PlayKt;
import designsystem.icon.QueueIcons;
import kotlin.Unit;

public abstract class PlayerQueueBottomSheetSingletons {
    /**
     * The key given to each lambda matches the key in the matching body's traceEventStart call and
     * FunctionKeyMeta.
     */
    public static final ComposableLambda playRoundedIconLambda = ComposableLambdaKt.composableLambdaInstance(-670759170, false,
            new LambdaDispatcher(7));
    public static final ComposableLambda nextInQueueLambda = ComposableLambdaKt.composableLambdaInstance(223140469, false,
            new LambdaDispatcher(8));
    public static final ComposableLambda endOfQueueLambda = ComposableLambdaKt.composableLambdaInstance(2038627958, false,
            new LambdaDispatcher(9));

    public static Unit nextInQueue(Composer composer, int i) {
        return lambda_223140469$lambda$0(composer, i);
    }

    public static Unit endOfQueue(Composer composer, int i) {
        return lambda_2038627958$lambda$0(composer, i);
    }

    public static Unit playRoundedIcon(Composer composer, int i) {
        return lambda__670759170$lambda$0(composer, i);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 3012, key = 2038627958, startOffset = 2951)
    private static final Unit lambda_2038627958$lambda$0(Composer composer, int i) {
        // Runs unless the low two bits of i equal 2 and the composer allows skipping, in which
        // case skipToGroupEnd keeps the earlier output; an i of 3 runs the body. Bit 0 of i is
        // passed along as the force flag.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            // Tracing comes in pairs: this traceEventStart must be matched by the traceEventEnd
            // after drawing, and both sit behind the same check.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2038627958, i, -1,
                        "com.priraro.liskov.feature.player.ComposableSingletons$PlayerQueueBottomSheetKt.lambda$2038627958.<anonymous> (PlayerQueueBottomSheet.kt:68)");
            }
            QueueIcons.EndOfQueue_FNF3uiM(null, null, ThemeAccessor.theme.getColors(composer, 0).content.primary, composer, 0, 3);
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
    @FunctionKeyMeta(endOffset = 2642, key = 223140469, startOffset = 2580)
    private static final Unit lambda_223140469$lambda$0(Composer composer, int i) {
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(223140469, i, -1,
                        "com.priraro.liskov.feature.player.ComposableSingletons$PlayerQueueBottomSheetKt.lambda$223140469.<anonymous> (PlayerQueueBottomSheet.kt:59)");
            }
            QueueIcons.NextInQueue_FNF3uiM(null, null, ThemeAccessor.theme.getColors(composer, 0).content.primary, composer, 0, 3);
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
    @FunctionKeyMeta(endOffset = 2233, key = -670759170, startOffset = 2142)
    private static final Unit lambda__670759170$lambda$0(Composer composer, int i) {
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-670759170, i, -1,
                        "com.priraro.liskov.feature.player.ComposableSingletons$PlayerQueueBottomSheetKt.lambda$-670759170.<anonymous> (PlayerQueueBottomSheet.kt:50)");
            }
            long color = ThemeAccessor.theme.getColors(composer, 0).content.primary;
            // The play icon gets an empty content description and its color wrapped before the
            // call, unlike the queue icons, which take the raw color value.
            PlayKt.PlayRoundedIcon_gKt5lHk(null, "", new ym.u(color), composer, 48, 1);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
