/*
 * Immutable value holding an edition card's ids, headline, image URL, publish date and
 * today-or-upcoming flag.
 */
package app.selrotra

data class MiveViaCard(val id: String, val tegId: String, val parentId: String?, val headline: String, val imageUrl: String, val datePublished: String, val isPublishedTodayOrUpcoming: Boolean)
