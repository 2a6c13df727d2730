/*
 * Builds a button-anchored dropdown menu. The public composable owns the open/closed flag and
 * shows a primary button whose click opens the menu. It passes the flag and a setter to the
 * private composable, which draws the Material3 DropdownMenu. Each row shows an optional icon and
 * its text, runs the item's callback and then closes the menu. A dismiss request outside the menu
 * closes it through the same setter.
 */
package compose.dropdownmenu

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.RippleConfiguration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.isSpecified
import app.ui.compose2.LiskovIconButtons as ButtonStyles
import app.compose.LiskovDropdownMenuItem
import app.ui.text2.LiskovText
import app.ui.theme.AppDimens
import app.ui.theme.AppTheme
import app.ui.theme.AppTypography as AppTypography2
import app.ui.theme.AppTypography as Defaults
import androidx.compose.ui.text.AnnotatedString as PlainText

/**
 * The menu never closes itself here; closing only happens when DropdownMenuComponent calls
 * onExpandedChange(false). The width parameter is forwarded as the menu's horizontal offset, not
 * as a size.
 */
@Composable
fun LiskovDropdownMenu(
    anchorIcon: @Composable () -> Unit,
    menuItems: List<LiskovDropdownMenuItem>,
    modifier: Modifier = Modifier,
    expandedAnchorIcon: (@Composable () -> Unit)? = null,
    enabled: Boolean = true,
    width: Dp = Dp.Unspecified
) {
    // remember keeps the flag across recompositions, but it starts over as closed if this
    // composable leaves composition.
    var expanded by remember { mutableStateOf(false) }
    // While the menu is open, the expanded icon replaces the anchor icon if one is given.
    val anchorToUse = if (expanded && expandedAnchorIcon != null) expandedAnchorIcon else anchorIcon

    Box(
       modifier = modifier
    ) {
        // The click only ever sets expanded to true, so pressing the button while the menu is open
        // does not toggle it shut.
        ButtonStyles.Primary(
            anchorToUse,
            onClick = { expanded = true },
            enabled = enabled,
        )

        DropdownMenuComponent(
            items = menuItems,
            expanded = expanded,
            onExpandedChange = { expanded = it },
            width = width
        )
    }
}

/**
 * The menu is stateless: it shows whatever expanded it is given and reports every close through
 * onExpandedChange.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun DropdownMenuComponent(
    onExpandedChange: (Boolean) -> Unit,
    items: List<LiskovDropdownMenuItem>,
    width: Dp = Dp.Unspecified,
    expanded: Boolean = false
) {
    DropdownMenu(
        expanded = expanded,
        onDismissRequest = { onExpandedChange(false) },
        modifier = Modifier
            .background(AppTheme.colors.menu.background, RectangleShape),
        // Horizontal offset from the caller, fixed vertical gap below the anchor.
        offset = DpOffset(if (width.isSpecified) width else Dp(0f), AppDimens.menuSpacing),
    ) {
        // The index is kept only for the divider check after each item.
        items.forEachIndexed { index, item ->
            CompositionLocalProvider(
                LocalRippleConfiguration provides RippleConfiguration(
                    color = AppTheme.colors.ripple.color
                )
            ) {
                DropdownMenuItem(
                    text = {
                        Row(
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically,
                            modifier = Modifier
                        ) {
                            // The spacer is added only alongside an icon, so text-only items begin
                            // flush at the start of the row.
                            item.icon?.let { icon ->
                                CompositionLocalProvider(
                                    LocalContentColor provides AppTheme.colors.text.primary
                                ) {
                                    icon()
                                }
                                Spacer(modifier = Modifier.width(AppDimens.iconSpacing))
                            }

                            LiskovText(
                                text = PlainText(item.text),
                                style = Defaults.body,
                                fontFamily = AppTypography2.sansTextRegular.fontFamily,
                                color = AppTheme.colors.text.primary
                            )
                        }
                    },
                    onClick = {
                        item.onClick()
                        onExpandedChange(false)
                    }

                )
            }
            // Dividers go only between items. With three items, dividers follow indexes 0 and 1
            // but not 2. One item gets no divider, and an empty list draws nothing.
            if (index < items.size - 1) {
                HorizontalDivider(
                    modifier = Modifier.padding(
                        vertical = AppDimens.menuSpacing
                    ),
                    color = AppTheme.colors.menu.divider
                )
            }
        }
    }
}
