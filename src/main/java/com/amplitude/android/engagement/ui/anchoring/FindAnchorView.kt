/*
 * Finds the view to anchor to for a selector string. When FlutterElementStore is active and holds
 * the selector, it builds an empty View sized and placed at the stored rectangle. It tags that
 * View with the selector, adds it to the activity's content container and returns it. Otherwise it
 * searches the decor view tree by tag, then by tag or content description.
 */
package com.amplitude.android.engagement.ui.anchoring

import android.app.Activity
import android.view.View
import android.view.ViewGroup

fun Activity.findAnchorView(selector: String): View? {
    if (FlutterElementStore.isActive()) {
        FlutterElementStore.find(selector)?.let { rect ->
            val proxyView = View(this).apply {
                tag = selector
                // Both sizes are clamped to at least 1 px, so an empty rectangle still yields a
                // measurable view.
                layoutParams = ViewGroup.LayoutParams(rect.width().coerceAtLeast(1), rect.height().coerceAtLeast(1))
                x = rect.left.toFloat()
                y = rect.top.toFloat()
            }
            window.decorView
                .findViewById<ViewGroup>(android.R.id.content)
                ?.addView(proxyView)
            return proxyView
        }
    }

    // 1. Check by tag on decorView
    val byTag = window.decorView.findViewWithTag<View>(selector)
    if (byTag != null) return byTag

    // 2. Traverse tree for contentDescription or tag match
    return findViewByTagRecursive(window.decorView, selector)
}

private fun findViewByTagRecursive(view: View, tag: String): View? {
    // The search is depth-first with the parent checked first, so the first match in child order
    // wins.
    if (view.tag == tag || view.contentDescription == tag) return view

    if (view is ViewGroup) {
        for (i in 0 until view.childCount) {
            val found = findViewByTagRecursive(view.getChildAt(i), tag)
            if (found != null) return found
        }
    }
    return null
}
