/*
 * Draws the large player's tab bar: a centered row of labeled tabs above a full-width divider,
 * where each tab shows a colored underline when it matches the selected tab. LargePlayerNestedTabs
 * lays out the row and gives each tab its title, selection flag, click callback and test tag.
 * LargePlayerNestedTab draws one label with its indicator.
 */
package app.player.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import app.collections.ContinuePlayingItemList
import app.player.state.PlayerTab
import app.ui.style.TextVariant
import app.ui.text2.LiskovText
import app.ui.theme.AppTheme
import app.ui.theme.AppTypography
import app.ui.theme.LiskovThemePreview

/**
 * This composable holds no state. A click only reports the tab through onTabSelected, and the
 * highlight moves only when the caller recomposes with a new selectedTab.
 */
@Composable
public fun LargePlayerNestedTabs(
    tabs: ContinuePlayingItemList,
    selectedTab: PlayerTab,
    onTabSelected: (PlayerTab) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(AppTheme.colors.base.surface, RectangleShape)
            .padding(top = AppTheme.dimen.layout.spacing.tabBarTopPadding)
    ) {
        // Bottom alignment lines up the tabs' lower edges, so their indicators sit level just
        // above the divider even if tab heights differ.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Bottom
        ) {
            // A gap goes only between neighbouring tabs, so n tabs get n - 1 gaps. Two tabs give
            // one gap, and a single tab gets none.
            tabs.forEachIndexed { index, tab ->
                if (index > 0) {
                    Spacer(Modifier.width(AppTheme.dimen.layout.spacing.tabGap))
                }
                // Each tab is compared with selectedTab by equality, so a value listed twice in
                // tabs would be highlighted in both places.
                LargePlayerNestedTab(
                    title = stringResource(tab.titleRes),
                    selected = selectedTab == tab,
                    onClick = { onTabSelected(tab) },
                    testTag = when (tab) {
                        // The when has no else branch, so any new PlayerTab value needs its own
                        // test tag here before this compiles.
                        PlayerTab.Queue -> "large-player-queue-tab"
                        PlayerTab.Chapters -> "large-player-chapters-tab"
                    }
                )
            }
        }
        // Divider below the tab row
        Box(
            Modifier
                .fillMaxWidth()
                .height(AppTheme.dimen.layout.dividerHeight)
                .background(AppTheme.colors.base.divider, RectangleShape)
        )
    }
}

/**
 * Previews a single selected tab rather than the whole bar, wrapped in the preview theme.
 */
@Composable
private fun LargePlayerNestedTabsPreview() {
    LiskovThemePreview {
        LargePlayerNestedTab(
            title = "Queue",
            selected = true,
            onClick = {},
            testTag = "large-player-queue-tab"
        )
    }
}

@Composable
private fun LargePlayerNestedTab(
    title: String,
    selected: Boolean,
    onClick: () -> Unit,
    testTag: String,
    modifier: Modifier = Modifier
) {
    // Remembered so that the same interaction source, and its ripple state, survives
    // recomposition.
    val interactionSource = remember { MutableInteractionSource() }
    // IntrinsicSize.Max makes the column as wide as its widest child, the label, so the
    // indicator's fillMaxWidth matches the label instead of stretching across the row. The
    // selected semantics and Role.Tab let accessibility services announce this as a tab and say
    // whether it is chosen.
    Column(
        modifier = modifier
            .width(IntrinsicSize.Max)
            .testTag(testTag)
            .semantics { this.selected = selected }
            .clickable(
                interactionSource = interactionSource,
                indication = ripple(bounded = true, color = AppTheme.colors.interaction.ripple),
                role = Role.Tab,
                onClick = onClick
            ),
        horizontalAlignment = Alignment.Start
    ) {
        // Selected labels use the primary text color and unselected ones the secondary color.
        LiskovText(
            AnnotatedString(title),
            TextVariant.Label,
            style = AppTypography.primarySansLf.label,
            color = if (selected) AppTheme.colors.base.textPrimary else AppTheme.colors.base.textSecondary
        )
        // When the tab is unselected, the indicator is painted in the surface color rather than
        // removed. It keeps its height, so switching tabs does not shift the layout.
        Spacer(Modifier.height(AppTheme.dimen.layout.spacing.labelIndicatorGap))
        // Selection indicator under the label
        Box(
            Modifier
                .fillMaxWidth()
                .height(AppTheme.dimen.layout.indicatorHeight)
                .background(
                    if (selected) AppTheme.colors.base.accent else AppTheme.colors.base.surface,
                    RectangleShape
                )
        )
    }
}
