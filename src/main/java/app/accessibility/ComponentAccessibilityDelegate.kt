/*
 * Adjusts what accessibility services see for a view, chosen by an integer kind. Every branch
 * calls the base implementation first and then changes its result. Most kinds only tweak node
 * info; kind 2 reports a NestedScrollView as a plain ScrollView, offers scroll actions that match
 * its position and scrolls by a page when the base does not handle an action.
 */
package app.accessibility

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.ScrollView
import androidx.core.widget.NestedScrollView
import com.priraro.lamarr.R
import delegate.AccessibilityDelegateBase
import kotlin.math.max
import kotlin.math.min
import nodeinfo.AccessibilityRole
import nodeinfo.NodeInfo

/** Accessibility delegate whose behaviour is selected by [kind]; kind 2 serves a [NestedScrollView]. */
class ComponentAccessibilityDelegate(private val kind: Int) : AccessibilityDelegateBase() {
    /**
     * Only kind 2 changes the event; it casts the view to NestedScrollView, so kind 2 on any other
     * view throws.
     */
    override fun onInitializeAccessibilityEvent(view: View?, event: AccessibilityEvent?) {
        when (kind) {
            2 -> {
                super.onInitializeAccessibilityEvent(view, event)
                val sv = view as NestedScrollView
                event!!.className = ScrollView::class.java.name
                // Content that fits gives a scroll range of 0 and is reported as not scrollable.
                event.isScrollable = sv.scrollRange > 0
                event.scrollX = sv.scrollX
                event.scrollY = sv.scrollY
                event.maxScrollX = sv.scrollX
                event.maxScrollY = sv.scrollRange
            }
            else -> {
                super.onInitializeAccessibilityEvent(view, event)
            }
        }
    }

    override fun onInitializeAccessibilityNodeInfo(view: View?, infoCompat: NodeInfo?) {
        when (kind) {
            0 -> {
                super.onInitializeAccessibilityNodeInfo(view, infoCompat)
                // Kinds 0, 6, 7, 9 and any unlisted kind all give the same Button role
                // description.
                infoCompat!!.setRoleDescription("Button")
            }
            1 -> {
                super.onInitializeAccessibilityNodeInfo(view, infoCompat)
                infoCompat!!.info.setImportantForAccessibility(true)
            }
            2 -> {
                super.onInitializeAccessibilityNodeInfo(view, infoCompat)
                val sv = view as NestedScrollView
                infoCompat!!.setClassName(ScrollView::class.java.name)
                // A disabled view, or one with no scroll range, gets no scroll actions from this
                // branch.
                if (sv.isEnabled) {
                    val scrollRange = sv.scrollRange
                    if (scrollRange > 0) {
                        infoCompat.setScrollable(true)
                        // Actions follow position: with range 1000, scrollY 0 offers only forward
                        // and down, scrollY 1000 only backward and up, and 500 offers all four.
                        if (sv.scrollY > 0) {
                            infoCompat.addAction(AccessibilityRole.ACTION_SCROLL_BACKWARD)
                            infoCompat.addAction(AccessibilityRole.ACTION_SCROLL_UP)
                        }
                        if (sv.scrollY < scrollRange) {
                            infoCompat.addAction(AccessibilityRole.ACTION_SCROLL_FORWARD)
                            infoCompat.addAction(AccessibilityRole.ACTION_SCROLL_DOWN)
                        }
                    }
                }
            }
            3 -> {
                super.onInitializeAccessibilityNodeInfo(view, infoCompat)
                infoCompat!!.setHintText(null)
            }
            4 -> {
                super.onInitializeAccessibilityNodeInfo(view, infoCompat)
                infoCompat!!.setScrollable(false)
            }
            5 -> {
                super.onInitializeAccessibilityNodeInfo(view, infoCompat)
                infoCompat!!.setHintText(null)
            }
            6 -> {
                super.onInitializeAccessibilityNodeInfo(view, infoCompat)
                infoCompat!!.setRoleDescription("Button")
            }
            7 -> {
                super.onInitializeAccessibilityNodeInfo(view, infoCompat)
                infoCompat!!.setRoleDescription("Button")
            }
            8 -> {
                super.onInitializeAccessibilityNodeInfo(view, infoCompat)
                // Needs a non-null view so its context can load the description string.
                infoCompat!!.setClassName("android.widget.RadioGroup")
                infoCompat.setDescription(view!!.context.getString(R.string.ua_accessibility_radio_group))
            }
            9 -> {
                super.onInitializeAccessibilityNodeInfo(view, infoCompat)
                infoCompat!!.setRoleDescription("Button")
            }
            else -> {
                super.onInitializeAccessibilityNodeInfo(view, infoCompat)
                infoCompat!!.setRoleDescription("Button")
            }
        }
    }

    override fun performAccessibilityAction(host: View?, action: Int, args: Bundle?): Boolean {
        return when (kind) {
            // Base handling wins; the scroll below runs only when the base returns false for this
            // action.
            2 -> super.performAccessibilityAction(host, action, args) || run {
                val sv = host as NestedScrollView
                if (!sv.isEnabled) return false
                val viewportHeight = sv.height.let { h ->
                    val r = Rect()
                    // Uses the on-screen visible height when the view is untransformed and partly
                    // visible, otherwise its full layout height.
                    if (sv.matrix.isIdentity && sv.getGlobalVisibleRect(r)) r.height() else h
                }
                // Page height excludes vertical padding: 800 high with 20 top and 20 bottom gives
                // 760.
                val page = (viewportHeight - sv.paddingBottom - sv.paddingTop)
                when (action) {
                    AccessibilityNodeInfo.ACTION_SCROLL_FORWARD,
                    android.R.id.accessibilityActionScrollDown -> {
                        // Clamps to the scroll range: at scrollY 500 with range 1000, 500 + 760 is
                        // capped at 1000, a delta of 500.
                        val to = min(sv.scrollY + page, sv.scrollRange)
                        // Returns false when already at the end, so the action counts as
                        // unhandled; the first argument moves horizontal scroll back to 0.
                        if (to != sv.scrollY) { sv.u(0 - sv.scrollX, to - sv.scrollY, true); true } else false
                    }
                    AccessibilityNodeInfo.ACTION_SCROLL_BACKWARD,
                    android.R.id.accessibilityActionScrollUp -> {
                        // Clamps at 0, so from scrollY 300 a page of 760 goes to 0.
                        val to = max(sv.scrollY - page, 0)
                        if (to != sv.scrollY) { sv.u(0 - sv.scrollX, to - sv.scrollY, true); true } else false
                    }
                    else -> false
                }
            }
            else -> super.performAccessibilityAction(host, action, args)
        }
    }
}
