/*
 * Draws a themed horizontal divider through a composable lambda that is created once, when the
 * class loads. invokeDivider forwards to the private body, which either draws the divider or skips
 * its group.
 */
package feed.compose;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import app.lambdas2.Dividers;
import app.player.queue.DispatchingFunction2;
import app.theme.ThemeAccessor;

import kotlin.Unit;

public abstract class DividerComposables {
    /**
     * The key 535791555 also appears in the body's FunctionKeyMeta and in its traceEventStart
     * call, and all three uses carry the same value.
     */
    public static final ComposableLambda dividerLambda = ComposableLambdaKt.composableLambdaInstance(535791555, false, new DispatchingFunction2(11));

    public static Unit invokeDivider(Composer composer, int i) {
        return dividerBody(composer, i);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 9603, key = 535791555, startOffset = 9452)
    private static final Unit dividerBody(Composer composer, int i) {
        // (i & 3) != 2 is false only when the low two bits equal 2, as for i = 2 or 6, so only
        // then may the composer skip; bit 0 is passed as the second argument.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(535791555, i, -1, "com.priraro.liskov.feature.for_you.feed.compose.ComposableSingletons$AddJobTitleModalKt.lambda$535791555.<anonymous> (AddJobTitleModal.kt:226)");
            }
            // The divider color is looked up from the theme on each run rather than cached.
            Dividers.HorizontalDivider_9IZ8Weo(null, 0.0f, ThemeAccessor.INSTANCE.getColors(composer, 0).divider.color, composer, 0, 3);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.a;
    }
}
