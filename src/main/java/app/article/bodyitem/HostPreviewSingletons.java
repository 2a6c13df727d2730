/*
 * Holds a single untracked composable lambda, keyed 2002780727, that renders the host body item
 * preview. hostPreviewContent forwards to the private body. The body draws HostBodyItemPreview
 * when input changed and otherwise skips to the group end.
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
 * Composable lambda singleton for the host body item preview.
 */
public abstract class HostPreviewSingletons {
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(2002780727, false,
            new PreviewDispatcher(12));

    public static Unit hostPreviewContent(Composer $composer, int $dirty) {
        return hostPreviewBody($composer, $dirty);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 720, key = 2002780727, startOffset = 695)
    private static final Unit hostPreviewBody(Composer $composer, int $dirty) {
        // For dirty 2, (dirty & 3) equals 2, so the composer may skip and leave the earlier output
        // in place. For dirty 0, 1 or 3 the preview runs.
        if ($composer.shouldExecute(($dirty & 3) != 2, $dirty & 1)) {
            // The same check guards both traceEventStart and traceEventEnd, so the two calls stay
            // paired.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2002780727, $dirty, -1, "com.priraro.liskov.feature.article_detail.compose.components.body.item.ComposableSingletons$HostBodyItemPreviewArticleDetailHostKt.lambda$2002780727.<anonymous> (HostBodyItemPreviewArticleDetailHost.kt:14)");
            }
            HostBodyItemKt.HostBodyItemPreview($composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
