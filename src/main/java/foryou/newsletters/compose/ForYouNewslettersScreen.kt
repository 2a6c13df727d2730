/*
 * Chooses what the newsletters tab shows. With internet it shows the newsletter web view, enabled
 * only for logged-in users, and supplies a singleton lambda as its error content. Without internet
 * it shows the empty state. The error screen turns a flag into an offline or system error state.
 * Three previews render fixed states through singleton lambdas.
 */
package foryou.newsletters.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import app.core.coroutines.OfflineErrorState as OfflineUiState
import app.core.coroutines.SystemErrorState as SystemErrorUiState

import app.ui.theme.AppTheme
import app.ui.theme.LiskovThemePreview

import feature.newsletter.compose.NewsletterWebViewScreen

import app.webview.compose.GeneralWebViewError

@Composable
fun ForYouNewsletterErrorScreen(
    isOfflineError: Boolean,
    retryAction: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Content padding is chained after the caller's modifier, so it sits inside any modifiers they
    // passed.
    val mod = modifier.padding(AppTheme.dimen.spacing.dimens.contentPadding)
    GeneralWebViewError(
        uiState = if (isOfflineError) OfflineUiState(null) else SystemErrorUiState(null),
        onRetryClick = retryAction,
        modifier = mod
    )
}

@Composable
fun ForYouNewslettersScreen(
    isInternetAvailable: Boolean,
    isUserLoggedIn: Boolean,
    onGetStartedClick: () -> Unit,
    onNavigateBack: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Login state only sets the web view's enabled flag. Offline users see the empty state whether
    // or not they are logged in.
    if (isInternetAvailable) {
        NewsletterWebViewScreen(
            onNavigateBack = onNavigateBack,
            newsletterErrorContent = ForYouNewslettersSingletons.errorScreenLambda,
            modifier = modifier,
            enabled = isUserLoggedIn,
        )
    } else {
        NewslettersEmptyState(onGetStartedClick, modifier)
    }
}

@Composable
fun ForYouNewslettersScreenOfflineErrorPreview() {
    LiskovThemePreview(ForYouNewslettersSingletons.offlineErrorLambda)
}

@Composable
fun ForYouNewslettersScreenLoggedOutPreview() {
    LiskovThemePreview(ForYouNewslettersSingletons.loggedOutScreenLambda)
}

@Composable
fun ForYouNewslettersScreenGenericErrorPreview() {
    LiskovThemePreview(ForYouNewslettersSingletons.genericErrorLambda)
}
