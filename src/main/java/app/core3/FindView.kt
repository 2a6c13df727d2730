/*
 * Written from its one caller (app.ads.AdViewFactory, which looks up a banner's web view to keep
 * it from taking focus): the first web view in a view's tree, depth first, or null.
 */
package app.core3

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView

fun findView(view: View): View? {
    if (view is WebView) return view
    if (view is ViewGroup) {
        for (i in 0 until view.childCount) {
            findView(view.getChildAt(i))?.let { return it }
        }
    }
    return null
}
