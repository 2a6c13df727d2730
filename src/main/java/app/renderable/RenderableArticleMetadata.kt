/*
 * Holds article date strings, two PublicationPeriod values and a read time in whole minutes; only
 * dateModified may be null.
 */
package app.renderable

import publication.PublicationPeriod

data class RenderableArticleMetadata(
    val datePublished: String,
    val datePublishedFormatted: PublicationPeriod,
    val dateRevised: String,
    val publicationDateFormatted: PublicationPeriod,
    val dateModified: String?,
    val readTimeInMinutes: Int,
)
