/*
 * Event that carries an episode id, a playlist type and a position in a collection. Equality and
 * hashing both use all three fields, so two instances with equal fields match and share a hash,
 * which is built with the usual factor 31.
 */
package app.navigation4

public class PlayAudioAction(
    public val episodeId: String,
    public val playlistType: String,
    public val collectionPosition: Int,
) : BaseSelectionEvent() {

    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PlayAudioAction) return false

        return episodeId == other.episodeId &&
            playlistType == other.playlistType &&
            collectionPosition == other.collectionPosition
    }

    public override fun hashCode(): Int {
        var result = episodeId.hashCode()
        result = 31 * result + playlistType.hashCode()
        result = 31 * result + collectionPosition.hashCode()
        return result
    }

    public override fun toString(): String {
        return "PlayAudio(episodeId=${episodeId}, playlistType=${playlistType}, collectionPosition=${collectionPosition})"
    }
}
