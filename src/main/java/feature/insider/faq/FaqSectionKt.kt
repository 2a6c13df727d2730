/*
 * Shows a list of expandable FAQ entries below a thin divider, with spacing chosen by an integer
 * variant. The variant is turned into one top spacing and one horizontal padding. The divider and
 * the list both use that same horizontal padding, so their edges line up. Toggle callbacks pass
 * straight through to ExpandableSection.
 */
package feature.insider.faq

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.compose.HorizontalDivider
import app.ui.expandable.ExpandableSection
import app.ui.expandable.ExpandableSectionData
import app.ui.theme.AppTheme
import app.windowsize.ArticleIdSets

@Composable
fun FaqSection(
    faqs: List<ExpandableSectionData>,
    variant: Int,
    modifier: Modifier = Modifier,
    onToggle: (Boolean, Int) -> Unit = { _, _ -> },
) {
    val ids = ArticleIdSets.ids

    // Variant 1 gives xLarge top spacing and medium sides, and variant 2 gives xxLarge top spacing
    // and medium sides. Any other value, including 0 or a negative number, gives large top spacing
    // and small sides.
    val (topSpacing, horizontalPadding) = when (variant) {
        1 -> AppTheme.dimen.base.spacing.xLarge to AppTheme.dimen.base.spacing.medium
        2 -> AppTheme.dimen.base.spacing.xxLarge to AppTheme.dimen.base.spacing.medium
        else -> AppTheme.dimen.base.spacing.large to AppTheme.dimen.base.spacing.small
    }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Bottom padding is zero so the list sits directly under the divider.
        HorizontalDivider(
            modifier = Modifier.padding(
                start = horizontalPadding,
                top = topSpacing,
                end = horizontalPadding,
                bottom = 0.dp
            ),
            thickness = AppTheme.dimen.divider.thickness,
            color = AppTheme.colors.border.divider
        )

        ExpandableSection(
            data = faqs,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = horizontalPadding),
            onToggle = onToggle
        )
    }
}
