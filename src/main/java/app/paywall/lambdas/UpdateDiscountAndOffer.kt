/*
 * An editor action holding a single type string, compared by value.
 */
package app.paywall.lambdas

data class UpdateDiscountAndOffer(val type: String) : EditorAction()
