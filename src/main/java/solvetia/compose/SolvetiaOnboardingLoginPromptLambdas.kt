/*
 * Holds stored composable lambdas for the onboarding login prompt. Two of them fill Row slots with
 * button labels: a primary-style label for creating an account and a text-style label for logging
 * in. The third renders the whole prompt with a remembered impression callback and standard
 * spacing padding. Each lambda delegates to a private composable, so callers share one instance.
 */
package solvetia.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.priraro.lamarr.R
import app.lambdas2.DispatchLambda
import androidx.compose.ui.Modifier
import primarybutton.TextOnlyPrimaryButtonContent
import androidx.compose.ui.res.stringResource
import app.compose.text.TextOnlyTextButtonContent
import androidx.compose.ui.text.AnnotatedString
import app.ui.theme.AppDimens

/**
 * Shared composable lambdas used by [SolvetiaOnboardingLoginPrompt].
 */
internal object SolvetiaOnboardingLoginPromptLambdas {

    val createAccountLambda: @Composable RowScope.() -> Unit = {
        createAccountButton()
    }

    val loginButtonLambda: @Composable RowScope.() -> Unit = {
        loginButton()
    }

    val onboardingPromptLambda: @Composable () -> Unit = {
        onboardingPrompt()
    }

    @Composable
    private fun onboardingPrompt() {
        // Remembering the impression callback keeps its identity stable across recompositions, so
        // the prompt does not get a new function each time it recomposes.
        SolvetiaOnboardingLoginPrompt(
            trackImpressionFunction = remember { DispatchLambda(5) },
            modifier = Modifier.padding(AppDimens.spacing)
        )
    }

    @Composable
    private fun RowScope.createAccountButton() {
        TextOnlyPrimaryButtonContent(
            text = AnnotatedString(stringResource(R.string.solvetia_onboarding_create_account_button)),
        )
    }

    @Composable
    private fun RowScope.loginButton() {
        TextOnlyTextButtonContent(
            text = AnnotatedString(stringResource(R.string.solvetia_onboarding_login_button)),
        )
    }
}
