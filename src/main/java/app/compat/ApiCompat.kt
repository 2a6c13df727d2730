/*
 * Wraps single Android framework calls for accessibility nodes, events and managers, velocity
 * tracking, fling thresholds, predictive-back events, text line height and activity options, so
 * callers reach each one through one object. Every function except scrollInDirectionAction takes
 * the framework object as its first argument and either returns the value it reads or applies a
 * setter to it. The object holds no fields, so the functions share no state and can be called in
 * any order.
 */
package app.compat

import android.app.ActivityOptions
import android.graphics.Rect
import android.view.VelocityTracker
import android.view.ViewConfiguration
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.TextView
import android.window.BackEvent

@Suppress("FunctionName")
object ApiCompat {
    /**
     * Returns the framework's ACTION_SCROLL_IN_DIRECTION constant itself; no new action is built.
     */
    fun scrollInDirectionAction(): AccessibilityNodeInfo.AccessibilityAction {
        val action = AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_IN_DIRECTION
        return action
    }

    fun axisVelocity(tracker: VelocityTracker, axis: Int): Float {
        val velocity = tracker.getAxisVelocity(axis)
        return velocity
    }

    /**
     * Writes the node's window-relative bounds into the caller's rect in place. The call yields
     * Unit, so callers read the result from rect afterwards.
     */
    fun readBoundsInWindow(info: AccessibilityNodeInfo, rect: Rect) {
        val bounds = info.getBoundsInWindow(rect)
        return bounds
    }

    fun containerTitle(info: AccessibilityNodeInfo): CharSequence? {
        val title = info.containerTitle
        return title
    }

    /**
     * The limit depends on input device, motion axis and source, so one configuration can give
     * different thresholds for, say, a touchscreen and a rotary encoder.
     */
    fun maxFlingVelocity(
        configuration: ViewConfiguration,
        deviceId: Int,
        axis: Int,
        source: Int,
    ): Int {
        val scaledmaximumflingvelocity = configuration.getScaledMaximumFlingVelocity(deviceId, axis, source)
        return scaledmaximumflingvelocity
    }

    /**
     * Same lookup as maxFlingVelocity, with the same device, axis and source arguments, but for
     * the lower threshold.
     */
    fun minFlingVelocity(
        configuration: ViewConfiguration,
        deviceId: Int,
        axis: Int,
        source: Int,
    ): Int {
        val scaledminimumflingvelocity = configuration.getScaledMinimumFlingVelocity(deviceId, axis, source)
        return scaledminimumflingvelocity
    }

    fun isDataSensitive(info: AccessibilityNodeInfo): Boolean {
        val accessibilityDataSensitive = info.isAccessibilityDataSensitive
        return accessibilityDataSensitive
    }

    fun isRequestFromTool(manager: AccessibilityManager): Boolean {
        val fromAccessibilityTool = manager.isRequestFromAccessibilityTool
        return fromAccessibilityTool
    }

    fun backEventProgress(backEvent: BackEvent): Float {
        val progress = backEvent.progress
        return progress
    }

    /**
     * Applies the flag directly to the given event and returns nothing.
     */
    fun setEventDataSensitive(event: AccessibilityEvent, sensitive: Boolean) {
        val accessibilityDataSensitive = event.setAccessibilityDataSensitive(sensitive)
        return accessibilityDataSensitive
    }

    /**
     * Same as setEventDataSensitive, but for a node rather than an event.
     */
    fun setNodeDataSensitive(info: AccessibilityNodeInfo, sensitive: Boolean) {
        val accessibilityDataSensitive = info.setAccessibilityDataSensitive(sensitive)
        return accessibilityDataSensitive
    }

    /**
     * unit is a TypedValue complex unit such as COMPLEX_UNIT_SP, and value is in that unit.
     */
    fun setLineHeightCompat(view: TextView, unit: Int, value: Float) {
        val lineHeight = view.setLineHeight(unit, value)
        return lineHeight
    }

    /**
     * Always passes false, so identity sharing is turned off. It returns the options object from
     * the setter, which lets calls be chained.
     */
    fun disableShareIdentity(options: ActivityOptions): ActivityOptions {
        val shareIdentityEnabled = options.setShareIdentityEnabled(false)
        return shareIdentityEnabled
    }

    fun backEventSwipeEdge(backEvent: BackEvent): Int {
        val swipeEdge = backEvent.swipeEdge
        return swipeEdge
    }

    /**
     * The touch coordinates are read straight from the back event; nothing here converts them to
     * another coordinate space.
     */
    fun backEventTouchX(backEvent: BackEvent): Float {
        val touchX = backEvent.touchX
        return touchX
    }

    fun backEventTouchY(backEvent: BackEvent): Float {
        val touchY = backEvent.touchY
        return touchY
    }
}
