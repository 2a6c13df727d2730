package webview

/** Commands from the general web view's view model to the WebView it drives. */
sealed class GeneralWebViewSideEffect {
    /** Reload the page the WebView holds. */
    object RetryRequested : GeneralWebViewSideEffect()

    /** Load [contentUrl] in the WebView. */
    data class LocationRequested(val contentUrl: String) : GeneralWebViewSideEffect()
}
