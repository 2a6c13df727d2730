/*
 * Composable row with a title on the left and its value pushed to the right, used for labelled
 * debug fields. The title is measured at its natural width, then a fixed gap follows, and the
 * value fills whatever width remains.
 */
package com.amplitude.android.engagement.ui.debug

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.x_2
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.amplitude.android.engagement.ui.theme.DebugTheme
import app.background.d0_2
import rm.b_2

@Composable
fun DebugLabeledValueRow(
    title: String,
    value: String,
) {
    // A single bare Modifier is the base for the spacer and the value alike.
    val modifier = Modifier
    Row(
        modifier = modifier.fillMaxWidth(1f),
        horizontalArrangement = x_2.h,
        verticalAlignment = b_2.j,
    ) {
        Text(
            text = title,
            color = DebugTheme.monochromePlus02,
            fontSize = DebugTheme.fontSizeMedium,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis,
        )

        // The gap is the theme's small gap plus 4dp; if smallGaps were 8dp, the gap would be 12dp.
        Spacer(modifier.width(DebugTheme.smallGaps + 4.dp))

        Text(
            text = value,
            color = DebugTheme.monochromePlus05,
            fontSize = DebugTheme.fontSizeMedium,
            fontWeight = d0_2.j,
            textAlign = TextAlign.End,
            modifier = modifier.weight(1f),
        )
    }
}
