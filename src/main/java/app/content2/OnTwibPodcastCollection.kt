/*
 * Collection data read and written by PodcastCollectionAdapter; headline and podcast may be null.
 */
package app.content2

import app.schema.ArticleTypeEnum

data class OnTwibPodcastCollection(
  val id: String,
  val type: ArticleTypeEnum,
  val headline: String?,
  val layoutProperties: LayoutProperties,
  val podcast: Podcast3?,
)
