/*
 * Keeps the footer button's label as one stored composable lambda, so PreferenceFooter passes the
 * same instance on every call.
 */
package torlalia.collections

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.priraro.lamarr.R
import app.ui.text2.LiskovText
import app.typography.Tier1Two
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.AnnotatedString
import app.ui.theme.AppTypography

internal object PreferenceFooterComposables {

	/**
	 * The text is read from a string resource during composition. TextOverflow.Visible is passed
	 * instead of a clipping overflow.
	 */
	internal val turnOffAllButtonLambda: @Composable RowScope.() -> Unit = {
		LiskovText(
			text = AnnotatedString(
				stringResource(R.string.turn_off_all_push_notifications)
			),
			style = AppTypography.primarySansLf.buttonStyle,
			overflow = TextOverflow.Visible,
			typeScale = Tier1Two
		)
	}
}
