/*
 * Reusable Compose building blocks for a debug panel, all styled from DebugTheme tokens so they
 * match when combined. Containers take a caller-supplied composable lambda and render it below a
 * label or inside a bordered card, while rows and dividers are meant to sit inside those
 * containers. The value row is the only piece with behavior: it reads the clipboard and context at
 * composition time and uses them later in its copy click handler. Nothing else holds state, and
 * the pieces can be composed in any order.
 */
package com.amplitude.android.engagement.ui.debug

import android.widget.Toast
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.amplitude.android.engagement.ui.theme.DebugTheme

/**
 * Shared UI primitives used by the debug surface. Centralizing these avoids
 * duplication and keeps paddings/dividers/labels visually consistent.
 *
 * All composables here consume [DebugTheme] tokens.
 */

/**
 * Standard horizontal divider used between rows.
 */
@Composable
fun DebugHorizontalDivider() {
    // Uses the same 1dp rowBorder color as the InfoCard border, so dividers inside a card blend
    // with its outline.
    HorizontalDivider(
        modifier = Modifier.fillMaxWidth(),
        thickness = 1.dp,
        color = DebugTheme.rowBorder,
    )
}

/**
 * Two-column row: `[title]  …  [value] [copy]`.
 *
 * Title and value are each limited to one line and ellipsized; the value is
 * aligned to the end. Pair with [isHighlighted] when the value is the focus of
 * the row. Tapping the copy button puts the full value on the clipboard regardless.
 */
@Composable
fun DebugInfoRow(
    title: String,
    value: String,
    isHighlighted: Boolean = false,
    copyIconTint: Color = DebugTheme.analyticsCorePrimaryBase,
) {
    // Composition locals can only be read during composition, not inside the plain onClick lambda,
    // so both are captured here for the copy handler to use.
    val clipboardManager = LocalClipboardManager.current
    val context = LocalContext.current
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(DebugTheme.mediumGaps),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The title has no weight, so the Row measures it first at its natural width; the weighted
        // value group then gets only the width that is left.
        Text(
            text = title,
            color = DebugTheme.monochromePlus02,
            fontSize = DebugTheme.fontSizeMedium,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
        // A fixed 12dp gap keeps the title and the value apart even when the value group stretches
        // to fill the rest of the row.
        Spacer(modifier = Modifier.width(12.dp))
        // weight(1f) lets this group absorb all remaining width, and Arrangement.End pushes the
        // value and copy icon to the right edge, so the outer SpaceBetween has no spare space left
        // to distribute.
        Row(
            modifier = Modifier.weight(1f),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Wrapping Box lets us paint the highlight chip background
            // separately from the text padding. When `isHighlighted` is
            // false we leave the Box background unpainted and the
            // padding at zero.
            Box(
                modifier = Modifier
                    .background(
                        color = if (isHighlighted) DebugTheme.modalBackground else Color.Unspecified,
                        shape = RoundedCornerShape(8.dp),
                    )
                    .padding(horizontal = if (isHighlighted) 8.dp else 0.dp),
            ) {
                // If the value is longer than its available width, it is cut to one ellipsized
                // line; only the on-screen text is shortened.
                Text(
                    text = value,
                    color = DebugTheme.monochromePlus05,
                    fontSize = DebugTheme.fontSizeMedium,
                    fontWeight = FontWeight.SemiBold,
                    textAlign = TextAlign.End,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }
            // An 8dp gap separates the value, or its highlight chip, from the copy icon.
            Spacer(modifier = Modifier.width(8.dp))
            // On tap, the value is wrapped in an AnnotatedString with no styling, placed on the
            // clipboard, and a short "Copied!" toast is shown.
            IconButton(
                onClick = {
                    clipboardManager.setText(AnnotatedString(value))
                    Toast.makeText(context, "Copied!", Toast.LENGTH_SHORT).show()
                },
                modifier = Modifier.size(24.dp),
            ) {
                // The content description gives screen readers a label for the icon-only button;
                // callers can recolor the icon through copyIconTint.
                Icon(
                    imageVector = Icons.Default.ContentCopy,
                    contentDescription = "Copy to clipboard",
                    tint = copyIconTint,
                )
            }
        }
    }
}

/**
 * Section container with a small grey title above its content. Used to group
 * rows into labeled sub-sections.
 */
@Composable
fun DebugSection(
    title: String,
    content: @Composable () -> Unit,
) {
    // Only the title's bottom padding separates it from the content, and the Column adds no extra
    // spacing.
    Column {
        Text(
            text = title,
            modifier = Modifier.padding(bottom = DebugTheme.mediumGaps),
            color = DebugTheme.monochromePlus02,
            fontSize = DebugTheme.fontSizeSmall,
            fontWeight = FontWeight.SemiBold,
        )
        // Everything the lambda emits is stacked vertically by the enclosing Column, below the
        // title.
        content()
    }
}

/**
 * Generic card wrapper for grouping contextual info inside a debug panel.
 */
@Composable
fun InfoCard(
    content: @Composable () -> Unit,
) {
    // The corner radius comes from the smallGaps spacing token, and the 1dp rowBorder outline
    // matches DebugHorizontalDivider.
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(DebugTheme.smallGaps),
        colors = CardDefaults.cardColors(containerColor = DebugTheme.rowBackground),
        border = BorderStroke(1.dp, DebugTheme.rowBorder),
    ) {
        // Card lays out its content in a column, so multiple rows passed in stack top to bottom.
        content()
    }
}

/**
 * Row with a title and an optional trailing icon shown when [showAccessory] is set.
 */
@Composable
fun SelectableRow(
    title: String,
    modifier: Modifier = Modifier,
    showAccessory: Boolean = false,
) {
    // The caller's modifier is applied outermost, so a clickable or similar modifier covers the
    // whole padded, full-width row, background included.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(
                color = DebugTheme.rowBackground,
                shape = RectangleShape,
            )
            .padding(DebugTheme.mediumGaps),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) makes the title take all the width the icon does not need, keeping the
        // chevron pinned to the end while long titles are ellipsized.
        Text(
            text = title,
            modifier = Modifier.weight(1f),
            color = DebugTheme.monochromePlus05,
            fontSize = DebugTheme.fontSizeMedium,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
        // When false, no icon is emitted and the weighted title fills the whole row.
        if (showAccessory) {
            // A null contentDescription marks the chevron as decorative, so screen readers skip
            // it.
            Icon(
                imageVector = Icons.Default.ChevronRight,
                contentDescription = null,
                modifier = Modifier.size(18.dp),
                tint = DebugTheme.monochromePlus02,
            )
        }
    }
}
