/*
 * Keeps header and button content as composable lambdas in one object, so each lambda is created
 * only once.
 */
package torlalia.collections

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import com.priraro.lamarr.R
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import ui.button.primary.TextOnlyPrimaryButtonContent

internal object PreferenceHeaderComposables {

	/**
	 * The empty callback and fixed flags make every use render the same header.
	 */
	internal val preferenceHeaderLambda: @Composable () -> Unit = {
		PreferenceHeader({}, false, true)
	}

	internal val dailyUpdatesHeaderLambda: @Composable () -> Unit = {
		PreferenceSectionHeader("Daily updates")
	}

	/**
	 * The receiver is ColumnScope, so this lambda can only be invoked from column-scoped content.
	 * Its label comes from a string resource.
	 */
	internal val enableNotificationsButtonLambda: @Composable ColumnScope.() -> Unit = {
		TextOnlyPrimaryButtonContent(
			text = AnnotatedString(
				stringResource(R.string.enable_notifications)
			)
		)
	}
}
