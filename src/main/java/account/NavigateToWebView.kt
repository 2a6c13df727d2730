/*
 * Account event that asks for a web view showing the given help URL.
 */
package account

data class NavigateToWebView(val helpUrl: String) : AccountEvent()
