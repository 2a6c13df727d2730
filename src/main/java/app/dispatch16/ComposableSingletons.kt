/*
 * Keeps composable lambdas as object properties, so the same instances are reused by the
 * dispatcher and by the previews rather than rebuilt on each call. The content functions render
 * the newsletter screen or its error screen with fixed flags, and each remembers a PlayAction so
 * its callback instance survives recomposition.
 */
package app.dispatch16

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.teaser.PlayAction

object ComposableSingletons {

    val screenLambda: @Composable () -> Unit = {
        screenContent()
    }

    val offlineErrorLambda: @Composable () -> Unit = {
        offlineErrorContent()
    }

    val genericErrorLambda: @Composable () -> Unit = {
        genericErrorContent()
    }

    /**
     * Unlike the other three lambdas, this one takes the retry callback and the offline flag from
     * its caller instead of fixing them.
     */
    val errorRetryLambda: @Composable (() -> Unit, Boolean) -> Unit = { retryAction, offline ->
        errorRetryContent(retryAction = retryAction, offline = offline)
    }

    @Composable
    fun screenContent() {
        ForYouNewslettersScreen(
            isLoggedIn = false,
            showOnboarding = false,
            onGetStartedClick = remember { PlayAction(26) },
            onNavigateBack = remember { PlayAction(27) }
        )
    }

    @Composable
    fun offlineErrorContent() {
        ForYouNewsletterErrorScreen(
            isOffline = true,
            retryAction = remember { PlayAction(25) }
        )
    }

    @Composable
    fun genericErrorContent() {
        ForYouNewsletterErrorScreen(
            isOffline = false,
            retryAction = remember { PlayAction(24) }
        )
    }

    @Composable
    fun errorRetryContent(retryAction: () -> Unit, offline: Boolean) {
        ForYouNewsletterErrorScreen(
            isOffline = offline,
            retryAction = retryAction
        )
    }
}
