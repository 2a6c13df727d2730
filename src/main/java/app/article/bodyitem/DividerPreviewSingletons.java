/*
 * Holds a single untracked composable lambda, keyed 1759302135, that renders the divider body item
 * preview. dividerPreviewContent runs the private body. The body either draws
 * DividerBodyItemPreview between paired trace events or skips to the group end.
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

/**
 * Composable lambda singleton for the divider body item preview.
 */
public abstract class DividerPreviewSingletons {
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(1759302135, false,
            new PreviewDispatcher(10));

    public static Unit dividerPreviewContent(Composer $composer, int $dirty) {
        return dividerPreviewBody($composer, $dirty);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 738, key = 1759302135, startOffset = 710)
    private static final Unit dividerPreviewBody(Composer $composer, int $dirty) {
        // When (dirty & 3) equals 2, no input changed. So for dirty 2 the composer may skip and
        // keep its earlier output through skipToGroupEnd, while dirty 0 or 3 reports a change and
        // draws.
        if ($composer.shouldExecute(($dirty & 3) != 2, $dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1759302135, $dirty, -1, "com.priraro.liskov.feature.article_detail.compose.components.body.item.ComposableSingletons$DividerBodyItemPreviewArticleDetailDividerKt.lambda$1759302135.<anonymous> (DividerBodyItemPreviewArticleDetailDivider.kt:14)");
            }
            // Passing 0 as the changed flags marks nothing as known to be unchanged for the
            // preview.
            DividerBodyItemKt.DividerBodyItemPreview($composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
