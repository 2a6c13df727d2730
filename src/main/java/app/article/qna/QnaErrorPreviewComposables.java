/*
 * Keeps one cached composable lambda and the private body for the Q&A error preview. The lambda is
 * built once when the class loads, from a fixed key and a PreviewComposableDispatcher.
 * errorPreview is the only public entry and forwards straight to errorPreviewContent, which draws
 * QnaBodyItemsErrorPreview between trace start and end markers when tracing is on.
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

public abstract class QnaErrorPreviewComposables {
    /**
     * Shared instance built at class load; its key matches the FunctionKeyMeta key and the
     * traceEventStart key of errorPreviewContent.
     */
    public static final ComposableLambda errorPreviewLambda = ComposableLambdaKt.composableLambdaInstance(1617711127, false, new PreviewComposableDispatcher(26));

    public static Unit errorPreview(Composer composer, int i) {
        return errorPreviewContent(composer, i);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 747, key = 1617711127, startOffset = 717)
    private static final Unit errorPreviewContent(Composer composer, int i) {
        // Skips the body only when the low two bits of i are exactly 2 and bit 0 is clear. In that
        // case skipToGroupEnd must run, so the composer's group structure stays consistent.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1617711127, i, -1, "com.priraro.liskov.feature.article_detail.compose.components.body.item.ComposableSingletons$QnaBodyItemsErrorPreviewArticleDetailQAErrorKt.lambda$1617711127.<anonymous> (QnaBodyItemsErrorPreviewArticleDetailQAError.kt:14)");
            }
            // No parameters are forwarded, so the flags argument is 0.
            QnaBodyItemKt.QnaBodyItemsErrorPreview(composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
