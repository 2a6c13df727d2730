/*
 * Adapts a no-argument action into a MotionEvent handler that tracks pressed state on an
 * ArticleBodyAdapter. A press marks the view pressed and then runs the action, a release clears
 * the flag, and both return true to consume the event. Every other action returns false and leaves
 * the pressed flag as it is.
 */
package app.player.ui2

import android.view.MotionEvent

/**
 * Helper class for creating consistent touch action listeners for views.
 * Provides a standardized pattern for handling touch down/up events.
 */
class TouchActionListener(
    val view: ArticleBodyAdapter,
    val onAction: () -> Unit,
    val variant: Int,
) : (MotionEvent) -> Boolean {
    /**
     * Handles a touch event; every variant behaves the same:
     * - ACTION_DOWN: Sets touch state and dispatches the action
     * - ACTION_UP: Resets touch state
     *
     * @return true if the event was handled, false otherwise
     */
    override fun invoke(event: MotionEvent): Boolean {
        return when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                view.onPressedChange(true)
                onAction()
                true
            }
            MotionEvent.ACTION_UP -> {
                view.onPressedChange(false)
                true
            }
            else -> false
        }
    }
}
