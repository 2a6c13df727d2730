/*
 * Cover display data, keeping the published date both raw and preformatted.
 */
package collection.teaser

data class CollectionTeaserCover(
    val id: String,
    val headline: String,
    val introduction: String,
    val publishedDate: String,
    val publishedDateFormatted: String,
    val imageUrl: String
)
