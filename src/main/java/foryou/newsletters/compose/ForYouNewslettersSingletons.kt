/*
 * Holds composable lambdas that are created once for the newsletter screens and previews. Each
 * wraps a private composable that renders a fixed error or logged-out state, using remembered
 * PreviewLambdas callbacks.
 */
package foryou.newsletters.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

object ForYouNewslettersSingletons {
    val genericErrorLambda: @Composable () -> Unit = { genericErrorContent() }

    @Composable
    private fun genericErrorContent() {
        // remember keeps the same PreviewLambdas instance across recompositions, so the retry
        // callback stays the same object.
        ForYouNewsletterErrorScreen(false, remember { PreviewLambdas(0) })
    }

    val loggedOutScreenLambda: @Composable () -> Unit = { loggedOutContent() }

    @Composable
    private fun loggedOutContent() {
        // False for internet means this renders the empty state, not the web view.
        ForYouNewslettersScreen(false, false, remember { PreviewLambdas(2) }, remember { PreviewLambdas(3) })
    }

    /**
     * Serves as the web view's error content and passes its flag and retry action through
     * unchanged.
     */
    val errorScreenLambda: @Composable (Boolean, () -> Unit) -> Unit = { isOfflineError, retryAction ->
        errorScreenContent(isOfflineError, retryAction)
    }

    @Composable
    private fun errorScreenContent(isOfflineError: Boolean, retryAction: () -> Unit) {
        ForYouNewsletterErrorScreen(isOfflineError, retryAction)
    }

    val offlineErrorLambda: @Composable () -> Unit = { offlineErrorContent() }

    @Composable
    private fun offlineErrorContent() {
        ForYouNewsletterErrorScreen(true, remember { PreviewLambdas(1) })
    }
}
