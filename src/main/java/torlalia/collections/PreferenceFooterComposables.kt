package torlalia.collections

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import com.priraro.lamarr.R
import app.ui.text2.LiskovText
import app.typography.Tier1Two
import resources.stringResource
import app.brush.RubricActions
import androidx.compose.ui.text.AnnotatedString
import app.ui.theme.AppTypography

/**
 * Each lambda is stored once in a val, so every composition passes the same instance as button
 * content.
 */
internal object PreferenceFooterComposables {

	internal val turnOffAllButtonLambda: @Composable ColumnScope.() -> Unit = {
		LiskovText(
			textModel = AnnotatedString(
				stringResource(R.string.turn_off_all_push_notifications)
			),
			style = AppTypography.primarySansLf.buttonStyle,
			rubric = RubricActions.NormalRubric(3),
			color = Tier1Two
		)
	}
}
