/*
 * A viewer event carrying the URI string of a tapped page link.
 */
package app.jobs

internal data class PageLinkTapped(val uri: String) : ViewerEvent()
