/*
 * No-op callback for bug-report slots that need an action but nothing to do.
 */
package com.amplitude.android.engagement.ui.debug

object DebugBugReportEmptyAction : () -> Unit {
    override fun invoke() {}
}
