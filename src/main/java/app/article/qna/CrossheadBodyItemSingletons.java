/*
 * Wraps one crosshead sample in a composable lambda singleton with key 250745542 and dispatcher
 * selector 13. renderCrossheadPreview is the public bridge to the private body, which calls
 * CrossheadBodyItem once with sample text, width 300 and the default text scale.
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

import typography.TextScale;

public abstract class CrossheadBodyItemSingletons {
    public static final ComposableLambda previewContent = ComposableLambdaKt.composableLambdaInstance(250745542, false,
            new PreviewComposableDispatcher(13));

    public static Unit renderCrossheadPreview(Composer composer, int i) {
        return crossheadPreviewBody(composer, i);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 2036, key = 250745542, startOffset = 1866)
    private static final Unit crossheadPreviewBody(Composer $composer, int $changed) {
        // The body is skipped only when the low bits report no change and bit 0 does not force a
        // run.
        if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(250745542, $changed, -1, "com.priraro.liskov.feature.article_detail.compose.components.body.item.ComposableSingletons$CrossheadBodyItemKt.lambda$250745542.<anonymous> (CrossheadBodyItem.kt:50)");
            }
            TextScale.Companion.getClass();
            // Flag 432 is 48+384: both bits of the second and third slots, so the text and the
            // width 300 count as static. Default mask 9 (bits 0 and 3) makes the null first
            // argument and the 0L fourth argument take their defaults.
            CrossheadBodyItemKt.CrossheadBodyItem__UE9MAk(null, "This is a crosshead", 300, 0L, TextScale.DEFAULT, $composer, 432, 9);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
