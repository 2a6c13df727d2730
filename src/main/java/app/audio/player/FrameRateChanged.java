/*
 * Player event carrying a frame rate as an int. Equality and hashCode are defined on that single
 * field, so events with equal rates are equal.
 */
package app.audio.player;

import fenralia.ComposeHelpers;

public final class FrameRateChanged extends PlayerEvent {
    public final int frameRate;

    public FrameRateChanged(int frameRate) {
        this.frameRate = frameRate;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null argument or any other event type returns false here.
        if (!(obj instanceof FrameRateChanged)) {
            return false;
        }
        FrameRateChanged frameRateChanged = (FrameRateChanged) obj;
        return this.frameRate == frameRateChanged.frameRate;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.frameRate);
    }

    @Override
    public final String toString() {
        return ComposeHelpers.concatIntWith(this.frameRate, "FrameRateChanged(frameRate=", ")");
    }
}
