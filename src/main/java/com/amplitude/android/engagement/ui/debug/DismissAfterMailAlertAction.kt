/*
 * Callback that hides the after-mail alert by setting its shared flag to false.
 */
package com.amplitude.android.engagement.ui.debug

import androidx.compose.runtime.MutableState

class DismissAfterMailAlertAction(
    private val showAfterMailFinishedAlert: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        showAfterMailFinishedAlert.value = false
    }
}
