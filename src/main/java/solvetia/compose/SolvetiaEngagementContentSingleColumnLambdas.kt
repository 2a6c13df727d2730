/*
 * Provides stored composable lambdas for the single-column engagement layout. One renders the
 * whole content with fixed state and with the bundled registration offer shown. The other renders
 * the register button label inside a Row slot. Because each lambda is created once in the object,
 * every caller gets the same instance.
 */
package solvetia.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.priraro.lamarr.R
import app.lambdas2.DispatchLambda
import model.SolvetiaEngagementState
import androidx.compose.ui.res.stringResource
import app.ui.text2.LiskovText
import androidx.compose.ui.text.AnnotatedString
import typography.Defaults

/**
 * Shared composable lambdas used by [SolvetiaEngagementContentSingleColumn].
 */
internal object SolvetiaEngagementContentSingleColumnLambdas {

    val singleColumnLambda: @Composable () -> Unit = {
        singleColumnContent()
    }

    val registerButtonLambda: @Composable RowScope.() -> Unit = {
        registerButton()
    }

    @Composable
    private fun singleColumnContent() {
        // The click handler is wrapped in remember so recomposition keeps the same handler object
        // instead of building a new one each pass.
        SolvetiaEngagementContentSingleColumn(
            SolvetiaEngagementState(1),
            onRegisterClick = remember { DispatchLambda(2) },
            showBundledRegistrationOffer = true
        )
    }

    @Composable
    private fun RowScope.registerButton() {
        LiskovText(
            text = AnnotatedString(stringResource(R.string.solvetia_engagement_register_button)),
            style = Defaults.buttonLabel,
        )
    }
}
