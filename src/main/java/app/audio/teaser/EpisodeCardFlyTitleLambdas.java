/*
 * Defines five preview bodies, each rendering EpisodeCardFlyTitle_V_9fs2A with fixed sample text,
 * plus static ComposableLambda fields and public wrappers that reach those bodies. Each field is
 * built once at class load by composableLambdaInstance from an integer key, the flag false and a
 * ComposableSingletonsLambda picked by index 21 to 25. Each wrapper simply forwards its Composer
 * and flags to one private body. Every body has the same shape: it asks the composer whether to
 * execute, skips to the group end if not, and otherwise brackets its single render call with trace
 * start and end events while tracing is on.
 */
package app.audio.teaser;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import kotlin.Unit;

public abstract class EpisodeCardFlyTitleLambdas {
    /**
     * The key -1083501857 equals the key of the body that audioFlyTitle calls, and that body
     * renders AUDIO, not VIDEO.
     */
    public static final ComposableLambda videoIntelligenceFlyTitleLambda = ComposableLambdaKt.composableLambdaInstance(-1083501857, false, new ComposableSingletonsLambda(21));

    /**
     * The key -39381648 matches the body behind audioWithTopicFlyTitle.
     */
    public static final ComposableLambda audioWithTopicFlyTitleLambda = ComposableLambdaKt.composableLambdaInstance(-39381648, false, new ComposableSingletonsLambda(22));
    /**
     * The key 3504708 matches the body behind videoFlyTitle.
     */
    public static final ComposableLambda videoFlyTitleLambda = ComposableLambdaKt.composableLambdaInstance(3504708, false, new ComposableSingletonsLambda(23));

    /**
     * The key -1706551654 matches the body behind videoVariantFlyTitle.
     */
    public static final ComposableLambda videoVariantFlyTitleLambda = ComposableLambdaKt.composableLambdaInstance(-1706551654, false, new ComposableSingletonsLambda(24));

    /**
     * The key 210118322 matches the body behind videoNoShowFlyTitle.
     */
    public static final ComposableLambda videoNoShowFlyTitleLambda = ComposableLambdaKt.composableLambdaInstance(210118322, false, new ComposableSingletonsLambda(25));

    /**
     * Renders VIDEO with the sample title string. The flags go straight to the body, which decides
     * whether to skip.
     */
    public static Unit videoFlyTitle(Composer composer, int changed) {
        return lambda_3504708$lambda$0(composer, changed);
    }

    /**
     * Renders AUDIO with the same sample title string that videoFlyTitle uses.
     */
    public static Unit audioFlyTitle(Composer composer, int changed) {
        return lambda__1083501857$lambda$0(composer, changed);
    }

    /**
     * Renders VIDEO with an empty second string instead of the sample title.
     */
    public static Unit videoNoShowFlyTitle(Composer composer, int changed) {
        return lambda_210118322$lambda$0(composer, changed);
    }

    /**
     * Same as videoFlyTitle, except that the fourth argument is xyz instead of null.
     */
    public static Unit videoVariantFlyTitle(Composer composer, int changed) {
        return lambda__1706551654$lambda$0(composer, changed);
    }

    /**
     * Renders AUDIO, with Global news as the fifth argument and a different pair of trailing ints.
     */
    public static Unit audioWithTopicFlyTitle(Composer composer, int changed) {
        return lambda__39381648$lambda$0(composer, changed);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 5454, key = 210118322, startOffset = 5293)
    private static final Unit lambda_210118322$lambda$0(Composer composer, int i) {
        // shouldExecute gets true unless the low two bits of i are exactly 2, and it gets i & 1 as
        // the force bit. For i = 2 it receives false and 0, so the composer may skip. For i = 3 it
        // receives true and 1, so the body runs.
        if (!composer.shouldExecute((i & 3) != 2, i & 1)) {
            // Skipping keeps what this group emitted last time instead of running the render call
            // again.
            composer.skipToGroupEnd();
        } else {
            // Start and end are each guarded by isTraceInProgress. The first argument repeats this
            // body's FunctionKeyMeta key, and the string is only a trace label.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(210118322, i, -1, "com.priraro.liskov.core.ui.compose.card.components.ComposableSingletons$EpisodeCardFlyTitleKt.lambda$210118322.<anonymous> (EpisodeCardFlyTitle.kt:143)");
            }
            // Passes VIDEO and an empty string, nulls for the next three arguments and 0L, with
            // the trailing ints 3126 and 52 that the other VIDEO bodies also pass.
            EpisodeCardFlyTitle.EpisodeCardFlyTitle_V_9fs2A("VIDEO", "", null, null, null, 0L, composer, 3126, 52);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // Every path returns Unit.INSTANCE, whether the body was skipped or ran.
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 4883, key = 3504708, startOffset = 4706)
    private static final Unit lambda_3504708$lambda$0(Composer composer, int i) {
        // This is the same skip test: with i = 2 the composer may skip, while any odd i gives (i &
        // 3) of 1 or 3 and a force bit of 1, so the body runs.
        if (!composer.shouldExecute((i & 3) != 2, i & 1)) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(3504708, i, -1, "com.priraro.liskov.core.ui.compose.card.components.ComposableSingletons$EpisodeCardFlyTitleKt.lambda$3504708.<anonymous> (EpisodeCardFlyTitle.kt:119)");
            }
            // This is the sample text videoFlyTitle shows. The three nulls and 0L fill the
            // remaining arguments.
            EpisodeCardFlyTitle.EpisodeCardFlyTitle_V_9fs2A("VIDEO", "The Intelligence", null, null, null, 0L, composer, 3126, 52);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 4281, key = -1083501857, startOffset = 4104)
    private static final Unit lambda__1083501857$lambda$0(Composer composer, int i) {
        // Same skip rule as the VIDEO bodies; only the rendered label differs.
        if (!composer.shouldExecute((i & 3) != 2, i & 1)) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1083501857, i, -1, "com.priraro.liskov.core.ui.compose.card.components.ComposableSingletons$EpisodeCardFlyTitleKt.lambda$-1083501857.<anonymous> (EpisodeCardFlyTitle.kt:94)");
            }
            // Identical to the videoFlyTitle body, except that the first argument is AUDIO.
            EpisodeCardFlyTitle.EpisodeCardFlyTitle_V_9fs2A("AUDIO", "The Intelligence", null, null, null, 0L, composer, 3126, 52);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 5176, key = -1706551654, startOffset = 4998)
    private static final Unit lambda__1706551654$lambda$0(Composer composer, int i) {
        if (!composer.shouldExecute((i & 3) != 2, i & 1)) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1706551654, i, -1, "com.priraro.liskov.core.ui.compose.card.components.ComposableSingletons$EpisodeCardFlyTitleKt.lambda$-1706551654.<anonymous> (EpisodeCardFlyTitle.kt:131)");
            }
            // Differs from the videoFlyTitle body only in the fourth argument, xyz in place of
            // null.
            EpisodeCardFlyTitle.EpisodeCardFlyTitle_V_9fs2A("VIDEO", "The Intelligence", null, "xyz", null, 0L, composer, 3126, 52);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 4604, key = -39381648, startOffset = 4392)
    private static final Unit lambda__39381648$lambda$0(Composer composer, int i) {
        if (!composer.shouldExecute((i & 3) != 2, i & 1)) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-39381648, i, -1, "com.priraro.liskov.core.ui.compose.card.components.ComposableSingletons$EpisodeCardFlyTitleKt.lambda$-39381648.<anonymous> (EpisodeCardFlyTitle.kt:106)");
            }
            // This is the only body that fills the fifth argument. Its trailing ints are 27702 and
            // 36, instead of the 3126 and 52 that every other body passes.
            EpisodeCardFlyTitle.EpisodeCardFlyTitle_V_9fs2A("AUDIO", "The Intelligence", null, null, "Global news", 0L, composer, 27702, 36);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
