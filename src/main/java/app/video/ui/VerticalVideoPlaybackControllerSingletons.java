/*
 * Renders two fixed playback controller samples as composable singletons. controllerLambda, backed
 * by ComposableLambdaDispatcher index 1, draws VideoPlaybackController with zero progress and
 * three remembered FeaturedPodcast callbacks. scrubBarLambda, backed by index 2, draws
 * VideoPlaybackControllerWithScrubBar with a fixed headline, non-zero progress and a
 * ReportingHelper provider. Both bodies use the same skip check and remember steps, and the public
 * methods at the end only forward to them.
 */
package app.video.ui;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import app.callbacks.CallbackDispatcher;
import app.content2.ReportingHelper;
import app.playback4.PlaybackProgress;
import app.ui.theme.AppTheme;
import app.ui.theme.Spacing;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public abstract class VerticalVideoPlaybackControllerSingletons {
    /**
     * Each key equals the FunctionKeyMeta key and trace key of the body it represents, so keep
     * them in step when changing one.
     */
    public static final ComposableLambda controllerLambda = ComposableLambdaKt.composableLambdaInstance(187224480, false, new ComposableLambdaDispatcher(1));
    public static final ComposableLambda scrubBarLambda = ComposableLambdaKt.composableLambdaInstance(1334172810, false, new ComposableLambdaDispatcher(2));

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 18443, key = 187224480, startOffset = 18002)
    private static final Unit controllerContentBody(Composer $composer, int $changed) {
        // When the composer may skip, skipToGroupEnd keeps what was emitted before and no
        // callbacks are created.
        if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(187224480, $changed, -1, "com.example.newsapp.feature.video.ComposableSingletons$VerticalVideoPlaybackControllerKt.lambda$187224480.<anonymous> (VerticalVideoPlaybackController.kt:447)");
            }
            // horizontalPadding is always the static Spacing.controlPadding; it is not read from
            // the theme.
            AppTheme.INSTANCE.getDimen($composer, 0).spacing.scale.getClass();
            float horizontalPadding = Spacing.controlPadding;
            // PlaybackProgress(0L, 0L) gives the controller a zero state.
            PlaybackProgress playbackProgress = new PlaybackProgress(0L, 0L);
            Composer $composer2 = $composer;
            // FeaturedPodcast 1, 2 and 3 are each created once per slot and reused, so the
            // controller gets the same callback instances on every recomposition. Slots are
            // matched by position, so these three steps must keep their order.
            Object it$iv = $composer2.rememberedValue();
            if (it$iv == Composer.Companion.getEmpty()) {
                it$iv = new FeaturedPodcast(1);
                $composer2.updateRememberedValue(it$iv);
            }
            Function0 function0 = (Function0) it$iv;
            Composer $composer3 = $composer;
            Object it$iv2 = $composer3.rememberedValue();
            if (it$iv2 == Composer.Companion.getEmpty()) {
                it$iv2 = new FeaturedPodcast(2);
                $composer3.updateRememberedValue(it$iv2);
            }
            Function0 function02 = (Function0) it$iv2;
            Composer $composer4 = $composer;
            Object it$iv3 = $composer4.rememberedValue();
            if (it$iv3 == Composer.Companion.getEmpty()) {
                it$iv3 = new FeaturedPodcast(3);
                $composer4.updateRememberedValue(it$iv3);
            }
            Function0 function03 = (Function0) it$iv3;
            // The modifier is the plain rm.q_2.a with nothing chained onto it.
            VerticalVideoPlaybackControllerKt.VideoPlaybackController_EeR_3n4(horizontalPadding, playbackProgress, function0, function02, rm.q_2.a, function03, false, true, false, false, $composer4, 920350080, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.a;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 19593, key = 1334172810, startOffset = 18561)
    private static final Unit scrubBarContentBody(Composer $composer, int $changed) {
        if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1334172810, $changed, -1, "com.example.newsapp.feature.video.ComposableSingletons$VerticalVideoPlaybackControllerKt.lambda$1334172810.<anonymous> (VerticalVideoPlaybackController.kt:466)");
            }
            // Unlike controllerLambda, this sample fills the width and uses a ReportingHelper
            // built with 5.
            ReportingHelper provider = new ReportingHelper(5);
            rm.t modifier = SizeKt.fillMaxWidth(rm.q_2.a, 1.0f);
            // Progress is PlaybackProgress(500L, 1000L) rather than zeros, so the scrub bar is
            // drawn with non-zero values.
            PlaybackProgress playbackProgress = new PlaybackProgress(500L, 1000L);
            Composer $composer2 = $composer;
            // Remembered by position like above: CallbackDispatcher 28, then 29, then
            // FeaturedPodcast 0. Reordering these steps would hand recomposition the wrong cached
            // instances.
            Object it$iv = $composer2.rememberedValue();
            if (it$iv == Composer.Companion.getEmpty()) {
                it$iv = new CallbackDispatcher(28);
                $composer2.updateRememberedValue(it$iv);
            }
            Function0 function0 = (Function0) it$iv;
            Composer $composer3 = $composer;
            Object it$iv2 = $composer3.rememberedValue();
            if (it$iv2 == Composer.Companion.getEmpty()) {
                it$iv2 = new CallbackDispatcher(29);
                $composer3.updateRememberedValue(it$iv2);
            }
            Function0 function02 = (Function0) it$iv2;
            Composer $composer4 = $composer;
            Object it$iv3 = $composer4.rememberedValue();
            if (it$iv3 == Composer.Companion.getEmpty()) {
                it$iv3 = new FeaturedPodcast(0);
                $composer4.updateRememberedValue(it$iv3);
            }
            Function0 function03 = (Function0) it$iv3;
            // The headline is a fixed string, so every render shows the same title.
            VerticalVideoPlaybackControllerKt.VideoPlaybackControllerWithScrubBar("Which voters are abandoning the Conservatives", playbackProgress, function0, function02, provider, modifier, null, false, true, false, false, true, false, false, false, null, false, function03, $composer4, 113446278, 12583350, 123456);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.a;
    }

    /**
     * Called by ComposableLambdaDispatcher case 2 (scrubBarContent) and case 1
     * (controllerContent); they add nothing beyond the call.
     */
    public static Unit scrubBarContent(Composer it, int i) {
        return scrubBarContentBody(it, i);
    }

    public static Unit controllerContent(Composer it, int i) {
        return controllerContentBody(it, i);
    }
}
