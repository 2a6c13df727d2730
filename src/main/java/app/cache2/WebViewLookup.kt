package app.cache2

import android.view.ViewGroup
import android.webkit.WebView

/**
 * The first WebView below this group, searched depth first in child order, or null.
 */
fun ViewGroup.findWebView(): WebView? {
    for (index in 0 until childCount) {
        val child = getChildAt(index)
        if (child is WebView) return child
        if (child is ViewGroup) {
            child.findWebView()?.let { return it }
        }
    }
    return null
}
