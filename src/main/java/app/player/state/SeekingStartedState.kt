/*
 * Player action carrying the position where seeking began; its equality, hash and string form
 * mirror SeekingEndedState.
 */
package app.player.state

class SeekingStartedState(seekPosition: Long) : PlayerAction() {
    val seekPosition: Long = seekPosition

    /**
     * Two instances are equal exactly when their seekPosition values match, since the interaction
     * source is always "full".
     */
    override fun equals(other: Any?): Boolean {
        if (this !== other) {
            if (other is SeekingStartedState) {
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
        return "SeekingStarted(seekPosition=" + seekPosition + ", interactionSource=" + "full" + ')'
    }
}
