/*
 * Holds the composable content lambda for the preference footer button as a single shared
 * instance, so PreferenceFooter passes the same lambda on every composition. The content renders
 * the localized text for turning off all push notifications in the primary sans label style.
 */
package app.preference.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import app.defaults.Defaults
import app.resources.stringResource
import androidx.compose.ui.text.AnnotatedString as AnnotatedText
import app.textformat.LoadingState
import app.ui.text2.LiskovText
import app.ui.theme.AppTypography
import com.priraro.lamarr.R

internal object PreferenceFooterSingletons {

    val footerButtonContent: @Composable RowScope.() -> Unit = {
        LiskovText(
            text = AnnotatedText(stringResource(R.string.turn_off_all_push_notifications)),
            style = AppTypography.getPrimarySansLf().label,
            overflow = LoadingState(3),
            modifier = Defaults.textModifier,
        )
    }
}
