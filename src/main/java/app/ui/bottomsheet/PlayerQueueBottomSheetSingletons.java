/*
 * Provides three themed icon lambdas used by a player queue bottom sheet: a rounded play icon, a
 * next-in-queue icon and an end-of-queue icon. The play lambda uses IndexedFunction2(29), while
 * the other two use LambdaDispatcher with ids 0 and 1. That dispatcher calls back into
 * nextInQueueContent and endOfQueueContent here, which forward to the private bodies. Each body
 * draws its icon in the theme's icon tint and skips when the changed flags allow.
 */
package app.ui.bottomsheet;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import color.Color2;

import app.ui.downloads.IndexedFunction2;

import designsystem.icon.PlayKt;
import designsystem.icon.QueueIcons;

import app.theme.ThemeAccessor;

import kotlin.Unit;

public abstract class PlayerQueueBottomSheetSingletons {
    public static final ComposableLambda playIconLambda = ComposableLambdaKt.composableLambdaInstance(-1288522790, false, new IndexedFunction2(29));
    /**
     * LambdaDispatcher(0) and LambdaDispatcher(1) route to nextInQueueContent and
     * endOfQueueContent. Changing those ids or that dispatcher's cases breaks this link.
     */
    public static final ComposableLambda nextInQueueLambda = ComposableLambdaKt.composableLambdaInstance(-250228207, false, new LambdaDispatcher(0));
    public static final ComposableLambda endOfQueueLambda = ComposableLambdaKt.composableLambdaInstance(1913074002, false, new LambdaDispatcher(1));

    /**
     * Public entry points that the dispatcher can reach. Each one only forwards to its private
     * body.
     */
    public static Unit nextInQueueContent(Composer composer, int i) {
        return nextInQueueBody(composer, i);
    }

    public static Unit playIconContent(Composer composer, int i) {
        return playIconBody(composer, i);
    }

    public static Unit endOfQueueContent(Composer composer, int i) {
        return endOfQueueBody(composer, i);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(key = 1913074002, startOffset = 2928, endOffset = 2989)
    private static final Unit endOfQueueBody(Composer composer, int i) {
        // Skippable when the low two bits of i equal 2. For example, i = 2 may reuse the previous
        // output through skipToGroupEnd, while i = 1 draws again.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1913074002, i, -1, "com.priraro.liskov.core.ui.compose.bottomsheet.ComposableSingletons$PlayerQueueBottomSheetKt.lambda$1913074002.<anonymous> (PlayerQueueBottomSheet.kt:67)");
            }
            // Draws the end-of-queue icon with null for its first two arguments and the theme's
            // icon tint as its color.
            QueueIcons.EndOfQueue_FNF3uiM(
                    null,
                    null,
                    ThemeAccessor.INSTANCE.getColors(composer, 0).iconColors.tint,
                    composer, 0, 3
            );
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
    @FunctionKeyMeta(key = -1288522790, startOffset = 2126, endOffset = 2217)
    private static final Unit playIconBody(Composer composer, int i) {
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1288522790, i, -1, "com.priraro.liskov.core.ui.compose.bottomsheet.ComposableSingletons$PlayerQueueBottomSheetKt.lambda$-1288522790.<anonymous> (PlayerQueueBottomSheet.kt:49)");
            }
            // The tint is read as a raw long and then wrapped in Color2, because this icon call
            // takes a Color2 object rather than a long.
            long color = ThemeAccessor.INSTANCE.getColors(composer, 0).iconColors.tint;
            // The second argument is an empty string. The first argument is null, as in the other
            // icon calls.
            PlayKt.PlayRoundedIcon_gKt5lHk(null, "", new Color2(color), composer, 48, 1);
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
    @FunctionKeyMeta(key = -250228207, startOffset = 2557, endOffset = 2619)
    private static final Unit nextInQueueBody(Composer composer, int i) {
        // Uses the same skip rule as the other bodies. With i = 2 the icon may be skipped, while i
        // = 3 redraws it.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-250228207, i, -1, "com.priraro.liskov.core.ui.compose.bottomsheet.ComposableSingletons$PlayerQueueBottomSheetKt.lambda$-250228207.<anonymous> (PlayerQueueBottomSheet.kt:58)");
            }
            // Draws the next-in-queue icon, again with null for its first two arguments and the
            // theme's icon tint as its color.
            QueueIcons.NextInQueue_FNF3uiM(
                    null,
                    null,
                    ThemeAccessor.INSTANCE.getColors(composer, 0).iconColors.tint,
                    composer, 0, 3
            );
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
