/*
 * Holds one static composable lambda that renders FooterRelatedArticle with fixed sample input.
 * That input is a fixed title, an empty item list, an empty key set, a zero count, the default
 * text scale and three click handlers kept across recompositions. The lambda is built once when
 * the class loads. invoke runs the same body directly with a Composer and a change mask.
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

import app.textscale.TextScale;

public abstract class FooterRelatedArticleSingletons {
    /**
     * Created with key -775857918, the same key as the FunctionKeyMeta on the body, and false as
     * the tracking flag. The dispatcher built with argument 0 is the block the instance runs.
     */
    public static final ComposableLambda lambda =
            ComposableLambdaKt.composableLambdaInstance(
                    -775857918, false, new ComposeLambdaDispatcher(0));

    public static Unit invoke(Composer composer, int i) {
        return lambda__775857918$lambda$0(composer, i);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(key = -775857918, startOffset = 7732, endOffset = 8157)
    private static final Unit lambda__775857918$lambda$0(Composer composer, int i) {
        // Runs the body unless the low two bits of i equal 2 and the composer allows skipping. For
        // example, i = 2 makes the first argument false, and in that case skipToGroupEnd leaves
        // the earlier output in place.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            // Trace start and trace end are each guarded by isTraceInProgress, so they stay paired
            // within one execution of the body.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                        -775857918,
                        i,
                        -1,
                        "com.priraro.liskov.feature.article_detail.compose.components.footer.ComposableSingletons$FooterRelatedArticleKt.lambda$-775857918.<anonymous> (FooterRelatedArticle.kt:165)");
            }
            List emptyList = CollectionsKt.emptyList();
            Set emptySet = SetsKt.emptySet();
            // Each rememberedValue read takes the next remembered slot in order. On the first
            // composition it returns the Empty marker, so a new handler is stored; later
            // compositions get the stored handler back. Reordering these three blocks would hand a
            // handler to the wrong parameter.
            Object remembered = composer.rememberedValue();
            Composer.Companion companion = Composer.Companion;
            if (remembered == companion.getEmpty()) {
                remembered = new SemanticsLambda(4);
                composer.updateRememberedValue(remembered);
            }
            Function1 articleClick = (Function1) remembered;
            Object remembered2 = composer.rememberedValue();
            if (remembered2 == companion.getEmpty()) {
                remembered2 = new SemanticsLambda(5);
                composer.updateRememberedValue(remembered2);
            }
            Function1 tocClick = (Function1) remembered2;
            Object remembered3 = composer.rememberedValue();
            if (remembered3 == companion.getEmpty()) {
                remembered3 = new SemanticsLambda(6);
                composer.updateRememberedValue(remembered3);
            }
            Function1 linkClick = (Function1) remembered3;
            TextScale.Companion.getClass();
            // The three false flags, the four nulls and the fixed masks 115043760, 0 and 64513 are
            // passed as they stand.
            FooterRelatedArticleKt.FooterRelatedArticle(
                    null,
                    "International",
                    emptyList,
                    emptySet,
                    "",
                    0,
                    articleClick,
                    tocClick,
                    linkClick,
                    TextScale.Companion.getDefault(),
                    null,
                    false,
                    null,
                    false,
                    false,
                    null,
                    composer,
                    115043760,
                    0,
                    64513);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
