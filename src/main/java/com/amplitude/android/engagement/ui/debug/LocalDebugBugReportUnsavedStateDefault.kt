/*
 * Supplier that always yields no unsaved state, which the actions above null-check.
 */
package com.amplitude.android.engagement.ui.debug

object LocalDebugBugReportUnsavedStateDefault : () -> DebugBugReportUnsavedState? {
    override fun invoke(): DebugBugReportUnsavedState? = null
}
