/*
 * Shows a debug toggle row inside a collapsible section that pairs a label with a switch. It holds
 * no state: the caller owns the flag and must pass each change back in.
 */
package com.amplitude.android.engagement.ui.debug

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.amplitude.android.engagement.ui.theme.DebugTheme

/**
 * Debug view for pin repositioning controls.
 * Displays a toggle to enable/disable automatic pin repositioning.
 */
@Composable
fun PinDebuggingView(
    repositionPinsPeriodically: Boolean,
    onToggleChanged: (Boolean) -> Unit
) {
    CollapsibleRow("Pin Debugging", null) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Weight 1f gives the label all width left after the spacer and switch, so the switch
            // stays at the right edge.
            Text(
                text = "Reposition pins every 5 seconds",
                modifier = Modifier.weight(1f),
                color = DebugTheme.monochromePlus02,
                fontSize = DebugTheme.fontSizeSmall
            )
            
            Spacer(modifier = Modifier.width(DebugTheme.smallGaps))
            
            // The switch only shows the given value; it moves once the caller recomposes with the
            // flag that onToggleChanged reported.
            Switch(
                checked = repositionPinsPeriodically,
                onCheckedChange = onToggleChanged
            )
        }
    }
}
