/*
 * Wraps ChapterBodyItemPreview in a composable lambda singleton with key -42152929 and dispatcher
 * selector 11, so the preview can be passed around as a value. renderPreview is the public bridge
 * to the private body, which forwards the composer and emits no node of its own, so all layout
 * comes from ChapterBodyItemPreview.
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

public abstract class ChapterBodyItemPreviewSingletons {
    public static final ComposableLambda previewContent = ComposableLambdaKt.composableLambdaInstance(-42152929, false,
            new PreviewComposableDispatcher(11));

    public static Unit renderPreview(Composer composer, int i) {
        return previewBody(composer, i);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 741, key = -42152929, startOffset = 713)
    private static final Unit previewBody(Composer $composer, int $changed) {
        // z is false only when the low two bits are 2, meaning the caller reports no change.
        // shouldExecute still weighs bit 0, which can force a run.
        boolean z = true;
        if (($changed & 3) == 2) {
            z = false;
        }
        if ($composer.shouldExecute(z, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-42152929, $changed, -1, "com.priraro.liskov.feature.article_detail.compose.components.body.item.ComposableSingletons$ChapterBodyItemPreviewArticleDetailChaptersKt.lambda$-42152929.<anonymous> (ChapterBodyItemPreviewArticleDetailChapters.kt:14)");
            }
            // Changed is 0 because the preview takes no arguments.
            ChapterBodyItemKt.ChapterBodyItemPreview($composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
