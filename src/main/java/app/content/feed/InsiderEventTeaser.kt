/*
 * Value holding an event teaser's identifiers, title and optional link and image.
 */
package app.content.feed

data class InsiderEventTeaser(
    val id: String,
    val contentId: String,
    val title: String,
    val url: String?,
    val slug: String?,
    val imageUrl: String?
)
