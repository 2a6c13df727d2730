/*
 * Compose-observable flag for whether a nudge is being edited: focus gain turns it on and
 * dismissal turns it off.
 */
package com.amplitude.android.engagement.ui

import androidx.compose.runtime.mutableStateOf

class NudgeEditingState {
    private val isActiveState = mutableStateOf(false)

    private fun setActive(active: Boolean) {
        isActiveState.value = active
    }

    val isActive: Boolean get() = isActiveState.value

    fun onDismiss() {
        setActive(false)
    }

    fun onFocusGained() {
        // Writes only on the first focus gain, so later focus events leave the state unchanged.
        if (!isActive) {
            setActive(true)
        }
    }
}
