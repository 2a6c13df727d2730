/*
 * Holds a podcast show slug as a single-field EditIconContent value.
 */
package app.feed.list

data class NavigateToPodcastShow(
  val slug: String
) : EditIconContent()
