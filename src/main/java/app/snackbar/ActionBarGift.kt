/*
 * Bundles whether gifting is enabled with the callback run on gift.
 */
package app.snackbar

data class ActionBarGift(
    val isGiftEnabled: Boolean,
    val onGift: () -> Unit,
)
