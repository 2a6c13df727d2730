package webview

/** Where the general web view screen asks to go. */
sealed class GeneralWebViewNavigationEvent {
    /** Close the screen's host activity. */
    object NavigateBack : GeneralWebViewNavigationEvent()

    /** Open [url] in whichever app handles it, outside this one. */
    data class NavigateExternal(val url: String) : GeneralWebViewNavigationEvent()
}
