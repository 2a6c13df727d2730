/*
 * Player event carrying a bitrate as an int. Equality and hashCode depend only on that value, so
 * two events with the same bitrate are interchangeable as map keys.
 */
package app.audio.player;

import fenralia.ComposeHelpers;

public final class BitrateChanged extends PlayerEvent {
    public final int bitrate;

    public BitrateChanged(int bitrate) {
        this.bitrate = bitrate;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null argument fails the instanceof test and returns false. Other PlayerEvent types
        // never compare equal.
        if (!(obj instanceof BitrateChanged)) {
            return false;
        }
        BitrateChanged bitrateChanged = (BitrateChanged) obj;
        return this.bitrate == bitrateChanged.bitrate;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.bitrate);
    }

    @Override
    public final String toString() {
        return ComposeHelpers.concatIntWith(this.bitrate, "BitrateChanged(bitrate=", ")");
    }
}
