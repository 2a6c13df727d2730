/*
 * Holds every argument of LargePlayerContent and, when called with a Composer, calls
 * LargePlayerContent again with those same values and that Composer. The constructor copies its
 * parameters into final fields one to one. invoke reads them back in the same positional order and
 * appends five change masks. Nothing is changed after construction, so each call repeats the same
 * inputs.
 */
package app.player.state;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.collections2.EpisodeList;
import androidx.compose.foundation.lazy.LazyListState;
import app.player.ui.PlayerBaseState;
import app.player.ui.PlayerTrackState;
import app.playback4.PlaybackProgress;
import app.video2.VideoSurfaceStateHolder;

import compose.button.MediaType2;

import androidx.compose.ui.Modifier;

import playback.EditQueueState;
import playback.PlayerSettings;
import playback.SleepTimerState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LargePlayerContentLambda implements Function2 {
    /**
     * The fields mirror LargePlayerContent's parameters in order. Several share a type: six
     * EpisodeLists, four Strings and five booleans. Swapping two of them in the constructor or in
     * the call still compiles but passes the wrong data.
     */
    public final PlayerBaseState state;
    public final boolean isVisible;
    public final PlayerTrackState header;
    public final VideoSurfaceStateHolder config;
    public final MediaType2 settings;
    public final EpisodeList queueFlow;
    public final EpisodeList trackFlow;
    public final String title;
    public final Function1 onSelect;
    public final LazyListState listState;
    public final PlayerSettings track;
    public final EpisodeList progressFlow;
    public final boolean isLive;
    public final boolean isShuffled;
    public final EditQueueState meta;
    public final boolean isRepeat;
    public final EpisodeList volumeFlow;
    public final SleepTimerState playbackState;
    /**
     * Passed through untouched as an ordinary argument, separate from the change masks.
     */
    public final int flags;
    public final String subtitle;
    public final String artist;
    public final String artwork;
    public final PlayerMediaControlState timer;
    public final PlayerChapterState actions;
    public final boolean showLyrics;
    public final Function2 onSeek;
    public final PlaybackProgress colors;
    public final Modifier screen;
    public final EpisodeList lyricsFlow;
    public final ChapterTab dialogs;
    public final EpisodeList downloadFlow;
    /**
     * Five change masks for the Compose call. changedA to changedD go through updateChangedFlags
     * on each invoke, and changedE is passed raw.
     */
    public final int changedA;
    public final int changedB;
    public final int changedC;
    public final int changedD;
    public final int changedE;

    /**
     * Stores all 36 parameters as given, with no null checks or copying of its own.
     */
    public LargePlayerContentLambda(PlayerBaseState state, boolean isVisible, PlayerTrackState header, VideoSurfaceStateHolder config, MediaType2 settings, EpisodeList queueFlow, EpisodeList trackFlow, String title, Function1 onSelect, LazyListState listState, PlayerSettings track, EpisodeList progressFlow, boolean isLive, boolean isShuffled, EditQueueState meta, boolean isRepeat, EpisodeList volumeFlow, SleepTimerState playbackState, int flags, String subtitle, String artist, String artwork, PlayerMediaControlState timer, PlayerChapterState actions, boolean showLyrics, Function2 onSeek, PlaybackProgress colors, Modifier screen, EpisodeList lyricsFlow, ChapterTab dialogs, EpisodeList downloadFlow, int changedA, int changedB, int changedC, int changedD, int changedE) {
        this.state = state;
        this.isVisible = isVisible;
        this.header = header;
        this.config = config;
        this.settings = settings;
        this.queueFlow = queueFlow;
        this.trackFlow = trackFlow;
        this.title = title;
        this.onSelect = onSelect;
        this.listState = listState;
        this.track = track;
        this.progressFlow = progressFlow;
        this.isLive = isLive;
        this.isShuffled = isShuffled;
        this.meta = meta;
        this.isRepeat = isRepeat;
        this.volumeFlow = volumeFlow;
        this.playbackState = playbackState;
        this.flags = flags;
        this.subtitle = subtitle;
        this.artist = artist;
        this.artwork = artwork;
        this.timer = timer;
        this.actions = actions;
        this.showLyrics = showLyrics;
        this.onSeek = onSeek;
        this.colors = colors;
        this.screen = screen;
        this.lyricsFlow = lyricsFlow;
        this.dialogs = dialogs;
        this.downloadFlow = downloadFlow;
        this.changedA = changedA;
        this.changedB = changedB;
        this.changedC = changedC;
        this.changedD = changedD;
        this.changedE = changedE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The Integer argument is unboxed and discarded. A null throws NullPointerException and a
        // non-Integer throws ClassCastException, but its value never reaches the call.
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // changedA gets bit 0 set before updateChangedFlags; for example, 6 becomes 7. The other
        // masks go through updateChangedFlags unchanged, and only the Composer comes from this
        // invocation.
        LargePlayerContentKt.LargePlayerContent(this.state, this.isVisible, this.header, this.config, this.settings, this.queueFlow, this.trackFlow, this.title, this.onSelect, this.listState, this.track, this.progressFlow, this.isLive, this.isShuffled, this.meta, this.isRepeat, this.volumeFlow, this.playbackState, this.flags, this.subtitle, this.artist, this.artwork, this.timer, this.actions, this.showLyrics, this.onSeek, this.colors, this.screen, this.lyricsFlow, this.dialogs, this.downloadFlow, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedA | 1), RecomposeScopeImplKt.updateChangedFlags(this.changedB), RecomposeScopeImplKt.updateChangedFlags(this.changedC), RecomposeScopeImplKt.updateChangedFlags(this.changedD), this.changedE);
        return Unit.INSTANCE;
    }
}
