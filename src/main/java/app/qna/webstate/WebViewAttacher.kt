/*
 * Produces the view that hosts a WebView, chosen by type: 0 returns it detached, 1 and 3 wrap it
 * in a new tagged FrameLayout, and 2 and 4 put it back into a given FrameLayout unless a view with
 * that tag is already inside.
 */
package app.qna.webstate

import android.content.Context
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout

/**
 * context must be a Context for types 1 and 3 and a FrameLayout for 2 and 4, or the casts throw
 * ClassCastException.
 */
class WebViewAttacher(private val webView: WebView, private val type: Int) : (Any) -> Any {
    override operator fun invoke(context: Any): Any = when(type) {
        0 -> {
            // A view may have only one parent, so every branch detaches first, or addView would
            // throw IllegalStateException.
            webView.apply { (parent as? ViewGroup)?.removeView(this) }
        }
        1 -> {
            FrameLayout(context as Context).apply {
                webView.apply { (parent as? ViewGroup)?.removeView(this) }.also { it.setTag("qnaWebView") }.let(this::addView)
            }
        }
        2 -> {
            with(context as FrameLayout) {
                // The tag check keeps the WebView from being added twice to the same container.
                if (findViewWithTag<WebView>("qnaWebView") == null) {
                    webView.apply { (parent as? ViewGroup)?.removeView(this) }.let(this::addView)
                }
            }
        }
        3 -> {
            FrameLayout(context as Context).apply {
                webView.apply { (parent as? ViewGroup)?.removeView(this) }.also { it.setTag("callaTiaWebView") }.let(this::addView)
            }
        }
        4 -> {
            with(context as FrameLayout) {
                if (findViewWithTag<WebView>("callaTiaWebView") == null) {
                    webView.apply { (parent as? ViewGroup)?.removeView(this) }.let(this::addView)
                }
            }
        }
        else -> webView
    }
}
