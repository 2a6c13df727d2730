/*
 * Player event carrying a dropped-frame count as an int. It compares and hashes only that count,
 * so two events with the same count are equal.
 */
package app.audio.player;

import fenralia.ComposeHelpers;

public final class DroppedFrames extends PlayerEvent {
    public final int droppedFrames;

    public DroppedFrames(int droppedFrames) {
        this.droppedFrames = droppedFrames;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Because the class is final and instanceof rejects null, only another DroppedFrames can
        // be equal.
        if (!(obj instanceof DroppedFrames)) {
            return false;
        }
        DroppedFrames droppedFrames = (DroppedFrames) obj;
        return this.droppedFrames == droppedFrames.droppedFrames;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.droppedFrames);
    }

    @Override
    public final String toString() {
        return ComposeHelpers.concatIntWith(this.droppedFrames, "DroppedFrames(droppedFrames=", ")");
    }
}
