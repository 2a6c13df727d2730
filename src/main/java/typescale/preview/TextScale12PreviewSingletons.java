/*
 * Wraps the TextScale 12 preview as a Compose lambda. content forwards to a private renderer,
 * which calls TypeScalePreviews2.ComponentText_TextScale_12_Preview with 0 as its changed flags.
 * lambda holds a composableLambdaInstance under the same key as that renderer.
 */
package typescale.preview;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import app.article.previews.PreviewDispatcher2;
import kotlin.Unit;

public abstract class TextScale12PreviewSingletons {

    /**
     * The key -1186744570 equals both the FunctionKeyMeta key and the trace key of
     * renderTextScale12Preview. false is the tracked flag.
     */
    public static final ComposableLambda lambda = ComposableLambdaKt.composableLambdaInstance(-1186744570, false, new PreviewDispatcher2(26));

    public static Unit content(Composer composer, int i) {
        return renderTextScale12Preview(composer, i);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(
        endOffset = 709,
        key = -1186744570,
        startOffset = 669
    )
    private static final Unit renderTextScale12Preview(Composer composer, int i) {
        // Runs unless the low two bits of i equal 2. For example, i = 0 or i = 3 gives true, while
        // i = 2 gives false and lets the composer skip through skipToGroupEnd.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1186744570, i, -1, "com.priraro.liskov.core.ui.compose.text.preview.ComposableSingletons$ComponentTextTextScale12PreviewTextTypeScale12Kt.lambda$-1186744570.<anonymous> (ComponentTextTextScale12PreviewTextTypeScale12.kt:14)");
            }
            typescale.preview.TypeScalePreviews2.ComponentText_TextScale_12_Preview(composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
