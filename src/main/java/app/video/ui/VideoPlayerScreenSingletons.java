/*
 * Supplies a fixed sample rendering of the vertical video player screen as one shared composable
 * lambda. The static field wraps a ComposableSingletonLambda under key 1266261258, and
 * playerScreenContent is the public way into the private body. That body skips when the composer
 * allows it. Otherwise it remembers six no-argument callbacks in the composer's slots and hands
 * them to VerticalVideoPlayerScreen, together with a fixed title, a StoppedState, progress with
 * both values zero and 1x speed. Trace start and end calls bracket the work only while tracing is
 * on.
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
import app.playback4.StoppedState;
import playback.PlaybackSpeed;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public abstract class VideoPlayerScreenSingletons {
    /**
     * Built once when the class loads, so every user shares this instance; the key 1266261258 also
     * appears in traceEventStart and FunctionKeyMeta below, and the three must stay equal.
     */
    public static final ComposableLambda playerScreenLambda = ComposableLambdaKt.composableLambdaInstance(1266261258, false, new ComposableSingletonLambda(4));

    /**
     * Lets code outside this class run the private body with a composer and its changed bits; it
     * returns Unit.a.
     */
    public static Unit playerScreenContent(Composer composer, int i) {
        return lambda_1266261258$lambda$0(composer, i);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 17412, key = 1266261258, startOffset = 16575)
    private static final Unit lambda_1266261258$lambda$0(Composer composer, int i) {
        // Bit 0 of i forces execution; otherwise, when the low two bits equal 2 the caller reports
        // unchanged inputs, and the composer may send control to the else branch, which skips this
        // group.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1266261258, i, -1, "com.priraro.liskov.feature.video.ComposableSingletons$VerticalVideoPlayerScreenKt.lambda$1266261258.<anonymous> (VerticalVideoPlayerScreen.kt:416)");
            }
            String str = "Which voters are abandoning the Conservatives";
            StoppedState stoppedState = new StoppedState(null, 3);
            PlaybackProgress playbackProgress = new PlaybackProgress(0L, 0L);
            PlaybackSpeed playbackSpeed = PlaybackSpeed.SPEED_1X;
            // Every rememberedValue call reads the next slot in this group, so the six remember
            // blocks must keep this order. The first composition finds the empty marker and stores
            // a new FeaturedPodcast, and recompositions get the same object back, which keeps each
            // callback's identity stable.
            Object objRememberedValue = composer.rememberedValue();
            Composer.Companion companion = Composer.Companion_2;
            if (objRememberedValue == companion.getEmpty()) {
                objRememberedValue = new FeaturedPodcast(5);
                composer.updateRememberedValue(objRememberedValue);
            }
            Function0 function0 = (Function0) objRememberedValue;
            Object objRememberedValue2 = composer.rememberedValue();
            if (objRememberedValue2 == companion.getEmpty()) {
                objRememberedValue2 = new FeaturedPodcast(6);
                composer.updateRememberedValue(objRememberedValue2);
            }
            Function0 function02 = (Function0) objRememberedValue2;
            Object objRememberedValue3 = composer.rememberedValue();
            if (objRememberedValue3 == companion.getEmpty()) {
                objRememberedValue3 = new FeaturedPodcast(7);
                composer.updateRememberedValue(objRememberedValue3);
            }
            Function0 function03 = (Function0) objRememberedValue3;
            Object objRememberedValue4 = composer.rememberedValue();
            if (objRememberedValue4 == companion.getEmpty()) {
                objRememberedValue4 = new FeaturedPodcast(8);
                composer.updateRememberedValue(objRememberedValue4);
            }
            Function0 function04 = (Function0) objRememberedValue4;
            Object objRememberedValue5 = composer.rememberedValue();
            if (objRememberedValue5 == companion.getEmpty()) {
                objRememberedValue5 = new FeaturedPodcast(9);
                composer.updateRememberedValue(objRememberedValue5);
            }
            Function0 function05 = (Function0) objRememberedValue5;
            Object objRememberedValue6 = composer.rememberedValue();
            if (objRememberedValue6 == companion.getEmpty()) {
                objRememberedValue6 = new FeaturedPodcast(10);
                composer.updateRememberedValue(objRememberedValue6);
            }
            // The four trailing ints are bitmasks that describe the arguments to the composer.
            // They are tied to each argument's position, so adding, removing or reordering
            // arguments means recomputing them.
            VerticalVideoPlayerScreenKt.VerticalVideoPlayerScreen(str, stoppedState, null, null, playbackProgress, true, false, false, false, function0, function02, function03, function04, null, false, false, false, playbackSpeed, false, function05, (Function0) objRememberedValue6, false, null, composer, 920325510, 920125878, 6, 6348800);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skipping leaves the slots from the previous run in place, including the remembered
            // callbacks.
            composer.skipToGroupEnd();
        }
        return Unit.a;
    }
}
