/*
 * Exposes one shared composable lambda that draws QnaBodyItemKt.QnaBodyItemsDefaultPreview,
 * passing 0 as its changed mask. contentLambda is created once from PreviewDispatcher(15) during
 * class initialisation, while content is a static entry into the same body.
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

/* compiled from: QnaBodyItemsDefaultPreviewArticleDetailQADefault.kt */
public abstract class QnaBodyItemsDefaultPreviewSingletons {
    /**
     * The same number is used as contentBody's FunctionKeyMeta key and as its traceEventStart key.
     */
    public static final ComposableLambda contentLambda = ComposableLambdaKt.composableLambdaInstance(235909399, false, new PreviewDispatcher(15));

    public static Unit content(Composer composer, int changed) {
        return contentBody(composer, changed);
    }

    @FunctionKeyMeta(key = 235909399, startOffset = 727, endOffset = 759)
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit contentBody(Composer $composer, int $changed) {
        // The body is skipped only when shouldExecute returns false. For example, $changed = 2
        // makes ($changed & 3) != 2 false with low bit 0, letting the composer skip, whereas
        // $changed = 1 gives true with the low bit set.
        if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(235909399, $changed, -1, "com.priraro.liskov.feature.article_detail.compose.components.body.item.ComposableSingletons$QnaBodyItemsDefaultPreviewArticleDetailQADefaultKt.lambda$235909399.<anonymous> (QnaBodyItemsDefaultPreviewArticleDetailQADefault.kt:14)");
            }
            QnaBodyItemKt.QnaBodyItemsDefaultPreview($composer, 0);
            // The end event is emitted only while tracing is still in progress, and both branches
            // return Unit.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return Unit.INSTANCE;
            }
            return Unit.INSTANCE;
        }
        $composer.skipToGroupEnd();
        return Unit.INSTANCE;
    }
}
