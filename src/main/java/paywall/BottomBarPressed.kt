/*
 * Purchase event that carries only the id of a product.
 */
package paywall

data class BottomBarPressed(
    val productId: String
) : PurchaseEvent()
