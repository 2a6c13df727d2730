/*
 * Describes where a video impression happened: the collection's title, its type and its numeric
 * position.
 */
package app.video.home

internal data class VideoImpressionParam(
    val collectionTitle: String,
    val collectionType: String,
    val collectionPosition: Int,
) {
    // The event name is always "video_impression"
    override fun toString(): String =
        "Param(eventName=video_impression, collectionTitle=$collectionTitle, collectionType=$collectionType, collectionPosition=$collectionPosition)"
}
