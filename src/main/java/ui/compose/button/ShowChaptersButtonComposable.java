/*
 * Holds one stored composable lambda that draws ShowChaptersButton. The lambda is built on
 * PreviewComposableDispatcher variant 1, which calls content, which in turn runs
 * renderShowChaptersButton. The lambda key equals that method's FunctionKeyMeta key, so the
 * dispatcher's call lands back in this class.
 */
package ui.compose.button;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import kotlin.Unit;

public abstract class ShowChaptersButtonComposable {
    public static final ComposableLambda composableLambda = ComposableLambdaKt.composableLambdaInstance(-2139148760, false, new PreviewComposableDispatcher(1));

    public static Unit content(Composer composer, int i) {
        return renderShowChaptersButton(composer, i);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 3241, key = -2139148760, startOffset = 3205)
    private static final Unit renderShowChaptersButton(Composer composer, int i) {
        // When shouldExecute returns false, ShowChaptersButton is not called, and skipToGroupEnd
        // keeps the composer's position in step with the stored group.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-2139148760, i, -1, "com.priraro.liskov.core.ui.compose.button.ComposableSingletons$ShowChaptersButtonKt.lambda$-2139148760.<anonymous> (ShowChaptersButton.kt:81)");
            }
            ShowChaptersButtonKt.ShowChaptersButton(null, null, composer, 0, 3);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
