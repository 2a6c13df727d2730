/*
 * Holds two fixed composable lambdas that render a vertical video card with snippet from
 * hard-coded sample data, one with a poster image and subtitle and one without. The static block
 * wraps each in composableLambdaInstance with the same key its body declares in FunctionKeyMeta.
 * The public content methods forward to the private bodies, which run the skip check, remember a
 * click handler once and render the card.
 */
package search.components;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import app.model.article.VerticalVideoResult;
import app.model.article.VerticalVideoSearchTeaser;

import app.ui.compose.DispatchFunction2;

import app.ui.theme.ThemeDefaultsFactory;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public abstract class ComposableSingletons {
    /**
     * Key -1350049384, matching withDescriptionBody.
     */
    public static final ComposableLambda withDescriptionLambda;
    /**
     * Key 222775498, matching withoutDescriptionBody.
     */
    public static final ComposableLambda withoutDescriptionLambda;

    static {
        // false is the tracking argument; the DispatchFunction2 codes 22 and 23 are what tell the
        // two lambdas apart.
        withDescriptionLambda = ComposableLambdaKt.composableLambdaInstance(-1350049384, false, new DispatchFunction2(22));
        withoutDescriptionLambda = ComposableLambdaKt.composableLambdaInstance(222775498, false, new DispatchFunction2(23));
    }

    public ComposableSingletons() {
        super();
    }

    public static Unit withDescriptionContent(Composer composer, int i) {
        return ComposableSingletons.withDescriptionBody(composer, i);
    }

    public static Unit withoutDescriptionContent(Composer composer, int i) {
        return ComposableSingletons.withoutDescriptionBody(composer, i);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 5176, key = -1350049384, startOffset = 4582)
    private static final Unit withDescriptionBody(Composer composer, int i) {
        // With i = 2 the low bits read as unchanged and bit 0 is clear, so the composer may skip
        // to the group end; i = 3 sets bit 0 and forces the body to run.
        if(!composer.shouldExecute((i & 3) != 2, i & 1)) {
            composer.skipToGroupEnd();
        }
        else {
            if(ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1350049384, i, -1, "com.priraro.liskov.feature.explore.compose.search.components.ComposableSingletons$VerticalVideoCardWithSnippetKt.lambda$-1350049384.<anonymous> (VerticalVideoCardWithSnippet.kt:133)");
            }

            // Sample result with a poster image and a non-empty subtitle.
            VerticalVideoResult result = new VerticalVideoResult(new VerticalVideoSearchTeaser("vertical_video_6390286474112", "ecJ18ctY", "CS7uqWtSE9a", "In Donald Trump’s world, the strong take what they can", "https://image.com/poster.jpg"), "with our economics editor");
            // Remembered so one handler instance is reused on every recomposition instead of being
            // rebuilt.
            Object onClick = composer.rememberedValue();
            if(onClick == Composer.Companion.getEmpty()) {
                onClick = new ThemeDefaultsFactory(27);
                composer.updateRememberedValue(onClick);
            }

            VerticalVideoCardWithSnippetKt.VerticalVideoCardWithSnippet_sbM_qMk(result, ((Function0)onClick), null, 0, null, composer, 48, 28);
            if(ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }

        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 5826, key = 222775498, startOffset = 5283)
    private static final Unit withoutDescriptionBody(Composer composer, int i) {
        if(!composer.shouldExecute((i & 3) != 2, i & 1)) {
            composer.skipToGroupEnd();
        }
        else {
            if(ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(222775498, i, -1, "com.priraro.liskov.feature.explore.compose.search.components.ComposableSingletons$VerticalVideoCardWithSnippetKt.lambda$222775498.<anonymous> (VerticalVideoCardWithSnippet.kt:153)");
            }

            // Same teaser with a null image and an empty subtitle, for the card without
            // description.
            VerticalVideoResult result = new VerticalVideoResult(new VerticalVideoSearchTeaser("vertical_video_6390286474112", "ecJ18ctY", "CS7uqWtSE9a", "In Donald Trump’s world, the strong take what they can", null), "");
            Object onClick = composer.rememberedValue();
            if(onClick == Composer.Companion.getEmpty()) {
                // Handler code 28, distinct from the 27 used by the other body.
                onClick = new ThemeDefaultsFactory(28);
                composer.updateRememberedValue(onClick);
            }

            // Same call shape and masks as the other body, so the two differ only in data and
            // handler.
            VerticalVideoCardWithSnippetKt.VerticalVideoCardWithSnippet_sbM_qMk(result, ((Function0)onClick), null, 0, null, composer, 48, 28);
            if(ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }

        return Unit.INSTANCE;
    }
}
