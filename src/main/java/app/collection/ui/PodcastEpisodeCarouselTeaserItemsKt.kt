/*
 * Three composables draw full-width strips that all share the height ChapterState.height. One
 * strip is base-coloured with a thin divider on its top edge. Another shows that same strip inside
 * the INSIDER theme variant. The last is a placeholder strip outlined by a border in the given
 * shape.
 */
package app.collection.ui

import app.ui.theme.ThemeVariant
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import app.ui.theme.AppDimens
import app.ui.theme.AppTheme
import app.ui.theme.LiskovTheme

@Composable
public fun dividerContent(): Unit {
	val modifier = Modifier
		.fillMaxWidth()
		.height(ChapterState.height)
		.background(AppTheme.colors.surface.base, RectangleShape)
	Box(modifier = modifier) {
		// Aligned to TopCenter, the divider sits on the strip's top edge, and the rest of the
		// height stays base-coloured.
		HorizontalDivider(
			modifier = Modifier.align(Alignment.TopCenter),
			thickness = AppDimens.strokeWidth,
			color = AppTheme.colors.surface.divider,
		)
	}
}

@Composable
public fun themedContent(shape: Shape) {
	LiskovTheme(errorInfo = ThemeVariant.INSIDER) {
		dividerContent()
	}
}

@Composable
public fun shapeContent(shape: Shape) {
	val modifier = Modifier
		.fillMaxWidth()
		.height(ChapterState.height)
		.background(AppTheme.colors.surface.placeholder, RectangleShape)
		.border(AppDimens.strokeWidth, AppTheme.colors.line.regular, shape)
	Box(modifier = modifier)
}
