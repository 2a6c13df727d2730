/*
 * Header metadata: a required publication period, plus an optional read time in minutes and an
 * optional dateline.
 */
package app.renderable

import publication.PublicationPeriod

data class RenderableArticleHeaderMetaData(
    val publicationDate: PublicationPeriod,
    val readTimeInMinutes: Int? = null,
    val dateline: String? = null
)
