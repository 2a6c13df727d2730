/*
 * Builds six ComposableLambda singletons for sample renderings of TeaserMetadataOrStatus_oKX1bgQ
 * and keeps the rendering bodies as private static methods, each reachable through a public static
 * wrapper. Every body follows one pattern: ask the Composer whether to run, open a trace section
 * when tracing is on, call the teaser composable with fixed sample values, close the trace, and
 * otherwise skip to the group end. The samples differ in the leading boolean, an optional width
 * Modifier, text values such as "26:10", "4 min read" and "02:34", a 0.6f fraction and the
 * trailing int masks. All six fields are created once, in the static block, when the class loads.
 */
package app.audio.teaser;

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

public abstract class TeaserMetadataPreviews {

    /**
     * Each field is assigned once in the static initializer and then shared. A field's name does
     * not always describe the body whose key it carries, so compare keys before relying on a name.
     */
    public static final ComposableLambda progressComposable;
    public static final ComposableLambda loadingStatusComposable;
    public static final ComposableLambda minutesReadComposable;
    public static final ComposableLambda datedStatusComposable;
    public static final ComposableLambda widthProgressComposable;
    public static final ComposableLambda defaultStatusComposable;

    static {
        // The first argument of composableLambdaInstance is the group key and false marks the
        // lambda as untracked. The key -906253500 equals the FunctionKeyMeta key of
        // MinutesReadPreview$lambda$2, the "4 min read" body, not that of
        // DatedStatusPreview$lambda$2.
        datedStatusComposable = ComposableLambdaKt.composableLambdaInstance(-906253500, false, new PreviewDispatchLambda(27));
        widthProgressComposable = ComposableLambdaKt.composableLambdaInstance(1262468388, false, new PreviewDispatchLambda(28));
        // The key 331850292 matches DatedStatusPreview$lambda$2, the body that shows "26:10" with
        // "Oct 26 2024".
        defaultStatusComposable = ComposableLambdaKt.composableLambdaInstance(331850292, false, new PreviewDispatchLambda(29));
        // The keys -1890129410, -1728493361 and 706839346 match, in that order, the loading body,
        // the progress body and the width-limited progress body.
        loadingStatusComposable = ComposableLambdaKt.composableLambdaInstance(-1890129410, false, new Function2Dispatcher(0));
        progressComposable = ComposableLambdaKt.composableLambdaInstance(-1728493361, false, new Function2Dispatcher(1));
        minutesReadComposable = ComposableLambdaKt.composableLambdaInstance(706839346, false, new Function2Dispatcher(2));
    }

    /**
     * This key matches both the one given to defaultStatusComposable and the one passed to
     * traceEventStart below.
     */
    @FunctionKeyMeta(endOffset = 8071, key = 331850292, startOffset = 7818)
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit DatedStatusPreview$lambda$2(Composer composer, int i) {
        // If the low two bits of i are exactly 2, the first argument is false and the composer may
        // skip. For example, i = 2 gives false, while i = 3 or i = 6 gives true. The bit i & 1 is
        // passed along as well.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            // Start and end are both guarded by the same check, so a trace section is opened and
            // closed only while tracing is on.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(331850292, i, -1, "com.priraro.liskov.core.ui.compose.card.components.ComposableSingletons$TeaserMetadataOrStatusKt.lambda$331850292.<anonymous> (TeaserMetadataOrStatus.kt:190)");
            }
            // Renders with the first boolean false, "26:10" as the sixth argument, "Oct 26 2024"
            // as the eighth, and the ninth and tenth booleans true. The three trailing ints are
            // fixed masks that go with this exact argument list.
            TeaserMetadataOrStatusKt.TeaserMetadataOrStatus_oKX1bgQ(false, null, null, null, 0L, "26:10", null, "Oct 26 2024", true, true, false, null, null, 0.0F, null, null, false, false, composer, 918749190, 0, 261214);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // When the composer declines, skipping to the group end keeps the current group
            // balanced instead of emitting new content.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    @FunctionKeyMeta(endOffset = 9057, key = 706839346, startOffset = 8773)
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit MinutesReadPreview$lambda$4(Composer composer, int i) {
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(706839346, i, -1, "com.priraro.liskov.core.ui.compose.card.components.ComposableSingletons$TeaserMetadataOrStatusKt.lambda$706839346.<anonymous> (TeaserMetadataOrStatus.kt:228)");
            }
            // Same values as ProgressPreview$lambda$5 ("02:34", 0.6f, eleventh boolean true),
            // except that the second argument limits the width to 60; the masks differ to match.
            TeaserMetadataOrStatusKt.TeaserMetadataOrStatus_oKX1bgQ(false, SizeKt.width_3ABfNKs(Modifier.Companion, 60), null, null, 0L, null, null, null, false, false, true, null, "02:34", 0.6f, null, null, false, false, composer, 54, 3462, 248828);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    @FunctionKeyMeta(endOffset = 7449, key = -906253500, startOffset = 7318)
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit MinutesReadPreview$lambda$2(Composer composer, int i) {
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-906253500, i, -1, "com.priraro.liskov.core.ui.compose.card.components.ComposableSingletons$TeaserMetadataOrStatusKt.lambda$-906253500.<anonymous> (TeaserMetadataOrStatus.kt:167)");
            }
            // The only sample that passes "4 min read", placed as the seventh argument, with every
            // other value left at null, false or zero.
            TeaserMetadataOrStatusKt.TeaserMetadataOrStatus_oKX1bgQ(false, null, null, null, 0L, null, "4 min read", null, false, false, false, null, null, 0.0F, null, null, false, false, composer, 1572870, 0, 262078);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    @FunctionKeyMeta(endOffset = 7711, key = 1262468388, startOffset = 7539)
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit WidthProgressPreview$lambda$3(Composer composer, int i) {
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1262468388, i, -1, "com.priraro.liskov.core.ui.compose.card.components.ComposableSingletons$TeaserMetadataOrStatusKt.lambda$1262468388.<anonymous> (TeaserMetadataOrStatus.kt:178)");
            }
            // Shares "26:10" and a true ninth boolean with the dated sample, but passes no date
            // and leaves the tenth boolean false.
            TeaserMetadataOrStatusKt.TeaserMetadataOrStatus_oKX1bgQ(false, null, null, null, 0L, "26:10", null, null, true, false, false, null, null, 0.0F, null, null, false, false, composer, 100859910, 0, 261854);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    @FunctionKeyMeta(endOffset = 8646, key = -1728493361, startOffset = 8408)
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit ProgressPreview$lambda$5(Composer composer, int i) {
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1728493361, i, -1, "com.priraro.liskov.core.ui.compose.card.components.ComposableSingletons$TeaserMetadataOrStatusKt.lambda$-1728493361.<anonymous> (TeaserMetadataOrStatus.kt:215)");
            }
            // Passes "02:34" as the thirteenth argument and 0.6f as the fourteenth, with the
            // eleventh boolean true and no width Modifier.
            TeaserMetadataOrStatusKt.TeaserMetadataOrStatus_oKX1bgQ(false, null, null, null, 0L, null, null, null, false, false, true, null, "02:34", 0.6f, null, null, false, false, composer, 6, 3462, 248830);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * These wrappers let callers outside the class reach the private bodies; each forwards
     * composer and i unchanged.
     */
    public static Unit datedStatusPreview(Composer composer, int i) {
        return DatedStatusPreview$lambda$2(composer, i);
    }

    /**
     * Calls MinutesReadPreview$lambda$4, the width-limited progress sample, not the "4 min read"
     * body.
     */
    public static Unit minutesReadPreview(Composer composer, int i) {
        return MinutesReadPreview$lambda$4(composer, i);
    }

    public static Unit widthProgressPreview(Composer composer, int i) {
        return WidthProgressPreview$lambda$3(composer, i);
    }

    public static Unit loadingStatusPreview(Composer composer, int i) {
        return LoadingStatusPreview$lambda$7(composer, i);
    }

    public static Unit progressPreview(Composer composer, int i) {
        return ProgressPreview$lambda$5(composer, i);
    }

    /**
     * This wrapper, not minutesReadPreview, reaches the "4 min read" body.
     */
    public static Unit readTimePreview(Composer composer, int i) {
        return MinutesReadPreview$lambda$2(composer, i);
    }

    @FunctionKeyMeta(endOffset = 8290, key = -1890129410, startOffset = 8160)
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit LoadingStatusPreview$lambda$7(Composer composer, int i) {
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1890129410, i, -1, "com.priraro.liskov.core.ui.compose.card.components.ComposableSingletons$TeaserMetadataOrStatusKt.lambda$-1890129410.<anonymous> (TeaserMetadataOrStatus.kt:204)");
            }
            // This is the only sample whose first boolean is true; apart from that it passes just
            // "26:10" as the sixth argument.
            TeaserMetadataOrStatusKt.TeaserMetadataOrStatus_oKX1bgQ(true, null, null, null, 0L, "26:10", null, null, false, false, false, null, null, 0.0F, null, null, false, false, composer, 196614, 0, 262110);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
