/*
 * Wraps QnaBodyItemsDefaultPreview in one static ComposableLambda, and a public wrapper forwards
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

public abstract class QnaDefaultPreviewSingletons {
    public static final ComposableLambda qnaDefaultPreviewLambda = ComposableLambdaKt.composableLambdaInstance(235909399, false, new PreviewComposableDispatcher(23));

    public static Unit qnaDefaultPreviewContent(Composer composer, int i) {
        return qnaDefaultPreviewLambdaContent(composer, i);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 759, key = 235909399, startOffset = 727)
    private static final Unit qnaDefaultPreviewLambdaContent(Composer composer, int i) {
        // The low two bits of i and bit 0 decide the run; on false, skipToGroupEnd keeps the
        // earlier output.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(235909399, i, -1, "com.priraro.liskov.feature.article_detail.compose.components.body.item.ComposableSingletons$QnaBodyItemsDefaultPreviewArticleDetailQADefaultKt.lambda$235909399.<anonymous> (QnaBodyItemsDefaultPreviewArticleDetailQADefault.kt:14)");
            }
            // Changed flags of 0 are passed, since this call takes no other inputs.
            QnaBodyItemKt.QnaBodyItemsDefaultPreview(composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
