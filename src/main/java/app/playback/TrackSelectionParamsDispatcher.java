/*
 * Delivers a stored TrackSelectionParameters value to a listener passed in as a plain Object, by
 * casting it to PlayerListener and calling onTrackSelectionParametersChanged.
 */
package app.playback;

import app.player3.PlayerListener;
import androidx.media3.common.TrackSelectionParameters;
import datahub.ListenerEvent;

/**
 * 派发 {@link PlayerListener#onTrackSelectionParametersChanged}：轨道选择参数变了。
 */
public final class TrackSelectionParamsDispatcher implements ListenerEvent {

    /**
     * Chooses a switch branch in invoke, but every value, 0 or any other, ends in the same
     * listener call.
     */
    public final int kind;
    public final TrackSelectionParameters parameters;

    public TrackSelectionParamsDispatcher(int kind, TrackSelectionParameters parameters) {
        this.kind = kind;
        this.parameters = parameters;
    }

    @Override
    public final void invoke(Object listener) {
        int kind = this.kind;
        TrackSelectionParameters parameters = this.parameters;
        // Throws ClassCastException if the listener is not a PlayerListener.
        PlayerListener playerListener = (PlayerListener) listener;
        switch (kind) {
            case 0:
                playerListener.onTrackSelectionParametersChanged(parameters);
                break;
            default:
                playerListener.onTrackSelectionParametersChanged(parameters);
                break;
        }
    }
}
