/*
 * Feed component for a generic failure, holding an optional error message.
 */
package app.feed.events

data class Generic(val errorMessage: String?) : FeedBaseComponent()
