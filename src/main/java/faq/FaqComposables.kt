/*
 * Draws a column with a themed divider above an expandable list of question entries, taking its
 * top padding and side insets from theme spacing according to an integer variant. Both children
 * get the same side inset. Expand and collapse events from the list go straight to the caller's
 * callback.
 */
package faq

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import app.ui.expandable.ExpandableSection
import app.ui.expandable.ExpandableSectionData
import androidx.compose.material3.HorizontalDivider
import androidx.compose.ui.Modifier
import app.theme.ThemeAccessor
import androidx.compose.ui.unit.Dp

@Composable
fun FaqSection(
    faqs: List<ExpandableSectionData>,
    variant: Int,
    modifier: Modifier = Modifier,
    onToggle: (isExpanded: Boolean, index: Int) -> Unit = { _, _ -> },
) {
    // Top padding and horizontal spacing depend on the layout variant.
    val padding: Dp
    val spacing: Dp
    // Variant 1 gives xLarge top and medium sides, 2 gives xxLarge top and medium sides, and any
    // other value, such as 0, falls back to large top and small sides.
    when (variant) {
        1 -> {
            padding = ThemeAccessor.dimen.layout.spacing.xLarge
            spacing = ThemeAccessor.dimen.layout.spacing.medium
        }
        2 -> {
            padding = ThemeAccessor.dimen.layout.spacing.xxLarge
            spacing = ThemeAccessor.dimen.layout.spacing.medium
        }
        else -> {
            padding = ThemeAccessor.dimen.layout.spacing.large
            spacing = ThemeAccessor.dimen.layout.spacing.small
        }
    }

    Column(modifier = modifier) {
        HorizontalDivider(
            modifier = Modifier.padding(start = spacing, top = padding, end = spacing),
            thickness = ThemeAccessor.dimen.line.thickness,
            color = ThemeAccessor.colors.line.divider
        )

        ExpandableSection(
            expandableSectionList = faqs,
            modifier = Modifier.fillMaxWidth()
                .padding(horizontal = spacing),
            onExpandedChange = onToggle,
        )
    }
}
