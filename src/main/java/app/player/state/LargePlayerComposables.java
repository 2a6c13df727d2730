/*
 * Builds fixed sample screens for the large player in two variants: one playing with a ten-item
 * queue, and one stopped with no queue. Six composable singletons are created once when the class
 * loads. Each of the two surface lambdas draws a Surface in the theme's primary background colour,
 * with the matching content lambda as its body. Each content lambda calls LargePlayerContent with
 * hard-coded state and passes the matching progress-panel lambda as its progress slot. Public
 * invoke methods expose the private render methods, and each render method runs only when the
 * composer requires it and otherwise skips its group.
 */
package app.player.state;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.priraro.lamarr.R;
import com.google.android.gms.internal.measurement.c4_2;

import java.util.ArrayList;

import app.lambdas2.SurfaceComponents;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import downloadsui.ActionHandler;

import app.textmenu2.Utils;
import app.theme.ThemeAccessor;
import app.player.ui.StoppedState;
import app.player.ui.PlayingState;
import app.player.ui.PlayerTrackQueueItem;
import app.player.ui.PlayerTrackImage;
import app.player.ui.PlayerTrackState;
import app.video2.VideoSurfaceStateHolder;
import app.collections2.EpisodeList;
import app.playback4.PlaybackProgress;
import app.player.queue.PlayerProgressPanelKt2;
import compose.button.MediaType2;
import playback.PlayerSettings;
import playback.PlaybackSpeed;
import playback.SleepTimerState;
import playback.EditQueueState;
import app.collections.DefaultValue;

public abstract class LargePlayerComposables {
    /**
     * Each singleton's key equals the key that its render method passes to traceEventStart. Each
     * one wraps a ComposeLambdaDispatcher with its own index, from 0 to 5.
     */
    public static final ComposableLambda playingProgressPanel = ComposableLambdaKt.composableLambdaInstance(1894866245, false, new ComposeLambdaDispatcher(0));

    /**
     * Used as the Surface body by renderQueuePlayerSurface.
     */
    public static final ComposableLambda queuePlayerContent = ComposableLambdaKt.composableLambdaInstance(929344992, false, new ComposeLambdaDispatcher(1));

    /**
     * No other lambda in this class refers to this one. It is the outer layer of the playing
     * variant.
     */
    public static final ComposableLambda queuePlayerSurface = ComposableLambdaKt.composableLambdaInstance(-1290268517, false, new ComposeLambdaDispatcher(2));

    /**
     * Passed as the progress slot by renderIdlePlayerContent.
     */
    public static final ComposableLambda idleProgressPanel = ComposableLambdaKt.composableLambdaInstance(953292905, false, new ComposeLambdaDispatcher(3));

    /**
     * Used as the Surface body by renderIdlePlayerSurface.
     */
    public static final ComposableLambda idlePlayerContent = ComposableLambdaKt.composableLambdaInstance(1775870788, false, new ComposeLambdaDispatcher(4));

    public static final ComposableLambda idlePlayerSurface = ComposableLambdaKt.composableLambdaInstance(1900615743, false, new ComposeLambdaDispatcher(5));

    /**
     * These bridges give outside callers access to the private render methods. Each returns the
     * Unit.INSTANCE produced by its render call.
     */
    public static Unit invokePlayingProgressPanel(Composer composer, int i) {
        return renderPlayingProgressPanel(composer, i);
    }

    public static Unit invokeIdleProgressPanel(Composer composer, int i) {
        return renderIdleProgressPanel(composer, i);
    }

    public static Unit invokeIdlePlayerSurface(Composer composer, int i) {
        return renderIdlePlayerSurface(composer, i);
    }

    public static Unit invokeQueuePlayerSurface(Composer composer, int i) {
        return renderQueuePlayerSurface(composer, i);
    }

    public static Unit invokeQueuePlayerContent(Composer composer, int i) {
        return renderQueuePlayerContent(composer, i);
    }

    public static Unit invokeIdlePlayerContent(Composer composer, int i) {
        return renderIdlePlayerContent(composer, i);
    }

    @Composable
    private static final Unit renderQueuePlayerSurface(Composer composer, int i) {
        // shouldExecute receives two things: whether the low two bits of the changed mask differ
        // from 2, and bit 0. When it returns false, skipToGroupEnd keeps the earlier output. For
        // example, i = 2 gives false as the first argument and i = 3 gives true.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            // The trace start and end calls are paired, and both are made only while a trace is
            // active.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1290268517, i, -1, "com.priraro.liskov.feature.player.unified.ComposableSingletons$LargePlayerContentKt.lambda$-1290268517.<anonymous> (LargePlayerContent.kt:440)");
            }
            // Only the colour and the body are supplied; the other arguments are null or zero. The
            // colour is read from the theme on each composition.
            SurfaceComponents.Surface_T9BRK9s(null, null, ThemeAccessor.INSTANCE.getColors(composer, 0).background.primary, 0L, 0.0f, 0.0f, null, queuePlayerContent, composer, 12582912, 123);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    @Composable
    private static final Unit renderIdlePlayerContent(Composer composer, int i) {
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1775870788, i, -1, "com.priraro.liskov.feature.player.unified.ComposableSingletons$LargePlayerContentKt.lambda$1775870788.<anonymous> (LargePlayerContent.kt:528)");
            }
            // Stopped variant: StoppedState, no track state and no media type, DefaultValue in
            // place of the item lists, and zero progress.
            StoppedState isCollapsed = new StoppedState(null);
            DefaultValue defaultValue = DefaultValue.INSTANCE;
            VideoSurfaceStateHolder videoSurfaceState = new VideoSurfaceStateHolder();
            hl.x0_2 rememberLazyListState = hl.c1_2.rememberLazyListState(0, 0, composer, 0, 3);
            PlayerSettings playerSettings = new PlayerSettings(PlaybackSpeed.SPEED_0_75X, 6);
            EditQueueState captionStyle = new EditQueueState(false, false);
            // Both header labels come from string resources. The clock text "8:15" and the tag
            // "home" passed below are literals.
            String todayLabelSession = app.store2.StringResources.stringResource(R.string.player_header_today, composer, 0);
            String nextTrackText = app.store2.StringResources.stringResource(R.string.audio_player_go_to_today_button, composer, 0);
            SleepTimerState timerText = new SleepTimerState(null, 3, 0);
            PlayerMediaControlState mediaControlState = new PlayerMediaControlState(31);
            PlayerChapterState chapterState = new PlayerChapterState();
            PlaybackProgress openUpgrade = new PlaybackProgress(0L, 0L);
            // The callback is created only on the first composition at this position and stored
            // with updateRememberedValue. Later recompositions get the same instance back, so
            // LargePlayerContent sees a stable callback.
            Object rememberedValue = composer.rememberedValue();
            if (rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new ActionHandler(21);
                composer.updateRememberedValue(rememberedValue);
            }
            // Compared with the queue variant, this call passes StoppedState, false as the second
            // argument, a null track state and media type, and idleProgressPanel as the progress
            // slot. The trailing integer masks also differ between the two calls.
            LargePlayerContentKt.LargePlayerContent(isCollapsed, false, null, videoSurfaceState, null, defaultValue, defaultValue, "home", (Function1) rememberedValue, rememberLazyListState, playerSettings, defaultValue, false, false, captionStyle, false, defaultValue, timerText, 0, "8:15", todayLabelSession, nextTrackText, mediaControlState, chapterState, false, idleProgressPanel, openUpgrade, null, null, null, null, composer, 115044784, 907742640, 221184, 0, 2013265920);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    @Composable
    private static final Unit renderIdleProgressPanel(Composer composer, int i) {
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(953292905, i, -1, "com.priraro.liskov.feature.player.unified.ComposableSingletons$LargePlayerContentKt.lambda$953292905.<anonymous> (LargePlayerContent.kt:555)");
            }
            // Both PlaybackProgress values are zero, and the panel gets false as its first
            // argument. These two inputs set this panel apart from the playing one.
            PlaybackProgress progressInfo = new PlaybackProgress(0L, 0L);
            Object rememberedValue = composer.rememberedValue();
            if (rememberedValue == Composer.Companion.getEmpty()) {
                // Remembered once per position, like the other callbacks in this class.
                rememberedValue = new ActionHandler(19);
                composer.updateRememberedValue(rememberedValue);
            }
            PlayerProgressPanelKt2.PlayerProgressPanel(false, progressInfo, (Function1) rememberedValue, null, null, false, null, null, null, composer, 390, 504);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    @Composable
    private static final Unit renderPlayingProgressPanel(Composer composer, int i) {
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1894866245, i, -1, "com.priraro.liskov.feature.player.unified.ComposableSingletons$LargePlayerContentKt.lambda$1894866245.<anonymous> (LargePlayerContent.kt:509)");
            }
            // Sample progress built from 1000 and 10000. Together with true as the first panel
            // argument, this gives the playing appearance.
            PlaybackProgress playbackProgress = new PlaybackProgress(1000L, 10000L);
            Object rememberedValue = composer.rememberedValue();
            if (rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new ActionHandler(20);
                composer.updateRememberedValue(rememberedValue);
            }
            PlayerProgressPanelKt2.PlayerProgressPanel(true, playbackProgress, (Function1) rememberedValue, null, null, false, null, null, null, composer, 390, 504);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    @Composable
    private static final Unit renderIdlePlayerSurface(Composer composer, int i) {
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1900615743, i, -1, "com.priraro.liskov.feature.player.unified.ComposableSingletons$LargePlayerContentKt.lambda$1900615743.<anonymous> (LargePlayerContent.kt:525)");
            }
            // Same shape as renderQueuePlayerSurface, but with idlePlayerContent as the body.
            SurfaceComponents.Surface_T9BRK9s(null, null, ThemeAccessor.INSTANCE.getColors(composer, 0).background.primary, 0L, 0.0f, 0.0f, null, idlePlayerContent, composer, 12582912, 123);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    @Composable
    private static final Unit renderQueuePlayerContent(Composer composer, int i) {
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(929344992, i, -1, "com.priraro.liskov.feature.player.unified.ComposableSingletons$LargePlayerContentKt.lambda$929344992.<anonymous> (LargePlayerContent.kt:443)");
            }
            // The fixed queue has ten items with indexes 0 to 9.
            ArrayList arrayList = new ArrayList();
            for (int i2 = 0; i2 < 10; i2++) {
                // Each id is built by Utils.concatWithInt from the index and a fixed prefix, and
                // the index is passed again as a later constructor argument. All other fields hold
                // the same sample text, image and values.
                arrayList.add(new PlayerTrackQueueItem(Utils.concatWithInt(i2, "fixed-queue-id-"), "", "", "The quick brown fox jumped over the lazy dog the world in brief", "The world this week", new PlayerTrackImage("https://images.example/media-assets/image/20240406_LDP001.jpg", false), "Date published", 1000L, i2, false, null, 0.0f, false, false, null, null, null, false, 0, false, null, 16645376));
            }
            ArrayList arrayList2 = new ArrayList();
            // A single custom-queue item with index 0.
            arrayList2.add(new PlayerTrackQueueItem("custom-queue-id-0", "", "", "The quick brown fox jumped over the lazy dog the world in brief", "The world this week", new PlayerTrackImage("https://images.example/media-assets/image/20240406_LDP001.jpg", false), "Date published", 1000L, 0, false, null, 0.0f, false, false, null, null, null, false, 0, false, null, 16645376));
            // Both ArrayLists pass through c4_2.O to become the EpisodeList values handed to
            // LargePlayerContent.
            EpisodeList queueItems = c4_2.O(arrayList);
            EpisodeList customItems = c4_2.O(arrayList2);
            // first cannot fail here because the loop always adds ten items. If the loop bound
            // dropped to 0, this call would throw NoSuchElementException.
            PlayerTrackQueueItem firstItem = (PlayerTrackQueueItem) CollectionsKt.first(arrayList);
            // The current track state is built from the first queue item with the label "00:00".
            PlayerTrackState trackState = new PlayerTrackState(firstItem, "00:00", true, false, 4);
            VideoSurfaceStateHolder videoSurfaceState = new VideoSurfaceStateHolder();
            MediaType2 mediaType2 = MediaType2.AUDIO;
            hl.x0_2 rememberLazyListState = hl.c1_2.rememberLazyListState(0, 0, composer, 0, 3);
            PlayerSettings playerSettings = new PlayerSettings(PlaybackSpeed.SPEED_0_75X, 6);
            DefaultValue defaultValue = DefaultValue.INSTANCE;
            SleepTimerState sleepTimerState = new SleepTimerState(null, 3, 0);
            EditQueueState editQueueState = new EditQueueState(false, false);
            String todayLabelSession = app.store2.StringResources.stringResource(R.string.player_header_today, composer, 0);
            String nextTrackText = app.store2.StringResources.stringResource(R.string.audio_player_go_to_today_button, composer, 0);
            PlayerMediaControlState mediaControlState = new PlayerMediaControlState(31);
            PlayerChapterState chapterState = new PlayerChapterState();
            PlaybackProgress playbackProgress = new PlaybackProgress(1000L, 10000L);
            Object rememberedValue = composer.rememberedValue();
            if (rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new ActionHandler(22);
                composer.updateRememberedValue(rememberedValue);
            }
            Function1 onItemSelected = (Function1) rememberedValue;
            // Playing variant: PlayingState, the track state, AUDIO, both item lists and
            // playingProgressPanel. Several flags that are false in the idle call are true here.
            LargePlayerContentKt.LargePlayerContent(PlayingState.INSTANCE, true, trackState, videoSurfaceState, mediaType2, queueItems, customItems, "home", onItemSelected, rememberLazyListState, playerSettings, defaultValue, false, true, editQueueState, true, defaultValue, sleepTimerState, 0, "8:15", todayLabelSession, nextTrackText, mediaControlState, chapterState, false, playingProgressPanel, playbackProgress, null, null, null, null, composer, 113274934, 907742640, 221184, 0, 2013265920);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
