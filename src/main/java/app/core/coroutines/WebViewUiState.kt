package app.core.coroutines

/** What the general web view screen shows above its WebView: the title, and any error panel. */
sealed class WebViewUiState {
    abstract val title: String?
}

/** The page is loading. */
data class WebViewLoadingState(override val title: String?) : WebViewUiState()

/** The page has loaded. */
data class WebViewLoadedState(override val title: String?) : WebViewUiState()

/** The page failed to load; the screen shows an error panel with a retry button. */
sealed class WebViewErrorState : WebViewUiState() {
    abstract val message: String?
}

/** The page failed while the device had no network. */
data class OfflineErrorState(
    override val message: String?,
    override val title: String? = null,
) : WebViewErrorState()

/** The page failed although the device was online. */
data class SystemErrorState(
    override val message: String?,
    override val title: String? = null,
) : WebViewErrorState()
