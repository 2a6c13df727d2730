/*
 * Wraps the container shape used to clip a button.
 */
package com.amplitude.android.engagement.ui.theme

import androidx.compose.ui.graphics.Shape

data class ButtonShape(
    val container: Shape,
)
