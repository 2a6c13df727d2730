/*
 * State for an embed whose WebView is still loading, which toString labels Loading.
 */
package app.qna.webstate

import android.webkit.WebView

data class LoadingState(
    val loadingWebView: WebView
) : WebViewHolder(loadingWebView) {

    override fun toString(): String = "Loading(loadingWebView=" + loadingWebView + ")"
}
