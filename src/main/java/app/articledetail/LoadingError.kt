/*
 * A view effect that pairs a web view error with the load id it belongs to.
 */
package app.articledetail

data class LoadingError(
    val reason: WebViewError,
    val loadId: Long
) : ViewEffect() {

}
