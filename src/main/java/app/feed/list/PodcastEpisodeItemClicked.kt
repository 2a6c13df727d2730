/*
 * Holds an article ID and collection ID as a HomeStateItem.
 */
package app.feed.list

data class PodcastEpisodeItemClicked(
  val articleId: String,
  val collectionId: String
) : HomeStateItem()
