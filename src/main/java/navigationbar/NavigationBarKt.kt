/*
 * Renders the app's bottom navigation bar in Compose. LiskovNavigationBar observes the bar's state
 * and the player's theme state, then hands a list of items and a label-to-badge-text map to
 * NavigationBarItems, which draws one Material 3 item per entry. The snapshot and preview entry
 * points feed that same function fixed data and no-op callbacks. Each icon goes through
 * NavigationRowIcon, which adds a persistent tooltip when the item carries one, and then through
 * navigationRowTooltipContent, which adds a badge when the label is a key in the badge map.
 */
package navigationbar

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.rememberTooltipState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.text2.LiskovText
import app.dispatch19.NavigationBarItem
import app.dispatch19.HomeNavViewModel as NavigationBarViewModel
import app.dispatch19.TabClicked
import com.airbnb.mvrx.compose.collectAsState
import app.player.ui2.PlayerViewModel
import app.ui.theme.AppTheme
import app.ui.theme.AppTypography
import app.ui.theme.LiskovTheme
import app.ui.theme.Spacing
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import tokens.TextTokens
import tooltip.LiskovTooltip
import tooltip.TooltipHandler
import tooltip.TooltipText
import util.contextTag
import util.toTagName

@Composable
fun LiskovNavigationBar(
    navigationBarViewModel: NavigationBarViewModel,
    playerViewModel: PlayerViewModel,
    modifier: Modifier = Modifier,
) {
    // Reading through the delegated State recomposes this function whenever the view model
    // publishes new items or badges; player holds only the themeState picked out of the player
    // view model.
    val state by navigationBarViewModel.state.collectAsState()
    val player by playerViewModel.collectAsState { it.themeModifier }
    val items = state.navigationBarItems
    val badges = state.badgedNavigationBarLabels.mapValues { it.value.toString() }
    // This one bound reference goes to every item's icon and is invoked from the tooltip effect in
    // NavigationRowIcon, not from clicks.
    val onNavigate: () -> Unit = navigationBarViewModel::onNavigate
    // The theme comes from the player's state, so every AppTheme color read further down follows
    // it.
    LiskovTheme(errorInfo = player) {
        NavigationBarItems(
            items,
            badges,
            { destinationId, navBarPageId -> navigationBarViewModel.dispatchAction(TabClicked(destinationId, navBarPageId, null)) },
            onNavigate,
            modifier,
        )
    }
}

@Composable
fun LiskovNavigationBarSnapshotContent(
    navBarItems: List<NavigationBarItem>,
    modifier: Modifier = Modifier,
    isDarkTheme: Boolean = false,
) {
    // Snapshots pin the theme with forceDark and pass no badges and empty callbacks, so no view
    // model is needed to render the bar.
    LiskovTheme(isDarkTheme = isDarkTheme, errorInfo = null) {
        NavigationBarItems(
            items = navBarItems,
            badges = emptyMap(),
            onItemClick = { _, _ -> },
            onNavigate = {},
            modifier = modifier,
        )
    }
}

@Composable
private fun NavigationBarItems(
    items: List<NavigationBarItem>,
    badges: Map<String, String>,
    onItemClick: (Int, String) -> Unit,
    onNavigate: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // For example, a 24 dp bottom inset gives a 104 dp bar, and with no inset it stays at 80 dp.
    NavigationBar(
        // The bar grows by the height of the system navigation bar inset.
        modifier = modifier.height(
            WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding() + 80.dp,
        ),
        containerColor = AppTheme.colors.base.background,
    ) {
        // NavigationBarItem is a RowScope extension; this inner Row supplies that scope and adds
        // horizontal Spacing.xSmall padding on both sides.
        Row(modifier = Modifier.padding(horizontal = Spacing.xSmall)) {
            items.forEach { item ->
                val iconRes = if (item.isSelected) item.iconSelectedResId else item.iconResId
                // The tag is the label run through toTagName with NavIconTooltip appended, and is
                // set through contextTag next to the item's own testTag.
                val tooltipTag = "${item.label.toTagName()}NavIconTooltip"
                // A click reports the item's destination, not the index in this list, together with
                // its page id.
                NavigationBarItem(
                    selected = item.isSelected,
                    onClick = { onItemClick(item.destinationId, item.navBarPageId) },
                    icon = {
                        navigationItemIconContent(badges, item, iconRes, onNavigate)
                    },
                    label = {
                        navigationItemLabelContent(item)
                    },
                    modifier = Modifier
                        .contextTag(LocalContext.current, tooltipTag)
                        .testTag(item.navBarPageId),
                    colors = NavigationBarItemDefaults.colors(
                        selectedIconColor = AppTheme.colors.navigationBar.selectedIcon,
                        unselectedIconColor = AppTheme.colors.navigationBar.unselectedIcon,
                        selectedTextColor = AppTheme.colors.navigationBar.selectedText,
                        unselectedTextColor = AppTheme.colors.navigationBar.unselectedText,
                        indicatorColor = AppTheme.colors.navigationBar.indicator,
                    ),
                )
            }
        }
    }
}

/**
 * A badge appears whenever the label is a key in the map, even if its text is empty. For example,
 * "Home" to "" gives a dot, while "Home" to "3" gives a badge reading 3.
 */
@Composable
private fun navigationItemIconContent(
    badges: Map<String, String>,
    item: NavigationBarItem,
    iconRes: Int,
    onNavigate: () -> Unit,
) = NavigationRowIcon(
    iconRes = iconRes,
    item = item,
    hasBadge = badges.containsKey(item.label),
    badgeText = badges[item.label],
    onNavigate = onNavigate,
)

@Composable
private fun navigationItemLabelContent(item: NavigationBarItem) = Column {
    // The gap above the label reuses Spacing.xSmall, the same value as the row's horizontal
    // padding.
    Spacer(Modifier.height(Spacing.xSmall))
    // A selected item gets the medium weight, and long labels are cut to one line with an
    // ellipsis.
    LiskovText(
        AnnotatedString(item.label),
        TextTokens.navigationLabel,
        style = if (item.isSelected) {
            AppTypography.sansMediumText
        } else {
            AppTypography.sansTextRegular
        },
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun NavigationRowIcon(
    iconRes: Int,
    item: NavigationBarItem,
    hasBadge: Boolean,
    onNavigate: () -> Unit,
    modifier: Modifier = Modifier,
    badgeText: String? = null,
) {
    // Copying the property into a local lets the null check smart-cast it for the title and
    // message reads below.
    val tooltip = item.tooltip
    if (tooltip != null) {
        // With initialIsVisible the tooltip is shown without a press, and isPersistent stops it
        // from hiding after a timeout.
        val tooltipState = rememberTooltipState(initialIsVisible = true, isPersistent = true)
        // The effect is keyed on the remembered state, so it runs once per state and not on every
        // recomposition; onNavigate runs only after show() returns.
        LaunchedEffect(tooltipState) {
            tooltipState.show()
            onNavigate()
        }
        val tooltipInfo = TooltipHandler(
            TooltipText(
                title = tooltip.title,
                body = tooltip.text,
            ),
        )
        LiskovTooltip(
            tooltipHandler = tooltipInfo,
            tooltipState = tooltipState,
        ) {
            // Both branches draw the same icon content, so a tooltip changes nothing about the
            // icon itself.
            navigationRowTooltipContent(iconRes, item, badgeText, hasBadge, modifier)
        }
    } else {
        navigationRowTooltipContent(iconRes, item, badgeText, hasBadge, modifier)
    }
}

@Composable
private fun navigationRowTooltipContent(
    iconRes: Int,
    item: NavigationBarItem,
    badgeText: String?,
    hasBadge: Boolean,
    modifier: Modifier,
) = if (hasBadge) {
    BadgedBox(badge = {
        badgeLabelContent(badgeText)
    }) {
        badgedIconContent(iconRes, item, modifier)
    }
} else {
    Icon(painterResource(id = iconRes), contentDescription = item.label, modifier = modifier)
}

@Composable
private fun badgeLabelContent(text: String?) = if (!text.isNullOrEmpty()) {
    Badge(
        modifier = Modifier.offset(3.dp, (-4).dp),
        containerColor = AppTheme.colors.badge.container,
        contentColor = AppTheme.colors.badge.content,
    ) {
        // The count is drawn at 11 sp with 2 dp of padding on each side.
        Text(
            text = text,
            modifier = Modifier.padding(horizontal = 2.dp),
            style = TextStyle(
                fontSize = 11.sp,
                fontWeight = FontWeight.Medium,
                fontStyle = FontStyle.Normal,
            ),
        )
    }
} else {
    // Without a badge text only a small dot is shown.
    Badge(
        modifier = Modifier.size(6.dp).offset(2.5.dp, (-2.5).dp),
        containerColor = AppTheme.colors.base.accent,
    )
}

/**
 * The modifier applies to the icon inside BadgedBox, not to the box, matching the icon in the
 * unbadged branch.
 */
@Composable
private fun badgedIconContent(iconRes: Int, item: NavigationBarItem, modifier: Modifier) =
    Icon(painterResource(id = iconRes), contentDescription = item.label, modifier = modifier)

@Composable
fun NavigationBarPreview() {
    LiskovTheme(errorInfo = null) {
        // With no items the bar draws only its background, still sized by the inset-plus-80 dp
        // height.
        NavigationBarItems(items = emptyList(), badges = emptyMap(), onItemClick = { _, _ -> }, onNavigate = {})
    }
}

@Composable
fun NavigationBarPreviewWithLabel() {
    LiskovTheme(errorInfo = null) {
        // The same empty arguments are passed by position, so this renders the same empty bar as
        // NavigationBarPreview.
        NavigationBarItems(
            emptyList(),
            emptyMap(),
            { _, _ -> },
            { },
        )
    }
}
