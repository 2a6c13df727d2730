package com.amplitude.android.engagement.ui.theme

import androidx.compose.runtime.Composable

/**
 * Object class for theme management in the application.
 */
object NudgeTheme {

    /**
     * The current theme provided by the CompositionLocal.
     */
    val theme: Theme @Composable
    get() = LocalNudgeTheme.current
}
