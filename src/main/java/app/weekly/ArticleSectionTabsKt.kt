/*
 * Draws a horizontally scrollable row of section chips between two small spacers, with a
 * full-width divider underneath. Tapping a chip passes that section's list index to onTabSelected.
 * Each Tab wrapper has an empty onClick and shares one TabInteractionFilter, which never emits
 * interactions, so only the chip's clickable Surface handles clicks. The indicator and divider
 * slots are empty, so the selected section is shown only by chip colours. A preview renders four
 * sample sections with the first one selected.
 */
package app.weekly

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
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.tooling.preview.Preview
import com.priraro.liskov.core.model.PrintSection
import app.ui.theme.LiskovTheme
import app.ui.theme.LiskovTheme as LiskovThemeBase

@Composable
fun ArticleSectionTabs(
    articleSections: List<PrintSection>,
    selectedIndex: Int?,
    onTabSelected: (Int) -> Unit,
    modifier: Modifier = Modifier,
) {
    // remember keeps a single filter across recompositions, and every Tab in the row shares it, so
    // the tabs' own press interactions are never observed.
    val tabInteraction = remember { TabInteractionFilter() }
    Column(
        modifier = modifier.background(LiskovThemeBase.colors.base.background),
    ) {
        Spacer(
            modifier = Modifier.height(LiskovThemeBase.dimen.layout.spacing.small),
        )
        // A null selectedIndex scrolls the row as if index 0 were selected, but no chip is
        // highlighted, because isSelected compares each index against null. For example, with null
        // the first tab stays in view and all four preview chips use the unselected colours.
        ScrollableTabRow(
            selectedTabIndex = selectedIndex ?: 0,
            containerColor = LiskovThemeBase.colors.base.background,
            edgePadding = LiskovThemeBase.dimen.layout.spacing.small,
            indicator = tabIndicator,
            divider = {},
        ) {
            articleSections.forEachIndexed { index, section ->
                val isSelected = selectedIndex == index
                Tab(
                    selected = isSelected,
                    // Selection is handled by the chip inside the tab.
                    onClick = {},
                    interactionSource = tabInteraction,
                ) {
                    // The callback reports the position in articleSections, not the section's id,
                    // so the caller must map it back through the same list.
                    ArticleSectionChipContent(
                        title = section.title,
                        isSelected = isSelected,
                        onClick = { onTabSelected(index) },
                        modifier = Modifier.padding(LiskovThemeBase.dimen.layout.spacing.small),
                    )
                }
            }
        }
        Spacer(
            modifier = Modifier.height(LiskovThemeBase.dimen.layout.spacing.small),
        )
        HorizontalDivider(
            modifier = Modifier.fillMaxWidth(),
            thickness = LiskovThemeBase.dimen.layout.spacing.extraSmall,
            color = LiskovThemeBase.colors.base.divider,
        )
    }
}

/**
 * The empty lambda means no underline or marker is drawn under the selected tab.
 */
val tabIndicator: @Composable (tabPositions: List<TabPosition>) -> Unit =
    {}

@OptIn(ExperimentalComposeUiApi::class)
@Composable
private fun ArticleSectionChipContent(
    title: String,
    isSelected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Background and content colours come from the same isSelected flag, so a selected chip swaps
    // both together.
    val containerColor =
        if (isSelected) LiskovThemeBase.colors.base.selectedBackground else LiskovThemeBase.colors.base.background
    val contentColor =
        if (isSelected) LiskovThemeBase.colors.base.selectedText else LiskovThemeBase.colors.base.unselectedText
    val chipShape = MaterialTheme.shapes.large
    // Clipping to the chip shape before clickable keeps the click feedback inside the rounded
    // outline.
    Surface(
        shape = chipShape,
        color = containerColor,
        contentColor = contentColor,
        modifier = modifier
            .clip(MaterialTheme.shapes.large)
            .clickable { onClick() },
    ) {
        // testTagsAsResourceId exposes the "quick-links" tag as a resource id for UI automation,
        // and every chip carries the same tag.
        Text(
            text = title,
            style = LiskovThemeBase.typography.sansBoldStyle,
            color = if (isSelected) LiskovThemeBase.colors.base.selectedText else LiskovThemeBase.colors.base.unselectedText,
            fontSize = LiskovThemeBase.textSize.fontSizeSmall,
            modifier = Modifier
                .semantics { testTagsAsResourceId = true }
                .testTag("quick-links")
                .padding(
                    horizontal = LiskovThemeBase.dimen.layout.spacing.large,
                    vertical = LiskovThemeBase.dimen.layout.spacing.medium,
                ),
        )
    }
}

@Preview
@Composable
private fun ArticleSectionPreview() {
    LiskovTheme {
        ArticleSectionTabs(
            articleSections = sections,
            selectedIndex = 0,
            onTabSelected = {},
        )
    }
}

/**
 * Sample sections used by the preview, where id and title are the two constructor values.
 */
val sections = listOf(
    PrintSection("id_1", "The world this week"),
    PrintSection("id_2", "The World Ahead"),
    PrintSection("id_3", "Leaders"),
    PrintSection("id_4", "Letters"),
)
