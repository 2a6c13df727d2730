/*
 * Holds two preview composables for the video playback controls, each exposed as a cached
 * ComposableLambda field and as a public static method forwarding to a private body.
 * scrubBarPreviewBody renders VideoPlaybackController_EeR_3n4 with a zeroed PlaybackProgress.
 * verticalControllerBody renders VideoPlaybackControllerWithScrubBar with a fixed title string, a
 * full-width modifier and progress built from 500 and 1000. Both bodies remember their click
 * callbacks so the same instances survive recomposition, and both skip their work when
 * shouldExecute declines.
 */
package app.video;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import app.maintenance.AppMaintenance;
import app.playback4.PlaybackProgress;
import app.theme.Dimens;
import app.theme.ThemeAccessor;
import app.ui.singletons.ComposableLambdaDispatcher;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.ui.Modifier;

public abstract class VerticalVideoPlaybackComposables {
    /**
     * The lambda keys match the bodies' trace keys: 187224480 belongs to scrubBarPreviewBody and
     * 1334172810 to verticalControllerBody, whatever the field names suggest.
     */
    public static final ComposableLambda controllerPreviewLambda = ComposableLambdaKt.composableLambdaInstance(187224480, false, new ComposableLambdaDispatcher(6));
    public static final ComposableLambda scrubBarPreviewLambda = ComposableLambdaKt.composableLambdaInstance(1334172810, false, new ComposableLambdaDispatcher(7));

    public static Unit verticalControllerContent(Composer $composer, int value) {
        return verticalControllerBody($composer, value);
    }

    public static Unit scrubBarPreviewContent(Composer $composer, int value) {
        return scrubBarPreviewBody($composer, value);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 18443, key = 187224480, startOffset = 18002)
    private static final Unit scrubBarPreviewBody(Composer $composer, int $changed) {
        if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(187224480, $changed, -1, "com.priraro.liskov.feature.video.ComposableSingletons$VerticalVideoPlaybackControllerKt.lambda$187224480.<anonymous> (VerticalVideoPlaybackController.kt:447)");
            }
            // The spacing token is read and discarded through getClass; the value actually used is
            // the static Dimens.cardSpacing on the next line.
            ThemeAccessor.instance.getDimen($composer, 0).tokens.spacing.getClass();
            float cardSpacing = Dimens.cardSpacing;
            // Both values are zero, unlike the 500 and 1000 used by verticalControllerBody.
            PlaybackProgress progress = new PlaybackProgress(0L, 0L);
            // Three remembered slots are read in a fixed order: previous, next, then trailer. The
            // first composition fills them with ActionCallback 3, 4 and 5, and later passes get
            // those same objects back, so this order must not change.
            Object cachedPrevious = $composer.rememberedValue();
            Composer.Companion companion = Composer.Companion;
            if (cachedPrevious == companion.getEmpty()) {
                cachedPrevious = new ActionCallback(3);
                $composer.updateRememberedValue(cachedPrevious);
            }
            Function0 onPreviousClick = (Function0) cachedPrevious;
            Object cachedNext = $composer.rememberedValue();
            if (cachedNext == companion.getEmpty()) {
                cachedNext = new ActionCallback(4);
                $composer.updateRememberedValue(cachedNext);
            }
            Function0 onNextClick = (Function0) cachedNext;
            Object cachedTrailer = $composer.rememberedValue();
            if (cachedTrailer == companion.getEmpty()) {
                cachedTrailer = new ActionCallback(5);
                $composer.updateRememberedValue(cachedTrailer);
            }
            Function0 trailerCallback = (Function0) cachedTrailer;
            // By position the four booleans are isEnabled false, visible true, isPlaying false and
            // isMuted false, matching the parameter order VideoPlaybackControllerContent uses when
            // it calls the same function.
            VerticalVideoPlaybackControllerKt.VideoPlaybackController_EeR_3n4(cardSpacing, progress, onPreviousClick, onNextClick, Modifier.Companion, trailerCallback, false, true, false, false, $composer, 920350080, 0);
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
    @FunctionKeyMeta(endOffset = 19593, key = 1334172810, startOffset = 18561)
    private static final Unit verticalControllerBody(Composer $composer, int $changed) {
        if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1334172810, $changed, -1, "com.priraro.liskov.feature.video.ComposableSingletons$VerticalVideoPlaybackControllerKt.lambda$1334172810.<anonymous> (VerticalVideoPlaybackController.kt:466)");
            }
            AppMaintenance maintenance = new AppMaintenance(10);
            // A fraction of 1.0 makes the controller fill the full available width.
            Modifier widthModifier = SizeKt.fillMaxWidth(Modifier.Companion, 1.0F);
            PlaybackProgress progress = new PlaybackProgress(500L, 1000L);
            // Same remember pattern as the other body, with ActionCallback 0, 1 and 2 for
            // previous, next and close.
            Object cachedPrevious = $composer.rememberedValue();
            Composer.Companion companion = Composer.Companion;
            if (cachedPrevious == companion.getEmpty()) {
                cachedPrevious = new ActionCallback(0);
                $composer.updateRememberedValue(cachedPrevious);
            }
            Function0 onPreviousClick = (Function0) cachedPrevious;
            Object cachedNext = $composer.rememberedValue();
            if (cachedNext == companion.getEmpty()) {
                cachedNext = new ActionCallback(1);
                $composer.updateRememberedValue(cachedNext);
            }
            Function0 onNextClick = (Function0) cachedNext;
            Object cachedClose = $composer.rememberedValue();
            if (cachedClose == companion.getEmpty()) {
                cachedClose = new ActionCallback(2);
                $composer.updateRememberedValue(cachedClose);
            }
            // The close callback is the only one not kept in a named local; it is cast inline as
            // the last lambda argument.
            VerticalVideoPlaybackControllerKt.VideoPlaybackControllerWithScrubBar("Which voters are abandoning the Conservatives", progress, onPreviousClick, onNextClick, maintenance, widthModifier, null, false, true, false, false, true, false, false, false, null, false, (Function0) cachedClose, $composer, 113446278, 12583350, 123456);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
