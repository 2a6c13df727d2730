/*
 * Event raised when a link on a page is tapped.
 */
package app.pdfviewer

data class PageLinkTapped(val uri: String) : ViewerEvent()
