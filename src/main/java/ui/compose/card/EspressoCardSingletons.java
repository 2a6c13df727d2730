/*
 * Holds a single preview of the espresso card, built from a sample podcast article. The public
 * espressoBody delegates to the private composable body. That body runs or skips according to the
 * changed word, fetches three callbacks from remembered slots and calls EspressoCard with them.
 */
package ui.compose.card;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import app.model.article.Article;
import app.task.PreviewLambdaFactoryTi;
import previewdata.PodcastPreviewData;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public abstract class EspressoCardSingletons {
    /**
     * Created once on class load with key 2132283690, which matches the FunctionKeyMeta key of the
     * body below.
     */
    public static final ComposableLambda espressoContent = ComposableLambdaKt.composableLambdaInstance(2132283690, false, new PreviewLambdaFactoryTi(27));

    public static Unit espressoBody(Composer composer, int i) {
        return lambda_2132283690$lambda$0(composer, i);
    }

    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @Composable
    @FunctionKeyMeta(endOffset = 9187, key = 2132283690, startOffset = 8725)
    private static final Unit lambda_2132283690$lambda$0(Composer composer, int i) {
        // The body runs only when bits 0-1 of the changed word differ from 2 or when bit 0 forces
        // it. Otherwise skipToGroupEnd keeps the previous output.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2132283690, i, -1, "com.priraro.liskov.core.ui.compose.card.ComposableSingletons$EspressoCardKt.lambda$2132283690.<anonymous> (EspressoCard.kt:215)");
            }
            Article espressoSample = PodcastPreviewData.sampleArticle;
            // The three remembered slots are read by position: the visibility callback, then the
            // click callback, then the second callback. Each is created only on first composition
            // and reused afterwards.
            Object objRememberedValue = composer.rememberedValue();
            Composer.Companion companion = Composer.Companion_2;
            if (objRememberedValue == companion.getEmpty()) {
                objRememberedValue = new ContentFeedState(7);
                composer.updateRememberedValue(objRememberedValue);
            }
            Function1 onVisibilityChange = (Function1) objRememberedValue;
            Object objRememberedValue2 = composer.rememberedValue();
            if (objRememberedValue2 == companion.getEmpty()) {
                objRememberedValue2 = new AudioClickLambda2(0);
                composer.updateRememberedValue(objRememberedValue2);
            }
            Function0 onClick = (Function0) objRememberedValue2;
            Object objRememberedValue3 = composer.rememberedValue();
            if (objRememberedValue3 == companion.getEmpty()) {
                objRememberedValue3 = new AudioClickLambda2(1);
                composer.updateRememberedValue(objRememberedValue3);
            }
            // The call has more than ten parameters, so its changed flags span two ints, 920350134
            // and 48. Default mask 5120 is binary 1010000000000, which sets bits 10 and 12. The
            // null and the final false therefore take defaults.
            EspressoCardKt.EspressoCard(espressoSample, 0, onVisibilityChange, 0, false, true, true, false, onClick, (Function0) objRememberedValue3, null, true, false, composer, 920350134, 48, 5120);
            // Trace end is called only while tracing, matching the gated start. Both paths return
            // Unit.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return Unit.INSTANCE;
            }
            return Unit.INSTANCE;
        }
        composer.skipToGroupEnd();
        return Unit.INSTANCE;
    }
}
