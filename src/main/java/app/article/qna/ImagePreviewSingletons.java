/*
 * Exposes ImageBodyItemPreview as one static ComposableLambda, which
 * ImageBodyItemPreviewDescriptor registers as the image preview. A public wrapper forwards to the
 * private body. The body calls the preview only when shouldExecute allows it and otherwise skips
 * the group, with trace events around the call while tracing is on.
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

public abstract class ImagePreviewSingletons {
    /**
     * This key equals the FunctionKeyMeta key and the traceEventStart key below, so keep them in
     * step.
     */
    public static final ComposableLambda imageBodyItemPreviewLambda = ComposableLambdaKt.composableLambdaInstance(-2078444169, false, new PreviewComposableDispatcher(22));

    public static Unit imageBodyItemPreviewContent(Composer composer, int i) {
        return imageBodyItemPreviewLambdaContent(composer, i);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 726, key = -2078444169, startOffset = 700)
    private static final Unit imageBodyItemPreviewLambdaContent(Composer composer, int i) {
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-2078444169, i, -1, "com.priraro.liskov.feature.article_detail.compose.components.body.item.ComposableSingletons$ImageBodyItemPreviewArticleDetailImageKt.lambda$-2078444169.<anonymous> (ImageBodyItemPreviewArticleDetailImage.kt:14)");
            }
            // Changed flags of 0 are passed, since this call takes no other inputs.
            ImageBodyItem.ImageBodyItemPreview(composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.a;
    }
}
