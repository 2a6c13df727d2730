package com.amplitude.android.engagement.ui

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * The keyboard-restore host that survey text fields report focus to. Outside a provider it is a
 * host that ignores focus and never asks for a restore.
 */
val LocalKeyboardRestoreHost = staticCompositionLocalOf {
    KeyboardRestoreHost(
        onTextInputFocusGained = {},
        restoreTrigger = mutableIntStateOf(0),
        focusedTextBlockId = mutableStateOf(""),
        clearRestoreTrigger = {},
    )
}
