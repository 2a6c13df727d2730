/*
 * Adapts a captured WebView for hosting in a view tree, chosen by id. Ids 0 and 5 or above return
 * the WebView itself for a Context. Ids 1 and 3 wrap it in a new FrameLayout and tag it. Ids 2 and
 * 4 add it to a given FrameLayout only when no view there carries the matching tag.
 */
package app.embed.webview

import android.content.Context
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout

class WebViewAttacher(val webView: WebView, val id: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when (id) {
        0 -> {
            p1 as Context
            val parent = webView.parent
            val viewGroup = parent as? ViewGroup
            // A view can have only one parent, so it is detached first; addView throws if a parent
            // is still set.
            viewGroup?.removeView(webView)
            webView
        }
        1 -> {
            val context = p1 as Context
            val frameLayout = FrameLayout(context)
            val parent = webView.parent
            val viewGroup = parent as? ViewGroup
            viewGroup?.removeView(webView)
            // The tag lets branch 2 find the view later inside the container.
            webView.setTag("qnaWebView")
            frameLayout.addView(webView)
            frameLayout
        }
        2 -> {
            val container = p1 as FrameLayout
            val existingForumWebView: WebView? = container.findViewWithTag("qnaWebView")
            // findViewWithTag also checks the container and its descendants, so any view with this
            // tag stops the WebView from being re-added.
            if (existingForumWebView == null) {
                val parent = webView.parent
                val viewGroup = parent as? ViewGroup
                viewGroup?.removeView(webView)
                container.addView(webView)
            }
            Unit
        }
        3 -> {
            val context = p1 as Context
            val frameLayout = FrameLayout(context)
            val parent = webView.parent
            val viewGroup = parent as? ViewGroup
            viewGroup?.removeView(webView)
            webView.setTag("callaTiaWebView")
            frameLayout.addView(webView)
            frameLayout
        }
        4 -> {
            val container = p1 as FrameLayout
            val existingForumWebView2: WebView? = container.findViewWithTag("callaTiaWebView")
            // Does the same check as branch 2, using the tag set in branch 3.
            if (existingForumWebView2 == null) {
                val parent2 = webView.parent
                val viewGroup2 = parent2 as? ViewGroup
                viewGroup2?.removeView(webView)
                container.addView(webView)
            }
            Unit
        }
        else -> {
            // Unlike branch 0, this branch does not detach the WebView from its current parent.
            p1 as Context
            webView
        }
    }
}
