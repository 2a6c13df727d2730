/*
 * Holds a CTA and an item list, printed under the OnTakeoverCollection label.
 */
package app.content2

data class TakeoverCollection(
    val cta: CtaItem,
    val items: List<Item>,
) {
    override fun toString(): String =
        "OnTakeoverCollection(cta=$cta, items=$items)"
}
