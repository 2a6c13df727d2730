/*
 * Holds five preview bodies for EpisodeCardFlyTitleKt.EpisodeCardFlyTitle_V_9fs2A. Each passes a
 * fixed "AUDIO" or "VIDEO" first string, plus a second string and optional extras. Each
 * ComposableLambda field wraps an IndexedFunction2 index under a group key that also appears in
 * its body's FunctionKeyMeta and traceEventStart. Each public xxxContent method forwards the
 * composer and flags unchanged to one private body. Each body runs its call only when the composer
 * asks, brackets it with trace events while tracing is on, and otherwise skips to the end of its
 * group.
 */
package app.teaser;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import kotlin.Unit;

public abstract class EpisodeCardFlyTitleSingletons {

    /**
     * Indices 12 to 16 go to IndexedFunction2, a different class from IndexedFunction22. The false
     * argument creates each instance as untracked.
     */
    public static final ComposableLambda audioIntelligenceLambda =
            ComposableLambdaKt.composableLambdaInstance(
                    -1083501857,
                    false,
                    new IndexedFunction2(12));
    public static final ComposableLambda audioGlobalNewsLambda =
            ComposableLambdaKt.composableLambdaInstance(
                    -39381648,
                    false,
                    new IndexedFunction2(13));
    public static final ComposableLambda videoIntelligenceLambda =
            ComposableLambdaKt.composableLambdaInstance(
                    3504708,
                    false,
                    new IndexedFunction2(14));
    public static final ComposableLambda videoXyzLambda =
            ComposableLambdaKt.composableLambdaInstance(
                    -1706551654,
                    false,
                    new IndexedFunction2(15));
    public static final ComposableLambda videoEmptyLambda =
            ComposableLambdaKt.composableLambdaInstance(
                    210118322,
                    false,
                    new IndexedFunction2(16));

    /**
     * Each content method is the public way into a private body and adds no logic of its own.
     */
    public static Unit videoIntelligenceContent(Composer composer, int i) {
        return videoIntelligenceLambdaBody(composer, i);
    }

    public static Unit audioIntelligenceContent(Composer composer, int i) {
        return audioIntelligenceLambdaBody(composer, i);
    }

    public static Unit videoEmptyContent(Composer composer, int i) {
        return videoEmptyLambdaBody(composer, i);
    }

    public static Unit videoXyzContent(Composer composer, int i) {
        return videoXyzLambdaBody(composer, i);
    }

    public static Unit audioGlobalNewsContent(Composer composer, int i) {
        return audioGlobalNewsLambdaBody(composer, i);
    }

    @FunctionKeyMeta(
            startOffset = 5293,
            key = 210118322,
            endOffset = 5454)
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit videoEmptyLambdaBody(Composer composer, int i) {
        // Bit 0 of i forces execution; otherwise the body runs unless the low two bits equal 2, so
        // i = 2 allows a skip.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(210118322, i, -1, "com.priraro.liskov.core.ui.compose.card.components.ComposableSingletons$EpisodeCardFlyTitleKt.lambda$210118322.<anonymous> (EpisodeCardFlyTitle.kt:143)");
            }
            // The default mask 52 is bits 2, 4 and 5, so parameters 2, 4 and 5 take the callee's
            // defaults. Parameters 0, 1 and 3 are passed as written, including the null in
            // position 3.
            EpisodeCardFlyTitleKt.EpisodeCardFlyTitle_V_9fs2A("VIDEO", "", null, null, null, 0L, composer, 3126, 52);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skipping keeps the previous output rather than calling EpisodeCardFlyTitle_V_9fs2A
            // again.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    @FunctionKeyMeta(
            startOffset = 4706,
            key = 3504708,
            endOffset = 4883)
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit videoIntelligenceLambdaBody(Composer composer, int i) {
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(3504708, i, -1, "com.priraro.liskov.core.ui.compose.card.components.ComposableSingletons$EpisodeCardFlyTitleKt.lambda$3504708.<anonymous> (EpisodeCardFlyTitle.kt:119)");
            }
            // Identical to audioIntelligenceLambdaBody except for the first string.
            EpisodeCardFlyTitleKt.EpisodeCardFlyTitle_V_9fs2A("VIDEO", "The Intelligence", null, null, null, 0L, composer, 3126, 52);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    @FunctionKeyMeta(
            startOffset = 4104,
            key = -1083501857,
            endOffset = 4281)
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit audioIntelligenceLambdaBody(Composer composer, int i) {
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1083501857, i, -1, "com.priraro.liskov.core.ui.compose.card.components.ComposableSingletons$EpisodeCardFlyTitleKt.lambda$-1083501857.<anonymous> (EpisodeCardFlyTitle.kt:94)");
            }
            // Uses the same flags, 3126, and mask, 52, as the other single-label bodies. In 3126
            // each of parameters 0, 1 and 3 has its 3-bit slot set to 3, for example (3126 >> 1) &
            // 7 = 3 for parameter 0.
            EpisodeCardFlyTitleKt.EpisodeCardFlyTitle_V_9fs2A("AUDIO", "The Intelligence", null, null, null, 0L, composer, 3126, 52);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    @FunctionKeyMeta(
            startOffset = 4998,
            key = -1706551654,
            endOffset = 5176)
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit videoXyzLambdaBody(Composer composer, int i) {
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1706551654, i, -1, "com.priraro.liskov.core.ui.compose.card.components.ComposableSingletons$EpisodeCardFlyTitleKt.lambda$-1706551654.<anonymous> (EpisodeCardFlyTitle.kt:131)");
            }
            // With the same mask of 52, the "xyz" in position 3 is explicit, while the null and 0L
            // after it stay defaulted.
            EpisodeCardFlyTitleKt.EpisodeCardFlyTitle_V_9fs2A("VIDEO", "The Intelligence", null, "xyz", null, 0L, composer, 3126, 52);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    @FunctionKeyMeta(
            startOffset = 4392,
            key = -39381648,
            endOffset = 4604)
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit audioGlobalNewsLambdaBody(Composer composer, int i) {
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-39381648, i, -1, "com.priraro.liskov.core.ui.compose.card.components.ComposableSingletons$EpisodeCardFlyTitleKt.lambda$-39381648.<anonymous> (EpisodeCardFlyTitle.kt:106)");
            }
            // Supplying the fifth argument changes both ints. The mask drops to 36, which is bits
            // 2 and 5. The flags rise by 24576, bits 13 and 14, setting parameter 4's slot to 3,
            // the same code the other literal slots carry.
            EpisodeCardFlyTitleKt.EpisodeCardFlyTitle_V_9fs2A("AUDIO", "The Intelligence", null, null, "Global news", 0L, composer, 27702, 36);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
