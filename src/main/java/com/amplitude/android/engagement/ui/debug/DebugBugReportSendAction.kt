/*
 * Send callback that hides the after-mail alert, marks the unsaved state clean and clears its
 * form, then runs the launch callback.
 */
package com.amplitude.android.engagement.ui.debug

import androidx.compose.runtime.MutableState

class DebugBugReportSendAction(
    private val sheetUnsavedState: DebugBugReportUnsavedState?,
    private val onSendLaunched: () -> Unit,
    private val showAfterMailFinishedAlert: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        showAfterMailFinishedAlert.value = false
        // A null unsaved state skips both resets, but the launch callback still runs.
        sheetUnsavedState?.hasUnsavedText = false
        sheetUnsavedState?.clearFormContent()
        onSendLaunched()
    }
}
