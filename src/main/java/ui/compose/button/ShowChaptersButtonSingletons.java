/*
 * Holds one composable lambda, built once at class load with a ButtonLambdaSwitch index, whose
 * body renders ShowChaptersButton with both optional arguments left null.
 * showChaptersButtonContent is the public path into that body.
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

public abstract class ShowChaptersButtonSingletons {
    public static final ComposableLambda showChaptersButtonLambda = ComposableLambdaKt.composableLambdaInstance(-2139148760, false, new ButtonLambdaSwitch(23));

    public static Unit showChaptersButtonContent(Composer composer, int i) {
        return lambda__2139148760$lambda$0(composer, i);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 3241, key = -2139148760, startOffset = 3205)
    private static final Unit lambda__2139148760$lambda$0(Composer composer, int i) {
        // If the low two bits of i equal 2, the composer may skip the body and keep what it
        // emitted before.
        if (!composer.shouldExecute((i & 3) != 2, i & 1)) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-2139148760, i, -1, "com.priraro.liskov.core.ui.compose.button.ComposableSingletons$ShowChaptersButtonKt.lambda$-2139148760.<anonymous> (ShowChaptersButton.kt:81)");
            }
            // Passes null for both leading arguments, so the button relies on whatever defaults it
            // declares for them.
            ShowChaptersButtonKt.ShowChaptersButton(null, null, composer, 0, 3);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
