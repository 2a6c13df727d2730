/*
 * Wraps the crosshead preview in a shared composable lambda so it can be registered for browsing.
 * The body checks whether to run, brackets the call with trace events when tracing is on, and
 * renders CrossheadBodyItemPreview.
 */
package app.article.bodyitem;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import app.compose4.PreviewDispatcher;
import kotlin.Unit;

public abstract class CrossheadPreviewSingletons {
    public static final ComposableLambda previewLambda = ComposableLambdaKt.composableLambdaInstance(-123676041, false, new PreviewDispatcher(8));

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(key = -123676041, startOffset = 720, endOffset = 750)
    private static final Unit previewContentBody(Composer composer, int $changed) {
        // If the composer reports nothing to do, skipToGroupEnd keeps the previous output and no
        // trace events are sent.
        if (composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-123676041, $changed, -1, "com.priraro.liskov.feature.article_detail.compose.components.body.item.ComposableSingletons$CrossheadBodyItemPreviewArticleDetailCrossheadKt.lambda$-123676041.<anonymous> (CrossheadBodyItemPreviewArticleDetailCrosshead.kt:14)");
            }
            CrossheadBodyItemKt.CrossheadBodyItemPreview(composer, 0);
            // Tracing is checked again after the call, so an end event is only sent while tracing
            // is active.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Public forwarder passing the composer and flags unchanged to the private body.
     */
    public static Unit previewContent(Composer composer, int i) {
        return previewContentBody(composer, i);
    }
}
