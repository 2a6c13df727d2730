/*
 * Rewrites each paging event so it carries the given load states, keeps stateTracker in step, and
 * sends exactly one event on the downstream channel. Events from the RECEIVER origin are replaced
 * by a DaoHolderV built from the tracker's D() value. For other origins, VideoHomeViewModel and
 * DaoHolderV events report their source states to tracker.A and are rebuilt with loadStates.
 * ArticleRepository events reset the tracker through B and pass through unchanged.
 * ForYouYourTopicsHeaderUpdater and unrecognised event types throw, so nothing is sent.
 */
package app.coroutine.work

class PagingEventTransform(val downstream: PageEventDownstream, val stateTracker: mi0.g) {
    suspend operator fun invoke(
        loadStates: DefaultSearchState,
        event: PageEvent,
        origin: BookinfoBodyItemContent
    ) {
        val transformedEvent = when (origin) {
            // For this origin the incoming event is ignored entirely.
            BookinfoBodyItemContent.RECEIVER -> DaoHolderV(stateTracker.D(), loadStates)
            else -> {
                when (event) {
                    is VideoHomeViewModel -> {
                        stateTracker.A(event.sourceLoadStates)
                        VideoHomeViewModel(
                            event.loadType, event.pages, event.placeholdersBefore,
                            event.placeholdersAfter, event.sourceLoadStates, loadStates
                        )
                    }
                    is ArticleRepository -> {
                        stateTracker.B(null, CoroutineUtils.initial)
                        event
                    }
                    is DaoHolderV -> {
                        stateTracker.A(event.source)
                        DaoHolderV(
                            event.source, loadStates
                        )
                    }
                    is ForYouYourTopicsHeaderUpdater -> throw IllegalStateException(
                        """Paging generated an event to display a static list that
 originated from a paginated source. If you see this
 exception, it is most likely a bug in the library.
 Please file a bug so we can fix it at:
 https://issuetracker.google.com/issues/new?component=413106""".trimMargin()
                    )
                    else -> throw bf1.p(0)
                }
            }
        }

        // This line is reached only after the when has produced an event, so a throwing branch
        // sends nothing.
        downstream.channel.d(transformedEvent)
    }
}
