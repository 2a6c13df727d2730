/*
 * Holds a FeaturedCta, a playlist id, a source string and a FallbackStoryLink; toString prints
 * them under the label OnFeaturedVideoCollection.
 */
package app.adapters

data class FeaturedVideoCollection(
    val cta: FeaturedCta,
    val playlistId: String,
    val source: String,
    val fallbackStoryLink: FallbackStoryLink
) {
    override fun toString(): String =
        "OnFeaturedVideoCollection(cta=$cta, playlistId=$playlistId, source=$source, fallbackStoryLink=$fallbackStoryLink)"
}
