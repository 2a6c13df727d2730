/*
 * Provides a shared composable lambda that renders ImageBodyItemKt.ImageBodyItem_olntQ_Q with
 * fixed sample data. That data is a caption built as annotated text, a credit string with an
 * UNKNOWN credit type, the COMPACT text scale and a remembered click handler. contentLambda is
 * created once from PreviewDispatcher(13), and content calls the same body directly. When the
 * composer lets the group be skipped, nothing is built and skipToGroupEnd is called instead.
 */
package app.article.bodyitem;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import app.compose.state.ClickHandler;
import app.compose4.PreviewDispatcher;
import app.lambdas2.FeatureRequestHelpers;
import app.text.AnnotationRange;
import app.text.CustomAnnotationBuilder;
import app.theme.TextScale;

import com.priraro.liskov.core.model.articlebody.cp2.ImageCreditType;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/* compiled from: ImageBodyItem.kt */
public abstract class ImageBodyItemSingletons {
    public static final ComposableLambda contentLambda = ComposableLambdaKt.composableLambdaInstance(-1516683930, false, new PreviewDispatcher(13));

    public static Unit content(Composer composer, int changed) {
        return contentBody(composer, changed);
    }

    @FunctionKeyMeta(key = -1516683930, startOffset = 6120, endOffset = 6553)
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit contentBody(Composer $composer, int $changed) {
        if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1516683930, $changed, -1, "com.priraro.liskov.feature.article_detail.compose.components.body.item.ComposableSingletons$ImageBodyItemKt.lambda$-1516683930.<anonymous> (ImageBodyItem.kt:143)");
            }
            ImageCreditType creditType = ImageCreditType.UNKNOWN;
            // Inlined annotated-text builder with its default capacity
            int capacity = (1 & 1) != 0 ? 16 : 0;
            StringBuilder builder = new StringBuilder(capacity);
            ArrayList ranges = FeatureRequestHelpers.createList();
            new ArrayList<>();
            builder.append("Sample caption");
            String text = builder.toString();
            // closedRanges is pre-sized to the number of ranges. Each range is converted with
            // toRange, given the builder's final length, which is 14 for "Sample caption". An
            // empty list leaves the caption with no ranges.
            ArrayList closedRanges = new ArrayList<>(ranges.size());
            int size = ranges.size();
            for (int index = 0; index < size; index++) {
                closedRanges.add(((AnnotationRange) ranges.get(index)).toRange(builder.length()));
            }
            CustomAnnotationBuilder annotated = new CustomAnnotationBuilder(text, closedRanges);
            TextScale textStyle = TextScale.COMPACT;
            // rememberedValue gives the Empty marker only before this slot has been filled. The
            // ClickHandler is therefore created and stored on the first composition, and later
            // recompositions pass the same instance.
            Object it = $composer.rememberedValue();
            if (it == Composer.Companion.getEmpty()) {
                it = new ClickHandler(19);
                $composer.updateRememberedValue(it);
            }
            // The caption goes in as the CustomAnnotationBuilder built above, and the handler is
            // cast to Function1 because the remembered slot is read as a plain Object; the last
            // two ints are fixed masks for this call.
            ImageBodyItemKt.ImageBodyItem_olntQ_Q("https://..", 1.0f, Float.NaN, null, "Sample credit", creditType, annotated, textStyle, (Function1) it, $composer, 100884918, 8);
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
