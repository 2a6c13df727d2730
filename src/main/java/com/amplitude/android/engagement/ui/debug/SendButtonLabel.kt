/*
 * Label for the send button: the word "Send" in the primary colour when sending is allowed, and in
 * the base monochrome colour otherwise.
 */
package com.amplitude.android.engagement.ui.debug

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.amplitude.android.engagement.ui.theme.DebugTheme
import app.background.d0_2

class SendButtonLabel(
    private val canSend: Boolean,
) {
    @Composable
    operator fun RowScope.invoke() {
        Text(
            text = "Send",
            color = if (canSend) DebugTheme.analyticsCorePrimaryBase else DebugTheme.monochromeBase,
            fontWeight = d0_2.k,
        )
    }
}
