/*
 * Wraps a default teaser and forwards every CollectionTeaser member to it, adding a list of
 * podcast episodes.
 */
package collection.teaser

import app.model.article.Article

data class ContinueListeningCollectionTeaser(
  override val defaultCollectionTeaser: DefaultCollectionTeaser,
  val podcastEpisodes: List<Article>
) : CollectionTeaser by defaultCollectionTeaser, CollectionTeaserBase {

  /**
   * Because copy is used, podcastEpisodes is kept while the wrapped teaser is replaced.
   */
  override fun withDefaultCollectionTeaser(defaultCollectionTeaser: DefaultCollectionTeaser) =
    copy(defaultCollectionTeaser = defaultCollectionTeaser)
}
