/*
 * Adjusts what accessibility services see for a host view, with the integer mode fixed at
 * construction picking the behaviour of each callback. Every callback first lets the base delegate
 * fill in the event or node, then overrides a few fields on top of that result. In mode 2 the host
 * must be a NestedScrollView: events and node info describe it as a platform ScrollView, and
 * scroll actions move it by one padded viewport height, clamped to its scroll range. The other
 * modes only change node info, and their events and actions go to the base class unchanged.
 */
package app.accessibility

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.widget.ScrollView
import androidx.core.widget.NestedScrollView
import com.priraro.lamarr.R
import kotlin.math.max
import kotlin.math.min
import xp.AccessibilityDelegateBase
import yp.AccessibilityNodeInfoWrapper
import yp.AccessibilityRole

/**
 * The mode never changes after construction; values outside 1 to 9 behave like 1 for events and
 * actions, and like 7 to 9 for node info.
 */
class ScrollViewAccessibilityDelegate(val mode: Int) : AccessibilityDelegateBase() {
    override fun onInitializeAccessibilityEvent(host: View, event: AccessibilityEvent) {
        when (mode) {
            1 -> super.onInitializeAccessibilityEvent(host, event)
            2 -> {
                super.onInitializeAccessibilityEvent(host, event)
                // The cast throws ClassCastException if a mode-2 delegate is attached to anything
                // but a NestedScrollView; the same cast guards the other two mode-2 paths.
                host as NestedScrollView
                event.className = ScrollView::class.java.getName()
                // A scrollRange of 0 means the content fits inside the viewport, so the event
                // reports the view as not scrollable.
                event.isScrollable = host.scrollRange > 0
                event.scrollX = host.scrollX
                event.scrollY = host.scrollY
                event.maxScrollX = host.scrollX
                event.maxScrollY = host.scrollRange
            }

            else -> super.onInitializeAccessibilityEvent(host, event)
        }
    }

    override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoWrapper) {
        when (mode) {
            1 -> {
                super.onInitializeAccessibilityNodeInfo(host, info)
                // The node is marked important for accessibility even when the base delegate left
                // it unmarked.
                info.wrappedNode.isImportantForAccessibility = true
            }

            2 -> {
                super.onInitializeAccessibilityNodeInfo(host, info)
                host as NestedScrollView
                info.setClassName(ScrollView::class.java.getName())
                // Scroll state and actions are added only for an enabled host whose content
                // overflows; otherwise the node keeps what the base delegate set.
                if (host.isEnabled() && host.scrollRange > 0) {
                    info.setScrollable(true)
                    // At scrollY 0 the view is at the top, so only the downward pair is offered;
                    // at scrollY equal to scrollRange only the upward pair is offered.
                    if (host.scrollY > 0) {
                        info.addAction(AccessibilityRole.SCROLL_UP)
                        info.addAction(AccessibilityRole.PAGE_UP)
                    }

                    if (host.scrollY < host.scrollRange) {
                        info.addAction(AccessibilityRole.SCROLL_DOWN)
                        info.addAction(AccessibilityRole.PAGE_DOWN)
                    }
                }
            }

            3 -> {
                super.onInitializeAccessibilityNodeInfo(host, info)
                // Clearing collection info stops the node from being reported as a list or grid.
                info.setCollectionInfo(null)
            }

            4 -> {
                super.onInitializeAccessibilityNodeInfo(host, info)
                info.setScrollable(false)
            }

            5 -> {
                super.onInitializeAccessibilityNodeInfo(host, info)
                info.setCollectionInfo(null)
            }

            6 -> {
                super.onInitializeAccessibilityNodeInfo(host, info)
                info.setClassName("android.widget.RadioGroup")
                // The spoken description comes from a string resource, so it follows the app's
                // locale.
                info.setContentDescription(host.context.getString(R.string.ua_accessibility_radio_group))
            }

            7 -> {
                super.onInitializeAccessibilityNodeInfo(host, info)
                info.setRoleDescription("Button")
            }

            8 -> {
                super.onInitializeAccessibilityNodeInfo(host, info)
                info.setRoleDescription("Button")
            }

            9 -> {
                super.onInitializeAccessibilityNodeInfo(host, info)
                info.setRoleDescription("Button")
            }

            else -> {
                super.onInitializeAccessibilityNodeInfo(host, info)
                info.setRoleDescription("Button")
            }
        }
    }

    override fun performAccessibilityAction(host: View, action: Int, args: Bundle?): Boolean {
        // Only mode 2 adds scrolling; every other mode returns the base result as it is.
        if (mode != 2) {
            return super.performAccessibilityAction(host, action, args)
        } else {
            // The base delegate gets the first chance, and custom scrolling runs only when it
            // reports the action as unhandled.
            if (super.performAccessibilityAction(host, action, args)) {
                return true
            }
            host as NestedScrollView
            var handled = false
            if (host.isEnabled) {
                var viewportHeight = host.height
                val viewportBounds = Rect()
                // With no transform on the view, its on-screen visible height replaces the full
                // height, so a partly clipped view pages by what is actually visible.
                if (host.getMatrix().isIdentity && host.getGlobalVisibleRect(
                        viewportBounds
                    )
                ) {
                    viewportHeight = viewportBounds.height()
                }

                var targetScrollY: Int
                when (action) {
                    4096, android.R.id.accessibilityActionScrollDown -> {
                        // Example: visible height 1000 with top and bottom padding of 50 each
                        // gives a page of 900; at scrollY 200 with scrollRange 700 the target is
                        // min(1100, 700) = 700.
                        val pageScrollAmount =
                            viewportHeight - host.getPaddingBottom() - host.getPaddingTop()
                        targetScrollY = min(
                            host.scrollY + pageScrollAmount,
                            host.scrollRange
                        )
                        // When the view is already at the bottom, the target equals scrollY, u is
                        // not called, and false is returned.
                        if (targetScrollY != host.scrollY) {
                            // u receives the deltas from the current position to x = 0 and to the
                            // target y.
                            host.u(0 - host.scrollX, targetScrollY - host.scrollY, true)
                            handled = true
                        }
                    }

                    8192, android.R.id.accessibilityActionScrollUp -> {
                        val pageScrollAmount =
                            viewportHeight - host.getPaddingBottom() - host.getPaddingTop()
                        // Clamped at 0: at scrollY 300 with a page of 900, max(-600, 0) gives 0.
                        targetScrollY = max(
                            host.scrollY - pageScrollAmount,
                            0
                        )
                        if (targetScrollY != host.scrollY) {
                            host.u(0 - host.scrollX, targetScrollY - host.scrollY, true)
                            handled = true
                        }
                    }
                }
            }

            return handled
        }
    }
}
