/*
 * Pairs an edition's identifier with its date, both kept as strings.
 */
package app.content.feed

data class EditionTeaserInfo(
    val editionId: String,
    val editionDate: String
)
