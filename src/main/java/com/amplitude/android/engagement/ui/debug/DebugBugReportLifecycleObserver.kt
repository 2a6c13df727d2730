/*
 * Lifecycle observer that turns the pending share-sheet flag into the after-mail alert when the
 * host resumes, and ignores every other event.
 */
package com.amplitude.android.engagement.ui.debug

import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class DebugBugReportLifecycleObserver(
    private val pendingAfterShareSheetReturn: MutableState<Boolean>,
    private val showAfterMailFinishedAlert: MutableState<Boolean>,
) : LifecycleEventObserver {
    override fun onStateChanged(
        source: LifecycleOwner,
        event: Lifecycle.Event,
    ) {
        // Back from the share sheet: show the follow-up alert once.
        if (event == Lifecycle.Event.ON_RESUME && pendingAfterShareSheetReturn.value) {
            showAfterMailFinishedAlert.value = true
            // Clearing the flag after the alert shows keeps later resumes, such as returning from
            // another app, from reopening it.
            pendingAfterShareSheetReturn.value = false
        }
    }
}
