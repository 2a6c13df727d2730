/*
 * Captures every input of the large player's queue column at construction and replays them on each
 * call. As a Function2, it receives a Composer and a changed-flags integer and casts them. It then
 * forwards every captured value, plus those two, to LargePlayerContentKt.playerQueueColumn and
 * returns that call's result. All fields are final and set once, so the object has no state that
 * changes after construction.
 */
package app.player.state;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import app.collections2.EpisodeList;
import app.playback4.PlaybackProgress;
import app.player.queue.LargePlayerCustomQueueReorder;
import app.player.ui.PlayerBaseState;
import app.player.ui.PlayerTrackState;
import app.video2.VideoSurfaceStateHolder;
import app.lambdas2.Delayer;
import compose.button.MediaType2;
import app.analytics.AnalyticsHolder;
import playback.EditQueueState;
import playback.PlayerSettings;
import playback.SleepTimerState;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Several field names do not match the types they hold. For example, playerSettings holds a
 * PlayerTrackState and queueItems holds a PlayerChapterState, so match values by type and position
 * rather than by name.
 */
public final class PlayerContentInvoker implements Function2 {
    public final boolean canCast;
    public final boolean canShare;
    public final EditQueueState captionStyle;
    public final Function2 content;
    public final ChapterTab chapterTab;
    public final EpisodeList currentItems;
    public final VideoSurfaceStateHolder downloadItems;
    /**
     * firstListState, secondaryListState and onClose all have type hl.x0_2. They are told apart
     * only by their position in the constructor and in the forwarded call.
     */
    public final hl.x0_2 firstListState;
    public final int headerState;
    public final String headerText;
    public final Delayer delayer;
    public final boolean isLive;
    public final boolean isLoading;
    /**
     * The two MutableState fields hold the state holders themselves, not values read from them.
     * playerQueueColumn therefore sees whatever they contain at the moment it runs.
     */
    public final MutableState isPlayingState;
    public final Function1 listState;
    public final MutableState isExpandedState;
    public final AnalyticsHolder mediaInfo;
    public final hl.x0_2 onClose;
    public final Function1 onItemSelected;
    public final LargePlayerCustomQueueReorder pipState;
    public final PlayerBaseState playerActions;
    public final PlayerTrackState playerSettings;
    public final MediaType2 playbackType;
    public final PlaybackProgress progressInfo;
    public final PlayerSettings progressState;
    public final PlayerChapterState queueItems;
    public final EpisodeList queueState;
    public final SleepTimerState recentItems;
    public final PlayerMediaControlState secondListState;
    public final boolean showControls;
    public final EpisodeList savedItems;
    public final hl.x0_2 secondaryListState;
    public final String tag;
    public final String timeLabel;
    public final String todayLabel;
    public final ki1.b0_2 uiState;
    public final EpisodeList upNextItems;
    public final EpisodeList upcomingState;

    /**
     * Parameter order here differs from both the field order and the argument order of
     * playerQueueColumn. Many parameters share a type: five EpisodeList, four String, five boolean
     * and three hl.x0_2. A swapped pair of the same type therefore compiles without error.
     */
    public PlayerContentInvoker(int headerState, MutableState isExpandedState, MutableState isPlayingState, EpisodeList queueState, EpisodeList currentItems, EpisodeList upcomingState, EpisodeList upNextItems, EpisodeList savedItems, AnalyticsHolder mediaInfo, PlayerBaseState playerActions, PlayerTrackState playerSettings, hl.x0_2 onClose, hl.x0_2 firstListState, hl.x0_2 secondaryListState, String headerText, String timeLabel, String todayLabel, String tag, ki1.b0_2 uiState, Delayer delayer, Function1 onItemSelected, Function1 listState, Function2 content, ChapterTab chapterTab, PlayerChapterState queueItems, PlayerMediaControlState secondListState, VideoSurfaceStateHolder downloadItems, LargePlayerCustomQueueReorder pipState, MediaType2 playbackType, PlaybackProgress progressInfo, EditQueueState captionStyle, PlayerSettings progressState, SleepTimerState recentItems, boolean showControls, boolean isLive, boolean isLoading, boolean canCast, boolean canShare) {
        // Each parameter is stored directly in the field of the same name, with no null checks.
        this.uiState = uiState;
        this.delayer = delayer;
        this.onItemSelected = onItemSelected;
        this.queueState = queueState;
        this.showControls = showControls;
        this.currentItems = currentItems;
        this.recentItems = recentItems;
        this.onClose = onClose;
        this.downloadItems = downloadItems;
        this.playbackType = playbackType;
        this.playerSettings = playerSettings;
        this.playerActions = playerActions;
        this.secondListState = secondListState;
        this.queueItems = queueItems;
        this.isLive = isLive;
        this.progressState = progressState;
        this.progressInfo = progressInfo;
        this.isLoading = isLoading;
        this.content = content;
        this.upcomingState = upcomingState;
        this.chapterTab = chapterTab;
        this.upNextItems = upNextItems;
        this.pipState = pipState;
        this.savedItems = savedItems;
        this.headerText = headerText;
        this.listState = listState;
        this.canCast = canCast;
        this.canShare = canShare;
        this.captionStyle = captionStyle;
        this.mediaInfo = mediaInfo;
        this.timeLabel = timeLabel;
        this.todayLabel = todayLabel;
        this.firstListState = firstListState;
        this.secondaryListState = secondaryListState;
        this.isExpandedState = isExpandedState;
        this.isPlayingState = isPlayingState;
        this.headerState = headerState;
        this.tag = tag;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // obj must be a Composer and obj2 an Integer. Any other type throws ClassCastException,
        // and a null obj2 throws NullPointerException when it is unboxed.
        Composer composer = (Composer) obj;
        int intValue = (Integer) obj2;
        // Every call forwards the same captured references, so repeated invocations of one
        // instance give playerQueueColumn identical inputs apart from the composer and flags.
        return LargePlayerContentKt.playerQueueColumn(this.uiState, this.delayer, this.onItemSelected, this.queueState, this.showControls, this.currentItems, this.recentItems, this.onClose, this.downloadItems, this.playbackType, this.playerSettings, this.playerActions, this.secondListState, this.queueItems, this.isLive, this.progressState, this.progressInfo, this.isLoading, this.content, this.upcomingState, this.chapterTab, this.upNextItems, this.pipState, this.savedItems, this.headerText, this.listState, this.canCast, this.canShare, this.captionStyle, this.mediaInfo, this.timeLabel, this.todayLabel, this.firstListState, this.secondaryListState, this.isExpandedState, this.isPlayingState, this.headerState, this.tag, composer, intValue);
    }
}
