/*
 * Holds the type, title and navigation position of a content collection.
 */
package cymedex

data class InsiderContentCollectionInfo(
    val type: String?,
    val title: String?,
    val navigationCollectionPosition: Int?,
)
