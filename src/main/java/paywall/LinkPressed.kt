/*
 * Purchase event carrying a link string; LinkMapper kind 0 creates it.
 */
package paywall

data class LinkPressed(
    val link: String
) : PurchaseEvent()
