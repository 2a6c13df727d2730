/*
 * Holds a single article ID as a HomeStateItem value.
 */
package app.feed.list

data class ContinueListeningEpisodeCardClicked(
  val articleId: String
) : HomeStateItem()
