/*
 * Supplies three small composable lambdas for the player queue bottom sheet: a rounded play icon,
 * a next-in-queue icon and an end-of-queue icon, each tinted with the theme's iconTint. The
 * lambdas are created once at class load without tracking, and each public content method forwards
 * to its private body. Every body checks the change flags to decide whether to skip and brackets
 * its drawing with trace events only while tracing is active. None of them builds a layout node;
 * they only call icon composables.
 */
package app.ui.bottomsheet;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import app.designsystem.icon.QueueIconsKt;
import designsystem.IconComponents;

import app.ui.theme.AppTheme;

import kotlin.Unit;

/** Singleton composable lambdas for the player queue bottom sheet. */
public abstract class PlayerQueueBottomSheetPreviews {

    /**
     * Each key matches the FunctionKeyMeta and trace key of one body: -1288522790 for
     * playIconBody, -250228207 for nextInQueueBody and 1913074002 for endOfQueueBody.
     */
    public static final ComposableLambda playIconLambda = ComposableLambdaKt.composableLambdaInstance(-1288522790, false, new app.player.ui2.LambdaDispatcher(24));

    public static final ComposableLambda nextInQueueLambda = ComposableLambdaKt.composableLambdaInstance(-250228207, false, new app.player.ui2.LambdaDispatcher(25));

    public static final ComposableLambda endOfQueueLambda = ComposableLambdaKt.composableLambdaInstance(1913074002, false, new app.player.ui2.LambdaDispatcher(26));

    public static Unit nextInQueueContent(Composer composer, int changed) {
        return nextInQueueBody(composer, changed);
    }

    public static Unit playIconContent(Composer composer, int changed) {
        return playIconBody(composer, changed);
    }

    public static Unit endOfQueueContent(Composer composer, int changed) {
        return endOfQueueBody(composer, changed);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(key = 1913074002, startOffset = 2928, endOffset = 2989)
    private static final Unit endOfQueueBody(Composer composer, int changed) {
        // changed = 2 lets the composer skip and keep the previous icon; any value whose low two
        // bits are not 2 forces a redraw.
        if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1913074002, changed, -1, "com.priraro.liskov.core.ui.compose.bottomsheet.ComposableSingletons$PlayerQueueBottomSheetKt.lambda$1913074002.<anonymous> (PlayerQueueBottomSheet.kt:67)");
            }

            // The tint is read from AppTheme each time the body runs rather than cached in the
            // lambda.
            QueueIconsKt.EndOfQueue_FNF3uiM(
                    null, null,
                    AppTheme.INSTANCE.getColors(composer, 0).palette.iconTint,
                    composer, 0, 3);

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(key = -1288522790, startOffset = 2126, endOffset = 2217)
    private static final Unit playIconBody(Composer composer, int changed) {
        if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1288522790, changed, -1, "com.priraro.liskov.core.ui.compose.bottomsheet.ComposableSingletons$PlayerQueueBottomSheetKt.lambda$-1288522790.<anonymous> (PlayerQueueBottomSheet.kt:49)");
            }

            // The empty string is passed where the queue icons pass null, and the tint is wrapped
            // in a new ym.u object on each run.
            IconComponents.PlayRoundedIcon_gKt5lHk(
                    null, "",

                    new ym.u(AppTheme.INSTANCE.getColors(composer, 0).palette.iconTint),
                    composer, 48, 1);

            // Mirrors the traceEventStart above and is skipped with it when no trace is active.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(key = -250228207, startOffset = 2557, endOffset = 2619)
    private static final Unit nextInQueueBody(Composer composer, int changed) {
        if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-250228207, changed, -1, "com.priraro.liskov.core.ui.compose.bottomsheet.ComposableSingletons$PlayerQueueBottomSheetKt.lambda$-250228207.<anonymous> (PlayerQueueBottomSheet.kt:58)");
            }

            // Same argument pattern as EndOfQueue_FNF3uiM; only the drawn icon differs.
            QueueIconsKt.NextInQueue_FNF3uiM(
                    null, null,
                    AppTheme.INSTANCE.getColors(composer, 0).palette.iconTint,
                    composer, 0, 3);

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
