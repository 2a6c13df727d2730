/*
 * Shows a full-width primary login button above a centered row that pairs a prompt text with a
 * text button. Both buttons send SolvetiaAction.OnLoginButtonClick through onAction and show the
 * same login label, so the caller handles one action whichever is tapped. The composable holds no
 * state of its own, and the caller's modifier decides its width and outer padding.
 */
package solvetia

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
import ui.button.primary.PrimaryButton
import com.priraro.lamarr.R
import solvetia.lambdas.SolvetiaAction
import androidx.compose.ui.text.AnnotatedString
import app.ui.text2.LiskovText
import app.compose.text.BaseStyledTextButton
import app.ui.theme.AppDimens
import app.ui.theme.LiskovTheme
import app.ui.theme.AppTypography
import typography.Tier1

@Composable
fun SolvetiaOnboardingLoginPrompt(
    onAction: (SolvetiaAction) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
    ) {
        // fillMaxWidth fills the width the caller's modifier allows, for example the 264.dp or
        // 384.dp cap from the single-column screen.
        PrimaryButton(
            onClick = {
                onAction(SolvetiaAction.OnLoginButtonClick)
            },
            modifier = Modifier.fillMaxWidth(),
        ) {
            Text(text = stringResource(id = R.string.solvetia_onboarding_button_login))
        }

        // Arrangement.Center groups the text and button in the middle rather than spreading them
        // to the edges, and CenterVertically lines up their vertical centers despite the button's
        // padding.
        Row(
            modifier = Modifier.fillMaxWidth().padding(top = AppDimens.promptRowTopPadding),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The prompt string is wrapped in an AnnotatedString with no spans, so it renders in
            // the given tier, style and color only.
            LiskovText(
                text = AnnotatedString(stringResource(id = R.string.solvetia_onboarding_login_prompt)),
                tier = Tier1.Two,
                style = AppTypography.primarySansOsf.body,
                color = LiskovTheme.colors.palette.text,
            )

            // Sends the same action as the primary button, so this is a second tap target for
            // login and not a separate flow. Its padding comes from AppDimens.
            BaseStyledTextButton(
                onClick = {
                    onAction(SolvetiaAction.OnLoginButtonClick)
                },
                contentPadding = PaddingValues(
                    horizontal = AppDimens.textButtonHorizontalPadding,
                    vertical = AppDimens.textButtonVerticalPadding,
                ),
            ) {
                Text(
                    text = stringResource(id = R.string.solvetia_onboarding_button_login),
                )
            }
        }
    }
}

@Composable
private fun SolvetiaOnboardingLoginPromptPreview() {
    LiskovTheme {
        // The preview uses a no-op onAction and the default modifier.
        SolvetiaOnboardingLoginPrompt(
            onAction = {},
        )
    }
}
