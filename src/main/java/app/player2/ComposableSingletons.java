/*
 * Holds two process-wide composable lambdas and the two overlay bodies behind them. Each body
 * shows InsiderVideoPlayerKt.PlaybackStateOverlay in a fixed stopped state, one with a sample
 * network error tagged as video playback and one with no error. Both bodies follow the same order:
 * check whether the group may be skipped, open a trace section when tracing is on, build the state
 * and a no-op listener, fetch or create a remembered callback, render the overlay, then close the
 * trace section. The public content methods are plain entry points to the private bodies.
 */
package app.player2;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import app.airship2.AppUtils;
import app.compose.dispatch.SwitchLambda;
import app.error.ContentType;
import app.explore.search.LambdaDispatcher;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public abstract class ComposableSingletons {

    /**
     * Created once at class load under the same key the error body traces with, and wrapping
     * SwitchLambda(12) rather than the body itself.
     */
    public static final ComposableLambda errorOverlayLambda = ComposableLambdaKt.composableLambdaInstance(618264803,
            false, new SwitchLambda(12));

    public static final ComposableLambda emptyOverlayLambda = ComposableLambdaKt.composableLambdaInstance(1679223701,
            false, new SwitchLambda(13));

    public static Unit errorOverlayContent(Composer composer, int i) {
        return lambda_618264803$lambda$0(composer, i);
    }

    public static Unit emptyOverlayContent(Composer composer, int i) {
        return lambda_1679223701$lambda$0(composer, i);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 23253, key = 618264803, startOffset = 22769)
    private static final Unit lambda_618264803$lambda$0(Composer composer, int i) {
        // Runs the body unless the low two bits of i equal 2 and the composer allows skipping;
        // e.g. i = 2 may skip, while i = 0 or i = 3 runs it.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(618264803, i, -1, "com.priraro.liskov.feature.insider.player.ComposableSingletons$InsiderVideoPlayerKt.lambda$618264803.<anonymous> (InsiderVideoPlayer.kt:513)");
            }
            // The error is an IllegalStateException turned into a network exception by
            // AppUtils.toNetworkException and tagged with ContentType.VIDEO_PLAYBACK as its
            // source.
            StoppedState state = new StoppedState(AppUtils.toNetworkException(new IllegalStateException("Sample error")).withSource(ContentType.VIDEO_PLAYBACK));
            NoOpPlayerListener listener = new NoOpPlayerListener();
            // The LambdaDispatcher is created only while the slot is empty, so later
            // recompositions reuse the same instance instead of passing a new callback each time.
            Object remembered = composer.rememberedValue();
            if (remembered == Composer.Companion_2.getEmpty()) {
                remembered = new LambdaDispatcher(6);
                composer.updateRememberedValue(remembered);
            }
            InsiderVideoPlayerKt.PlaybackStateOverlay(false, false, state, listener,
                            (Function0)remembered, null, null, composer, 221238, 64);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Parameters are unchanged and skipping is allowed, so the composer keeps what this
            // group produced last time.
            composer.skipToGroupEnd();
        }
        return Unit.a;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 23660, key = 1679223701, startOffset = 23359)
    private static final Unit lambda_1679223701$lambda$0(Composer composer, int i) {
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1679223701, i, -1, "com.priraro.liskov.feature.insider.player.ComposableSingletons$InsiderVideoPlayerKt.lambda$1679223701.<anonymous> (InsiderVideoPlayer.kt:532)");
            }
            // A null argument yields a stopped state without an error, which is what separates
            // this body from the error one.
            StoppedState state = new StoppedState(null);
            NoOpPlayerListener listener = new NoOpPlayerListener();
            Object remembered = composer.rememberedValue();
            if (remembered == Composer.Companion_2.getEmpty()) {
                // Same remember step as the error body, but the cached callback is
                // LambdaDispatcher(5).
                remembered = new LambdaDispatcher(5);
                composer.updateRememberedValue(remembered);
            }
            InsiderVideoPlayerKt.PlaybackStateOverlay(false, false, state, listener,
                            (Function0)remembered, null, null, composer, 221238, 64);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.a;
    }
}
