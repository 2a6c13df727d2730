/*
 * Holds six preview bodies for TeaserMetadataOrStatusKt.TeaserMetadataOrStatus_oKX1bgQ, each
 * calling it once with its own fixed literal arguments. Each public static ComposableLambda field
 * wraps an IndexedFunction22 index under a group key. Each public xxxContent method forwards a
 * composer and a changed-flags int to one private body. Every body asks the composer whether to
 * run, opens a trace section only while tracing is on, makes its one call and closes the trace, or
 * else skips to the end of its group. A field's key also appears in its body's FunctionKeyMeta and
 * traceEventStart, so changing one copy without the others breaks that match.
 */
package app.teaser;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import kotlin.Unit;

import androidx.compose.ui.Modifier;

public abstract class TeaserMetadataOrStatusSingletons {

    /**
     * The int is this lambda's group key and equals the key in the matching body's
     * traceEventStart. The false argument creates the instance as untracked. Indices 21 to 26
     * belong to IndexedFunction22, not to PreviewLambda, whose kinds 21 to 26 are a separate
     * numbering.
     */
    public static final ComposableLambda publishedDateLambda =
            ComposableLambdaKt.composableLambdaInstance(
                    -906253500,
                    false,
                    new IndexedFunction22(21));
    public static final ComposableLambda defaultLambda =
            ComposableLambdaKt.composableLambdaInstance(
                    1262468388,
                    false,
                    new IndexedFunction22(22));
    public static final ComposableLambda publishedDateLambda2 =
            ComposableLambdaKt.composableLambdaInstance(
                    331850292,
                    false,
                    new IndexedFunction22(23));
    public static final ComposableLambda loadingLambda =
            ComposableLambdaKt.composableLambdaInstance(
                    -1890129410,
                    false,
                    new IndexedFunction22(24));
    public static final ComposableLambda audioDurationLambda =
            ComposableLambdaKt.composableLambdaInstance(
                    -1728493361,
                    false,
                    new IndexedFunction22(25));
    public static final ComposableLambda audioWidthLambda =
            ComposableLambdaKt.composableLambdaInstance(
                    706839346,
                    false,
                    new IndexedFunction22(26));

    /**
     * Forwards to publishedDateLambda2Body, the only body that passes a published-date string. The
     * pairing is by body, not by matching field name.
     */
    public static Unit publishedDateContent(Composer composer, int i) {
        return publishedDateLambda2Body(composer, i);
    }

    /**
     * Forwards to the body that adds a 60 dp width modifier to the audio arguments.
     */
    public static Unit audioWidthContent(Composer composer, int i) {
        return audioWidthLambdaBody(composer, i);
    }

    public static Unit defaultContent(Composer composer, int i) {
        return defaultLambdaBody(composer, i);
    }

    /**
     * Forwards to the only body that passes true as the first argument.
     */
    public static Unit loadingContent(Composer composer, int i) {
        return loadingLambdaBody(composer, i);
    }

    public static Unit audioDurationContent(Composer composer, int i) {
        return audioDurationLambdaBody(composer, i);
    }

    /**
     * Forwards to publishedDateLambdaBody, whose only explicit text is the reading-time string.
     * The method name, not the body name, describes what it renders.
     */
    public static Unit readingTimeContent(Composer composer, int i) {
        return publishedDateLambdaBody(composer, i);
    }

    @FunctionKeyMeta(
            startOffset = 7539,
            key = 1262468388,
            endOffset = 7711)
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit  defaultLambdaBody(Composer composer, int i) {
        // Bit 0 of i forces the body to run. Otherwise it runs unless the low two bits equal 2: i
        // = 2 lets the composer skip, while i = 0 or i = 3 makes the body run.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                // Start and end are guarded by the same check, so traceEventEnd only runs when a
                // matching start was recorded. The label string is used only in trace output.
                ComposerKt.traceEventStart(1262468388, i, -1, "com.priraro.liskov.core.ui.compose.card.components.ComposableSingletons$TeaserMetadataOrStatusKt.lambda$1262468388.<anonymous> (TeaserMetadataOrStatus.kt:178)");
            }
            // The last int is an 18-bit default mask, one bit per parameter before composer, and a
            // set bit lets the callee use its own default. Here 262143 − 261854 = 289, which is
            // bits 0, 5 and 8, so only false, "26:10" and true count as given.
            TeaserMetadataOrStatusKt.TeaserMetadataOrStatus_oKX1bgQ(false, null, null, null, 0L, "26:10", null, null, true, false, false, null, null, 0.0f, null, null, false, false, composer, 100859910, 0, 261854);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skipping keeps the output of the previous run instead of calling
            // TeaserMetadataOrStatus_oKX1bgQ again.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    @FunctionKeyMeta(
            startOffset = 7818,
            key = 331850292,
            endOffset = 8071)
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit  publishedDateLambda2Body(Composer composer, int i) {
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(331850292, i, -1, "com.priraro.liskov.core.ui.compose.card.components.ComposableSingletons$TeaserMetadataOrStatusKt.lambda$331850292.<anonymous> (TeaserMetadataOrStatus.kt:190)");
            }
            // Compared with defaultLambdaBody, this call also supplies parameters 7 and 9. The
            // mask arithmetic 262143 − 261214 = 929 gives bits 0, 5, 7, 8 and 9, which are exactly
            // the five non-default arguments here.
            TeaserMetadataOrStatusKt.TeaserMetadataOrStatus_oKX1bgQ(false, null, null, null, 0L, "26:10", null, "Oct 26 2024", true, true, false, null, null, 0.0f, null, null, false, false, composer, 918749190, 0, 261214);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    @FunctionKeyMeta(
            startOffset = 8773,
            key = 706839346,
            endOffset = 9057)
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit  audioWidthLambdaBody(Composer composer, int i) {
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(706839346, i, -1, "com.priraro.liskov.core.ui.compose.card.components.ComposableSingletons$TeaserMetadataOrStatusKt.lambda$706839346.<anonymous> (TeaserMetadataOrStatus.kt:228)");
            }
            // Parameter 1 is a 60 dp width modifier built on Modifier.Companion.modifier. The mask
            // arithmetic 262143 − 248828 = 13315 clears bits 0, 1, 10, 12 and 13, so the modifier,
            // the true flag, "02:34" and 0.6f are explicit. The second flags int, 3462, is
            // non-zero only in the two audio bodies.
            TeaserMetadataOrStatusKt.TeaserMetadataOrStatus_oKX1bgQ(false, SizeKt.width_3ABfNKs(Modifier.Companion.modifier, (float) 60), null, null, 0L, null, null, null, false, false, true, null, "02:34", 0.6f, null, null, false, false, composer, 54, 3462, 248828);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    @FunctionKeyMeta(
            startOffset = 8408,
            key = -1728493361,
            endOffset = 8646)
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit  audioDurationLambdaBody(Composer composer, int i) {
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1728493361, i, -1, "com.priraro.liskov.core.ui.compose.card.components.ComposableSingletons$TeaserMetadataOrStatusKt.lambda$-1728493361.<anonymous> (TeaserMetadataOrStatus.kt:215)");
            }
            // Same arguments as audioWidthLambdaBody, except that parameter 1 stays defaulted. The
            // mask arithmetic 262143 − 248830 = 13313 leaves bit 1 set.
            TeaserMetadataOrStatusKt.TeaserMetadataOrStatus_oKX1bgQ(false, null, null, null, 0L, null, null, null, false, false, true, null, "02:34", 0.6f, null, null, false, false, composer, 6, 3462, 248830);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    @FunctionKeyMeta(
            startOffset = 8160,
            key = -1890129410,
            endOffset = 8290)
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit  loadingLambdaBody(Composer composer, int i) {
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1890129410, i, -1, "com.priraro.liskov.core.ui.compose.card.components.ComposableSingletons$TeaserMetadataOrStatusKt.lambda$-1890129410.<anonymous> (TeaserMetadataOrStatus.kt:204)");
            }
            // The mask arithmetic 262143 − 262110 = 33 makes only bits 0 and 5 explicit. Bit 8
            // stays set, so the false written at parameter 8 gives way to the callee's default. In
            // defaultLambdaBody that bit is cleared and its true is used.
            TeaserMetadataOrStatusKt.TeaserMetadataOrStatus_oKX1bgQ(true, null, null, null, 0L, "26:10", null, null, false, false, false, null, null, 0.0f, null, null, false, false, composer, 196614, 0, 262110);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    @FunctionKeyMeta(
            startOffset = 7318,
            key = -906253500,
            endOffset = 7449)
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit  publishedDateLambdaBody(Composer composer, int i) {
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-906253500, i, -1, "com.priraro.liskov.core.ui.compose.card.components.ComposableSingletons$TeaserMetadataOrStatusKt.lambda$-906253500.<anonymous> (TeaserMetadataOrStatus.kt:167)");
            }
            // The mask arithmetic 262143 − 262078 = 65 gives bits 0 and 6, so the reading-time
            // string at parameter 6 is the only explicit text. Unlike the other non-audio bodies,
            // this one passes no "26:10".
            TeaserMetadataOrStatusKt.TeaserMetadataOrStatus_oKX1bgQ(false, null, null, null, 0L, null, "4 min read", null, false, false, false, null, null, 0.0f, null, null, false, false, composer, 1572870, 0, 262078);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
