/*
 * Holds every argument of VerticalVideoScreenKt.VerticalVideoScreen so the screen can be called
 * again later with a new Composer. invoke ignores the value of its integer argument, works out
 * both changed-flag words and passes the stored values on in field order, returning Unit.
 */
package app.video.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.playback4.PlaybackProgress;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class VerticalVideoScreenLambda implements Function2 {
    public final PlaybackProgress state;
    public final VerticalVideoPlayerErrorState preferences;
    public final Function0 onBack;
    public final Function0 onRetry;
    public final Function0 onShare;
    public final Function0 onClose;
    public final rm.t modifier;
    public final Function0 onRefresh;
    public final boolean isFullscreen;
    public final boolean isMuted;
    public final boolean isLive;
    public final boolean showControls;
    public final boolean autoPlay;
    public final Function0 onDismiss;
    public final int changedFlags;
    public final int changedFlags2;
    public final int flags;

    /**
     * Parameter names do not match the fields; assignment is by position. For example, the third
     * parameter, playControlsContainerRotation, fills onBack, and the seventh, named onBack, fills
     * modifier. Callers must supply arguments in field order, not by these names.
     */
    public VerticalVideoScreenLambda(PlaybackProgress stateValue, VerticalVideoPlayerErrorState preferencesValue, Function0 playControlsContainerRotation, Function0 onTouch, Function0 onDismissRequest, Function0 onShowMetadata, rm.t onBack, Function0 onRetry, boolean onShare, boolean onClose, boolean onRefresh, boolean modifierValue, boolean changedFlagsValue, Function0 changedFlagsValue2, int changedFlags2Value, int changedFlags3, int flagsValue) {
        this.state = stateValue;
        this.preferences = preferencesValue;
        this.onBack = playControlsContainerRotation;
        this.onRetry = onTouch;
        this.onShare = onDismissRequest;
        this.onClose = onShowMetadata;
        this.modifier = onBack;
        this.onRefresh = onRetry;
        this.isFullscreen = onShare;
        this.isMuted = onClose;
        this.isLive = onRefresh;
        this.showControls = modifierValue;
        this.autoPlay = changedFlagsValue;
        this.onDismiss = changedFlagsValue2;
        this.changedFlags = changedFlags2Value;
        this.changedFlags2 = changedFlags3;
        this.flags = flagsValue;
    }

    @Override
    public final Object invoke(Object composerValue, Object intValue) {
        Composer composer = (Composer) composerValue;
        ((Integer) intValue).intValue();
        // The first word gets its lowest bit set before updateChangedFlags, for example 4 becomes
        // 5 going in. The second word goes through updateChangedFlags without that bit, and flags
        // is passed on as is.
        int y = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        int z = RecomposeScopeImplKt.updateChangedFlags(changedFlags2);
        VerticalVideoScreenKt.VerticalVideoScreen(state, preferences, onBack, onRetry, onShare, onClose, modifier, onRefresh, isFullscreen, isMuted, isLive, showControls, autoPlay, onDismiss, composer, y, z, flags);
        return Unit.INSTANCE;
    }
}
