/*
 * Holds one static composable lambda that renders FooterTOCCard with fixed sample input. That
 * input is a fixed title, an empty list, an empty set, a zero count and three click handlers that
 * are remembered so recompositions reuse the same instances. The lambda is built once at class
 * load. invoke runs the body directly with a Composer and a change mask.
 */
package app.article.footer;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import quicklinks.SemanticsLambda;

import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function1;

public abstract class FooterTocCardSingletons {
    /**
     * Its key -1515171255 matches the FunctionKeyMeta on the body. The dispatcher built with
     * argument 1 is the block this instance runs.
     */
    public static final ComposableLambda lambda =
            ComposableLambdaKt.composableLambdaInstance(
                    -1515171255, false, new ComposeLambdaDispatcher(1));

    public static Unit invoke(Composer composer, int i) {
        return lambda__1515171255$lambda$0(composer, i);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(key = -1515171255, startOffset = 3667, endOffset = 4046)
    private static final Unit lambda__1515171255$lambda$0(Composer composer, int i) {
        // The body runs unless i & 3 equals 2 and the composer permits skipping; otherwise
        // skipToGroupEnd keeps the prior result.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                        -1515171255,
                        i,
                        -1,
                        "com.priraro.liskov.feature.article_detail.compose.components.footer.ComposableSingletons$FooterTOCCardKt.lambda$-1515171255.<anonymous> (FooterTOCCard.kt:87)");
            }
            List emptyList = CollectionsKt.emptyList();
            Set emptySet = SetsKt.emptySet();
            // The three remembered slots are read in a fixed order, and a handler is created only
            // when a slot still holds Empty. Changing the order or count of these reads would
            // misalign the slots between compositions.
            Object remembered = composer.rememberedValue();
            Composer.Companion companion = Composer.Companion;
            if (remembered == companion.getEmpty()) {
                remembered = new SemanticsLambda(7);
                composer.updateRememberedValue(remembered);
            }
            Function1 articleClick = (Function1) remembered;
            Object remembered2 = composer.rememberedValue();
            if (remembered2 == companion.getEmpty()) {
                remembered2 = new SemanticsLambda(8);
                composer.updateRememberedValue(remembered2);
            }
            Function1 tocClick = (Function1) remembered2;
            Object remembered3 = composer.rememberedValue();
            if (remembered3 == companion.getEmpty()) {
                remembered3 = new SemanticsLambda(9);
                composer.updateRememberedValue(remembered3);
            }
            // The masks 115043760 and 1 are passed unchanged. The third handler is cast directly
            // from its remembered slot instead of being named first.
            FooterTocCardKt.FooterTOCCard(
                    null, "Biden's bandwidth", emptyList, emptySet, "", 0, articleClick, tocClick, (Function1) remembered3, composer, 115043760, 1);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
