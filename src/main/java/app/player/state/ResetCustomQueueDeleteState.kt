/*
 * Player action that names one queue track by trackId; EpisodeTeaserItem index 0 uses it to set
 * resetDeleteState on the matching items.
 */
package app.player.state

class ResetCustomQueueDeleteState(trackId: String) : PlayerAction() {
    val trackId: String = trackId
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ResetCustomQueueDeleteState) {
            return false
        }
        // Equality and hashCode both rest on trackId alone, which keeps them consistent.
        if (trackId != other.trackId) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        return trackId.hashCode()
    }

    override fun toString(): String {
        return "ResetCustomQueueDeleteState(trackId=" + trackId + ')'
    }
}
