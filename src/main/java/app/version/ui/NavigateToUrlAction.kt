/*
 * Navigation event carrying the URL to open, printed as NavigateToUrl.
 */
package app.version.ui

data class NavigateToUrlAction(val url: String) : NavigationEvent() {
    override fun toString(): String = "NavigateToUrl(url=$url)"
}
