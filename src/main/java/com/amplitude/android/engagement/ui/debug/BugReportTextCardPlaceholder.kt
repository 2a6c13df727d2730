/*
 * Composable that renders a fixed placeholder string as body text in the debug theme's base
 * monochrome colour, at 15sp with an 18sp line height.
 */
package com.amplitude.android.engagement.ui.debug

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp
import com.amplitude.android.engagement.ui.theme.DebugTheme

class BugReportTextCardPlaceholder(
    private val placeholder: String,
) {
    @Composable
    operator fun invoke() {
        Text(
            text = placeholder,
            color = DebugTheme.monochromeBase,
            fontSize = 15.sp,
            lineHeight = 18.sp,
        )
    }
}
