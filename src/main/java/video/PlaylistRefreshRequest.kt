/*
 * Carries the same two fields as PlaylistRefreshParam and is the type PlaylistRefreshUseCase
 * takes; equality checks the id first and returns early on a mismatch.
 */
package video

class PlaylistRefreshRequest(val playlistId: String, val forceRefresh: Boolean) {
    override fun toString(): String = "Param(playlistId=$playlistId, forceRefresh=$forceRefresh)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PlaylistRefreshRequest) return false
        if (playlistId != other.playlistId) return false
        if (forceRefresh != other.forceRefresh) return false
        return true
    }

    override fun hashCode(): Int {
        var result = playlistId.hashCode()
        // The same 31-based mixing applies, so equal requests always give equal hashes.
        result = 31 * result + forceRefresh.hashCode()
        return result
    }
}
