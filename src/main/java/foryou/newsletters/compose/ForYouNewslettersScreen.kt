package foryou.newsletters.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import app.salesforce.webview.OfflineUiState
import app.salesforce.webview.SystemErrorUiState

import app.ui.theme.AppTheme
import app.ui.theme.LiskovThemePreview

import feature.newsletter.compose.NewsletterWebViewScreen

import webview.compose.GeneralWebViewError

@Composable
fun ForYouNewsletterErrorScreen(
    isOfflineError: Boolean,
    retryAction: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Content padding is added after whatever the caller's modifier already sets.
    val mod = modifier.padding(AppTheme.dimen.spacing.dimens.contentPadding)
    GeneralWebViewError(
        errorUiState = if (isOfflineError) OfflineUiState(null) else SystemErrorUiState(null),
        retryAction = retryAction,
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
    // Without internet the web view is never built, and onNavigateBack goes unused.
    if (isInternetAvailable) {
        NewsletterWebViewScreen(
            onNavigateBack = onNavigateBack,
            errorContent = ForYouNewslettersSingletons.errorScreenLambda,
            modifier = modifier,
            showTopBar = isUserLoggedIn,
            contentDescription = "for_you"
        )
    } else {
        // Offline, the get-started action and the caller's modifier go to the empty state.
        NewslettersEmptyState(onGetStartedClick, modifier)
    }
}

/**
 * Previews draw the shared lambdas inside the preview theme.
 */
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
