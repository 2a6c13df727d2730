/*
 * Turns a carousel's CTA tap and its impression into HomeViewModel calls for one collection
 * teaser; both methods read the same item and position fixed at construction.
 */
package app.home3

import app.collection.teaser.CollectionTeaser
import app.collection.teaser.TopicsYouFollowCollectionTeaser
import app.model.content.CollectionType
import app.feed.list.CollectionCtaAction
import app.video.home.VideoImpressionParam

class CarouselActionHandler (
    private val viewModel: HomeViewModel,
    private val item: CollectionTeaser,
    private val position: Int) {

    suspend fun sendCtaAction() {
        with(viewModel) {
            if (item is TopicsYouFollowCollectionTeaser) {
                viewModel.emitEvent(CollectionCtaAction)
            } else {
                // A missing CTA or URL is sent as an empty string.
                sendCta(item.cta?.url.orEmpty(), item, position)
            }
        }
    }

    suspend fun trackVideoImpression() {
        with(viewModel) {
            homeUseCases.trackVideoImpressionUseCase.trackVideoImpression(
                VideoImpressionParam(
                    title = item.title,
                    section = when (item.type) {
                        // Only VERTICAL collections report "vertical-carousel"; every other type
                        // is tracked as "spotlight".
                        CollectionType.VERTICAL -> "vertical-carousel"
                        else -> "spotlight"
                    },
                    position = position
                )
            )
        }
    }

}
