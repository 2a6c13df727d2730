/*
 * Holds two shared composable lambdas for a tab row: a divider spaced by the theme's tab-row
 * token, and an indicator that draws nothing.
 */
package app.lifecycle3

import androidx.compose.material3.TabPosition
import androidx.compose.runtime.Composable
import app.tabs.SpacedTabDivider
import app.theme.LiskovThemeTokens

object ForYouComposableSingletons {
    @JvmField
    val tabDivider: @Composable () -> Unit = {
        SpacedTabDivider(spacing = LiskovThemeTokens.dimen.components.tabRow.dividerSpacing)
    }

    @JvmField
    val emptyIndicator: @Composable (List<TabPosition>) -> Unit = { }
}
