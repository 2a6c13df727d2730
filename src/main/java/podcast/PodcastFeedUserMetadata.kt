package podcast

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

/**
 * All three fields default to null.
 */
@Serializable
data class PodcastFeedUserMetadata(
    val bookmark: PodcastFeedBookmark? = null,
    val follow: PodcastFeedFollow? = null,
    val progress: List<PodcastFeedProgress>? = null,
) {
    /**
     * Entry i lines up with property i. Only progress, at index 2, needs a list built on
     * PodcastFeedProgressSerializer. PUBLICATION lets concurrent first reads race, and one result
     * is kept.
     */
    companion object {
        // Property serializers created on first use; null entries need none of their own.
        @JvmField
        val serializableChildSerializers: Array<Lazy<KSerializer<*>>?> = arrayOf(
            null,
            null,
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(PodcastFeedProgressSerializer) },
        )
    }
}
