/*
 * Renders a horizontally scrolling row of pill-shaped chips, one per print section, with a spacer
 * above and below and a full-width divider at the bottom. ArticleSectionTabs wraps each
 * PrintSection in a Tab whose content is a chip. The chip's own click, not the Tab's, reports the
 * index back through onTabSelected. The caller owns the selection: it passes selectedIndex and
 * must recompose with the new value for the highlight to move.
 */
package app.coroutine4

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Surface
import androidx.compose.material3.Tab
import androidx.compose.material3.TabPosition
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId

import app.ui.theme.AppTheme
import app.ui.theme.LiskovTheme

import com.priraro.liskov.core.model.PrintSection

/**
 * Draws nothing, so the row has no underline and the selected tab is shown only by its chip
 * colours.
 */
private val tabIndicator: @Composable (List<TabPosition>) -> Unit = {}

/**
 * Sample sections that the preview below feeds to the tabs.
 */
val sections = listOf(
    PrintSection("id_1", "The world this week"),
    PrintSection("id_2", "The World Ahead"),
    PrintSection("id_3", "Leaders"),
    PrintSection("id_4", "Letters")
)

@OptIn(ExperimentalComposeUiApi::class)
@Composable
private fun ArticleSectionChipContent(
    title: String,
    isSelected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Selected chips get an accent fill with onAccent text, and unselected chips get a background
    // fill with onBackground text.
    val containerColor = if (isSelected) AppTheme.colors.palette.accent else AppTheme.colors.palette.background
    val contentColor = if (isSelected) AppTheme.colors.palette.onAccent else AppTheme.colors.palette.onBackground
    // Clip comes before clickable, so the ripple and the touch area follow the large rounded
    // shape.
    Surface(
        modifier = modifier
            .clip(MaterialTheme.shapes.large)
            .clickable { onClick() },
        color = containerColor,
        contentColor = contentColor,
        shape = MaterialTheme.shapes.large
    ) {
        // testTagsAsResourceId exposes the "quick-links" tag as a resource id, so UI automation
        // outside Compose can find each chip label.
        Text(
            modifier = Modifier
                .semantics { testTagsAsResourceId = true }
                .testTag("quick-links")
                .padding(
                    horizontal = AppTheme.dimen.spacing.medium.chipHorizontal,
                    vertical = AppTheme.dimen.spacing.medium.chipVertical
                ),
            text = title,
            color = if (isSelected) AppTheme.colors.palette.onAccent else AppTheme.colors.palette.onBackground,
            fontSize = AppTheme.textSize.chipLabel,
            style = AppTheme.typography.sansTextRegular
        )
    }
}

@Composable
fun ArticleSectionTabs(
    articleSections: List<PrintSection>,
    selectedIndex: Int?,
    onTabSelected: (Int) -> Unit,
    modifier: Modifier = Modifier
) {
    // A single interaction source is created once and shared by every Tab in the row.
    val interactionSource = remember { TabInteractionSource() }

    Column(
        modifier = modifier.background(AppTheme.colors.palette.background, RectangleShape)
    ) {
        Spacer(modifier = Modifier.height(AppTheme.dimen.spacing.medium.gap))

        // A null selectedIndex still positions the row as if index 0 were selected, but no chip is
        // highlighted because index == null never holds. For example, null with four sections
        // gives four unselected chips.
        ScrollableTabRow(
            selectedTabIndex = selectedIndex ?: 0,
            containerColor = AppTheme.colors.palette.background,
            edgePadding = AppTheme.dimen.spacing.medium.gap,
            indicator = tabIndicator,
            divider = {}
        ) {
            articleSections.forEachIndexed { index, section ->
                val isSelected = index == selectedIndex

                // The Tab's own onClick is empty, and taps are handled by the chip inside it.
                Tab(
                    selected = isSelected,
                    onClick = {},
                    interactionSource = interactionSource
                ) {
                    val title = section.title
                    // Keying the remembered lambda on index and onTabSelected keeps the same
                    // instance across recompositions until either changes. Tapping the chip at
                    // index 2 calls onTabSelected(2).
                    val onClick = remember(index, onTabSelected) { { onTabSelected(index) } }
                    ArticleSectionChipContent(
                        title = title,
                        isSelected = isSelected,
                        onClick = onClick,
                        modifier = Modifier.padding(AppTheme.dimen.spacing.medium.gap)
                    )
                }
            }
        }

        Spacer(modifier = Modifier.height(AppTheme.dimen.spacing.medium.gap))

        // Draws the full-width line below the lower spacer that separates the tabs from the
        // content beneath.
        HorizontalDivider(
            modifier = Modifier.fillMaxWidth(),
            thickness = AppTheme.dimen.spacing.medium.divider,
            color = AppTheme.colors.palette.divider
        )
    }
}

@Composable
private fun ArticleSectionPreview() {
    // Shows the sample sections with the first one selected and a callback that does nothing.
    LiskovTheme {
        ArticleSectionTabs(
            articleSections = sections,
            selectedIndex = 0,
            onTabSelected = {}
        )
    }
}
