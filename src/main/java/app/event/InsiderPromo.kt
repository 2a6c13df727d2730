/*
 * Holds a promo text id and an optional highlighted id.
 */
package app.event

data class InsiderPromo(
    val promoTextResId: Int,
    val highlightedResId: Int?,
)
