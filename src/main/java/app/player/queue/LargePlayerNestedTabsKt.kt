/*
 * Draws the large player's tab strip, with one tab for each entry in the given list and a
 * full-width divider line beneath the strip. LargePlayerNestedTabs walks the list and, for each
 * entry, passes a label, a selected flag and a click callback to the private per-tab composable.
 * Each tab draws its label above an indicator bar, and both take their colours from the selected
 * flag. The caller owns the selected tab, so a click only reports the tab and the caller must pass
 * back the new selection. The preview shows two tabs with Queue selected.
 */
package app.player.queue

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
import app.player.state.PlayerTab as LargePlayerTab
import app.theme.ThemeAccessor as LiskovTheme
import app.ui.theme.LiskovThemePreview
import app.theme.TypographyTheme
import app.typography.Tier1Two
import app.ui.text2.LiskovText
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * The column is as wide as its widest child, which is the label, so the indicator bar below it
 * (fillMaxWidth) spans exactly the label's width.
 */
@Composable
private fun LargePlayerNestedTab(
    label: String,
    selected: Boolean,
    onClick: () -> Unit,
    testTag: String,
    modifier: Modifier = Modifier
) {
    // Kept across recompositions so that the press and ripple state of this tab is not lost when
    // it redraws.
    val interactionSource = remember { MutableInteractionSource() }
    Column(
        modifier =
            modifier
                .width(IntrinsicSize.Max)
                .testTag(testTag)
                .semantics(mergeDescendants = false) {
                    // Exposes the selected state to accessibility services and tests, which also
                    // see the tab through the Role.Tab given to clickable.
                    this.selected = selected
                }
                .clickable(
                    interactionSource = interactionSource,
                    indication =
                        ripple(
                            bounded = true,
                            color = LiskovTheme.colors.interaction.ripple
                        ),
                    role = Role.Tab,
                    onClick = onClick
                ),
        horizontalAlignment = Alignment.Start
    ) {
        // The selected tab's label uses the primary text colour and the other tabs use the
        // secondary colour.
        LiskovText(
            text = AnnotatedString(label),
            typeScale = Tier1Two,
            style = TypographyTheme.primarySansLf.label,
            color =
                if (selected) {
                    LiskovTheme.colors.player.textPrimary
                } else {
                    LiskovTheme.colors.player.textSecondary
                }
        )

        // Sets the vertical gap between the label and the indicator bar.
        androidx.compose.foundation.layout.Spacer(
            modifier = Modifier.height(LiskovTheme.dimen.layout.spacing.labelIndicatorGap)
        )

        // The bar is always laid out, and when the tab is not selected it is painted in the
        // background colour, so the tab's height does not change when the selection moves.
        Box(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .height(LiskovTheme.dimen.layout.tabIndicatorHeight)
                    .background(
                        color =
                            if (selected) {
                                LiskovTheme.colors.player.accent
                            } else {
                                LiskovTheme.colors.player.background
                            },
                        shape = RectangleShape
                    )
        )
    }
}

/**
 * Stateless: a tab click calls onTabSelected, and the highlight changes only when the caller
 * passes a new selectedTab.
 */
@Composable
fun LargePlayerNestedTabs(
    tabs: ImmutableList<LargePlayerTab>,
    selectedTab: LargePlayerTab,
    onTabSelected: (LargePlayerTab) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier =
            modifier
                .fillMaxWidth()
                .background(
                    color = LiskovTheme.colors.player.background,
                    shape = RectangleShape
                )
                .padding(top = LiskovTheme.dimen.layout.spacing.tabsTopPadding)
    ) {
        // Centres the tabs horizontally and aligns them at the bottom, so the indicator bars of
        // all tabs share one baseline above the divider.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Bottom
        ) {
            // Puts a gap only between neighbouring tabs. With two tabs there is one gap and
            // nothing before the first or after the last.
            tabs.forEachIndexed { index, tab ->
                if (index > 0) {
                    Spacer(modifier = Modifier.width(LiskovTheme.dimen.layout.spacing.tabGap))
                }

                LargePlayerNestedTab(
                    label = stringResource(tab.labelRes),
                    selected = selectedTab == tab,
                    onClick = { onTabSelected(tab) },
                    testTag =
                        when (tab) {
                            LargePlayerTab.Queue -> "large-player-queue-tab"
                            LargePlayerTab.Chapters -> "large-player-chapters-tab"
                        }
                )
            }
        }

        // Draws the divider line along the bottom of the strip, across the full width.
        Box(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .height(LiskovTheme.dimen.layout.dividerHeight)
                    .background(
                        color = LiskovTheme.colors.player.divider,
                        shape = RectangleShape
                    )
        )
    }
}

@Composable
private fun LargePlayerNestedTabsPreview() {
    LiskovThemePreview {
        LargePlayerNestedTabs(
            tabs = persistentListOf(LargePlayerTab.Queue, LargePlayerTab.Chapters),
            selectedTab = LargePlayerTab.Queue,
            onTabSelected = {},
            modifier = Modifier.padding(LiskovTheme.dimen.layout.spacing.labelIndicatorGap)
        )
    }
}
