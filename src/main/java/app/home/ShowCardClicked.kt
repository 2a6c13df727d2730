/*
 * Event carrying the slug of a clicked show card, typed as DeleteDownloadEvent.
 */
package app.home

data class ShowCardClicked(val slug: String) : DeleteDownloadEvent()
