/*
 * Progress record whose encoding goes to PodcastFeedProgressSerializer. Its eight nullable
 * properties have no defaults, so that serializer supplies null for absent keys.
 */
package podcast

import kotlinx.serialization.Serializable

@Serializable(with = PodcastFeedProgressSerializer::class)
data class PodcastFeedProgress(
    val contentId: String?,
    val contentType: String?,
    val activity: String?,
    val assetId: String?,
    val position: Int?,
    val length: Int?,
    val completed: Boolean?,
    val updatedAt: String?,
)
