/*
 * Supplies a fixed sample rendering of the vertical video screen as one shared composable lambda
 * registered under key 35924778. screenContent exposes the private body, which runs only when the
 * composer does not skip it. On a run it remembers four no-argument callbacks, each a
 * FeaturedPodcast built with a distinct int. It passes them, with progress whose values are both
 * zero, to VerticalVideoScreen, bracketed by trace calls while tracing is on.
 */
package app.video.ui;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import app.playback4.PlaybackProgress;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public abstract class VerticalVideoScreenSingletons {
    /**
     * Created once at class load and shared; its key must stay equal to the one used in
     * traceEventStart and FunctionKeyMeta below.
     */
    public static final ComposableLambda screenLambda = ComposableLambdaKt.composableLambdaInstance(35924778, false, new ComposableSingletonLambda(5));

    public static Unit screenContent(Composer composer, int i) {
        return lambda_35924778$lambda$0(composer, i);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 14862, key = 35924778, startOffset = 14537)
    private static final Unit lambda_35924778$lambda$0(Composer composer, int i) {
        // Bit 0 of i forces a run; low two bits equal to 2 mean unchanged inputs, which lets the
        // else branch skip the group.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(35924778, i, -1, "com.priraro.liskov.feature.video.ComposableSingletons$VerticalVideoScreenKt.lambda$35924778.<anonymous> (VerticalVideoScreen.kt:339)");
            }
            // Built fresh on every run, unlike the callbacks, which are kept in the composer's
            // slots.
            PlaybackProgress playbackProgress = new PlaybackProgress(0L, 0L);
            Object objRememberedValue = composer.rememberedValue();
            Composer.Companion companion = Composer.Companion_2;
            // The four remember blocks read consecutive slots, so their order is part of this
            // group's layout. A stored object survives recomposition and is created only while the
            // slot still holds the empty marker.
            if (objRememberedValue == companion.getEmpty()) {
                objRememberedValue = new FeaturedPodcast(11);
                composer.updateRememberedValue(objRememberedValue);
            }
            Function0 function0 = (Function0) objRememberedValue;
            Object objRememberedValue2 = composer.rememberedValue();
            if (objRememberedValue2 == companion.getEmpty()) {
                objRememberedValue2 = new FeaturedPodcast(12);
                composer.updateRememberedValue(objRememberedValue2);
            }
            Function0 function02 = (Function0) objRememberedValue2;
            Object objRememberedValue3 = composer.rememberedValue();
            if (objRememberedValue3 == companion.getEmpty()) {
                objRememberedValue3 = new FeaturedPodcast(13);
                composer.updateRememberedValue(objRememberedValue3);
            }
            Function0 function03 = (Function0) objRememberedValue3;
            Object objRememberedValue4 = composer.rememberedValue();
            if (objRememberedValue4 == companion.getEmpty()) {
                objRememberedValue4 = new FeaturedPodcast(14);
                composer.updateRememberedValue(objRememberedValue4);
            }
            // The three trailing ints are bitmasks tied to argument positions; any change to the
            // argument list requires recomputing them.
            VerticalVideoScreenKt.VerticalVideoScreen(playbackProgress, null, function0, function02, function03, (Function0) objRememberedValue4, null, null, true, false, false, false, false, null, composer, 100887984, 0, 16064);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skipped groups keep their remembered callbacks from the previous run.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
