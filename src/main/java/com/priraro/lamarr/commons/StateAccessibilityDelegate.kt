package com.priraro.lamarr.commons

import android.view.View
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat

/**
 * A [AccessibilityDelegateCompat] that handles swapping the [View] accessibility description
 * based on the state of the View. Useful for views which have a toggle state and you need to
 * change the description.
 *
 * Note, all views who use this delegate need to ensure they clear the accessibility description
 * and everything is defined here. For example, if a Button has text using `android:text`,
 * this cannot be overridden.
 *
 * @param activeDescription The description for the View when the state is active.
 * @param inactiveDescription The description for the View when the state is inactive.
 * @param defaultState The default state of accessibility delegate, can be enabled or not.
 *
 * @see ViewCompat.setAccessibilityDelegate
 */
internal class StateAccessibilityDelegate(
    private val activeDescription: String,
    private val inactiveDescription: String,
    defaultState: Boolean = false
) : AccessibilityDelegateCompat() {

    /**
     * Read each time node info is built, so a change shows on the next accessibility query;
     * setting it does not notify accessibility services by itself.
     */
    var isActivated = defaultState

    override fun onInitializeAccessibilityNodeInfo(
        host: View,
        info: AccessibilityNodeInfoCompat
    ) {
        // Super runs first so the description set next replaces whatever the default filled in.
        super.onInitializeAccessibilityNodeInfo(host, info)
        info.contentDescription = if (isActivated) activeDescription else inactiveDescription
    }

    companion object {

        /**
         * Changes the state field ([StateAccessibilityDelegate.isActivated]) with the
         * [StateAccessibilityDelegate] from the [View]. Call this alongside the [View] method
         * [View.setActivated] when changing the state.
         *
         * For example:
         * ```
         * fun toggleState() {
         *     StateAccessibilityDelegate.changeState(button, true)
         *     button.isActivated = true
         * }
         * ```
         */
        fun changeState(view: View?, isActivated: Boolean) {
            if (view == null) return
            val accessibilityDelegate = ViewCompat.getAccessibilityDelegate(view)
            // A view without a delegate, or with a delegate of another type, is left unchanged.
            if (accessibilityDelegate != null && accessibilityDelegate is StateAccessibilityDelegate) {
                accessibilityDelegate.isActivated = isActivated
            }
        }

        /**
         * Returns `true` if the given [View] has an [AccessibilityDelegateCompat] of
         * [StateAccessibilityDelegate] marked as active ([StateAccessibilityDelegate.isActivated]).
         * Can be used to identify if a [View] is active.
         */
        fun hasActiveState(view: View?): Boolean {
            // A null view, a missing delegate or a delegate of another type all count as inactive.
            if (view == null) return false
            val accessibilityDelegate = ViewCompat.getAccessibilityDelegate(view)
            return accessibilityDelegate != null
                    && accessibilityDelegate is StateAccessibilityDelegate
                    && accessibilityDelegate.isActivated
        }
    }
}
