/*
 * Holds one shared composable lambda, created once at class load with the same key that
 * contentBody reports in its trace and key metadata. contentBody draws text-only button content
 * with the fixed text "Label", or skips the whole group when the composer allows it.
 */
package app.compose.text;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import app.player.queue.DispatchingFunction2;
import kotlin.Unit;
import androidx.compose.ui.text.AnnotatedString;

public abstract class TextOnlyButtonComposables {
    public static final ComposableLambda contentLambda = ComposableLambdaKt.composableLambdaInstance(-412453022, false, new DispatchingFunction2(5));

    /**
     * Public entry point that forwards straight to the private body with the same composer and
     * flags.
     */
    public static Unit invokeContent(Composer composer, int i) {
        return contentBody(composer, i);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 1065, key = -412453022, startOffset = 991)
    private static final Unit contentBody(Composer composer, int i) {
        // Passes whether the two lowest flag bits differ from 2; when shouldExecute returns false,
        // the group is skipped instead of drawn.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-412453022, i, -1, "com.priraro.liskov.core.ui.compose.button.text.ComposableSingletons$TextOnlyTextButtonContentKt.lambda$-412453022.<anonymous> (TextOnlyTextButtonContent.kt:31)");
            }
            TextOnlyTextButtonContentKt.TextOnlyTextButtonContent_FNF3uiM(new AnnotatedString("Label"), null, 0L, composer, 6, 6);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
