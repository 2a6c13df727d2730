/*
 * Dispatches hierarchy callbacks by the mode fixed in each constructor: the CoordinatorLayout
 * constructor sets mode 0, the MainActivity constructor sets mode 1, and each callback casts
 * target back to the matching type. In mode 0, removals let the layout react before its own
 * listener is told, while additions are only forwarded. In mode 1, the first added
 * SplashScreenView makes the listener remove itself from the decor view.
 */
package app.hierarchy

import android.graphics.Rect
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.window.SplashScreenView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.main.theme.MainActivityThemeHelper
import com.priraro.liskov.feature.main.MainActivity

/**
 * Hierarchy listener with two roles: mode 0 forwards child changes of a [CoordinatorLayout],
 * mode 1 waits for the splash screen view to be added to the activity's decor view.
 */
class HierarchyListener : ViewGroup.OnHierarchyChangeListener {

    /**
     * Any value other than 0 takes the else branches, so it acts as the splash-screen mode.
     */
    val mode: Int
    val target: KeyEvent.Callback

    constructor(
        theme: MainActivityThemeHelper,
        mainActivity: MainActivity
    ) {
        mode = 1
        target = mainActivity
    }

    constructor(coordinatorLayout: CoordinatorLayout) {
        mode = 0
        target = coordinatorLayout
    }

    private fun onChildChanged(view: View, view2: View?) {
    }

    override fun onChildViewAdded(view: View?, view2: View?) {
        when (mode) {
            0 -> {
                (target as CoordinatorLayout).mOnHierarchyChangeListener?.onChildViewAdded(view, view2)
            }

            else -> {
                // Other added children are ignored, and the listener stays installed until a
                // splash screen view arrives.
                if (view2 is SplashScreenView) {
                    val insets = WindowInsets.Builder().build()
                    val rect = Rect(
                        Int.MIN_VALUE, Int.MIN_VALUE,
                        Int.MAX_VALUE, Int.MAX_VALUE
                    )
                    if (insets === view2.rootView.computeSystemWindowInsets(insets, rect)) {
                        rect.isEmpty
                    }
                    ((target as MainActivity).window.decorView as ViewGroup).setOnHierarchyChangeListener(null)
                }
            }
        }
    }

    override fun onChildViewRemoved(view: View?, view2: View?) {
        when (mode) {
            0 -> {
                val coordinatorLayout = target as CoordinatorLayout
                // 2: a child view was removed
                coordinatorLayout.onChildViewsChanged(2)
                // The layout's own listener, if any, is told only after onChildViewsChanged has
                // run.
                coordinatorLayout.mOnHierarchyChangeListener?.onChildViewRemoved(view, view2)
            }

            else -> {}
        }
    }
}
