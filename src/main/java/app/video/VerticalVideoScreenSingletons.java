/*
 * Holds one shared composable lambda that draws VerticalVideoScreen from fixed values: zero
 * progress, four remembered callbacks, true in one boolean slot, and null or false in the rest. It
 * uses the same skip check, trace bracketing and fixed remember order as the player screen
 * singleton.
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
import app.ui.singletons.ComposableLambdaDispatcher;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public abstract class VerticalVideoScreenSingletons {
    /**
     * Built at class load under key 35924778 and shared by every reader.
     */
    public static final ComposableLambda contentLambda = ComposableLambdaKt.composableLambdaInstance(
            35924778,
            false,
            new ComposableLambdaDispatcher(10)
    );

    public static Unit content(Composer composer, int i) {
        return contentComposable(composer, i);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 14862, key = 35924778, startOffset = 14537)
    private static final Unit contentComposable(Composer composer, int i) {
        // The body is skipped only when the low two bits of i equal 2 and the composer allows it;
        // otherwise it runs.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(35924778, i, -1, "com.example.reader.feature.video.ComposableSingletons$VerticalVideoScreenKt.lambda$35924778.<anonymous> (VerticalVideoScreen.kt:339)");
            }
            // Progress is created anew on each run; only the callbacks are remembered.
            PlaybackProgress progress = new PlaybackProgress(0L, 0L);
            // The four remembered slots are read by position, so these blocks must keep this order
            // and count across compositions, or stored callbacks would land in the wrong
            // arguments.
            Object value = composer.rememberedValue();
            Composer.Companion companion = Composer.Companion;
            if (value == companion.getEmpty()) {
                value = new ActionCallback(13);
                composer.updateRememberedValue(value);
            }
            Function0 callback = (Function0) value;

            Object value1 = composer.rememberedValue();
            if (value1 == companion.getEmpty()) {
                value1 = new ActionCallback(14);
                composer.updateRememberedValue(value1);
            }
            Function0 callback1 = (Function0) value1;

            Object value2 = composer.rememberedValue();
            if (value2 == companion.getEmpty()) {
                value2 = new ActionCallback(15);
                composer.updateRememberedValue(value2);
            }
            Function0 callback2 = (Function0) value2;

            Object value3 = composer.rememberedValue();
            if (value3 == companion.getEmpty()) {
                value3 = new ActionCallback(16);
                composer.updateRememberedValue(value3);
            }

            // The three ints after the composer are passed through unchanged and are tied to this
            // exact argument order.
            VerticalVideoScreenKt.VerticalVideoScreen(
                    progress,
                    null,
                    callback,
                    callback1,
                    callback2,
                    (Function0) value3,
                    null,
                    null,
                    true,
                    false,
                    false,
                    false,
                    false,
                    null,
                    composer,
                    100887984,
                    0,
                    16064
            );
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skipping leaves the previous output as it is.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
