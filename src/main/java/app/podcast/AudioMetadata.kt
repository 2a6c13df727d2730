/*
 * What is shown with a piece of audio: titles, topic, duration, description and author details.
 */
package app.podcast

data class AudioMetadata(
    val contentId: String,
    val streamId: String,
    val title: String,
    val topic: String,
    val c2pa: String,
    val red: String,
    val century21: String,
    val yellow: String,
    val duration: Long?,
    val description: String?,
    val year: Int,
    val billingTier: String?,
    val doi: String?,
    val metaImage: String?,
    val authorImageStreamId: String?,
    val authorImage: String?,
    val authorBio: String?,
)
