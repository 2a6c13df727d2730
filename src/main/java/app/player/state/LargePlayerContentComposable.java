/*
 * Captures every input of the large player layout in final fields. When run as a two-argument
 * function with a Composer and an Integer of changed flags, it forwards them all to
 * LargePlayerContentKt.largePlayerLayout and returns that result. This lets the layout travel as a
 * Function2 content lambda. The captured values are fixed for the life of the instance, so new
 * values need a new instance.
 */
package app.player.state;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import app.article.ui4.CaptionStore;
import app.hints.MessageHint;
import app.media.MediaType2;
import app.playback4.PlaybackProgress;
import app.player.composables.ProgressPanelState;
import app.player.settings.EditCustomQueueState;
import app.player.settings.PlayerSettings;
import app.player.settings.SleepTimerState;
import app.player.ui2.ArticleDetailAdSlotState;
import app.player.ui2.PlayerScreenState;

import app.compose.jd_2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LargePlayerContentComposable implements Function2 {
    public final pi1.b0_2 scope;
    public final jd_2 sheetState;
    public final Function1 onEvent;
    public final ji1.b_2 queue;
    public final boolean isExpanded;
    public final ji1.b_2 customQueue;
    public final SleepTimerState sleepTimerState;
    public final hl.w0 listState;
    public final CaptionStore captionStore;
    public final MediaType2 mediaType;
    public final ArticleDetailAdSlotState nowPlaying;
    public final PlayerScreenState screenState;
    public final PlayerMediaControlState mediaControlState;
    public final BaseMarker baseMarker;
    public final boolean showControls;
    public final PlayerSettings playerSettings;
    public final PlaybackProgress playbackProgress;
    public final boolean showCaptions;
    public final Function2 content;
    public final ji1.b_2 relatedQueue;
    public final PlayerTab tab;
    public final ji1.b_2 chaptersQueue;
    public final ProgressPanelState progressPanelState;
    public final ji1.b_2 playbackQueue;
    public final String title;
    public final Function1 onItemClick;
    public final boolean isEditing;
    public final boolean showMockData;
    public final EditCustomQueueState customQueueSettings;
    public final MessageHint messageHint;
    public final String subtitle;
    public final String date;
    public final hl.w0 chaptersListState;
    public final hl.w0 relatedListState;
    /**
     * Both MutableState fields are the caller's own objects, so writes made through the layout are
     * visible to the code that built this instance, and the reverse.
     */
    public final MutableState headerListHeight;
    public final MutableState expandedState;
    /**
     * Passed through unchanged as an argument of largePlayerLayout; it is separate from the
     * per-call changed flags that invoke receives.
     */
    public final int dirty;
    public final String locationLabel;

    /**
     * Constructor order differs from both the field order and the call order in invoke. Many
     * parameters share a type: five ji1.b_2 queues, three hl.w0 list states, four Strings and five
     * booleans. Swapping two of them compiles but silently routes data to the wrong slot, so match
     * them by name when editing.
     */
    public LargePlayerContentComposable(int dirty, MutableState headerListHeight, MutableState expandedState, EditCustomQueueState customQueueSettings, PlayerSettings playerSettings, SleepTimerState sleepTimerState, MessageHint messageHint, hl.w0 listState,
            hl.w0 chaptersListState, hl.w0 relatedListState, String title, String subtitle, String date, String locationLabel, ji1.b_2 queue, ji1.b_2 customQueue, ji1.b_2 relatedQueue, ji1.b_2 chaptersQueue,
            ji1.b_2 playbackQueue, jd_2 sheetState, Function1 onEvent, Function1 onItemClick, Function2 content, PlayerScreenState screenState, ArticleDetailAdSlotState nowPlaying, pi1.b0_2 scope,
            PlayerTab tab, BaseMarker baseMarker, PlayerMediaControlState mediaControlState, CaptionStore captionStore, ProgressPanelState progressPanelState, MediaType2 mediaType, PlaybackProgress playbackProgress, boolean isExpanded, boolean showControls, boolean showCaptions,
            boolean isEditing, boolean showMockData) {
        this.scope = scope;
        this.sheetState = sheetState;
        this.onEvent = onEvent;
        this.queue = queue;
        this.isExpanded = isExpanded;
        this.customQueue = customQueue;
        this.sleepTimerState = sleepTimerState;
        this.listState = listState;
        this.captionStore = captionStore;
        this.mediaType = mediaType;
        this.nowPlaying = nowPlaying;
        this.screenState = screenState;
        this.mediaControlState = mediaControlState;
        this.baseMarker = baseMarker;
        this.showControls = showControls;
        this.playerSettings = playerSettings;
        this.playbackProgress = playbackProgress;
        this.showCaptions = showCaptions;
        this.content = content;
        this.relatedQueue = relatedQueue;
        this.tab = tab;
        this.chaptersQueue = chaptersQueue;
        this.progressPanelState = progressPanelState;
        this.playbackQueue = playbackQueue;
        this.title = title;
        this.onItemClick = onItemClick;
        this.isEditing = isEditing;
        this.showMockData = showMockData;
        this.customQueueSettings = customQueueSettings;
        this.messageHint = messageHint;
        this.subtitle = subtitle;
        this.date = date;
        this.chaptersListState = chaptersListState;
        this.relatedListState = relatedListState;
        this.headerListHeight = headerListHeight;
        this.expandedState = expandedState;
        this.dirty = dirty;
        this.locationLabel = locationLabel;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // A null flags argument throws NullPointerException on unboxing, and a non-Composer first
        // argument throws ClassCastException.
        int intValue = (Integer) changedArg;
        // The order here must match largePlayerLayout's parameter list exactly, with composer and
        // the unboxed flags last.
        return LargePlayerContentKt.largePlayerLayout(this.scope, this.sheetState, this.onEvent, this.queue, this.isExpanded,
                this.customQueue, this.sleepTimerState, this.listState, this.captionStore, this.mediaType, this.nowPlaying,
                this.screenState, this.mediaControlState, this.baseMarker, this.showControls, this.playerSettings,
                this.playbackProgress, this.showCaptions, this.content, this.relatedQueue, this.tab, this.chaptersQueue,
                this.progressPanelState, this.playbackQueue, this.title, this.onItemClick, this.isEditing, this.showMockData,
                this.customQueueSettings, this.messageHint, this.subtitle, this.date, this.chaptersListState,
                this.relatedListState, this.headerListHeight, this.expandedState, this.dirty, this.locationLabel, composer,
                intValue);
    }
}
