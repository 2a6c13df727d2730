/*
 * Says a message to the accessibility services that are on (TalkBack and the like), as an
 * announcement; nothing when none is on. The story gifting sheet's announcements go through it.
 */
package app.lambdas2

import android.content.Context
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager

object FeatureRequestHelpers {
    fun announceForAccessibility(context: Context, message: String) {
        val manager = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager ?: return
        if (!manager.isEnabled) return
        val event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_ANNOUNCEMENT)
        event.text.add(message)
        manager.sendAccessibilityEvent(event)
    }
}
