/*
 * Holds every captured argument of largePlayerContentScaffoldBody and forwards them in one call,
 * together with the three values it is invoked with. The constructor receives 38 values and stores
 * each in a final field. invoke passes them in a third order that matches the callee's parameters,
 * then appends the layout scope, the Composer and the unboxed Integer. The callee's result is
 * returned as is.
 */
package app.player.state;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import app.analytics.AnalyticsHolder;
import app.collections2.EpisodeList;
import kotlinx.coroutines.CoroutineScope;
import androidx.compose.foundation.lazy.LazyListState;
import app.lambdas2.Delayer;
import app.player.queue.LargePlayerCustomQueueReorder;
import app.player.ui.PlayerBaseState;
import app.player.ui.PlayerTrackState;
import app.playback4.PlaybackProgress;
import app.video2.VideoSurfaceStateHolder;

import compose.button.MediaType2;

import playback.EditQueueState;
import playback.PlayerSettings;
import playback.SleepTimerState;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class PlayerScreenLambda implements Function3 {
    public final boolean isCompact;
    /**
     * The CoroutineScope and Delayer are handed on unchanged; this class starts no work on them
     * itself.
     */
    public final CoroutineScope scope;
    public final Delayer items;
    public final Function1 onItemClick;
    public final EpisodeList queueFlow;
    public final EpisodeList selectionFlow;
    public final SleepTimerState playbackState;
    public final LazyListState listState;
    public final VideoSurfaceStateHolder config;
    public final MediaType2 settings;
    public final PlayerTrackState header;
    public final PlayerBaseState body;
    public final PlayerMediaControlState progress;
    public final PlayerChapterState actions;
    public final boolean showArt;
    public final PlayerSettings track;
    public final PlaybackProgress colors;
    public final boolean expanded;
    public final Function2 onSeek;
    public final EpisodeList volumeFlow;
    public final ChapterTab dialogs;
    public final EpisodeList lyricsFlow;
    public final LargePlayerCustomQueueReorder menu;
    public final EpisodeList downloadFlow;
    public final String title;
    /**
     * onItemClick and onClose are both Function1, so only their position keeps them apart.
     */
    public final Function1 onClose;
    public final boolean isLoading;
    public final boolean isPlaying;
    public final EditQueueState meta;
    public final AnalyticsHolder artwork;
    public final String subtitle;
    public final String artist;
    public final LazyListState nextList;
    public final LazyListState previousList;
    /**
     * Both MutableState objects are stored by reference, so reads inside the callee see their
     * current values, not a snapshot taken at construction.
     */
    public final MutableState expandedState;
    public final MutableState sheetState;
    /**
     * sizeFlag is the constructor's first parameter but is passed near the end of the call, just
     * before caption.
     */
    public final int sizeFlag;
    public final String caption;

    /**
     * Parameters come in a different order from both the fields and the call, roughly grouped by
     * type with the five booleans last. Same-typed neighbours can be swapped at a call site
     * without a compile error, such as the five EpisodeLists, the three LazyListStates and the
     * four Strings. A new argument must therefore be placed correctly in all three orders.
     */
    public PlayerScreenLambda(int sizeFlag, MutableState expandedState, MutableState sheetState, EpisodeList queueFlow, EpisodeList selectionFlow, EpisodeList volumeFlow, EpisodeList lyricsFlow, EpisodeList downloadFlow, AnalyticsHolder artwork, PlayerBaseState body, PlayerTrackState header, LazyListState listState, LazyListState nextList, LazyListState previousList, String title, String subtitle, String artist, String caption, CoroutineScope scope, Delayer items, Function1 onItemClick, Function1 onClose, Function2 onSeek, ChapterTab dialogs, PlayerChapterState actions, PlayerMediaControlState progress, VideoSurfaceStateHolder config, LargePlayerCustomQueueReorder menu, MediaType2 settings, PlaybackProgress colors, EditQueueState meta, PlayerSettings track, SleepTimerState playbackState, boolean isCompact, boolean showArt, boolean expanded, boolean isLoading, boolean isPlaying) {
        this.isCompact = isCompact;
        this.scope = scope;
        this.items = items;
        this.onItemClick = onItemClick;
        this.queueFlow = queueFlow;
        this.selectionFlow = selectionFlow;
        this.playbackState = playbackState;
        this.listState = listState;
        this.config = config;
        this.settings = settings;
        this.header = header;
        this.body = body;
        this.progress = progress;
        this.actions = actions;
        this.showArt = showArt;
        this.track = track;
        this.colors = colors;
        this.expanded = expanded;
        this.onSeek = onSeek;
        this.volumeFlow = volumeFlow;
        this.dialogs = dialogs;
        this.lyricsFlow = lyricsFlow;
        this.menu = menu;
        this.downloadFlow = downloadFlow;
        this.title = title;
        this.onClose = onClose;
        this.isLoading = isLoading;
        this.isPlaying = isPlaying;
        this.meta = meta;
        this.artwork = artwork;
        this.subtitle = subtitle;
        this.artist = artist;
        this.nextList = nextList;
        this.previousList = previousList;
        this.expandedState = expandedState;
        this.sheetState = sheetState;
        this.sizeFlag = sizeFlag;
        this.caption = caption;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // obj must be an androidx.compose.foundation.layout.o3_2, obj2 a Composer and obj3 a
        // non-null Integer, otherwise the casts or the unboxing throw. No change masks are rebuilt
        // here; the Integer goes through unchanged.
        return LargePlayerContentKt.largePlayerContentScaffoldBody(this.isCompact, this.scope, this.items, this.onItemClick, this.queueFlow, this.selectionFlow, this.playbackState, this.listState, this.config, this.settings, this.header, this.body, this.progress, this.actions, this.showArt, this.track, this.colors, this.expanded, this.onSeek, this.volumeFlow, this.dialogs, this.lyricsFlow, this.menu, this.downloadFlow, this.title, this.onClose, this.isLoading, this.isPlaying, this.meta, this.artwork, this.subtitle, this.artist, this.nextList, this.previousList, this.expandedState, this.sheetState, this.sizeFlag, this.caption, (androidx.compose.foundation.layout.o3_2) obj, (Composer) obj2, ((Integer) obj3).intValue());
    }
}
