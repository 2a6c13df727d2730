/*
 * Holds two static composable lambdas that preview PodcastEpisodeCardCompact with a sample
 * episode. Each public content method forwards to its private body, and each lambda instance is
 * keyed to its body's FunctionKeyMeta key. Both bodies apply the skip check and optional trace,
 * build the sample model, and remember two actions in order. They then call the card with null for
 * the remaining optional arguments. The bodies differ only in the last int given to the model
 * constructor and in the action ids.
 */
package ui.compose.card;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import app.content.feed.PodcastEpisodeCardUiModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public abstract class PodcastEpisodeCardCompactLambdas {
    /**
     * The alternate lambda is declared first and is keyed 668645121, which matches
     * podcastEpisodeCardCompactAltBody; the next lambda matches podcastEpisodeCardCompactBody.
     */
    public static final ComposableLambda podcastEpisodeCardCompactAltLambda = ComposableLambdaKt.composableLambdaInstance(668645121, false, new LambdaDispatcher(3));
    public static final ComposableLambda podcastEpisodeCardCompactLambda = ComposableLambdaKt.composableLambdaInstance(177129004, false, new LambdaDispatcher(4));

    /**
     * Forwards to the body keyed 177129004; the Alt method below forwards to the body keyed
     * 668645121.
     */
    public static Unit podcastEpisodeCardCompactContent(Composer composer, int i) {
        return podcastEpisodeCardCompactBody(composer, i);
    }

    public static Unit podcastEpisodeCardCompactAltContent(Composer composer, int i) {
        return podcastEpisodeCardCompactAltBody(composer, i);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(key = 177129004, startOffset = 7315, endOffset = 7678)
    private static final Unit podcastEpisodeCardCompactBody(Composer $composer, int $changed) {
        // The body runs when the two low flag bits are anything but 2, or when the composer cannot
        // skip.
        if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(177129004, $changed, -1, "com.example.liskov.core.ui.compose.card.ComposableSingletons$PodcastEpisodeCardCompactKt.lambda$177129004.<anonymous> (PodcastEpisodeCardCompact.kt:168)");
            }
            // Only the title, the date string and the duration string are set. Every other field
            // is null, false or 0.0f, and the last argument is passed as given.
            PodcastEpisodeCardUiModel podcastEpisodeCardUiModel = new PodcastEpisodeCardUiModel(null, "Next Year in Moscow", null, null, null, "Apr 17th 2024", null, null, null, null, "26:10", false, null, 0.0f, null, null, null, null, false, null, null, false, false, 33553373);
            // Two slots are read in order. Empty on the first pass creates actions 10 and 11, and
            // later passes return the stored instances, so the card sees stable callbacks.
            Object rememberedFirstAction = $composer.rememberedValue();
            Composer.Companion companion = Composer.Companion_2;
            if (rememberedFirstAction == companion.getEmpty()) {
                rememberedFirstAction = new VoidAction(10);
                $composer.updateRememberedValue(rememberedFirstAction);
            }
            Function0 firstAction = (Function0) rememberedFirstAction;
            Object rememberedSecondAction = $composer.rememberedValue();
            if (rememberedSecondAction == companion.getEmpty()) {
                rememberedSecondAction = new VoidAction(11);
                $composer.updateRememberedValue(rememberedSecondAction);
            }
            // The modifier and the two arguments after it are null, and 432 and 56 are passed as
            // the flag words.
            PodcastEpisodeCardCompactKt.PodcastEpisodeCardCompact(podcastEpisodeCardUiModel, firstAction, (Function0) rememberedSecondAction, null, null, null, $composer, 432, 56);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(key = 668645121, startOffset = 6509, endOffset = 6836)
    private static final Unit podcastEpisodeCardCompactAltBody(Composer $composer, int $changed) {
        // Same skip rule as the other body; a skipped pass leaves both remembered actions in
        // place.
        if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(668645121, $changed, -1, "com.example.liskov.core.ui.compose.card.ComposableSingletons$PodcastEpisodeCardCompactKt.lambda$668645121.<anonymous> (PodcastEpisodeCardCompact.kt:138)");
            }
            // Every field value matches the other preview; only the final constructor argument
            // differs.
            PodcastEpisodeCardUiModel podcastEpisodeCardUiModel = new PodcastEpisodeCardUiModel(null, "Next Year in Moscow", null, null, null, "Apr 17th 2024", null, null, null, null, "26:10", false, null, 0.0f, null, null, null, null, false, null, null, false, false, 67107805);
            Object rememberedFirstAction = $composer.rememberedValue();
            Composer.Companion companion = Composer.Companion_2;
            if (rememberedFirstAction == companion.getEmpty()) {
                // Actions 8 and 9 are used here, against 10 and 11 in the other body. Each is
                // created once for its slot.
                rememberedFirstAction = new VoidAction(8);
                $composer.updateRememberedValue(rememberedFirstAction);
            }
            Function0 firstAction = (Function0) rememberedFirstAction;
            Object rememberedSecondAction = $composer.rememberedValue();
            if (rememberedSecondAction == companion.getEmpty()) {
                rememberedSecondAction = new VoidAction(9);
                $composer.updateRememberedValue(rememberedSecondAction);
            }
            // Argument for argument this matches the other preview's call, apart from the model
            // and actions built above.
            PodcastEpisodeCardCompactKt.PodcastEpisodeCardCompact(podcastEpisodeCardUiModel, firstAction, (Function0) rememberedSecondAction, null, null, null, $composer, 432, 56);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
