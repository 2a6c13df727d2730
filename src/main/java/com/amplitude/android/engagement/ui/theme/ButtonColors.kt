/*
 * Groups the four colors a button draws with: background, border, content and shadow.
 */
package com.amplitude.android.engagement.ui.theme

import androidx.compose.ui.graphics.Color

data class ButtonColors(
    val background: Color,
    val border: Color,
    val content: Color,
    val shadow: Color,
)
