/*
 * Holds one cached composable lambda and the private body behind the Q&A embed preview. The lambda
 * instance is built once, at class load, from a fixed key and a PreviewComposableDispatcher.
 * embedPreview is the public static entry point and only delegates to embedPreviewContent, which
 * renders QnaBodyItemsEmbedPreview inside optional trace markers.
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

public abstract class QnaEmbedPreviewComposables {
    /**
     * Created once and shared; the false argument makes this an untracked lambda instance, and the
     * key is the same one used by the FunctionKeyMeta and trace call below.
     */
    public static final ComposableLambda embedPreviewLambda = ComposableLambdaKt.composableLambdaInstance(2045508631, false, new PreviewComposableDispatcher(25));

    public static Unit embedPreview(Composer composer, int i) {
        return embedPreviewContent(composer, i);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 747, key = 2045508631, startOffset = 717)
    private static final Unit embedPreviewContent(Composer composer, int i) {
        // The body runs unless the low two bits of i equal 2, the unchanged case; bit 0 forces a
        // run. When it is skipped, skipToGroupEnd keeps the composer's groups aligned.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2045508631, i, -1, "com.priraro.liskov.feature.article_detail.compose.components.body.item.ComposableSingletons$QnaBodyItemsEmbedPreviewArticleDetailQAEmbedKt.lambda$2045508631.<anonymous> (QnaBodyItemsEmbedPreviewArticleDetailQAEmbed.kt:14)");
            }
            // The preview takes no parameters, so 0 is passed as its changed flags.
            QnaBodyItemKt.QnaBodyItemsEmbedPreview(composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
