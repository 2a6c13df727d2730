/*
 * Draws a rounded, bordered banner coloured by its DebugStatus. A leading icon or spinner sits
 * beside the message, with optional action content below it. The status picks the fill and border
 * colours up front, and status.color tints both the indicator and the text.
 */
package com.amplitude.android.engagement.ui.debug

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.amplitude.android.engagement.types.DebugStatus
import com.amplitude.android.engagement.ui.theme.DebugTheme

@Composable
fun StatusMessageView(
    status: DebugStatus,
    message: String,
    isLoading: Boolean = false,
    actionContent: (@Composable () -> Unit)? = null
) {
    // ERROR uses the error base colour at 10% opacity for the fill, INFO uses fixed informative
    // tints, and every other status falls to the notice tints.
    val backgroundColor = when (status) {
        DebugStatus.ERROR -> DebugTheme.alertErrorBase.copy(alpha = 0.1f)
        DebugStatus.INFO -> DebugTheme.alertInformativeMinus02
        else -> DebugTheme.alertNoticeMinus02
    }

    // The border follows the same three-way split, with ERROR at 20% opacity.
    val borderColor = when (status) {
        DebugStatus.ERROR -> DebugTheme.alertErrorBase.copy(alpha = 0.2f)
        DebugStatus.INFO -> DebugTheme.alertInformativeMinus01
        else -> DebugTheme.alertNoticeMinus01
    }

    // Fill and border share one corner shape so their outlines match, and padding comes last so it
    // insets the content inside the border.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                backgroundColor,
                shape = RoundedCornerShape(DebugTheme.smallGaps)
            )
            .border(
                width = 1.dp,
                color = borderColor,
                shape = RoundedCornerShape(DebugTheme.smallGaps)
            )
            .padding(DebugTheme.mediumGaps),
        verticalAlignment = Alignment.Top
    ) {
        // The spinner and the icon are both 20dp, so toggling isLoading swaps them without
        // shifting the message.
        if (isLoading) {
            CircularProgressIndicator(
                modifier = Modifier.size(20.dp),
                color = status.color,
                strokeWidth = 2.dp
            )
        } else {
            Icon(
                imageVector = status.icon,
                contentDescription = status.name,
                modifier = Modifier.size(20.dp),
                tint = status.color
            )
        }

        Spacer(modifier = Modifier.width(DebugTheme.smallGaps))

        Column(
            modifier = Modifier.weight(1f)
        ) {
            Text(
                text = message,
                color = status.color,
                fontSize = DebugTheme.fontSizeMedium
            )

            // The gap before the action appears only when an action is given, so a plain message
            // has no trailing space.
            if (actionContent != null) {
                Spacer(modifier = Modifier.padding(top = DebugTheme.smallGaps))
                actionContent()
            }
        }
    }
}
