/*
 * ChapterState asking to play an episode within a playlist of a named type, at a given position in
 * the collection.
 */
package app.navigation2

public class PlayEpisodeInPlaylistAction(
    public val episodeId: String,
    public val playlistType: String,
    public val collectionPosition: Int,
) : ChapterState() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PlayEpisodeInPlaylistAction) return false

        if (episodeId != other.episodeId) return false
        if (playlistType != other.playlistType) return false

        return collectionPosition == other.collectionPosition
    }

    /**
     * Hashes fields in the same order equals compares them; an Int's hashCode is its own value, so
     * position 2 adds exactly 2.
     */
    override fun hashCode(): Int {
        var result = episodeId.hashCode()
        result = 31 * result + playlistType.hashCode()
        result = 31 * result + collectionPosition.hashCode()
        return result
    }

    override fun toString(): String =
        "PlayAudio(episodeId=$episodeId, playlistType=$playlistType, collectionPosition=$collectionPosition)"
}
