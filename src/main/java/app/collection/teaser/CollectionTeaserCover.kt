/*
 * Holds one teaser cover's texts and image URL, with its publish date both raw and formatted.
 */
package app.collection.teaser

data class CollectionTeaserCover(
    val id: String,
    val headline: String,
    val introduction: String,
    val publishedDate: String,
    val publishedDateFormatted: String,
    val imageUrl: String,
)
