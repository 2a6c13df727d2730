/*
 * UI action carrying a single type string; equal type means equal actions.
 */
package app.feature.base

data class UpdateDiscountAndOffer(val type: String) : UiAction()
