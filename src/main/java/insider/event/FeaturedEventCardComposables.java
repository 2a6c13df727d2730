/*
 * Provides three nested Compose lambdas that render a featured event card around sample data.
 * snackbarProviderLambda wraps videoSessionHolderLambda in a SnackbarProvider. That lambda wraps
 * featuredEventCardLambda in a VideoSessionHolderProvider backed by a StubControllerFactory, and
 * the innermost one draws FeaturedEventCard for SampleEventData.eventSample. Each body reads the
 * other static fields only when it runs, so the declaration order of the fields does not matter.
 */
package insider.event;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import app.player.StubControllerFactory;
import app.player.queue.DispatchingFunction2;
import app.sample.SampleEventData;
import app.theme.ThemeAccessor;

import compose.provider.SnackbarProviderKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

import video.player.compose.VideoPlayerKt;

public abstract class FeaturedEventCardComposables {
    /**
     * These group keys must match the FunctionKeyMeta and traceEventStart keys of the bodies:
     * 1850802468 for the card, -1760209413 for the snackbar wrapper and 1737219678 for the video
     * holder.
     */
    public static final ComposableLambda featuredEventCardLambda = ComposableLambdaKt.composableLambdaInstance(1850802468, false, new DispatchingFunction2(24));
    public static final ComposableLambda snackbarProviderLambda = ComposableLambdaKt.composableLambdaInstance(-1760209413, false, new DispatchingFunction2(26));
    public static final ComposableLambda videoSessionHolderLambda = ComposableLambdaKt.composableLambdaInstance(1737219678, false, new DispatchingFunction2(25));

    // Entry points invoked by DispatchingFunction2 for the lambdas above.
    public static Unit videoSessionHolderContent(Composer composer, int i) {
        return lambda$1737219678$lambda$10(composer, i);
    }

    public static Unit snackbarProviderContent(Composer composer, int i) {
        return lambda$_1760209413$lambda$11(composer, i);
    }

    public static Unit featuredEventCardContent(Composer composer, int i) {
        return lambda$1850802468$lambda$9(composer, i);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 14356, key = 1850802468, startOffset = 14076)
    private static final Unit lambda$1850802468$lambda$9(Composer composer, int i) {
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1850802468, i, -1, "com.priraro.liskov.feature.insider.event.ComposableSingletons$FeaturedEventCardKt.lambda$1850802468.<anonymous> (FeaturedEventCard.kt:344)");
            }
            // Defaults mask 7164 sets every bit from 2 to 12 except bit 10. Only the event, the
            // full-width modifier and the theme's card background color are used; the nulls, zeros
            // and falses between them take the card's defaults. The changed value 54 covers the
            // first two arguments.
            FeaturedEventCardKt.FeaturedEventCard_gInCkXs(SampleEventData.eventSample, SizeKt.fillMaxWidth(Modifier.Companion, 1.0f), null, 0.0f, 0.0f, false, false, null, null, null, ThemeAccessor.instance.getColors(composer, 0).colors.cardBackground, null, null, composer, 54, 0, 7164);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.a;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 14372, key = -1760209413, startOffset = 13974)
    private static final Unit lambda$_1760209413$lambda$11(Composer composer, int i) {
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1760209413, i, -1, "com.priraro.liskov.feature.insider.event.ComposableSingletons$FeaturedEventCardKt.lambda$-1760209413.<anonymous> (FeaturedEventCard.kt:342)");
            }
            // Only the video holder lambda is passed as content, and 6 is its changed value.
            SnackbarProviderKt.SnackbarProvider((Function2) videoSessionHolderLambda, composer, 6);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.a;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 14366, key = 1737219678, startOffset = 14001)
    private static final Unit lambda$1737219678$lambda$10(Composer composer, int i) {
        // The body runs unless the changed bits say nothing changed and the composer permits
        // skipping.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1737219678, i, -1, "com.priraro.liskov.feature.insider.event.ComposableSingletons$FeaturedEventCardKt.lambda$1737219678.<anonymous> (FeaturedEventCard.kt:343)");
            }
            // A new StubControllerFactory is created each time this body runs. The value 48
            // carries changed bits for the second argument, the card lambda.
            VideoPlayerKt.VideoSessionHolderProvider(new StubControllerFactory(), (Function2) featuredEventCardLambda, composer, 48);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.a;
    }
}
