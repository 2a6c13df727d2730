package feature.newsletter.compose

/** What the newsletter web screen shows over its WebView. */
sealed interface NewsletterUiState {
    /** The page is loading: a progress indicator covers the page. */
    object Loading : NewsletterUiState

    /** The page has loaded. */
    object Loaded : NewsletterUiState

    /** The page could not be shown; the screen offers a retry. */
    sealed interface Error : NewsletterUiState

    /** The device had no network. */
    object Offline : Error

    /** The page failed although the device was online. */
    object Failed : Error
}
