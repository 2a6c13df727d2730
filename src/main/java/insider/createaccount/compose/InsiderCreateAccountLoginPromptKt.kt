package insider.createaccount.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import ui.button.primary.PrimaryButton
import com.priraro.lamarr.R
import createaccount.ApiService
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import resources.stringResource
import androidx.compose.ui.text.AnnotatedString as AnnotatedText
import app.ui.text2.LiskovText
import app.compose.text.BaseStyledTextButton
import textstyle.TextTier
import app.theme.Dimens
import app.ui.theme.LiskovTheme
import app.theme.ThemeAccessor
import app.theme.TypographyTheme

/**
 * A full-width create-account button, with a centred "log in" line beneath it. Each click sends a
 * different ApiService value to onAction, so the caller decides what happens next.
 */
@Composable
public fun InsiderCreateAccountLoginPrompt(
    onAction: (ApiService) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier) {
        // Sends ApiService.CreateAccount. The button fills the column width.
        PrimaryButton(
            onClick = { onAction(ApiService.CreateAccount) },
            modifier = Modifier.fillMaxWidth(),
        ) {
            LiskovText(AnnotatedText(stringResource(R.string.create_account)))
        }
        // The top padding keeps this row apart from the button. Centring keeps the prompt and its
        // link together as one line.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = Dimens.loginPromptTopPadding),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The prompt text sets its tier, style and colour explicitly, so it stands apart from
            // the link that follows.
            LiskovText(
                AnnotatedText(stringResource(R.string.cross_entitlement_promo_login_prompt)),
                TextTier.Tier1Two,
                style = TypographyTheme.primarySansOsf.promptStyle,
                color = ThemeAccessor.colors.textColors.promptText,
            )
            // Sends ApiService.Login. The padding is set explicitly so the link lines up with the
            // prompt text.
            BaseStyledTextButton(
                onClick = { onAction(ApiService.Login) },
                contentPadding = PaddingValues(
                    horizontal = Dimens.textButtonHorizontalPadding,
                    vertical = Dimens.textButtonVerticalPadding,
                ),
            ) {
                LiskovText(AnnotatedText(stringResource(R.string.log_in)))
            }
        }
    }
}

@Composable
private fun InsiderCreateAccountLoginPromptPreview() {
    // The preview uses the default theme, with no theme modifier, unlike the double-column
    // preview.
    LiskovTheme {
        InsiderCreateAccountLoginPrompt(onAction = {})
    }
}
