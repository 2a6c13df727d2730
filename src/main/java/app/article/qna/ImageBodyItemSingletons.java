/*
 * Renders ImageBodyItem_olntQ_Q with fixed inputs. It builds an AnnotatedString caption from a
 * string builder and a list of annotation ranges, and keeps one StateReducer callback in the
 * composition across recompositions. The lambda is one static ComposableLambda, reached through a
 * public wrapper around the private body.
 */
package app.article.qna;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import annotated.AnnotatedRange;
import androidx.compose.ui.text.AnnotatedString;
import app.article.ui4.PreviewComposableDispatcher;
import app.bridge3.StateReducer;
import com.priraro.liskov.core.model.articlebody.cp2.ImageCreditType;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlin.collections.unsigned.a_2;
import kotlin.jvm.functions.Function1;
import typography.TextScale;

public abstract class ImageBodyItemSingletons {
    public static final ComposableLambda imageBodyItemLambda = ComposableLambdaKt.composableLambdaInstance(-1516683930, false, new PreviewComposableDispatcher(21));

    public static Unit imageBodyItemContent(Composer composer, int i) {
        return imageBodyItemLambdaContent(composer, i);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 6553, key = -1516683930, startOffset = 6120)
    private static final Unit imageBodyItemLambdaContent(Composer composer, int i) {
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1516683930, i, -1, "com.priraro.liskov.feature.article_detail.compose.components.body.item.ComposableSingletons$ImageBodyItemKt.lambda$-1516683930.<anonymous> (ImageBodyItem.kt:143)");
            }
            ImageCreditType unknown = ImageCreditType.UNKNOWN;
            StringBuilder stringBuilder = new StringBuilder(16);
            List annotations = a_2.o();
            new ArrayList();
            stringBuilder.append("Sample caption");
            Unit unit = Unit.a;
            String stringBuilder2 = stringBuilder.toString();
            int i2 = 0;
            // Converts each annotation with toRange, passing the builder's current length (14 for
            // this caption). The list is sized up front to the annotation count.
            List ranges = new ArrayList(((List)annotations).size());
            for (; i2 < ((List)annotations).size(); i2++) {
                ranges.add(((AnnotatedRange)((List)annotations).get(i2)).toRange(stringBuilder.length()));
            }
            // The text and ranges are read after every append, so the ranges refer to the finished
            // caption string.
            AnnotatedString caption = new AnnotatedString(stringBuilder2, ranges);
            TextScale textScale = TextScale.DEFAULT;
            // On the first composition the slot holds the Empty marker, so a StateReducer is
            // created and stored. Later recompositions get the same instance back, so the
            // Function1 passed below keeps its identity.
            Object rememberedValue = composer.rememberedValue();
            if (rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new StateReducer(12);
                composer.updateRememberedValue(rememberedValue);
            }
            // Fixed inputs: a sample credit with the UNKNOWN credit type, the built caption and
            // the default text scale.
            ImageBodyItem.ImageBodyItem_olntQ_Q("https://..", 1f, Float.NaN, null, "Sample credit", unknown, caption, textScale, (Function1)rememberedValue, composer, 100884918, 8);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.a;
    }
}
