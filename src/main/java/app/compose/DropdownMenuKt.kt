/*
 * Builds a themed dropdown menu that opens from an icon button. LiskovDropdownMenu holds the
 * open/closed state and passes a dismiss callback down through renderDropdownMenuComponent,
 * renderMenuItems and renderMenuItem. Each of these closes the menu by calling that callback with
 * false. Items show an optional icon and a text, with a themed ripple color and dividers between
 * them.
 */
package app.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.isSpecified

import app.theme.ThemeAccessor
import app.theme.TextStyles
import app.theme.Dimens

import app.typography.Tier1Two

import app.ui.text2.LiskovText

import app.text.PlainText

import app.ui.compose2.LiskovIconButtons

@Composable
private fun renderMenuItemContent(item: LiskovDropdownMenuItem) {
	Row(verticalAlignment = Alignment.CenterVertically) {
		if (item.icon != null) {
			// The icon gets the primary content color through LocalContentColor, so icons that
			// read the content color match the item text.
			CompositionLocalProvider(LocalContentColor provides ThemeAccessor.colors.content.primary) {
				item.icon?.invoke()
			}
			Spacer(
				modifier = Modifier.width(Dimens.iconSpacing)
			)
		}
		LiskovText(
			PlainText(item.text),
			Tier1Two,
			style = TextStyles.body,
			color = ThemeAccessor.colors.content.primary
		)
	}
}
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun renderMenuItems(items: List<LiskovDropdownMenuItem>, onDismiss: (Boolean) -> Unit) {
	items.forEachIndexed { idx, item ->
		CompositionLocalProvider(
			LocalRippleConfiguration provides RippleConfiguration(color = ThemeAccessor.colors.interaction.pressed)
		) {
			renderMenuItem(item, onDismiss)
		}
		// Dividers only between items, not after the last one
		if (idx < items.size - 1) {
			// With three items, dividers follow indices 0 and 1 only, giving two dividers; the
			// vertical padding spaces each one from its neighbours.
			HorizontalDivider(
				modifier = Modifier.padding(
					vertical = Dimens.menuSpacing
				),
				color = ThemeAccessor.colors.menu.divider
			)
		}
	}
}
@Composable
private fun renderMenuItem(item: LiskovDropdownMenuItem, onDismiss: (Boolean) -> Unit) {
	// On click the menu is closed first, then the item's own action runs, both in the same click
	// handler.
	DropdownMenuItem(
		text = { renderMenuItemContent(item) },
		onClick = {
			onDismiss(false)
			item.onClick()
		}
	)
}
@Composable
private fun renderDropdownMenuComponent(onDismiss: (Boolean) -> Unit, items: List<LiskovDropdownMenuItem>, offsetX: Dp = Dp.Unspecified, expanded: Boolean = false) {
	val dropdownMenu: @Composable ColumnScope.() -> Unit = {
		renderMenuItems(items, onDismiss)
	}
	DropdownMenu(
		expanded = expanded,
		onDismissRequest = { onDismiss(false) },
		modifier = Modifier.background(ThemeAccessor.colors.menu.background, RectangleShape),
		offset = DpOffset(if (offsetX.isSpecified) offsetX else Dp(0f), Dimens.menuSpacing),
		content = dropdownMenu
	)
}
@Composable
fun LiskovDropdownMenu(
	anchorIcon: @Composable () -> Unit,
	menuItems: List<LiskovDropdownMenuItem>,
	modifier: Modifier = Modifier,
	expandedContent: @Composable (() -> Unit)? = null,
	isEnabled: Boolean = true,
	offsetX: Dp = Dp.Unspecified
) {
	// The state is remembered across recompositions and starts closed, so the menu is hidden until
	// the button is pressed.
	val expanded = remember { mutableStateOf(false) }
	// While the menu is open, the anchor shows the expanded content when one is given
	val icon = if (expanded.value && expandedContent != null) expandedContent else anchorIcon
	Box(modifier = modifier) {
		// The button only opens the menu; pressing it while open sets true again rather than
		// toggling, so closing happens only through onDismiss.
		LiskovIconButtons.Primary(icon, { expanded.value = true }, enabled = isEnabled)
		// onDismiss writes its argument straight into the expanded state; every caller in this
		// code passes false.
		renderDropdownMenuComponent(
			onDismiss = { expanded.value = it },
			items = menuItems,
			offsetX = offsetX,
			expanded = expanded.value
		)
	}
}
