/*
 * Renders a centred text button that reports PreferenceUiAction.TurnOffAllNotifications through
 * the caller's onUIAction callback when clicked. Colours, corner radius and height come from
 * AppTheme, and horizontal padding from AppDimens. The label is the shared lambda in
 * PreferenceFooterComposables.
 */
package torlalia.collections

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import bravovel.PreferenceUiAction
import androidx.compose.foundation.shape.RoundedCornerShape as RoundedCornerShapeDp
import app.compose.text.BaseTextButton
import app.ui.theme.AppDimens
import app.ui.theme.AppTheme

/**
 * isEnabled is passed unchanged as the button's enabled flag.
 */
@Composable
internal fun PreferenceFooter(
	isEnabled: Boolean,
	onUIAction: (PreferenceUiAction) -> Unit,
	modifier: Modifier = Modifier
) {
	Box(
		modifier = modifier,
		contentAlignment = Alignment.Center
	) {
		// The caller's modifier sizes only the surrounding Box; the button builds its own Modifier
		// with the theme height.
		BaseTextButton(
			colors = AppTheme.colors.textButton,
			onClick = { onUIAction(PreferenceUiAction.TurnOffAllNotifications) },
			shape = RoundedCornerShapeDp(AppTheme.dimen.cornerRadius.button),
			modifier = Modifier.height(AppTheme.dimen.sizes.buttonHeight),
			paddingValues = PaddingValues(horizontal = AppDimens.buttonHorizontalPadding),
			enabled = isEnabled,
			content = PreferenceFooterComposables.turnOffAllButtonLambda
		)
	}
}
