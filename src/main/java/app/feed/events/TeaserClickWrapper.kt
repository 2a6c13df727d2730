/*
 * Forwards an article click from a teaser row to the shared action and adds the collection teaser
 * of the enclosing item, so the action knows which collection the click came from.
 */
package app.feed.events

import app.model.article.Article
import app.home.model.ArticleClickSource
import app.collection.teaser.CollectionTeaser

// kind selects which collection item type supplies the collection teaser
class TeaserClickWrapper(
    private val action: (artTeaser: Article, collectionTeaser: CollectionTeaser, articleType: ArticleClickSource, elementIndex: Int) -> Unit,
    private val item: CollectionItem,
    private val kind: Int
) : Function3<Article, ArticleClickSource, Int, Unit> {
    override fun invoke(teaser: Article, articleType: ArticleClickSource, index: Int) {
        // Kinds 0 to 4 expect StandOutStory, MostPopular, RecommendedEpisodes, Recommended and
        // MostRead; any other value expects TopEpisode. An item of the wrong type throws
        // ClassCastException before the action runs.
        val collectionTeaser = when (kind) {
            0 -> (item as StandOutStory).collectionTeaser
            1 -> (item as MostPopular).collectionTeaser
            2 -> (item as RecommendedEpisodes).collectionTeaser
            3 -> (item as Recommended).collectionTeaser
            4 -> (item as MostRead).collectionTeaser
            else -> (item as TopEpisode).collectionTeaser
        }
        action(teaser, collectionTeaser, articleType, index)
    }
}
