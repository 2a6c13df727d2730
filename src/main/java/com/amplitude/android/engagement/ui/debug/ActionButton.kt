/*
 * Draws a full-width, rounded, bordered row that runs the given action when tapped and shows a 16
 * dp icon, a small gap and a label, all in the debug theme's colors and sizes. The label string
 * also serves as the icon's content description.
 */
package com.amplitude.android.engagement.ui.debug

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import com.amplitude.android.engagement.ui.theme.DebugTheme
import palette.ColorValue

@Composable
fun ActionButton(action: () -> Unit, icon: ImageVector, text: String, modifier: Modifier = Modifier) {
    // Modifier order matters: background and border are drawn on the outer shape, and clickable
    // comes before padding, so the padded area is part of the tap target. Horizontal padding is
    // the mean of mediumGaps and smallGaps.
    Row(
        modifier = modifier.fillMaxWidth().background(ColorValue, shape = RoundedCornerShape(
            DebugTheme.smallGaps)).border(1.dp, shape = RoundedCornerShape(
            DebugTheme.smallGaps), color = DebugTheme.monochromeMinus03).clickable { action() }
            .padding(horizontal = (DebugTheme.mediumGaps + DebugTheme.smallGaps) / 2, vertical = DebugTheme.smallGaps),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            icon,
            text,
            modifier = Modifier.size(16.dp),
            tint = DebugTheme.monochromePlus05
        )
        // Separates icon and label by the same smallGaps used for the vertical padding and the
        // corner radius.
        Spacer(modifier = Modifier.width(DebugTheme.smallGaps))
        Text(
            text,
            color = DebugTheme.monochromePlus05,
            fontSize = DebugTheme.fontSizeMedium
        )
    }
}
