/*
 * What the event detail's gift sheet offers: the episode (its title) and the link a gift shares.
 */
package gift

data class GiftingSheetData(
    val title: String,
    val link: String,
)
