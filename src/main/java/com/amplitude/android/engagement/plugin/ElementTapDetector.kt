/*
 * Turns a tap's coordinates into an element tag and hands it to elementTapCallback. handleTap
 * moves to the current activity's UI thread and searches its view tree for the deepest visible
 * view under the point. A String tag on that view wins; otherwise the active Flutter store is
 * asked.
 */
package com.amplitude.android.engagement.plugin

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import com.amplitude.android.engagement.AmplitudeEngagementActivityMonitor
import com.amplitude.android.engagement.ui.anchoring.FlutterElementStore

class ElementTapDetector {
    var elementTapCallback: ((String) -> Unit)? = null

    fun handleTap(tapData: TapData) {
        // With no current activity, the tap is dropped.
        val activity = AmplitudeEngagementActivityMonitor.activity ?: return
        activity.runOnUiThread { handleTapOnUiThread(tapData, activity) }
    }

    fun resetState() {
        elementTapCallback = null
    }

    private fun handleTapOnUiThread(
        tapData: TapData,
        activity: Activity,
    ) {
        // The conversion truncates toward zero, so 10.9 becomes 10.
        val x = tapData.x.toInt()
        val y = tapData.y.toInt()

        val rootView = activity.window.decorView.rootView
        val element = findViewAt(rootView, x, y)
        val tag = element?.tag as? String
        // Only the deepest hit view's tag counts; tags on its parents are not checked.
        if (tag != null) {
            elementTapCallback?.invoke(tag)
            return
        }
        if (FlutterElementStore.isActive()) {
            FlutterElementStore.findAt(x, y)?.let { elementTapCallback?.invoke(it) }
        }
    }

    private fun findViewAt(
        root: View,
        x: Int,
        y: Int,
    ): View? {
        val rect = Rect()
        // A hidden or off-screen view is skipped together with all of its children.
        if (root.visibility != View.VISIBLE || !root.getGlobalVisibleRect(rect)) return null
        if (!rect.contains(x, y)) return null

        if (root is ViewGroup) {
            // Children are tried from the highest index down, so a later child that overlaps an
            // earlier one wins. If no child contains the point, the container itself is returned.
            for (i in root.childCount - 1 downTo 0) {
                val child = root.getChildAt(i)
                findViewAt(child, x, y)?.let { return it }
            }
        }
        return root
    }
}
