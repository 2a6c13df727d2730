/*
 * Delete-download event naming the clicked quick link by content id.
 */
package app.home

internal data class QuickLinkClicked(val contentId: String) : BookmarkToggleLambda()
