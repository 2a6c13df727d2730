/*
 * Provides a cached composable preview that draws a single divider 300 wide with the default text
 * scale. The body runs only when the composer asks for it and is bracketed by trace events when
 * tracing is on.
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
import textscale.TextScale;

public abstract class DividerBodyItemSingletons {
    public static final ComposableLambda previewLambda = ComposableLambdaKt.composableLambdaInstance(708619558, false, new PreviewDispatcher(9));

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(key = 708619558, startOffset = 1828, endOffset = 1955)
    private static final Unit previewContentBody(Composer composer, int $changed) {
        // When shouldExecute is false, skipToGroupEnd keeps the earlier divider output and nothing
        // is traced.
        if (composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(708619558, $changed, -1, "com.priraro.liskov.feature.article_detail.compose.components.body.item.ComposableSingletons$DividerBodyItemKt.lambda$708619558.<anonymous> (DividerBodyItem.kt:50)");
            }
            // The last argument 1 sets only bit 0, the position of the null first argument.
            DividerBodyItemKt.DividerBodyItem_uFdPcIQ(null, 300, TextScale.defaultStyle, composer, 48, 1);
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
