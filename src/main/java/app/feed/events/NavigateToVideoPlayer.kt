/*
 * Event holding a list of videos, a position within it, and the collection's type, title and
 * position, compared and hashed by value over all five fields.
 */
package app.feed.events

import java.util.ArrayList

import app.feed.FeedEventBase
import app.model.article.FeaturedVideoData as Video

class NavigateToVideoPlayer(
    val videoIds: ArrayList<Video>,
    val videoPosition: Int,
    val collectionType: String,
    val collectionTitle: String,
    val collectionPosition: Int
) : FeedEventBase() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NavigateToVideoPlayer) return false

        // Stops at the first differing field; the video lists must match in length, order and
        // element equality.
        return videoIds == other.videoIds &&
                videoPosition == other.videoPosition &&
                collectionType == other.collectionType &&
                collectionTitle == other.collectionTitle &&
                collectionPosition == other.collectionPosition
    }

    override fun hashCode(): Int {
        var result = videoIds.hashCode()
        result = 31 * result + videoPosition
        result = 31 * result + collectionType.hashCode()
        result = 31 * result + collectionTitle.hashCode()
        // Positions enter the hash as raw ints; overflow in the 31-multiplier chain wraps
        // silently, which only affects how hashes spread.
        result = 31 * result + collectionPosition
        return result
    }

    override fun toString(): String {
        return "NavigateToVideoPlayer(videoIds=$videoIds, videoPosition=$videoPosition, " +
                "collectionType=$collectionType, collectionTitle=$collectionTitle, " +
                "collectionPosition=$collectionPosition)"
    }
}
