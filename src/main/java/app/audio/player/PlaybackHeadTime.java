/*
 * Player event carrying two long positions, current and buffered. Both fields take part in
 * equality and hashing, and toString lists them in that order.
 */
package app.audio.player;

public final class PlaybackHeadTime extends PlayerEvent {
    public final long currentPosition;
    public final long bufferedPosition;

    public PlaybackHeadTime(long currentPosition, long bufferedPosition) {
        this.currentPosition = currentPosition;
        this.bufferedPosition = bufferedPosition;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PlaybackHeadTime)) {
            return false;
        }
        PlaybackHeadTime playbackHeadTime = (PlaybackHeadTime) obj;
        // Both positions must match. Events that agree on the current position but differ in the
        // buffered position are not equal.
        return this.currentPosition == playbackHeadTime.currentPosition && this.bufferedPosition == playbackHeadTime.bufferedPosition;
    }

    @Override
    public final int hashCode() {
        // The current position is weighted by 31, so field order matters. With current 2 and
        // buffered 5, the hash is 5 + 2·31 = 67; with the values swapped it is 2 + 5·31 = 157. The
        // int arithmetic wraps on overflow.
        return Long.hashCode(this.bufferedPosition) + (Long.hashCode(this.currentPosition) * 31);
    }

    @Override
    public final String toString() {
        // The text is built in two steps: the current position is added first, then the buffered
        // position and the closing text are appended to the same builder.
        StringBuilder concatLongWith = new StringBuilder("PlaybackHeadTime(currentPosition=").append(this.currentPosition).append(", bufferedPosition=");
        return concatLongWith.append(this.bufferedPosition).append(")").toString();
    }
}
