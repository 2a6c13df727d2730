/*
 * Builds sample renderings of the large player from fixed, in-memory data. Six shared composable
 * lambdas are created once at class load; each key matches one private function here, and the
 * public render methods forward a Composer and changed flags to those functions. The previews nest
 * in two layers. surfaceContent draws a themed Surface around largePlayerLambda, which shows a
 * PlaybackFinishedState screen with empty lists and the hidden progress panel.
 * surfaceWithListContent does the same around listContentLambda, which fills a ten-item queue and
 * a one-item custom queue and shows the visible progress panel.
 */
package app.player.state;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import com.priraro.lamarr.R;

import app.analytics.tracking.CaseDispatcher;
import app.lambdas2.ComposableDispatcher;
import app.media.MediaType2;
import app.player.composables.PlayerProgressPanels;
import app.player.settings.EditCustomQueueState;
import app.player.settings.PlaybackSpeed;
import app.player.settings.PlayerSettings;
import app.player.settings.SleepTimerState;
import app.player.ui2.ArticleDetailAdSlot;
import app.player.ui2.ArticleDetailAdSlotState;
import app.player.ui2.CoverArt;
import app.player.ui2.DefaultScreenState;
import app.player.ui2.PlaybackFinishedState;
import app.article.ui4.CaptionStore;
import app.playback4.PlaybackProgress;
import app.ui.theme.AppTheme;
import app.util2.CommonUtils;
import analytics.events3.ModelUtilsKt;

import java.util.ArrayList;

import app.compose.ig_2;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import un.f_2;

public abstract class LargePlayerPreviewsKt {
    /**
     * The keys match the FunctionKeyMeta keys below: 1894866245 progressPanelContent, 929344992
     * listContent, -1290268517 surfaceWithListContent, 953292905 hiddenProgressPanelContent,
     * 1775870788 largePlayerContent, 1900615743 surfaceContent. The false argument marks each
     * lambda untracked, since it holds no changing captured values.
     */
    public static final ComposableLambda progressPanelLambda = ComposableLambdaKt.composableLambdaInstance(1894866245, false, new ComposableDispatcher(19));
    public static final ComposableLambda listContentLambda = ComposableLambdaKt.composableLambdaInstance(929344992, false, new ComposableDispatcher(20));
    public static final ComposableLambda surfaceWrapperLambda = ComposableLambdaKt.composableLambdaInstance(-1290268517, false, new ComposableDispatcher(21));
    public static final ComposableLambda hiddenProgressPanelLambda = ComposableLambdaKt.composableLambdaInstance(953292905, false, new ComposableDispatcher(22));
    public static final ComposableLambda largePlayerLambda = ComposableLambdaKt.composableLambdaInstance(1775870788, false, new ComposableDispatcher(23));
    public static final ComposableLambda surfaceLambda = ComposableLambdaKt.composableLambdaInstance(1900615743, false, new ComposableDispatcher(24));

    /**
     * These six methods only forward to the private bodies. renderSurfaceWrapper reaches
     * surfaceContent, around largePlayerLambda, while renderSurfaceWithListContent reaches
     * surfaceWithListContent.
     */
    public static Unit renderProgressPanel(Composer content, int launcher) {
        return progressPanelContent(content, launcher);
    }

    public static Unit renderHiddenProgressPanel(Composer content, int launcher) {
        return hiddenProgressPanelContent(content, launcher);
    }

    public static Unit renderSurfaceWrapper(Composer content, int launcher) {
        return surfaceContent(content, launcher);
    }

    public static Unit renderSurfaceWithListContent(Composer content, int launcher) {
        return surfaceWithListContent(content, launcher);
    }

    public static Unit renderListContent(Composer content, int launcher) {
        return listContent(content, launcher);
    }

    public static Unit renderLargePlayer(Composer content, int launcher) {
        return largePlayerContent(content, launcher);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(key = 1775870788, startOffset = 24645, endOffset = 26380)
    private static final Unit largePlayerContent(Composer composer, int changed)
    {
        // With changed & 3 equal to 2 the body is skipped. Every preview here follows this
        // pattern, so it redraws only when forced or when its flags are not "same".
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1775870788, changed, -1, "com.priraro.liskov.feature.player.unified.ComposableSingletons$LargePlayerContentKt.lambda$1775870788.<anonymous> (LargePlayerContent.kt:528)");
            }
            // The single ki1.i_2.b value fills every list argument below. Plain state objects are
            // rebuilt on each run; only the list state and the event callback are remembered.
            PlaybackFinishedState playerUiState = new PlaybackFinishedState(null);
            ki1.i_2 emptyList = ki1.i_2.b;
            CaptionStore captionStore = new CaptionStore();
            // The list state is remembered, so scroll position survives recomposition even though
            // the other inputs are rebuilt.
            hl.w0 listState = hl.b1_2.rememberLazyListState(0, 0, composer, 0, 3);
            PlayerSettings playbackSettings = new PlayerSettings(PlaybackSpeed.SPEED_0_75X, 6);
            EditCustomQueueState queueState = new EditCustomQueueState(false, false);
            String todayHeader = f_2.stringResource(R.string.player_header_today, composer, 0);
            String goToTodayLabel = f_2.stringResource(R.string.audio_player_go_to_today_button, composer, 0);
            SleepTimerState sleepTimerState = new SleepTimerState(null, 3, 0);
            // Mask 31 gives muted off and controls visible, with captions enabled, captions
            // available and PiP support all off.
            PlayerMediaControlState playerMediaControlState = new PlayerMediaControlState(31);
            BaseMarker progressState = new BaseMarker();
            PlaybackProgress playbackProgress = new PlaybackProgress(0L, 0L);
            // The slot holds Composer.Companion.getEmpty() only on first composition. The
            // CaseDispatcher is created then and reused, so the callback keeps one identity and
            // never shows up as a changed argument.
            Object rememberedValue = composer.rememberedValue();
            if (rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new CaseDispatcher(23);
                composer.updateRememberedValue(rememberedValue);
            }
            // Notable inputs are a null in place of a now-playing item and media type, the string
            // "home", a fixed "8:15", and the hidden progress panel lambda. The five trailing ints
            // are packed changed flags followed by a default mask for this long parameter list, so
            // adding or reordering an argument means recomputing them.
            LargePlayerContentKt.LargePlayerContent(playerUiState, false, null, captionStore, null, emptyList, emptyList, "home", (Function1) rememberedValue, listState, playbackSettings, emptyList, false, false, queueState, false, emptyList, sleepTimerState, 0, "8:15", todayHeader, goToTodayLabel, playerMediaControlState, progressState, false, (Function2) hiddenProgressPanelLambda, playbackProgress, null, null, null, null, composer, 115044784, 907742640, 221184, 0, 2013265920);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(key = 1900615743, startOffset = 24549, endOffset = 26386)
    private static final Unit surfaceContent(Composer composer, int changed)
    {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1900615743, changed, -1, "com.priraro.liskov.feature.player.unified.ComposableSingletons$LargePlayerContentKt.lambda$1900615743.<anonymous> (LargePlayerContent.kt:525)");
            }
            // 12582912 is 3 shifted left by 22, marking the eighth parameter (the content lambda)
            // static. The default mask 123 is 0b1111011: every bit from 0 to 6 except bit 2, so
            // all leading parameters take defaults except the passed primary background colour.
            ig_2.Surface_T9BRK9s(null, null, AppTheme.INSTANCE.getColors(composer, 0).background.primary, 0L, 0.0F, 0.0F, null, (Function2) largePlayerLambda, composer, 12582912, 123);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(key = 1894866245, startOffset = 24099, endOffset = 24342)
    private static final Unit progressPanelContent(Composer composer, int changed)
    {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1894866245, changed, -1, "com.priraro.liskov.feature.player.unified.ComposableSingletons$LargePlayerContentKt.lambda$1894866245.<anonymous> (LargePlayerContent.kt:509)");
            }
            // Sample values 1000 and 10000 differ from the all-zero progress in the hidden panel.
            PlaybackProgress playbackProgress = new PlaybackProgress(1000L, 10000L);
            Object rememberedValue = composer.rememberedValue();
            if (rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new CaseDispatcher(22);
                composer.updateRememberedValue(rememberedValue);
            }
            // A first argument of true gives the visible panel; the hidden variant passes false.
            // Flags 390 mark the boolean and the remembered callback static and leave progress
            // unchecked. Default mask 504 (bits 3-8) leaves the six trailing arguments at their
            // defaults.
            PlayerProgressPanels.PlayerProgressPanel(true, playbackProgress, (Function1) rememberedValue, null, null, false, null, null, null, composer, 390, 504);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(key = 929344992, startOffset = 20798, endOffset = 24435)
    private static final Unit listContent(Composer composer, int changed)
    {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(929344992, changed, -1, "com.priraro.liskov.feature.player.unified.ComposableSingletons$LargePlayerContentKt.lambda$929344992.<anonymous> (LargePlayerContent.kt:443)");
            }
            // Ten items differ only in id, from fixed-queue-id-0 to fixed-queue-id-9, and in the
            // index i passed further along.
            ArrayList queueItems = new ArrayList<>();
            for (int i = 0; i < 10; i++) {
                queueItems.add(new ArticleDetailAdSlot(ModelUtilsKt.concatInt("fixed-queue-id-", i), "", "", "The quick brown fox jumped over the lazy dog the world in brief", "The world this week", new CoverArt("https://images.example/media-assets/image/20240406_LDP001.jpg", false), "Date published", 1000L, i, false, null, 0.0F, false, false, null, null, null, false, 0, false, null, 16645376));
            }
            ArrayList customList = new ArrayList<>();
            customList.add(new ArticleDetailAdSlot("custom-queue-id-0", "", "", "The quick brown fox jumped over the lazy dog the world in brief", "The world this week", new CoverArt("https://images.example/media-assets/image/20240406_LDP001.jpg", false), "Date published", 1000L, 0, false, null, 0.0F, false, false, null, null, null, false, 0, false, null, 16645376));
            // Both lists are converted with CommonUtils.toPersistentSet into the ji1.b_2 type the
            // layout takes.
            ji1.b_2 queue = CommonUtils.toPersistentSet(queueItems);
            ji1.b_2 customQueue = CommonUtils.toPersistentSet(customList);
            // The first queue item becomes the now-playing entry with "00:00" and true.
            // CollectionsKt.first would throw on an empty list, which the ten-item loop rules out.
            ArticleDetailAdSlotState nowPlaying = new ArticleDetailAdSlotState((ArticleDetailAdSlot) CollectionsKt.first(queueItems), "00:00", true, false, 4);
            CaptionStore captionStore = new CaptionStore();
            MediaType2 mediaType = MediaType2.AUDIO;
            hl.w0 listState = hl.b1_2.rememberLazyListState(0, 0, composer, 0, 3);
            PlayerSettings playbackSettings = new PlayerSettings(PlaybackSpeed.SPEED_0_75X, 6);
            ki1.i_2 emptyList = ki1.i_2.b;
            SleepTimerState sleepTimerState = new SleepTimerState(null, 3, 0);
            EditCustomQueueState queueState = new EditCustomQueueState(false, false);
            String todayHeader = f_2.stringResource(R.string.player_header_today, composer, 0);
            String goToTodayLabel = f_2.stringResource(R.string.audio_player_go_to_today_button, composer, 0);
            PlayerMediaControlState playerMediaControlState = new PlayerMediaControlState(31);
            BaseMarker progressState = new BaseMarker();
            PlaybackProgress playbackProgress = new PlaybackProgress(1000L, 10000L);
            Object rememberedValue = composer.rememberedValue();
            if (rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new CaseDispatcher(24);
                composer.updateRememberedValue(rememberedValue);
            }
            Function1 onEvent = (Function1) rememberedValue;
            // Compared with largePlayerContent, this call passes DefaultScreenState, true as the
            // second argument, the now-playing entry, AUDIO, the two filled queues, true in two
            // more boolean slots and the visible progress panel. Only the first flag word differs
            // (113274934 against 115044784), matching those changed argument kinds.
            LargePlayerContentKt.LargePlayerContent(DefaultScreenState.INSTANCE, true, nowPlaying, captionStore, mediaType, queue, customQueue, "home", onEvent, listState, playbackSettings, emptyList, false, true, queueState, true, emptyList, sleepTimerState, 0, "8:15", todayHeader, goToTodayLabel, playerMediaControlState, progressState, false, (Function2) progressPanelLambda, playbackProgress, null, null, null, null, composer, 113274934, 907742640, 221184, 0, 2013265920);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(key = 953292905, startOffset = 26057, endOffset = 26294)
    private static final Unit hiddenProgressPanelContent(Composer composer, int changed)
    {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(953292905, changed, -1, "com.priraro.liskov.feature.player.unified.ComposableSingletons$LargePlayerContentKt.lambda$953292905.<anonymous> (LargePlayerContent.kt:555)");
            }
            // This panel gets zero progress and false as its first argument, where
            // progressPanelContent has 1000/10000 and true.
            PlaybackProgress playbackProgress = new PlaybackProgress(0L, 0L);
            Object rememberedValue = composer.rememberedValue();
            if (rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new CaseDispatcher(21);
                composer.updateRememberedValue(rememberedValue);
            }
            PlayerProgressPanels.PlayerProgressPanel(false, playbackProgress, (Function1) rememberedValue, null, null, false, null, null, null, composer, 390, 504);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(key = -1290268517, startOffset = 20702, endOffset = 24441)
    private static final Unit surfaceWithListContent(Composer composer, int changed)
    {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1290268517, changed, -1, "com.priraro.liskov.feature.player.unified.ComposableSingletons$LargePlayerContentKt.lambda$-1290268517.<anonymous> (LargePlayerContent.kt:440)");
            }
            // Same Surface wrapper and flag values as surfaceContent, but around
            // listContentLambda.
            ig_2.Surface_T9BRK9s(null, null, AppTheme.INSTANCE.getColors(composer, 0).background.primary, 0L, 0.0F, 0.0F, null, (Function2) listContentLambda, composer, 12582912, 123);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
