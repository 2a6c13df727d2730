/*
 * Supplies one of two no-argument actions for FeaturedVideoPlayer, chosen by kind. Kind 0 reads a
 * remote-config flag, and any other kind refreshes the player's UI state from the current track.
 */
package app.player;

import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey;

import app.continuation3.DefaultFlagParam;
import app.continuation3.DefaultFlagResolver;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.player.model.EventVideoTrack;

import ni1.i2_2;

public final class PlayerStateUpdater implements Function0 {

    public final int kind;
    public final FeaturedVideoPlayer videoPlayer;

    public PlayerStateUpdater(FeaturedVideoPlayer videoPlayer, int i) {
        this.kind = i;
        this.videoPlayer = videoPlayer;
    }

    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Asks the flag resolver for INSIDER_REMEMBER_PAUSE_STATE_ENABLED with false given
                // as the default, and returns the result as is.
                Object resolveWithDefault = ((DefaultFlagResolver) this.videoPlayer.services.flagResolver).resolveWithDefault(new DefaultFlagParam(RemoteConfigKey.INSIDER_REMEMBER_PAUSE_STATE_ENABLED, false, 6));
                return resolveWithDefault;
            default:
                i2_2 mutableStateFlow = this.videoPlayer.uiState;
                // The sixth flag passed to copy is true only when the current track is an
                // EventVideoTrack marked as a trailer; any other track, including null, gives
                // false.
                mutableStateFlow.m(null, VideoControlUiState.copy((VideoControlUiState) mutableStateFlow.getValue(), false, false, 0L, null, false, this.videoPlayer.currentTrack instanceof EventVideoTrack ? ((EventVideoTrack) this.videoPlayer.currentTrack).isTrailer : false, false, false, false, false, false, null, null, false, null, 31711));
                return Unit.INSTANCE;
        }
    }
}
