/*
 * Renders the sign-in area of the registration wall: a full-width primary button for logging in,
 * and below it a centred row that pairs a prompt text with a text button for creating an account.
 * Neither control acts on the click itself; each wraps it in a SolvetiaOnboardingAction and hands
 * it to the caller's onAction, so the owner of that callback decides what happens. The component
 * holds no state, and its width comes from the caller's modifier.
 */
package solvetia.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.tooling.preview.Preview
import com.priraro.lamarr.R
import app.ui.theme.AppDimens
import app.ui.theme.AppTheme
import app.ui.theme.AppTypography
import app.ui.theme.LiskovTheme
import solvetia.onboarding.SolvetiaOnboardingAction
import app.compose.text.BaseStyledTextButton
import app.ui.text.BodyTextRole
import app.ui.text2.LiskovText
import ui.button.primary.PrimaryButton

@Composable
internal fun SolvetiaOnboardingLoginPrompt(
    onAction: (SolvetiaOnboardingAction) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
    ) {
        // Login is called with parentheses, so a new value is built on each tap, while
        // CreateAccount below is passed without them.
        PrimaryButton(
            onClick = {
                onAction(SolvetiaOnboardingAction.Login())
            },
            modifier = Modifier.fillMaxWidth(),
        ) {
            Text(text = stringResource(id = R.string.solvetia_onboarding_login_btn))
        }
        // The top padding separates this row from the button, and Center arrangement keeps the
        // text and button together in the middle instead of spread to the edges.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = AppDimens.promptTopPadding),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The string is wrapped in an AnnotatedString with no spans, so all of its styling
            // comes from the style and color arguments.
            LiskovText(
                AnnotatedString(stringResource(id = R.string.solvetia_onboarding_login_prompt)),
                BodyTextRole.Default,
                style = AppTypography.primarySansOsf.body,
                color = AppTheme.colors.ui.promptText,
            )
            // The AppDimens values replace the button's default content padding, which sets how
            // far its label sits from the prompt text.
            BaseStyledTextButton(
                onClick = {
                    onAction(SolvetiaOnboardingAction.CreateAccount)
                },
                paddingValues = PaddingValues(
                    horizontal = AppDimens.textButtonHorizontalPadding,
                    vertical = AppDimens.textButtonVerticalPadding,
                ),
            ) {
                Text(text = stringResource(id = R.string.solvetia_onboarding_cta_button))
            }
        }
    }
}

@Preview
@Composable
private fun SolvetiaOnboardingLoginPromptPreview() {
    LiskovTheme {
        // Shows the prompt with an action handler that does nothing.
        SolvetiaOnboardingLoginPrompt(
            onAction = {},
        )
    }
}
