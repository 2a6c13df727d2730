/*
 * Holds every argument of one PlayerMedia call so that calling invoke later repeats that call
 * against a new Composer. The constructor stores the fourteen content arguments plus three flag
 * words, and nothing changes them afterwards. Each call of invoke reads them back in the same
 * order they were captured, adjusting only the two changed words before handing everything to
 * PlayerMedia, and returns Unit.
 */
package player.unified.component;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.video2.VideoSurfaceStateHolder;
import compose.button.MediaType;
import app.player.ui.PlayerTrackImage;
import app.player.ui.PlayerBaseState;
import app.player.state.PlayerMediaControlState;
import app.player.state.PlayerChapterState;
import playback.PlaybackSpeed;
import app.playback4.PlaybackProgress;
import modifier.UiModifier;

/** Restart lambda that re-invokes PlayerMedia with its captured arguments. */
public final class PlayerMediaContent implements Function2 {
    public final VideoSurfaceStateHolder videoSurfaceStateHolder;
    public final MediaType mediaType;
    public final PlayerTrackImage trackImage;
    public final String label;
    public final PlayerBaseState baseState;
    public final PlayerMediaControlState controlState;
    public final PlayerChapterState chapterState;
    public final boolean enabled;
    public final boolean expanded;
    public final PlaybackSpeed playbackSpeed;
    public final PlaybackProgress playbackProgress;
    public final Function0 onClick;
    public final Function1 onEvent;
    public final UiModifier modifier;
    /**
     * First changed word; invoke sets its lowest bit and passes it through updateChangedFlags
     * before every replay.
     */
    public final int changed;
    /**
     * Second changed word; it goes through updateChangedFlags without any bit being added.
     */
    public final int changed1;
    /**
     * Defaults mask, passed to PlayerMedia exactly as stored.
     */
    public final int defaults;

    @Override
    public final Object invoke(Object composerObject, Object flagsObject) {
        Composer composer = (Composer) composerObject;
        ((Integer) flagsObject).intValue();
        // Example: with changed equal to 4, the value handed to updateChangedFlags is 5, because
        // the lowest bit is ORed in first.
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        int updatedChanged1 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
        // Arguments are passed in the same order as the constructor parameters; a change to the
        // PlayerMedia signature needs the fields and this line updated together.
        PlayerMediaKt.PlayerMedia(this.videoSurfaceStateHolder, this.mediaType, this.trackImage, this.label, this.baseState, this.controlState, this.chapterState, this.enabled, this.expanded, this.playbackSpeed, this.playbackProgress, this.onClick, this.onEvent, this.modifier, composer, updatedChanged, updatedChanged1, this.defaults);
        return Unit.INSTANCE;
    }

    /**
     * Only assigns; no argument is checked, so nulls are stored and reach PlayerMedia unchanged.
     */
    public PlayerMediaContent(VideoSurfaceStateHolder videoSurfaceStateHolder, MediaType mediaType, PlayerTrackImage trackImage, String label, PlayerBaseState baseState, PlayerMediaControlState controlState, PlayerChapterState chapterState, boolean enabled, boolean expanded, PlaybackSpeed playbackSpeed, PlaybackProgress playbackProgress, Function0 onClick, Function1 onEvent, UiModifier modifier, int changed, int changed1, int defaults) {
        this.videoSurfaceStateHolder = videoSurfaceStateHolder;
        this.mediaType = mediaType;
        this.trackImage = trackImage;
        this.label = label;
        this.baseState = baseState;
        this.controlState = controlState;
        this.chapterState = chapterState;
        this.enabled = enabled;
        this.expanded = expanded;
        this.playbackSpeed = playbackSpeed;
        this.playbackProgress = playbackProgress;
        this.onClick = onClick;
        this.onEvent = onEvent;
        this.modifier = modifier;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }
}
