/*
 * Wraps ChapterBodyItemsContainerPreview in a composable lambda singleton with key 303919235 and
 * dispatcher selector 12, so the preview can be held as a value. renderContainerPreview is the
 * public bridge to the private body, which emits no node itself and forwards only the composer.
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

public abstract class ChapterBodyItemsContainerPreviewSingletons {
    public static final ComposableLambda previewContent = ComposableLambdaKt.composableLambdaInstance(303919235, false,
            new PreviewComposableDispatcher(12));

    public static Unit renderContainerPreview(Composer composer, int i) {
        return containerPreviewBody(composer, i);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 771, key = 303919235, startOffset = 733)
    private static final Unit containerPreviewBody(Composer $composer, int $changed) {
        // z is false only when the low two bits are 2 (unchanged). shouldExecute may still run the
        // body if bit 0 is set.
        boolean z = true;
        if (($changed & 3) == 2) {
            z = false;
        }
        if ($composer.shouldExecute(z, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(303919235, $changed, -1, "com.priraro.liskov.feature.article_detail.compose.components.body.item.ComposableSingletons$ChapterBodyItemsContainerPreviewArticleDetailChaptersKt.lambda$303919235.<anonymous> (ChapterBodyItemsContainerPreviewArticleDetailChapters.kt:14)");
            }
            // Changed is 0 since the container preview takes no arguments.
            ChapterBodyItemKt.ChapterBodyItemsContainerPreview($composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
