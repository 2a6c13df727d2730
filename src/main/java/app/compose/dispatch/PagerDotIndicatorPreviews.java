/*
 * Supplies the pager dot indicator preview: a ComposableLambda built around SwitchLambda(1), and a
 * renderer, reached through pagerDotIndicatorPreview, that draws the indicator only when the
 * composer says the group must run.
 */
package app.compose.dispatch;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import java.util.ArrayList;

import kotlin.Unit;

public abstract class PagerDotIndicatorPreviews {

    /**
     * Key 1480488718 equals the key in the renderer's FunctionKeyMeta and trace call; false marks
     * the lambda as untracked.
     */
    public static final ComposableLambda PagerDotIndicatorLambda = ComposableLambdaKt.composableLambdaInstance(1480488718, false,
            new SwitchLambda(1));

    public static Unit pagerDotIndicatorPreview(Composer composer, int changed) {
        return renderPagerDotIndicatorPreview(composer, changed);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 3209, key = 1480488718, startOffset = 3013)
    private static final Unit renderPagerDotIndicatorPreview(Composer composer, int changed) {
        int index = 0;
        // (changed & 3) == 2 means the arguments are unchanged and no run is forced, so the group
        // is skipped; any other value, e.g. 3, runs it.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1480488718, changed, -1,
                        "com.priraro.liskov.core.ui.compose.ComposableSingletons$PagerDotIndicatorKt.lambda$1480488718.<anonymous> (PagerDotIndicator.kt:84)");
            }
            // Page labels are built but not handed to the indicator.
            ArrayList list = new ArrayList<>();
            for (; index < 10; index++) {
                list.add(String.valueOf(index));
            }
            // 432 marks the literals 6 and 2 as static (3 in the slots at bits 4-6 and 7-9), and
            // defaults mask 1 lets the null first argument take its default.
            PagerDotIndicatorKt.PagerDotIndicator(null, 6, 2, composer, 432, 1);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
