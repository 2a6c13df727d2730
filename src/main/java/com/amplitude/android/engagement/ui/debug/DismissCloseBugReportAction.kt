/*
 * Cancel action of the close dialog: it hides the alert and drops the stored close action without
 * running it, so the form content stays.
 */
package com.amplitude.android.engagement.ui.debug

import androidx.compose.runtime.MutableState

class DismissCloseBugReportAction(
    private val showCloseBugReportAlert: MutableState<Boolean>,
    private val pendingCloseBugReportAction: MutableState<(() -> Unit)?>,
) : () -> Unit {
    override fun invoke() {
        showCloseBugReportAlert.value = false
        pendingCloseBugReportAction.value = null
    }
}
