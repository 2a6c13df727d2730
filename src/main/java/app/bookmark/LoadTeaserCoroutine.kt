/*
 * Handles a teaser in one of two ways chosen by kind. Kind 0 asks the analytics repository for a
 * teaser type and sends either a paywall navigation or a PlayAudio action to the presenter. Kind 1
 * dispatches tracking data built from the teaser and the current and previous pages, then sends a
 * sync request for the teaser's id and reports a failure to the presenter.
 */
package app.bookmark

import analytics.info.NavigationInfo
import analytics.info.ContentInfo2
import app.content.feed.ArticleTeaser
import app.shared.ViewModelAction
import app.player.ui.DispatchingLambda
import app.tracking.TeaserRequest
import kotlinx.coroutines.CoroutineScope

class LoadTeaserCoroutine(
    private val presenter: BookmarksViewModel,
    private val teaser: ArticleTeaser,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> {
                // A paywall type means the teaser is locked for this user
                val teaserType = presenter.bookmarksUseCases.analyticsRepository.teaserType(teaser)
                if (teaserType != null) {
                    // areFreeArticlesConsumed is always false on this path.
                    presenter.sendAction(NavigateToPaywall(teaserType, false))
                } else {
                    presenter.sendAction(PlayAudio(teaser))
                }
            }
            else -> {
                val useCases = presenter.bookmarksUseCases
                val info = ContentInfo2.build(teaser, null)
                val tracker = presenter.screenManager
                val navInfo = NavigationInfo(tracker.currentPage, tracker.previousPage)
                // toSet drops duplicate teaser ids before they are dispatched.
                val ids = presenter.collectTeaserIds().toSet()
                useCases.dispatcher.dispatch(DispatchingLambda(info, navInfo, ids, null, null))
                val action = useCases.secondary
                val result = action.requestSync(TeaserRequest(null, teaser.tegId))
                // Only failure is handled, and a successful result is not used further.
                result.onFailure {
                    presenter.handleError(ViewModelAction(4, presenter, teaser))
                }
            }
        }
    }
}
