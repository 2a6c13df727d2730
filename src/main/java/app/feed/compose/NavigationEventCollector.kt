/*
 * Collects refresh and navigation events from a flow and turns each one into a UI action. emit
 * tests the event's runtime type and forwards the event, or fields taken from it, to the matching
 * constructor callback. Failures show a snackbar, and sponsor links open an ACTION_VIEW intent
 * through the given Context. Each event is fully handled before emit returns, so events are
 * processed strictly one at a time.
 */
package app.feed.compose

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.material3.SnackbarHostState
import app.compose.SnackbarState
import app.continuelistening.NavigateToArticle
import app.continuelistening.NavigateToPaywall
import app.continuelistening.NavigateToPodcastShow
import app.continuelistening.OpenSponsorLink
import app.continuelistening.PlayAllEpisodes
import app.continuelistening.PlayContinueListening
import app.continuelistening.PlayContinuePlayingVideo
import app.continuelistening.PlayEpisode
import app.continuelistening.PromotePlayerToPrimary
import app.continuelistening.RefreshFailedState
import app.continuelistening.RefreshState
import app.paywall.domain.PaywallType
import kotlinx.coroutines.flow.FlowCollector

class NavigationEventCollector(
    val snackbarHostState: SnackbarHostState,
    val trueMessage: String,
    val falseMessage: String,
    val onCloseRequested: (RefreshState) -> Unit,
    val onDownloadClick: (RefreshState) -> Unit,
    val onEditionSelected: (String, Int?) -> Unit,
    val onProductSelected: (RefreshState) -> Unit,
    val onSubscribeClick: (RefreshState) -> Unit,
    val onRetryClick: (RefreshState) -> Unit,
    val onPaywallTypeSelected: (PaywallType) -> Unit,
    val onFilterChanged: (String, String, String) -> Unit,
    val context: Context,
) : FlowCollector<RefreshState> {

    override suspend fun emit(value: RefreshState) {
        val event = value
        if (event is RefreshFailedState) {
            // showSnackbar suspends until the snackbar is dismissed, so later events wait behind
            // it; isOffline chooses between the two message strings.
            snackbarHostState.showSnackbar(
                SnackbarState(if (event.isOffline) trueMessage else falseMessage),
            )
        } else if (event is PlayEpisode) {
            onCloseRequested.invoke(event)
        } else if (event is PlayAllEpisodes) {
            onDownloadClick.invoke(event)
        } else if (event is NavigateToPodcastShow) {
            onEditionSelected.invoke(event.slug, event.defaultSeason)
        } else if (event is PlayContinueListening) {
            onProductSelected.invoke(event)
        } else if (event is PlayContinuePlayingVideo) {
            onSubscribeClick.invoke(event)
        } else if (event is PromotePlayerToPrimary) {
            onRetryClick.invoke(event)
        } else if (event is NavigateToPaywall) {
            onPaywallTypeSelected.invoke(event.paywallType)
        } else if (event is NavigateToArticle) {
            onFilterChanged.invoke(event.articleId, event.collectionTitle, event.collectionTypeAnalytics)
        } else {
            // Any RefreshState subtype not matched above throws NoWhenBranchMatchedException,
            // which propagates out of emit and ends collection of the flow.
            if (event !is OpenSponsorLink) {
                throw NoWhenBranchMatchedException()
            }
            val url = event.url
            // If no activity can handle this intent, startActivity throws
            // ActivityNotFoundException out of emit.
            val intent = Intent("android.intent.action.VIEW")
            intent.setData(Uri.parse(url))
            context.startActivity(intent)
        }
    }
}
