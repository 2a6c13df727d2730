/*
 * Caches one composable lambda and the private body for the Q&A loading preview. The lambda
 * instance is created once, at class load, with a fixed key and a PreviewComposableDispatcher.
 * loadingPreview is the public static entry and just delegates to loadingPreviewContent, which
 * renders QnaBodyItemsLoadingPreview and wraps it in trace events only while tracing is in
 * progress.
 */
package app.article.qna;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import app.article.ui4.PreviewComposableDispatcher;

import kotlin.Unit;

public abstract class QnaLoadingPreviewComposables {
    /**
     * Built once and reused; the key here is the same one used in the FunctionKeyMeta annotation
     * and the trace call of loadingPreviewContent.
     */
    public static final ComposableLambda loadingPreviewLambda = ComposableLambdaKt.composableLambdaInstance(-446071529, false, new PreviewComposableDispatcher(27));

    public static Unit loadingPreview(Composer composer, int i) {
        return loadingPreviewContent(composer, i);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 759, key = -446071529, startOffset = 727)
    private static final Unit loadingPreviewContent(Composer composer, int i) {
        // If the low two bits of i equal 2 and nothing forces a run, the preview is skipped, and
        // skipToGroupEnd then keeps the composer's group positions correct.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-446071529, i, -1, "com.priraro.liskov.feature.article_detail.compose.components.body.item.ComposableSingletons$QnaBodyItemsLoadingPreviewArticleDetailQALoadingKt.lambda$-446071529.<anonymous> (QnaBodyItemsLoadingPreviewArticleDetailQALoading.kt:14)");
            }
            // Passes 0 because the preview has no parameters whose change state needs reporting.
            QnaBodyItemKt.QnaBodyItemsLoadingPreview(composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
