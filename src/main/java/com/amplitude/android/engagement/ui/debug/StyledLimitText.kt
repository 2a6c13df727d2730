/*
 * Shows a short text as a small label with a rounded background in the modal color and padding
 * around it. The text is drawn in small monochrome type, and every size is taken from DebugTheme's
 * smallGaps.
 */
package com.amplitude.android.engagement.ui.debug

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable

import app.compose.TextComponents

import com.amplitude.android.engagement.ui.theme.DebugTheme

import nl.ShapeFactory

import androidx.compose.ui.Modifier

@Composable
fun StyledLimitText(text: String, modifier: Modifier = Modifier) {
    // The background comes before the padding, so the fill covers the padded area. Vertical
    // padding and corner size are half of smallGaps, while horizontal padding uses the full gap.
    TextComponents.Text(
        text = text,
        modifier = modifier
            .background(
                color = DebugTheme.modalBackground,
                shape = ShapeFactory.cornerShape(DebugTheme.smallGaps / 2)
            )
            .padding(
                horizontal = DebugTheme.smallGaps,
                vertical = DebugTheme.smallGaps / 2
            ),
        color = DebugTheme.monochromePlus05,
        fontSize = DebugTheme.fontSizeSmall
    )
}
