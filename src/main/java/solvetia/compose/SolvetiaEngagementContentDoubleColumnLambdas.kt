/*
 * Holds one shared composable lambda for a Row slot that renders the solvetia engagement register
 * button label in the button-label typography. Because the lambda is a stored value, every caller
 * reuses the same instance.
 */
package solvetia.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.priraro.lamarr.R
import androidx.compose.ui.res.stringResource
import app.ui.text2.LiskovText
import androidx.compose.ui.text.AnnotatedString
import typography.Defaults

/**
 * Shared composable lambdas used by [SolvetiaEngagementContentDoubleColumn].
 */
internal object SolvetiaEngagementContentDoubleColumnLambdas {

    val registerButtonLambda: @Composable RowScope.() -> Unit = {
        registerButton()
    }

    @Composable
    private fun RowScope.registerButton() {
        LiskovText(
            text = AnnotatedString(stringResource(R.string.solvetia_engagement_register_button)),
            style = Defaults.buttonLabel,
        )
    }
}
