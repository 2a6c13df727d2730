/*
 * Network-error state holding the embed's WebView, which toString labels Network.
 */
package app.qna.webstate

import android.webkit.WebView

data class NetworkError(
    val errorWebView: WebView
) : BaseWebViewHolder(errorWebView) {

    override fun toString(): String = "Network(errorWebView=" + errorWebView + ")"
}
