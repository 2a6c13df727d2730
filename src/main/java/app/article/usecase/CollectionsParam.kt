/*
 * Input for a collections lookup: collection and extra-article lists, optional target ids, and a
 * filter that defaults to returning its input unchanged.
 */
package app.article.usecase

data class CollectionsParam(
    val collections: List<Any?> = emptyList(),
    val extraArticles: List<Any?> = emptyList(),
    val targetCollectionId: String? = null,
    val targetTeaserTegId: String? = null,
    val filterCollections: (List<Any?>) -> List<Any?> = { it }
) {
    // Prints as "Param(" rather than the class name; the filter lambda appears through its own
    // toString.
    override fun toString(): String =
        "Param(collections=$collections, extraArticles=$extraArticles, targetCollectionId=$targetCollectionId, " +
            "targetTeaserTegId=$targetTeaserTegId, filterCollections=$filterCollections)"
}
