/*
 * Renders a full-width header row that opens and closes a content section when tapped. The open
 * flag lives in remembered local state, so each instance keeps its own toggle across
 * recompositions and reads initialExpanded only on first composition. The header shows an optional
 * status icon, a title tinted by that status, and a chevron whose rotation animates with the flag.
 * animateContentSize on the outer column smooths the height change as the content appears or
 * disappears.
 */
package com.amplitude.android.engagement.ui.debug

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.amplitude.android.engagement.types.DebugStatus
import com.amplitude.android.engagement.ui.theme.DebugTheme

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.animateFloatAsState

/**
 * Passing null for status hides the leading icon and gives the title a neutral color. The default
 * shows the success status.
 */
@Composable
fun CollapsibleRow(
    title: String,
    status: DebugStatus? = DebugStatus.SUCCESS,
    initialExpanded: Boolean = false,
    content: @Composable () -> Unit,
) {
    var expanded by remember { mutableStateOf(initialExpanded) }
    // Animates between 0 and 180 degrees, so the down arrow points up while expanded.
    val rotation by animateFloatAsState(
        targetValue = if (expanded) 180f else 0f,
        label = "chevron_rotation",
    )

    Column(
        modifier = Modifier.fillMaxWidth().animateContentSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // clickable comes before padding, so taps anywhere in the padded header toggle the
        // section, not only taps on its children.
        Row(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .background(
                        color = DebugTheme.rowBackground,
                        shape = RectangleShape,
                    )
                    .clickable { expanded = !expanded }
                    .padding(DebugTheme.mediumGaps),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            if (status != null) {
                Icon(
                    imageVector = status.icon,
                    contentDescription = status.name,
                    modifier = Modifier.size(20.dp),
                    tint = status.color,
                )
                // The gap is added only together with the icon, so a null status leaves no leading
                // space before the title.
                Spacer(modifier = Modifier.width(DebugTheme.smallGaps))
            }

            val textColor = status?.color ?: DebugTheme.monochromePlus05
            // weight(1f) gives the title all leftover width, which pushes the chevron to the far
            // end of the row.
            Text(
                text = title,
                modifier = Modifier.weight(1f),
                color = textColor,
                fontSize = DebugTheme.fontSizeMedium,
                fontWeight = FontWeight.Medium,
            )

            Icon(
                imageVector = Icons.Filled.KeyboardArrowDown,
                contentDescription = if (expanded) "Collapse" else "Expand",
                modifier =
                    Modifier
                        .size(20.dp)
                        .rotate(rotation),
                tint = DebugTheme.monochromePlus05,
            )
        }

        // Content is composed only while expanded. Collapsing removes it from composition, so
        // state held inside it is lost unless it is kept elsewhere.
        if (expanded) {
            Column(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .background(
                            color = DebugTheme.rowBackground,
                            shape = RectangleShape,
                        )
                        .padding(horizontal = DebugTheme.mediumGaps)
                        .padding(bottom = DebugTheme.mediumGaps),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                content()
            }
        }
    }
}
