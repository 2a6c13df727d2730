/*
 * Turns a click on a feed item into an event for callback, with the source and position fixed at
 * construction and the clicked id or article arriving as value. Kinds 0 to 2 wrap the clicked
 * string with the source's id, kind 3 reports a topic selection, and any other kind calls a
 * three-argument article callback. Every kind returns Unit.
 */
package app.feed.compose

import app.continuelistening.CarouselEpisodePlayToggled
import app.continuelistening.MixedEpisodeCarousel
import app.continuelistening.PodcastCarousel
import app.continuelistening.QuickLinkClicked
import app.continuelistening.QuickLinks
import app.feed.events.Carousel
import app.collections.SelectedTopicItem
import app.model.article.Article
import app.topics.TopicItem

/**
 * Click handler that forwards clicks to [callback] as the event selected by [kind].
 */
@Suppress("UNCHECKED_CAST")
class ItemClickHandler(
    val callback: Function<*>,
    val source: Any,
    val position: Int,
    val kind: Int,
) : Function1<Any, Any> {
    /**
     * The callback cast checks only the function's arity, so a callback with the wrong parameter
     * types fails only when it is called.
     */
    override fun invoke(value: Any): Any {
        when (kind) {
            // Kinds 0 and 1 build the same event and differ only in whether source must be a
            // MixedEpisodeCarousel or a PodcastCarousel.
            0 -> {
                (callback as (Any) -> Unit)(
                    CarouselEpisodePlayToggled(
                        collectionId     = (source as MixedEpisodeCarousel).id,
                        episodeId        = value as String,
                        collectionPosition = position,
                    )
                )
            }
            1 -> (callback as (Any) -> Unit)(
                CarouselEpisodePlayToggled(
                    collectionId       = (source as PodcastCarousel).id,
                    episodeId          = value as String,
                    collectionPosition = position,
                )
            )
            // Here value is the clicked link id, and it is paired with the id of the QuickLinks
            // source.
            2 -> (callback as (Any) -> Unit)(
                QuickLinkClicked(
                    id                 = (source as QuickLinks).id,
                    linkId             = value as String,
                    collectionPosition = position,
                )
            )
            3 -> {
                value as String
                // The reported position is position + 1, so an item at index 0 goes out as 1,
                // always with screen name "Following".
                val item = source as TopicItem
                (callback as (Any) -> Unit)(
                    SelectedTopicItem(
                        position    = position + 1,
                        channelName = item.channelName,
                        topicName   = item.topicName,
                        screenName  = "Following",
                    )
                )
            }
            else -> {
                // The default branch expects a callback that takes the article, the source
                // carousel's article type and the position.
                val onArticleClick = callback as (Article, Any?, Int) -> Unit
                onArticleClick(
                    value as Article,
                    (source as Carousel).collectionTeaser.content.articleType,
                    position,
                )
            }
        }
        return Unit
    }
}
