/*
 * Holds one video's place in a feed collection. Its hashCode and toString take fields from orderId
 * onward rather than in constructor order.
 */
package feed.collection

data class FeedCollectionVideoEntity(
    val positionInCollection: Int,
    val collectionId: String,
    val videoId: String,
    val orderId: Long,
) {
    // Hashes in the same property order as toString, not the constructor order.
    override fun hashCode(): Int {
        // Example: with orderId 1 and other field hashes a, b, c, the result is ((31 + a) * 31 +
        // b) * 31 + c.
        var result = orderId.hashCode()
        result = 31 * result + collectionId.hashCode()
        result = 31 * result + videoId.hashCode()
        result = 31 * result + positionInCollection.hashCode()
        return result
    }

    override fun toString(): String =
        buildString {
            append("FeedCollectionVideoEntity(orderId=")
            append(orderId)
            append(", collectionId=$collectionId")
            append(", videoId=$videoId")
            append(", positionInCollection=$positionInCollection")
            append(")")
        }
}
