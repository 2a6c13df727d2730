/*
 * Flags a pending share-sheet return, which the lifecycle observer turns into the after-mail alert
 * on the next resume.
 */
package com.amplitude.android.engagement.ui.debug

import androidx.compose.runtime.MutableState

class ShareSheetReturnAction(
    private val pendingAfterShareSheetReturn: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        pendingAfterShareSheetReturn.value = true
    }
}
