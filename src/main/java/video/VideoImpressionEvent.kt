/*
 * Describes one video impression by collection title, type and position; the event name is fixed,
 * so equality and hash rest on the three fields.
 */
package video

class VideoImpressionEvent(
    private val collectionTitle: String,
    private val collectionType: String,
    private val collectionPosition: Int
) {
    override fun toString(): String = "Param(eventName=video_impression, collectionTitle=$collectionTitle, collectionType=$collectionType, collectionPosition=$collectionPosition)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VideoImpressionEvent) return false
        // This first comparison is always true, so only the three collection fields decide
        // equality.
        return "video_impression" == "video_impression" &&
            collectionTitle == other.collectionTitle &&
            collectionType == other.collectionType &&
            collectionPosition == other.collectionPosition
    }

    override fun hashCode(): Int {
        var result = "video_impression".hashCode()
        result = 31 * result + collectionTitle.hashCode()
        result = 31 * result + collectionType.hashCode()
        // The position is an Int, so it is added directly instead of through hashCode().
        result = 31 * result + collectionPosition
        return result
    }
}
