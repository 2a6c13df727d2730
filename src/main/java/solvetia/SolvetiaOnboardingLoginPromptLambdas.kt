/*
 * Stores composable lambdas for the onboarding login prompt: the prompt itself, padded by the
 * screen padding, a primary create-account button label and a text-button login label. The
 * prompt's onAction is a remembered no-op, so any action it reports is ignored, and the same
 * callback is kept across recompositions.
 */
package solvetia

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.compose.text.TextOnlyTextButtonContent
import androidx.compose.ui.res.stringResource
import app.ui.theme.AppDimens
import com.priraro.lamarr.R
import ui.button.primary.TextOnlyPrimaryButtonContent
import androidx.compose.ui.text.AnnotatedString

object SolvetiaOnboardingLoginPromptLambdas {
    val onboardingPromptLambda: @Composable () -> Unit = { invokeOnboardingPrompt() }

    @Composable
    private fun invokeOnboardingPrompt() {
        SolvetiaOnboardingLoginPrompt(
            onAction = remember { {} },
            modifier = Modifier.padding(AppDimens.screenPadding),
        )
    }

    /**
     * Uses primary button text content, whereas the login label below uses the text-only text
     * button content, so the two buttons are styled differently.
     */
    val createAccountButtonLambda: @Composable RowScope.() -> Unit = { invokeCreateAccountButton() }

    @Composable
    private fun RowScope.invokeCreateAccountButton() {
        TextOnlyPrimaryButtonContent(
            AnnotatedString(stringResource(R.string.solvetia_onboarding_create_account_button))
        )
    }

    val onboardingLoginButtonLambda: @Composable RowScope.() -> Unit = { invokeOnboardingLoginButton() }

    @Composable
    private fun RowScope.invokeOnboardingLoginButton() {
        // The label is read from string resources at composition time and wrapped as annotated
        // text without extra styling.
        TextOnlyTextButtonContent(
            text = AnnotatedString(stringResource(R.string.solvetia_onboarding_login_button)),
        )
    }
}
