/*
 * Caches a composable lambda whose body renders a fixed section header reading "Episode summary".
 * The lambda is created once at class load from a fixed key and a PreviewComposableDispatcher.
 * episodeSummary is the public static entry and only forwards to episodeSummaryContent, which
 * draws the header between optional trace markers.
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

import textscale.TextScale;

public abstract class SectionHeaderBodyItemComposables {
    /**
     * Single shared instance; its key also appears in the FunctionKeyMeta annotation and in the
     * trace start call of episodeSummaryContent.
     */
    public static final ComposableLambda episodeSummaryLambda = ComposableLambdaKt.composableLambdaInstance(-1817371386, false, new PreviewComposableDispatcher(28));

    public static Unit episodeSummary(Composer composer, int i) {
        return episodeSummaryContent(composer, i);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 1881, key = -1817371386, startOffset = 1697)
    private static final Unit episodeSummaryContent(Composer composer, int i) {
        // Drawing is skipped only when the low two bits of i equal 2 with bit 0 clear, and
        // skipToGroupEnd then keeps the composer in step.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1817371386, i, -1, "com.priraro.liskov.feature.article_detail.compose.components.body.item.ComposableSingletons$SectionHeaderBodyItemKt.lambda$-1817371386.<anonymous> (SectionHeaderBodyItem.kt:47)");
            }
            // Touches the TextScale companion before DEFAULT is read; the result of getClass() is
            // discarded.
            TextScale.Companion.getClass();
            // All arguments are literals: the header text, the default text scale, the number, the
            // null and the two trailing ints are the same on every call.
            SectionHeaderBodyItemKt.SectionHeaderBodyItem_942rkJo("Episode summary", TextScale.DEFAULT, 300, null, composer, 390, 8);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
