/*
 * Error state for an embed whose page failed, holding its WebView and the error text; toString
 * labels it Generic.
 */
package app.qna.webstate

import android.webkit.WebView

data class GenericError(
    val errorWebView: WebView,
    val liskovErrorCode: String,
) : BaseWebViewHolder(errorWebView) {

    override fun toString(): String =
        "Generic(errorWebView=" + errorWebView + ", liskovErrorCode=" + liskovErrorCode + ")"
}
