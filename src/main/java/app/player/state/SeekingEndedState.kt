/*
 * Player action carrying the position where seeking ended; EpisodeTeaserItem index 3 passes it to
 * seek tracking.
 */
package app.player.state

class SeekingEndedState(seekPosition: Long) : PlayerAction() {
    val seekPosition: Long = seekPosition

    /**
     * Only seekPosition decides equality because the interaction source is always "full", so
     * hashCode adds a constant to 31 times seekPosition.hashCode().
     */
    override fun equals(other: Any?): Boolean {
        if (this !== other) {
            if (other is SeekingEndedState) {
                if (seekPosition == other.seekPosition &&
                    "full" == "full"
                ) {
                    return true
                }
            }
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        return (seekPosition.hashCode() * 31 + "full".hashCode())
    }

    override fun toString(): String {
        return "SeekingEnded(seekPosition=" + seekPosition + ", interactionSource=" + "full" + ')'
    }
}
