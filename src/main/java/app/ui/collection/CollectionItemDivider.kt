package app.ui.collection

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.model.article.DividerOrientation
import app.model.article.ItemDividerStyle
import app.ui.theme.AppTheme

/**
 * The rule above a collection item: a SHORT style draws it at the theme's short divider width, a
 * FULL one across the item, in the theme's divider colour and thickness; a VERTICAL one stands
 * between two cards of a row, as tall as its modifier makes it.
 */
@Composable
fun CollectionItemDivider(
    modifier: Modifier = Modifier,
    dividerStyle: ItemDividerStyle = ItemDividerStyle.FULL,
    orientation: DividerOrientation = DividerOrientation.HORIZONTAL,
) {
    if (orientation == DividerOrientation.VERTICAL) {
        VerticalDivider(modifier, AppTheme.dimen.sizes.dividerThickness, AppTheme.colors.divider.primary)
        return
    }
    val sizedModifier = if (dividerStyle == ItemDividerStyle.SHORT) {
        modifier.width(AppTheme.dimen.sizes.shortDividerWidth)
    } else {
        modifier.fillMaxWidth()
    }
    HorizontalDivider(sizedModifier, AppTheme.dimen.sizes.dividerThickness, AppTheme.colors.divider.primary)
}
