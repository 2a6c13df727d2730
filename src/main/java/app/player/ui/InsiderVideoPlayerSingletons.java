/*
 * Holds two ComposableLambda singletons that render sample states of
 * InsiderVideoPlayerKt.PlaybackStateOverlay. One shows a stopped state carrying a sample error
 * tagged as video playback, and the other a stopped state with null. The static initializer
 * creates each lambda under its own key, and the public invokeLambda methods forward to the
 * private bodies. Both bodies follow the same sequence: a skip check, optional tracing, a
 * remembered action and the overlay call.
 */
package app.player.ui;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import app.error.ContentType;
import app.ui.compose.DispatchFunction2;
import app.util4.AppUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import search.components.ProviderByIndex;

public abstract class InsiderVideoPlayerSingletons {
    public static final ComposableLambda lambda618264803;
    public static final ComposableLambda lambda1679223701;

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 23253, key = 618264803, startOffset = 22769)
    private static final Unit playbackErrorSample(Composer composer, int changed) {
        // The first argument is true unless the low two bits equal 2, and changed & 1 is handed to
        // shouldExecute as its flags, so either condition lets the body run.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                // traceEventStart and traceEventEnd are each guarded by isTraceInProgress and must
                // stay paired around the body.
                ComposerKt.traceEventStart(618264803, changed, -1, "com.example.app.feature.insider.player.ComposableSingletons$InsiderVideoPlayerKt.lambda$618264803.<anonymous> (InsiderVideoPlayer.kt:513)");
            }
            // A new error and state are built on every execution of this body; only the action
            // below survives recomposition.
            StoppedState state = new StoppedState(AppUtils.toAppError(new IllegalStateException("Sample error"))
                    .withContentType(ContentType.VIDEO_PLAYBACK));

            NoOpPlayerCallbacks callbacks = new NoOpPlayerCallbacks();
            // On first composition rememberedValue returns the Empty sentinel, so a
            // ProviderByIndex is created and stored. Later recompositions reuse that same
            // instance.
            Object action = composer.rememberedValue();
            if (action == Composer.Companion.getEmpty()) {
                action = new ProviderByIndex(3);
                composer.updateRememberedValue(action);
            }

            InsiderVideoPlayerKt.PlaybackStateOverlay(false, false, state, callbacks, (Function0)action, null, null, composer, 221238, 64);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // When shouldExecute returns false, skipToGroupEnd moves past the group without
            // running the sample.
            composer.skipToGroupEnd();
        }

        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 23660, key = 1679223701, startOffset = 23359)
    private static final Unit playbackStateSample(Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1679223701, changed, -1, "com.example.app.feature.insider.player.ComposableSingletons$InsiderVideoPlayerKt.lambda$1679223701.<anonymous> (InsiderVideoPlayer.kt:532)");
            }

            // Same sequence as the error sample, but StoppedState gets null and the remembered
            // action is built with index 2 instead of 3.
            StoppedState state = new StoppedState(null);
            NoOpPlayerCallbacks callbacks = new NoOpPlayerCallbacks();
            Object action = composer.rememberedValue();
            if (action == Composer.Companion.getEmpty()) {
                action = new ProviderByIndex(2);
                composer.updateRememberedValue(action);
            }

            InsiderVideoPlayerKt.PlaybackStateOverlay(false, false, state, callbacks, (Function0)action, null, null, composer, 221238, 64);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }

        return Unit.INSTANCE;
    }

    /**
     * Public entry points that only forward to the private sample bodies.
     */
    public static Unit invokeLambda618264803(Composer composer, int changed) {
        return playbackErrorSample(composer, changed);
    }

    public static Unit invokeLambda1679223701(Composer composer, int changed) {
        return playbackStateSample(composer, changed);
    }

    static {
        // Both lambdas are created once at class load with the tracking argument false. Each key
        // matches the one in its body's FunctionKeyMeta and traceEventStart.
        lambda618264803 = ComposableLambdaKt.composableLambdaInstance(618264803, false, new DispatchFunction2(24));
        lambda1679223701 = ComposableLambdaKt.composableLambdaInstance(1679223701, false, new DispatchFunction2(25));
    }
}
