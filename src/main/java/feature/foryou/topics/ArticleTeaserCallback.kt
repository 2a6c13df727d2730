/*
 * Forwards a three-argument click from a topic list to the view model as an event. Kind 0 sends an
 * article-teaser click built from the article, its collection teaser and the click source. Any
 * other kind sends a bookmark click, casting the second argument to a click source and the third
 * to an Int.
 */
package feature.foryou.topics

import app.home.model.ArticleClickSource
import app.foryou2.ForYouTopicsViewModel
import app.foryou2.OnArticleTeaserClick
import app.foryou2.OnBookmarkClick
import app.model.article.Article
import app.collection.teaser.CollectionTeaser

class ArticleTeaserCallback(private val callback: ForYouTopicsViewModel, private val kind: Int) :
    Function3<Any, Any, Any, Unit> {
    override fun invoke(teaser: Any, collectionTeaser: Any, clickSource: Any) {
        when (kind) {
            0 -> {
                callback.handleEvent(OnArticleTeaserClick(
                    teaser as Article,
                    collectionTeaser as CollectionTeaser,
                    clickSource as ArticleClickSource
                ))
            }
            else -> {
                callback.handleEvent(OnBookmarkClick(
                    teaser as Article,
                    collectionTeaser as ArticleClickSource,
                    clickSource as Int
                ))
            }
        }
    }
}
