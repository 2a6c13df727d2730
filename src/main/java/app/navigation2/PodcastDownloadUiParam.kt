/*
 * Value describing a download request from the UI: episode id, collection type, and the item's
 * positions in its content and collection, as carried by DownloadActionWrapper.
 */
package app.navigation2

public class PodcastDownloadUiParam(
    public val contentPosition: Int,
    public val episodeId: String,
    public val collectionType: String,
    public val collectionPosition: Int,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PodcastDownloadUiParam) return false

        if (episodeId != other.episodeId) return false
        if (collectionType != other.collectionType) return false
        if (contentPosition != other.contentPosition) return false

        return collectionPosition == other.collectionPosition
    }

    /**
     * Order differs from the constructor (episodeId, collectionType, contentPosition,
     * collectionPosition), but all four fields count, so equal params hash alike.
     */
    override fun hashCode(): Int {
        var result = episodeId.hashCode()
        result = 31 * result + collectionType.hashCode()
        result = 31 * result + contentPosition
        result = 31 * result + collectionPosition.hashCode()
        return result
    }

    override fun toString(): String =
        "PodcastDownloadUIActionParam(episodeId=$episodeId, collectionType=$collectionType, " +
            "contentPosition=$contentPosition, collectionPosition=$collectionPosition)"
}
