/*
 * Feed event that carries a job title the user chose to save.
 */
package app.feed.events

data class OnJobTitleSave(val title: String) : AbstractFeedItem()
