/*
 * Pairs a playlist id with a force-refresh flag; two instances are equal only when both fields
 * match.
 */
package video

class PlaylistRefreshParam(val playlistId: String, val forceRefresh: Boolean) {
    override fun toString(): String = "Param(playlistId=$playlistId, forceRefresh=$forceRefresh)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PlaylistRefreshParam) return false
        if (playlistId != other.playlistId) return false
        return forceRefresh == other.forceRefresh
    }

    override fun hashCode(): Int {
        var result = playlistId.hashCode()
        // A Boolean hashes to 1231 when true and 1237 when false, so the flag alone changes the
        // hash.
        result = 31 * result + forceRefresh.hashCode()
        return result
    }
}
