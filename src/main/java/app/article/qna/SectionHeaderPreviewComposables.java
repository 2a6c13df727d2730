/*
 * Holds a cached composable lambda and the private body for the section header preview. The lambda
 * instance is made once at class load from a fixed key and a PreviewComposableDispatcher.
 * sectionHeaderPreview is the public entry and just delegates to sectionHeaderPreviewContent,
 * which calls SectionHeaderBodyItemPreview inside trace events that are emitted only while tracing
 * is active.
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

public abstract class SectionHeaderPreviewComposables {
    /**
     * Created once; its key must stay equal to the FunctionKeyMeta key and the traceEventStart key
     * below.
     */
    public static final ComposableLambda previewLambda = ComposableLambdaKt.composableLambdaInstance(1669819255, false, new PreviewComposableDispatcher(29));

    public static Unit sectionHeaderPreview(Composer composer, int i) {
        return sectionHeaderPreviewContent(composer, i);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 775, key = 1669819255, startOffset = 741)
    private static final Unit sectionHeaderPreviewContent(Composer composer, int i) {
        // The preview is skipped when the low two bits of i equal 2 and no force bit is set;
        // skipToGroupEnd then preserves the composer's group layout.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1669819255, i, -1, "com.priraro.liskov.feature.article_detail.compose.components.body.item.ComposableSingletons$SectionHeaderBodyItemPreviewArticleDetailSectionHeaderKt.lambda$1669819255.<anonymous> (SectionHeaderBodyItemPreviewArticleDetailSectionHeader.kt:14)");
            }
            // The flags argument is 0, as the preview receives no parameters.
            SectionHeaderBodyItemKt.SectionHeaderBodyItemPreview(composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
