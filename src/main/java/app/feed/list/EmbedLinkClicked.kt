/*
 * Holds a single link string as a HomeStateItem value object.
 */
package app.feed.list

data class EmbedLinkClicked(
  val link: String
) : HomeStateItem()
