/*
 * Defines three composable lambdas, created once when the class loads, that render
 * ForYouDownloadsEmptyState across the full available size with fixed arguments. Each body
 * remembers two Function0 callbacks in composer slots. It passes a ContentType, a boolean, those
 * callbacks, a fillMaxSize(1.0f) modifier and false. In declaration order the inputs are EDITIONS
 * with true, EDITIONS with false, and PODCASTS with true. Each lambda's key is repeated in its
 * body's FunctionKeyMeta and trace event.
 */
package downloadsui;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import androidx.compose.ui.Modifier;
import callbacks.SwitchFunction0;
import actionbar.SwitchFunction2;
import marker.ContentType;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public abstract class EmptyStateSingletons {
    /**
     * The body behind this instance renders EDITIONS with the boolean true. Its key, -1180095977,
     * must match that body's FunctionKeyMeta and trace key.
     */
    public static final ComposableLambda podcastsEmptyStatePreviewLambda = ComposableLambdaKt.composableLambdaInstance(-1180095977, false, new SwitchFunction2(12));
    /**
     * The body behind this instance renders EDITIONS with the boolean false.
     */
    public static final ComposableLambda editionsEmptyStatePreviewLambda = ComposableLambdaKt.composableLambdaInstance(-758301293, false, new SwitchFunction2(13));
    /**
     * The body behind this instance is the only one here that renders PODCASTS.
     */
    public static final ComposableLambda editionsEmptyStateAltPreviewLambda = ComposableLambdaKt.composableLambdaInstance(-1677230831, false, new SwitchFunction2(14));

    public static Unit invokePodcastsEmptyStatePreview(Composer composer, int i) {
        return podcastsEmptyStatePreviewLambda$lambda$0(composer, i);
    }

    public static Unit invokeEditionsEmptyStatePreview(Composer composer, int i) {
        return editionsEmptyStatePreviewLambda$lambda$0(composer, i);
    }

    public static Unit invokeEditionsEmptyStateAltPreview(Composer composer, int i) {
        return editionsEmptyStateAltPreviewLambda$lambda$0(composer, i);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 3403, key = -1180095977, startOffset = 3142)
    private static final Unit podcastsEmptyStatePreviewLambda$lambda$0(Composer $composer, int $changed) {
        // If $changed & 3 equals 2, for example $changed = 2, the composer may skip the body.
        // Otherwise it runs.
        if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            // Both trace calls sit behind the same check, so they stay paired.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1180095977, $changed, -1, "com.priraro.liskov.feature.for_you.downloads.compose.ComposableSingletons$ForYouDownloadsEmptyStateKt.lambda$-1180095977.<anonymous> (ForYouDownloadsEmptyState.kt:84)");
            }
            ContentType contentType = ContentType.EDITIONS;
            // The first read of each slot returns the Empty marker, and the new callback is
            // stored. Later recompositions return that stored instance, so the two callbacks keep
            // their identity.
            Object rememberedValue = $composer.rememberedValue();
            Composer.Companion companion = Composer.Companion;
            if (rememberedValue == companion.getEmpty()) {
                rememberedValue = new SwitchFunction0(24);
                $composer.updateRememberedValue(rememberedValue);
            }
            Function0 function0 = (Function0) rememberedValue;
            // The second slot is read after the first. Keeping this order is what lets each
            // recomposition get back the matching instance.
            Object rememberedValue2 = $composer.rememberedValue();
            if (rememberedValue2 == companion.getEmpty()) {
                rememberedValue2 = new SwitchFunction0(25);
                $composer.updateRememberedValue(rememberedValue2);
            }
            // fillMaxSize with fraction 1.0f makes the state take all available width and height.
            // The final false and the integers 28086 and 32 are passed as given.
            ForYouDownloadsEmptyStateKt.ForYouDownloadsEmptyState(contentType, true, function0, (Function0) rememberedValue2, SizeKt.fillMaxSize(Modifier.Companion, 1.0f), false, $composer, 28086, 32);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skipping keeps the previously composed empty state.
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 3785, key = -758301293, startOffset = 3523)
    private static final Unit editionsEmptyStatePreviewLambda$lambda$0(Composer $composer, int $changed) {
        // Same skip rule as the first body, with the same paired tracing.
        if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-758301293, $changed, -1, "com.priraro.liskov.feature.for_you.downloads.compose.ComposableSingletons$ForYouDownloadsEmptyStateKt.lambda$-758301293.<anonymous> (ForYouDownloadsEmptyState.kt:98)");
            }
            // Same content type as the first body. Only the boolean and the callback instances
            // differ.
            ContentType contentType = ContentType.EDITIONS;
            Object rememberedValue = $composer.rememberedValue();
            Composer.Companion companion = Composer.Companion;
            if (rememberedValue == companion.getEmpty()) {
                // These callbacks are built with 20 and 21 and are remembered separately from
                // those of the other bodies.
                rememberedValue = new SwitchFunction0(20);
                $composer.updateRememberedValue(rememberedValue);
            }
            Function0 function0 = (Function0) rememberedValue;
            Object rememberedValue2 = $composer.rememberedValue();
            if (rememberedValue2 == companion.getEmpty()) {
                rememberedValue2 = new SwitchFunction0(21);
                $composer.updateRememberedValue(rememberedValue2);
            }
            // Passes false as the second argument, the only body here that does.
            ForYouDownloadsEmptyStateKt.ForYouDownloadsEmptyState(contentType, false, function0, (Function0) rememberedValue2, SizeKt.fillMaxSize(Modifier.Companion, 1.0f), false, $composer, 28086, 32);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skipping leaves this body's earlier output in place.
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 4157, key = -1677230831, startOffset = 3896)
    private static final Unit editionsEmptyStateAltPreviewLambda$lambda$0(Composer $composer, int $changed) {
        // Same skip rule, with the same paired tracing.
        if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1677230831, $changed, -1, "com.priraro.liskov.feature.for_you.downloads.compose.ComposableSingletons$ForYouDownloadsEmptyStateKt.lambda$-1677230831.<anonymous> (ForYouDownloadsEmptyState.kt:112)");
            }
            ContentType contentType = ContentType.PODCASTS;
            Object rememberedValue = $composer.rememberedValue();
            Composer.Companion companion = Composer.Companion;
            if (rememberedValue == companion.getEmpty()) {
                // The callbacks here are built with 22 and 23 and stored in this body's own slots.
                rememberedValue = new SwitchFunction0(22);
                $composer.updateRememberedValue(rememberedValue);
            }
            Function0 function0 = (Function0) rememberedValue;
            Object rememberedValue2 = $composer.rememberedValue();
            if (rememberedValue2 == companion.getEmpty()) {
                rememberedValue2 = new SwitchFunction0(23);
                $composer.updateRememberedValue(rememberedValue2);
            }
            // Same call shape as the first body, with PODCASTS in place of EDITIONS.
            ForYouDownloadsEmptyStateKt.ForYouDownloadsEmptyState(contentType, true, function0, (Function0) rememberedValue2, SizeKt.fillMaxSize(Modifier.Companion, 1.0f), false, $composer, 28086, 32);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skipping keeps the previously composed output.
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
