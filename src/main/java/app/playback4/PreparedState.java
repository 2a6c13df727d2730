/*
 * Immutable playback state recording a duration, a position and a playWhenReady flag. Equality
 * compares all three fields, and the hash and string forms are built from the same three values in
 * the same order.
 */
package app.playback4;


public final class PreparedState extends PlaybackState2 {

    public final long duration;

    public final long position;

    public final boolean playWhenReady;

    public PreparedState(long duration, long position, boolean playWhenReady) {
        this.duration = duration;
        this.position = position;
        this.playWhenReady = playWhenReady;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PreparedState)) {
            return false;
        }
        PreparedState preparedState = (PreparedState) obj;
        // Duration is compared first, so states with different durations return false before
        // position and playWhenReady are checked.
        if (this.duration != preparedState.duration) {
            return false;
        }
        return this.position == preparedState.position && this.playWhenReady == preparedState.playWhenReady;
    }

    @Override
    public final int hashCode() {
        // The result is (hash(duration) × 31 + hash(position)) × 31 + hash(playWhenReady). For
        // example, duration 1, position 2 and playWhenReady false give (31 + 2) × 31 + 1237 =
        // 2260, since Boolean.hashCode(false) is 1237.
        return Boolean.hashCode(this.playWhenReady) + (Long.hashCode(this.duration) * 31 + Long.hashCode(this.position)) * 31;
    }

    @Override
    public final String toString() {
        // For duration 1, position 2 and playWhenReady false, this produces "Prepared(duration=1,
        // position=2, playWhenReady=false)".
        StringBuilder builderWithLong = new StringBuilder("Prepared(duration=").append(this.duration).append(", position=");
        builderWithLong.append(this.position);
        builderWithLong.append(", playWhenReady=");
        builderWithLong.append(this.playWhenReady);
        builderWithLong.append(")");
        return builderWithLong.toString();
    }
}
