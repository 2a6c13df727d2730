/*
 * A top bar's share button: shown or not, and what a tap does.
 */
package app.ui.share

data class ShareState(val isVisible: Boolean, val onShareClick: () -> Unit)
