/*
 * Turns a two-argument teaser callback into a view model event: p1 is cast to the teaser, p2 to
 * its index, and the event is sent through onEvent.
 */
package app.feed.events

import app.model.article.Article
import app.model.article.FeaturedVideoData

// kind selects which teaser event is forwarded to the view model
class TeaserClickHandler(private val handler: FeedViewModel, private val kind: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Kind 0 reports an article impression, 1 an episode download click and 2 a bookmark
        // click. Any other value, including negatives, is handled as a video click, so p1 must
        // then be FeaturedVideoData. A wrong argument type throws ClassCastException.
        return when (kind) {
            0 -> {
                handler.onEvent(
                    OnArticleImpressionEvent(
                        articleTeaser = (p1 as Article).id,
                        elementIndex = p2 as Int,
                    )
                )
                // Every branch returns Unit, so callers get no result back.
                Unit
            }

            1 -> {
                handler.onEvent(
                    EpisodeDownloadClickAction(
                        article = p1 as Article,
                        columnIndex = p2 as Int,
                    )
                )
                Unit
            }

            2 -> {
                handler.onEvent(
                    OnBookmarkClick(
                        articleTeaser = p1 as Article,
                        bookmarkIndex = p2 as Int,
                    )
                )
                Unit
            }

            else -> {
                handler.onEvent(
                    OnVideoClick(
                        videoTeaser = p1 as FeaturedVideoData,
                        videoIndex = p2 as Int,
                    )
                )
                Unit
            }
        }
    }
}
