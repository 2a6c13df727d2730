/*
 * Captures the twenty content arguments of one VideoOverlay call, plus two change masks and a
 * defaults mask, so the call can be replayed later as a function of a Composer and an Integer.
 * invoke ignores the Integer and forwards everything in declaration order, with the Composer and
 * masks at the end. It returns Unit.
 */
package app.player2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.event.VideoPlayerSettings;
import app.playback4.PlaybackProgress;
import app.video.VideoTrack;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class VideoOverlayContent implements Function2 {
    public final VideoTrack videoTrack;
    public final PlaybackState2 playbackState;
    public final PlaybackProgress playbackProgress;
    public final VideoPlayerSettings settings;
    public final VideoPlaybackCaption caption;
    public final boolean firstFlag;
    public final boolean secondFlag;
    public final boolean thirdFlag;
    public final boolean fourthFlag;
    public final boolean fifthFlag;
    public final boolean sixthFlag;
    public final PlaybackActions actions;
    public final boolean seventhFlag;
    public final boolean eighthFlag;
    public final Function0 callback;
    public final Function1 valueCallback;
    public final Function0 secondCallback;
    public final Modifier modifier;
    public final boolean ninthFlag;
    public final boolean tenthFlag;
    public final int changed;
    /**
     * A second change mask, forwarded to VideoOverlay right after the first.
     */
    public final int changed1;
    public final int defaults;

    /**
     * The ten booleans and three callbacks are forwarded purely by position. Reordering
     * constructor parameters or fields would silently swap flags without any compile error.
     */
    public VideoOverlayContent(VideoTrack videoTrack, PlaybackState2 playbackState2, PlaybackProgress playbackProgress, VideoPlayerSettings videoPlayerSettings, VideoPlaybackCaption videoPlaybackCaption, boolean z, boolean z2, boolean z3, boolean z4, boolean z5, boolean z6, PlaybackActions playbackActions, boolean z7, boolean z8, Function0 function0, Function1 function1, Function0 function02, Modifier modifier2, boolean z9, boolean z10, int i, int i2, int i3) {
        this.videoTrack = videoTrack;
        this.playbackState = playbackState2;
        this.playbackProgress = playbackProgress;
        this.settings = videoPlayerSettings;
        this.caption = videoPlaybackCaption;
        this.firstFlag = z;
        this.secondFlag = z2;
        this.thirdFlag = z3;
        this.fourthFlag = z4;
        this.fifthFlag = z5;
        this.sixthFlag = z6;
        this.actions = playbackActions;
        this.seventhFlag = z7;
        this.eighthFlag = z8;
        this.callback = function0;
        this.valueCallback = function1;
        this.secondCallback = function02;
        this.modifier = modifier2;
        this.ninthFlag = z9;
        this.tenthFlag = z10;
        this.changed = i;
        this.changed1 = i2;
        this.defaults = i3;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Only the first mask gets its lowest bit set. The second mask is normalized as stored,
        // and defaults passes through untouched.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        InsiderVideoPlayerKt.VideoOverlay(this.videoTrack, this.playbackState, this.playbackProgress, this.settings, this.caption, this.firstFlag, this.secondFlag, this.thirdFlag, this.fourthFlag, this.fifthFlag, this.sixthFlag, this.actions, this.seventhFlag, this.eighthFlag, this.callback, this.valueCallback, this.secondCallback, this.modifier, this.ninthFlag, this.tenthFlag, composer, updateChangedFlags, RecomposeScopeImplKt.updateChangedFlags(this.changed1), this.defaults);
        return Unit.INSTANCE;
    }
}
