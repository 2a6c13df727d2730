/*
 * Holds one shared composable lambda that draws the back icon, built once when the class loads and
 * reused on every composition rather than recreated.
 */
package app.pdfviewer.compose;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import com.priraro.lamarr.R;

import app.ui.compose.DispatchFunction2;

import app.compose.v7_2;

import kotlin.Unit;

import uf1.l0;

public abstract class PdfViewerSingletons {
    /**
     * Created untracked with key -2102497666, the same key that appears in FunctionKeyMeta and
     * traceEventStart below.
     */
    public static final ComposableLambda backIcon = ComposableLambdaKt.composableLambdaInstance(-2102497666, false, new DispatchFunction2(28));

    /**
     * Public entry point that forwards to the private composable body.
     */
    public static Unit backIconContent(Composer composer, int i) {
        return lambda__2102497666$lambda$0(composer, i);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 7189, key = -2102497666, startOffset = 6933)
    private static final Unit lambda__2102497666$lambda$0(Composer composer, int i) {
        // (i & 3) != 2 tells the composer parameters may have changed, so the body runs; with i =
        // 2 nothing changed and the composer may skip straight to the group end.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-2102497666, i, -1, "com.priraro.liskov.feature.pdf_viewer.compose.ComposableSingletons$PdfViewerScreenKt.lambda$-2102497666.<anonymous> (PdfViewerScreen.kt:144)");
            }
            // The content description is resolved from the back string resource within the current
            // composition.
            v7_2.Icon_ww6aTOc(l0.i0(), un.f_2.stringResource(R.string.content_desc_back, composer, 0), null, 0L, composer, 0, 12);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
