/*
 * Provides a cached composable preview that draws one crosshead with the sample text, a width of
 * 300 and the default text scale. The crosshead call sits inside the usual execute check and is
 * bracketed by trace events when tracing is on.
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

public abstract class CrossheadBodyItemSingletons {
    public static final ComposableLambda previewLambda = ComposableLambdaKt.composableLambdaInstance(250745542, false, new PreviewDispatcher(7));

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(key = 250745542, startOffset = 1866, endOffset = 2036)
    private static final Unit previewContentBody(Composer composer, int $changed) {
        // Same skip rule as the other previews: when nothing needs running, the group is skipped
        // and the earlier output reused.
        if (composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(250745542, $changed, -1, "com.priraro.liskov.feature.article_detail.compose.components.body.item.ComposableSingletons$CrossheadBodyItemKt.lambda$250745542.<anonymous> (CrossheadBodyItem.kt:50)");
            }
            // The last argument 9 is binary 1001, with bits 0 and 3 set, matching the null first
            // argument and the 0L fourth one.
            CrossheadBodyItemKt.CrossheadBodyItem__UE9MAk(null, "This is a crosshead", 300, 0L, TextScale.defaultStyle, composer, 432, 9);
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
