/*
 * Asks ExploreNavigator to hand this URL to an ACTION_VIEW intent.
 */
package explore

data class OpenWebView(val url: String) : ViewStateBase()
