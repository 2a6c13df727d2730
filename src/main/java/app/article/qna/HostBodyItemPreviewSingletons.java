/*
 * Wraps HostBodyItemPreview in one static ComposableLambda, and a public wrapper forwards the
 * Composer and flags to the private body. The body runs the preview only when shouldExecute allows
 * it, brackets the call with trace events while tracing is on, and otherwise skips the whole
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

public abstract class HostBodyItemPreviewSingletons {
    public static final ComposableLambda hostBodyItemPreviewLambda = ComposableLambdaKt.composableLambdaInstance(2002780727, false, new PreviewComposableDispatcher(20));

    public static Unit hostBodyItemPreviewContent(Composer composer, int i) {
        return hostBodyItemPreviewLambdaContent(composer, i);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 720, key = 2002780727, startOffset = 695)
    private static final Unit hostBodyItemPreviewLambdaContent(Composer composer, int i) {
        // When shouldExecute returns false, skipToGroupEnd reuses this group's earlier output.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2002780727, i, -1, "com.priraro.liskov.feature.article_detail.compose.components.body.item.ComposableSingletons$HostBodyItemPreviewArticleDetailHostKt.lambda$2002780727.<anonymous> (HostBodyItemPreviewArticleDetailHost.kt:14)");
            }
            // Changed flags of 0 are passed, since this call takes no other inputs.
            HostBodyComponents.HostBodyItemPreview(composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.a;
    }
}
