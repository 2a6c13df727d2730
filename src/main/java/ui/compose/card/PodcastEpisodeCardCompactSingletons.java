/*
 * Defines two previews of the compact podcast episode card, each a ComposableLambda wrapping a
 * SwitchedFunction2 with its own case index. Each public body method delegates to a private
 * composable body. That body runs or skips according to the changed word, builds a sample episode
 * model with a title, date text and duration, pulls two click callbacks from remembered slots, and
 * calls PodcastEpisodeCardCompact. The two bodies differ only in the final int given to the model
 * constructor and in which callbacks they create.
 */
package ui.compose.card;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import app.model.article.PodcastEpisodeCardUiModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public abstract class PodcastEpisodeCardCompactSingletons {
    /**
     * Case index 1 goes to the lambda keyed 177129004 and index 0 to the one keyed 668645121. The
     * keys match the FunctionKeyMeta keys of the two bodies below.
     */
    public static final ComposableLambda compactPreview168 = ComposableLambdaKt.composableLambdaInstance(177129004, false, new SwitchedFunction2(1));

    public static final ComposableLambda compactPreview138 = ComposableLambdaKt.composableLambdaInstance(668645121, false, new SwitchedFunction2(0));

    /**
     * Public entry point to the first private body. It passes the composer and changed word
     * through unchanged.
     */
    public static Unit compactBody168(Composer composer, int i) {
        return lambda_177129004$lambda$0(composer, i);
    }

    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @Composable
    @FunctionKeyMeta(endOffset = 7678, key = 177129004, startOffset = 7315)
    private static final Unit lambda_177129004$lambda$0(Composer composer, int i) {
        // The body runs only when bits 0-1 of the changed word differ from 2 or bit 0 forces it.
        // Otherwise skipToGroupEnd keeps the earlier output.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(177129004, i, -1, "com.priraro.liskov.core.ui.compose.card.ComposableSingletons$PodcastEpisodeCardCompactKt.lambda$177129004.<anonymous> (PodcastEpisodeCardCompact.kt:168)");
            }
            // The model is built anew each time the body runs rather than remembered. Apart from
            // title, date text and duration, every argument is null, false or 0.0f. The final int,
            // 33553373, is the only argument that differs from the other body's model.
            PodcastEpisodeCardUiModel podcastEpisodeCardUiModel = new PodcastEpisodeCardUiModel(null, "Next Year in Moscow", null, null, null, "Apr 17th 2024", null, null, null, null, "26:10", false, null, 0.0f, null, null, null, null, false, null, null, false, false, 33553373);
            Object objRememberedValue = composer.rememberedValue();
            Composer.Companion companion = Composer.Companion_2;
            // The two callback slots are read in a fixed order. Each is created only when empty
            // and reused on later recompositions.
            if (objRememberedValue == companion.getEmpty()) {
                objRememberedValue = new AudioClickLambda2(6);
                composer.updateRememberedValue(objRememberedValue);
            }
            Function0 function0 = (Function0) objRememberedValue;
            Object objRememberedValue2 = composer.rememberedValue();
            if (objRememberedValue2 == companion.getEmpty()) {
                objRememberedValue2 = new AudioClickLambda2(7);
                composer.updateRememberedValue(objRememberedValue2);
            }
            // Default mask 56 is binary 111000, which sets bits 3 to 5. The three trailing nulls
            // therefore take defaults, and the model and both callbacks are passed as given.
            PodcastEpisodeCardCompactKt.PodcastEpisodeCardCompact(podcastEpisodeCardUiModel, function0, (Function0) objRememberedValue2, null, null, null, composer, 432, 56);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return Unit.INSTANCE;
            }
            return Unit.INSTANCE;
        }
        composer.skipToGroupEnd();
        return Unit.INSTANCE;
    }

    /**
     * Public entry point to the second private body. It passes the composer and changed word
     * through unchanged.
     */
    public static Unit compactBody138(Composer composer, int i) {
        return lambda_668645121$lambda$0(composer, i);
    }

    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @Composable
    @FunctionKeyMeta(endOffset = 6836, key = 668645121, startOffset = 6509)
    private static final Unit lambda_668645121$lambda$0(Composer composer, int i) {
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(668645121, i, -1, "com.priraro.liskov.core.ui.compose.card.ComposableSingletons$PodcastEpisodeCardCompactKt.lambda$668645121.<anonymous> (PodcastEpisodeCardCompact.kt:138)");
            }
            // Same content as the other preview. Only the final constructor int differs: 67107805
            // here versus 33553373 there.
            PodcastEpisodeCardUiModel podcastEpisodeCardUiModel = new PodcastEpisodeCardUiModel(null, "Next Year in Moscow", null, null, null, "Apr 17th 2024", null, null, null, null, "26:10", false, null, 0.0f, null, null, null, null, false, null, null, false, false, 67107805);
            Object objRememberedValue = composer.rememberedValue();
            Composer.Companion companion = Composer.Companion_2;
            if (objRememberedValue == companion.getEmpty()) {
                // Remembered callbacks use indices 4 and 5 here, distinct from the 6 and 7 used by
                // the other preview.
                objRememberedValue = new AudioClickLambda2(4);
                composer.updateRememberedValue(objRememberedValue);
            }
            Function0 function0 = (Function0) objRememberedValue;
            Object objRememberedValue2 = composer.rememberedValue();
            if (objRememberedValue2 == companion.getEmpty()) {
                objRememberedValue2 = new AudioClickLambda2(5);
                composer.updateRememberedValue(objRememberedValue2);
            }
            // The call has the same shape as the other preview. With default mask 56, the three
            // nulls at parameters 3 to 5 take defaults.
            PodcastEpisodeCardCompactKt.PodcastEpisodeCardCompact(podcastEpisodeCardUiModel, function0, (Function0) objRememberedValue2, null, null, null, composer, 432, 56);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return Unit.INSTANCE;
            }
            return Unit.INSTANCE;
        }
        // When skipping, the composer jumps to the group end and keeps the last result.
        composer.skipToGroupEnd();
        return Unit.INSTANCE;
    }
}
