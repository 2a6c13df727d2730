/*
 * Holds four singleton composable lambdas for the compact player, each created once with a key and
 * a ComposableDispatcher, plus public static entry points into their private bodies. Two bodies
 * render UnifiedCompactScreen with fixed sample data and no-op events. A third draws a full-size
 * background box and is passed into one of those screens as a slot, and the fourth draws nothing.
 * Every body follows the same skip-or-run pattern with optional tracing.
 */
package brasalix;

import androidx.compose.foundation.layout.g0;
import androidx.compose.foundation.layout.j4_2;
import androidx.compose.foundation.p;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import app.ui.theme.AppTheme;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.player.ui2.PlayerEventsNoOp;
import app.player.ui2.ActionState;
import app.player.ui2.ArticleDetailAdSlotState;

import androidx.compose.ui.Modifier;

import app.playback4.PlaybackProgress;

import shape.Shapes;

import settings.privacy.compose.ComposableDispatcher;

public abstract class UnifiedBrasaLixComposables {
    /**
     * Each integer key here equals the key in the matching body's FunctionKeyMeta, and false is
     * passed as the tracked argument.
     */
    public static final ComposableLambda lambdaMinus853275306 = ComposableLambdaKt.composableLambdaInstance(-853275306, false, new ComposableDispatcher(10));
    public static final ComposableLambda lambda63378281 = ComposableLambdaKt.composableLambdaInstance(63378281, false, new ComposableDispatcher(11));
    public static final ComposableLambda lambda970408671 = ComposableLambdaKt.composableLambdaInstance(970408671, false, new ComposableDispatcher(12));
    public static final ComposableLambda lambdaMinus499497522 = ComposableLambdaKt.composableLambdaInstance(-499497522, false, new ComposableDispatcher(13));

    /**
     * These static methods expose the private bodies, each forwarding its composer and changed
     * mask unchanged.
     */
    public static Unit invokeLambdaMinus499497522(Composer composer, int changed) {
        return lambda__499497522$lambda$0(composer, changed);
    }

    public static Unit invokeLambda63378281(Composer composer, int changed) {
        return lambda_63378281$lambda$0(composer, changed);
    }

    public static Unit invokeLambda970408671(Composer composer, int changed) {
        return lambda_970408671$lambda$0(composer, changed);
    }

    public static Unit invokeLambdaMinus853275306(Composer composer, int changed) {
        return lambda__853275306$lambda$0(composer, changed);
    }

    @FunctionKeyMeta(key = 63378281, startOffset = 9717, endOffset = 10091)
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit lambda_63378281$lambda$0(Composer composer, int changed) {
        // When the low two bits of changed equal 2, the caller reports stable inputs and
        // shouldExecute may return false, so the body is skipped to the group end.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            // Trace events are emitted only while a trace is in progress, and each start is paired
            // with an end below.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(63378281, changed, -1, "com.priraro.liskov.feature.player.unified.compact.compose.ComposableSingletons$UnifiedBrasaLixKt.lambda$63378281.<anonymous> (UnifiedBrasaLix.kt:232)");
            }
            // Ad slot state built for 0, PlaybackProgress of 3000 and 10000, and no-op events give
            // a fixed screen with no live player data.
            ArticleDetailAdSlotState adSlot = ArticleCardFlyTitleKt.adSlotStateFor(0);
            // Passes false and null for the last two slot arguments, where the -499497522 body
            // passes true and lambda970408671.
            ArticleCardFlyTitleKt.UnifiedCompactScreen(ActionState.INSTANCE, adSlot, new PlaybackProgress(3000L, 10000L), new PlayerEventsNoOp(), true, null, false, null, null, composer, 1597446, 416);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // A skipped group keeps its previously composed content.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    @FunctionKeyMeta(key = 970408671, startOffset = 10662, endOffset = 10778)
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit lambda_970408671$lambda$0(Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(970408671, changed, -1, "com.priraro.liskov.feature.player.unified.compact.compose.ComposableSingletons$UnifiedBrasaLixKt.lambda$970408671.<anonymous> (UnifiedBrasaLix.kt:256)");
            }
            // A Box that fills all available space and is painted with the theme's background
            // surface colour in a rectangle, with no children.
            g0.Box(p.background_bw27NRU(j4_2.fillMaxSize(Modifier.Companion, 1.0f), AppTheme.INSTANCE.getColors(composer, 0).surfaces.background, Shapes.RECTANGLE), composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    @FunctionKeyMeta(key = -499497522, startOffset = 10188, endOffset = 10795)
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit lambda__499497522$lambda$0(Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-499497522, changed, -1, "com.priraro.liskov.feature.player.unified.compact.compose.ComposableSingletons$UnifiedBrasaLixKt.lambda$-499497522.<anonymous> (UnifiedBrasaLix.kt:247)");
            }
            ArticleDetailAdSlotState adSlot = ArticleCardFlyTitleKt.adSlotStateFor(5);
            // Same screen as above, but with slot state 5, the seventh argument true, and
            // lambda970408671 as a slot, so the background box is drawn inside it.
            ArticleCardFlyTitleKt.UnifiedCompactScreen(ActionState.INSTANCE, adSlot, new PlaybackProgress(3000L, 10000L), new PlayerEventsNoOp(), true, null, true, (Function2) lambda970408671, null, composer, 14180358, 288);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    @FunctionKeyMeta(key = -853275306, startOffset = 3134, endOffset = 3136)
    @Composable
    private static final Unit lambda__853275306$lambda$0(Composer composer, int changed) {
        // When executed, only tracing runs; this body emits no UI.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-853275306, changed, -1, "com.priraro.liskov.feature.player.unified.compact.compose.ComposableSingletons$UnifiedBrasaLixKt.lambda$-853275306.<anonymous> (UnifiedBrasaLix.kt:63)");
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
