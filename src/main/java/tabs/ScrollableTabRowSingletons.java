/*
 * Holds two cached composable lambdas for tab row dividers. Each field is built once from a group
 * key and a LambdaDispatcher2 index, and the public invoke methods forward to the private bodies.
 * Each body skips when Compose reports no change, otherwise it draws one divider between paired
 * trace calls.
 */
package tabs;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import app.pool.LambdaDispatcher2;
import kotlin.Unit;

public abstract class ScrollableTabRowSingletons {
    /**
     * The key -362143727 equals spacedDividerContent's FunctionKeyMeta key, and that body draws
     * the spaced divider.
     */
    public static final ComposableLambda dividerLambda = ComposableLambdaKt.composableLambdaInstance(-362143727, false, new LambdaDispatcher2(24));
    /**
     * The key 1379107622 equals defaultDividerContent's FunctionKeyMeta key, and that body draws
     * the bottom divider.
     */
    public static final ComposableLambda spacedDividerLambda = ComposableLambdaKt.composableLambdaInstance(1379107622, false, new LambdaDispatcher2(25));

    /**
     * Forwards to defaultDividerContent, which draws DefaultTabBottomDivider.
     */
    public static Unit invokeDefaultDivider(Composer composer, int changed) {
        return defaultDividerContent(composer, changed);
    }

    /**
     * Forwards to spacedDividerContent, which draws SpacedTabDivider.
     */
    public static Unit invokeSpacedDivider(Composer composer, int changed) {
        return spacedDividerContent(composer, changed);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(key = 1379107622, startOffset = 3127, endOffset = 3156)
    private static final Unit defaultDividerContent(Composer composer, int changed) {
        // A change state of 2 in the low two bits means unchanged, so Compose may skip; a set bit
        // 0 forces execution.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1379107622, changed, -1, "com.priraro.liskov.core.ui.compose.tabs.ComposableSingletons$LiskovScroll" + "ableTabRowKt.lambda$1379107622.<anonymous> (LiskovScrollableTabRow.kt:69)");
            }
            // A changed mask of 0 leaves every argument state uncertain, so the callee decides for
            // itself whether to skip.
            LiskovScrollableTabRowKt.DefaultTabBottomDivider(composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skipping keeps the divider emitted earlier unchanged.
            composer.skipToGroupEnd();
        }
        return Unit.a;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(key = -362143727, startOffset = 3047, endOffset = 3069)
    private static final Unit spacedDividerContent(Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-362143727, changed, -1, "com.priraro.liskov.core.ui.compose.tabs.ComposableSingletons$LiskovScroll" + "ableTabRowKt.lambda$-362143727.<anonymous> (LiskovScrollableTabRow.kt:68)");
            }
            // null and 0.0F fill the first two parameters. The default mask 3 sets bits 0 and 1,
            // so the callee uses its own defaults for both.
            LiskovScrollableTabRowKt.SpacedTabDivider_rAjV9yQ(null, 0.0F, composer, 0, 3);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.a;
    }
}
