/*
 * Bundles whether sharing is enabled with the callback run on share.
 */
package app.snackbar

data class ActionBarShare(
    val isShareEnabled: Boolean,
    val onShare: () -> Unit,
)
