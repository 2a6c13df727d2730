/*
 * Confirm action of the close dialog: it hides the alert, takes and clears the stored close
 * action, clears the form, then runs that action.
 */
package com.amplitude.android.engagement.ui.debug

import androidx.compose.runtime.MutableState

class CloseBugReportConfirmAction(
    private val sheetUnsavedState: DebugBugReportUnsavedState?,
    private val showCloseBugReportAlert: MutableState<Boolean>,
    private val pendingCloseBugReportAction: MutableState<(() -> Unit)?>,
) : () -> Unit {
    override fun invoke() {
        showCloseBugReportAlert.value = false
        val action = pendingCloseBugReportAction.value
        // Reading the action and clearing it before it runs means a stored action runs at most
        // once; if none is stored, nothing runs.
        pendingCloseBugReportAction.value = null
        sheetUnsavedState?.clearFormContent()
        action?.invoke()
    }
}
