/*
 * Wraps QnaBodyItemsDisabledPreview in one static ComposableLambda, and a public wrapper forwards
 * the Composer and flags to the private body. The body runs the preview only when shouldExecute
 * allows it, brackets the call with trace events while tracing is on, and otherwise skips the
 * group.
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

public abstract class QnaDisabledPreviewSingletons {
    /**
     * This key equals the FunctionKeyMeta key and the traceEventStart key below, so change them
     * together.
     */
    public static final ComposableLambda qnaDisabledPreviewLambda = ComposableLambdaKt.composableLambdaInstance(163954135, false, new PreviewComposableDispatcher(24));

    public static Unit qnaDisabledPreviewContent(Composer composer, int i) {
        return qnaDisabledPreviewLambdaContent(composer, i);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 765, key = 163954135, startOffset = 732)
    private static final Unit qnaDisabledPreviewLambdaContent(Composer composer, int i) {
        // The low two bits of i and bit 0 decide the run; on false, skipToGroupEnd keeps the
        // earlier output.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(163954135, i, -1, "com.priraro.liskov.feature.article_detail.compose.components.body.item.ComposableSingletons$QnaBodyItemsDisabledPreviewArticleDetailQADisabledKt.lambda$163954135.<anonymous> (QnaBodyItemsDisabledPreviewArticleDetailQADisabled.kt:14)");
            }
            // Changed flags of 0 are passed, since this call takes no other inputs.
            QnaBodyItemKt.QnaBodyItemsDisabledPreview(composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
