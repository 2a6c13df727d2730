/*
 * Player event carrying an average bitrate as an int, with value equality: two instances are equal
 * exactly when their avgBitrate values match, and hashCode uses only that field.
 */
package app.audio.player;

import fenralia.ComposeHelpers;

public final class AverageBitrateChanged extends PlayerEvent {
    public final int avgBitrate;

    public AverageBitrateChanged(int avgBitrate) {
        this.avgBitrate = avgBitrate;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Because the class is final, instanceof matches only this class, and a null argument
        // returns false.
        if (!(obj instanceof AverageBitrateChanged)) {
            return false;
        }
        AverageBitrateChanged averageBitrateChanged = (AverageBitrateChanged) obj;
        return this.avgBitrate == averageBitrateChanged.avgBitrate;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.avgBitrate);
    }

    @Override
    public final String toString() {
        return ComposeHelpers.concatIntWith(this.avgBitrate, "AverageBitrateChanged(avgBitrate=", ")");
    }
}
