/*
 * State for an embed whose WebView has finished loading, which toString labels Success.
 */
package app.qna.webstate

import android.webkit.WebView

data class SuccessState(
    val successWebView: WebView
) : WebViewHolder(successWebView) {

    override fun toString(): String = "Success(successWebView=" + successWebView + ")"
}
