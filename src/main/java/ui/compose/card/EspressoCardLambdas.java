/*
 * Provides one static composable lambda that previews EspressoCard with the fixture sample
 * article. The public content method forwards to the private body. The body applies the usual skip
 * check and optional trace, then remembers one callback and two actions before calling the card.
 * The lambda instance carries the same key as the body's FunctionKeyMeta and is created untracked
 * at class load.
 */
package ui.compose.card;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import app.content.feed.ArticleTeaser;
import app.fixtures2.ArticleFixtures;
import pageview.DispatchFunction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public abstract class EspressoCardLambdas {
    public static final ComposableLambda espressoCardLambda = ComposableLambdaKt.composableLambdaInstance(2132283690, false, new LambdaDispatcher(0));

    public static Unit espressoCardContent(Composer composer, int i) {
        return espressoCardBody(composer, i);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(key = 2132283690, startOffset = 8725, endOffset = 9187)
    private static final Unit espressoCardBody(Composer $composer, int $changed) {
        // The body runs when the two low flag bits are not 2, or when the composer cannot skip;
        // otherwise the whole group is skipped.
        if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2132283690, $changed, -1, "com.example.liskov.core.ui.compose.card.ComposableSingletons$EspressoCardKt.lambda$2132283690.<anonymous> (EspressoCard.kt:215)");
            }
            ArticleTeaser sampleArticle = ArticleFixtures.sampleArticle;
            // Three slots are read in a fixed order, the callback first and then the two actions.
            // Each object is created only when its slot holds Empty, so recompositions reuse the
            // first instances.
            Object rememberedCallback = $composer.rememberedValue();
            Composer.Companion companion = Composer.Companion_2;
            if (rememberedCallback == companion.getEmpty()) {
                rememberedCallback = new DispatchFunction(13);
                $composer.updateRememberedValue(rememberedCallback);
            }
            Function1 callback = (Function1) rememberedCallback;
            Object rememberedFirstAction = $composer.rememberedValue();
            if (rememberedFirstAction == companion.getEmpty()) {
                rememberedFirstAction = new VoidAction(4);
                $composer.updateRememberedValue(rememberedFirstAction);
            }
            Function0 firstAction = (Function0) rememberedFirstAction;
            Object rememberedSecondAction = $composer.rememberedValue();
            if (rememberedSecondAction == companion.getEmpty()) {
                rememberedSecondAction = new VoidAction(5);
                $composer.updateRememberedValue(rememberedSecondAction);
            }
            // Constant arguments configure the preview, with a null after the second action. The
            // three flag words are passed exactly as given.
            EspressoCardKt.EspressoCard(sampleArticle, 0, callback, 0, false, true, true, false, firstAction, (Function0) rememberedSecondAction, null, true, false, $composer, 920350134, 48, 5120);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
