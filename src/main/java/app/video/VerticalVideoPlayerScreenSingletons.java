/*
 * Holds one shared composable lambda that draws VerticalVideoPlayerScreen from fixed values: a set
 * title, a stopped state, zero progress, normal speed and six remembered callbacks, with the other
 * slots filled with null, true or false. The body checks whether it may skip and brackets its work
 * in an optional trace section. It remembers the callbacks in a fixed order before making the
 * call.
 */
package app.video;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import app.playback4.PlaybackProgress;
import app.playback4.StoppedState;
import app.ui.singletons.ComposableLambdaDispatcher;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import playback.PlaybackSpeed;

public abstract class VerticalVideoPlayerScreenSingletons {
    /**
     * Created once at class load under key 1266261258, so all readers share the same instance.
     */
    public static final ComposableLambda contentLambda = ComposableLambdaKt.composableLambdaInstance(
            1266261258,
            false,
            new ComposableLambdaDispatcher(9)
    );

    public static Unit content(Composer composer, int i) {
        return contentComposable(composer, i);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 17412, key = 1266261258, startOffset = 16575)
    private static final Unit contentComposable(Composer composer, int i) {
        // The skip rule matches the other singletons: skipping is possible only when i & 3 equals
        // 2, as with i = 2, while i = 1 or i = 3 runs.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1266261258, i, -1, "com.example.reader.feature.video.ComposableSingletons$VerticalVideoPlayerScreenKt.lambda$1266261258.<anonymous> (VerticalVideoPlayerScreen.kt:416)");
            }
            // These three values are rebuilt on every run of the body, unlike the callbacks below,
            // which are remembered.
            StoppedState stoppedState = new StoppedState(null, 3);
            PlaybackProgress progress = new PlaybackProgress(0L, 0L);
            PlaybackSpeed speed = PlaybackSpeed.SPEED_1X;
            // Each rememberedValue call reads the next remembered slot by position. The six blocks
            // must therefore run in this order and number on every composition, because inserting
            // or reordering one would hand a stored callback to the wrong argument.
            Object value = composer.rememberedValue();
            Composer.Companion companion = Composer.Companion;
            // An empty slot means this is the first composition, so the callback is created and
            // stored for later runs to reuse.
            if (value == companion.getEmpty()) {
                value = new ActionCallback(7);
                composer.updateRememberedValue(value);
            }
            Function0 callback = (Function0) value;

            Object value1 = composer.rememberedValue();
            if (value1 == companion.getEmpty()) {
                value1 = new ActionCallback(8);
                composer.updateRememberedValue(value1);
            }
            Function0 callback1 = (Function0) value1;

            Object value2 = composer.rememberedValue();
            if (value2 == companion.getEmpty()) {
                value2 = new ActionCallback(9);
                composer.updateRememberedValue(value2);
            }
            Function0 callback2 = (Function0) value2;

            Object value3 = composer.rememberedValue();
            if (value3 == companion.getEmpty()) {
                value3 = new ActionCallback(10);
                composer.updateRememberedValue(value3);
            }
            Function0 callback3 = (Function0) value3;

            Object value4 = composer.rememberedValue();
            if (value4 == companion.getEmpty()) {
                value4 = new ActionCallback(11);
                composer.updateRememberedValue(value4);
            }
            Function0 callback4 = (Function0) value4;

            // The sixth callback is cast at the call site instead of in a local.
            Object value5 = composer.rememberedValue();
            if (value5 == companion.getEmpty()) {
                value5 = new ActionCallback(12);
                composer.updateRememberedValue(value5);
            }

            // Arguments are passed by position, and the four ints after the composer go to the
            // callee unchanged, so they must stay in step with any change to its parameter list.
            VerticalVideoPlayerScreenKt.VerticalVideoPlayerScreen(
                    "Which voters are abandoning the Conservatives",
                    stoppedState,
                    null,
                    null,
                    progress,
                    true,
                    false,
                    false,
                    false,
                    callback,
                    callback1,
                    callback2,
                    callback3,
                    null,
                    false,
                    false,
                    false,
                    speed,
                    false,
                    callback4,
                    (Function0) value5,
                    false,
                    null,
                    composer,
                    920325510,
                    920125878,
                    6,
                    6348800
            );
            // The trace section is closed only when tracing is active, matching the start above.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skipping keeps the output from the last run in place.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
