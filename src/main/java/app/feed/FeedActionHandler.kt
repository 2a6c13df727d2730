/*
 * Adapts a one-argument UI callback into one of several typed feed callbacks, chosen by kind. The
 * callback, source object and index are fixed when the handler is built, and each call supplies
 * only value. invoke casts value and source to the types its branch expects, builds the event and
 * passes index through. A source or value of the wrong type throws ClassCastException when the
 * handler fires, not when it is built.
 */
package app.feed

import app.podcasts.feed.CarouselEpisodePlayToggled
import app.podcasts.feed.MixedEpisodeCarousel
import app.podcasts.feed.PodcastCarousel
import app.podcasts.feed.QuickLinkClicked
import app.podcasts.feed.QuickLinks
import app.content.feed.ArticleTeaser
import app.collections.SelectedTopicItem
import app.feed.events.Carousel
import app.identity.ManageTopicsUiModel

class FeedActionHandler(
    private val callback: Function<*>,
    private val source: Any,
    private val index: Int,
    private val kind: Int,
) : (Any) -> Unit {
    /**
     * Kinds 0 to 3 each have their own branch; every other kind, negative ones included, takes the
     * topic branch.
     */
    override fun invoke(value: Any) {
        when (kind) {
            0 -> {
                val articleTeaser = value as ArticleTeaser
                // The banner id is the carousel's collection id, and index is passed through
                // unchanged.
                val bannerId = (source as Carousel).teaserId
                @Suppress("UNCHECKED_CAST")
                (callback as (ArticleTeaser, String, Int) -> Unit)(articleTeaser, bannerId, index)
            }
            // Kinds 1 and 2 build the same CarouselEpisodePlayToggled and differ only in which
            // carousel type supplies the id.
            1 -> {
                val episodeId = value as String
                val carouselId = (source as MixedEpisodeCarousel).id
                @Suppress("UNCHECKED_CAST")
                (callback as (CarouselEpisodePlayToggled) -> Unit)(
                    CarouselEpisodePlayToggled(carouselId, episodeId, index)
                )
            }
            2 -> {
                val episodeId = value as String
                val carouselId = (source as PodcastCarousel).id
                @Suppress("UNCHECKED_CAST")
                (callback as (CarouselEpisodePlayToggled) -> Unit)(
                    CarouselEpisodePlayToggled(carouselId, episodeId, index)
                )
            }
            3 -> {
                val linkId = value as String
                val carouselId = (source as QuickLinks).id
                @Suppress("UNCHECKED_CAST")
                (callback as (QuickLinkClicked) -> Unit)(
                    QuickLinkClicked(carouselId, linkId, index)
                )
            }
            else -> {
                value as String
                val item = source as ManageTopicsUiModel
                // The value must be a String or the cast throws, but only source and index build
                // the item. collectionPosition is one-based, so index 0 gives position 1.
                @Suppress("UNCHECKED_CAST")
                (callback as (SelectedTopicItem) -> Unit)(
                    SelectedTopicItem(
                        slug = item.id,
                        title = item.label,
                        collectionTitle = "Following",
                        collectionPosition = index + 1,
                    )
                )
            }
        }
    }
}
