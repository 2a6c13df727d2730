package com.amplitude.android.engagement.ui

import androidx.compose.runtime.State

/**
 * Callbacks and state used to restore keyboard focus to a text block.
 */
data class KeyboardRestoreHost(
    val onTextInputFocusGained: (String) -> Unit,
    val restoreTrigger: State<Int>,
    val focusedTextBlockId: State<String>,
    val clearRestoreTrigger: () -> Unit,
)
