/*
 * Chooses the newsletter view from login state: a logged-in user sees the web view screen, and
 * anyone else sees an empty state with a get-started action. Failures inside the web view are
 * shown through ForYouNewsletterErrorScreen, which turns the offline flag into either an offline
 * or a system error state. The preview functions wrap the shared singleton lambdas in the preview
 * theme.
 */
package app.dispatch16

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import app.core.coroutines.OfflineErrorState
import app.core.coroutines.SystemErrorState
import app.ui.theme.AppTheme
import app.ui.theme.LiskovThemePreview
import app.webview.compose.GeneralWebViewError
import newsletters.NewsletterWebViewScreen
import androidx.compose.ui.Modifier

@Composable
fun ForYouNewslettersScreen(
    isLoggedIn: Boolean,
    showOnboarding: Boolean,
    onGetStartedClick: () -> Unit,
    onNavigateBack: () -> Unit,
    modifier: Modifier = Modifier,
) {
    if (isLoggedIn) {
        NewsletterWebViewScreen(
            onNavigateBack = onNavigateBack,
            errorContent = { retryAction, offline ->
                ForYouNewsletterErrorScreen(
                    isOffline = offline,
                    retryAction = retryAction,
                )
            },
            modifier = modifier,
            showOnboarding = showOnboarding,
            source = "for_you",
        )
    } else {
        NewslettersEmptyState(
            onGetStartedClick = onGetStartedClick,
            modifier = modifier,
        )
    }
}

@Composable
fun ForYouNewsletterErrorScreen(
    isOffline: Boolean,
    retryAction: () -> Unit,
    modifier: Modifier = Modifier,
) {
    GeneralWebViewError(
        uiState = if (isOffline) OfflineErrorState(null) else SystemErrorState(null),
        onRetry = retryAction,
        modifier = modifier.padding(AppTheme.dimen.spacing.screen.margin),
    )
}

@Composable
fun ForYouNewslettersScreenLoggedOutPreview() {
    LiskovThemePreview(ComposableSingletons.screenLambda)
}

@Composable
fun ForYouNewslettersScreenOfflineErrorPreview() {
    LiskovThemePreview(ComposableSingletons.offlineErrorLambda)
}

@Composable
fun ForYouNewslettersScreenGenericErrorPreview() {
    LiskovThemePreview(ComposableSingletons.genericErrorLambda)
}
