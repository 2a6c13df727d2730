package app.main

/**
 * Navigation action carrying an event id or slug, list and collection positions, collection type,
 * query parameters and a unified-player flag; as a data class it compares by all fields.
 */
data class NavigateToEventDetail(
    val eventId: String?,
    val slug: String?,
    val position: Int,
    val collectionPosition: Int,
    val collectionType: String?,
    val queryParams: Map<*, *>,
    val useUnifiedPlayer: Boolean,
) : BaseAction()
