/*
 * Event carrying an item's identifiers, list positions and collection type, plus optional query
 * parameters for launching it.
 */
package app.main

data class LaunchEventDetail(
    val eventId: String?,
    val slug: String?,
    val position: Int,
    val collectionPosition: Int,
    val collectionType: String?,
    val queryParams: Map<String, String>
) : Event() {

    /**
     * Secondary constructor takes the positions first and fills queryParams with an empty map.
     */
    constructor(
        position: Int,
        collectionPosition: Int,
        eventId: String?,
        slug: String?,
        collectionType: String?
    ) : this(eventId, slug, position, collectionPosition, collectionType, emptyMap())
}
