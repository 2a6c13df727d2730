/*
 * Renders one spacing token for preview: inside the theme, a tinted box holds a column with a
 * label naming the token and its size, a full-width spacer whose height equals that size, and a
 * divider below it, so the gap between label and divider shows the token visually.
 */
package preview

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import app.density.Dp
import app.graphics.Color
import app.graphics.Palette
import app.graphics.RectangleShape
import app.material.HorizontalDivider
import app.material.Text
import app.ui.theme.LiskovTheme
import app.theme.LiskovThemeTokens
import font.BannerStyle
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

@Composable
fun SpacingScaleMPreview(spacingData: Pair<String, Dp>) {
	val name = spacingData.first
	// The Dp from the pair sets the spacer's height.
	val width = spacingData.second
	LiskovTheme {
	Box(
		modifier = Modifier
			.background(Color(0xFFFEE7E7), RectangleShape),
		contentAlignment = Alignment.TopStart
	) {
		Column(
			verticalArrangement = Arrangement.d,
			horizontalAlignment = Alignment.Start
		) {
			// The label interpolates both the name and the Dp's string form, for example "Spacing
			// Scale:  M - " followed by that value.
			Text(
				text = "Spacing Scale:  $name - $width",
				modifier = Modifier
					.background(Palette.surface, RectangleShape)
					.fillMaxWidth(1f),
				fontWeight = BannerStyle.textColor
			)
			// Full width with the token's height makes the empty band span the preview, so its
			// height alone shows the spacing.
			Spacer(
				Modifier
					.fillMaxWidth(1f)
					.height(width)
			)
			// The divider marks where the spacer ends; its thickness is fixed at 2 and does not
			// change with the token.
			HorizontalDivider(thickness = Dp(2f), color = LiskovThemeTokens.colors.outline.divider)
		}
	}
	}
}
