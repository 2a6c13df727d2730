/*
 * Holds observable Compose state for the bug report form: three text fields, unsaved and
 * close-prompt flags, and a deferred action.
 */
package com.amplitude.android.engagement.ui.debug

import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/**
 * Unsaved-text state for the bug report form.
 */
@Stable
class DebugBugReportUnsavedState {
    var stepsToReproduce by mutableStateOf("")
    var expectedResults by mutableStateOf("")
    var actualResults by mutableStateOf("")
    var hasUnsavedText by mutableStateOf(false)
    var showCloseForSheetDismiss by mutableStateOf(false)
    var pendingAfterClose by mutableStateOf<(() -> Unit)?>(null)

    /**
     * Resets only the three text fields. hasUnsavedText, showCloseForSheetDismiss and
     * pendingAfterClose keep their values.
     */
    fun clearFormContent() {
        stepsToReproduce = ""
        expectedResults = ""
        actualResults = ""
    }
}
