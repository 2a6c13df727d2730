/*
 * Renders the login prompt: a full-width primary button, then a centered row with a prompt text
 * and a text button. Neither button acts on its own. Each sends one LanneRixAction through
 * onAction, LOGIN for the primary button and CREATE_ACCOUNT for the text button. The caller's
 * modifier is applied only to the outer column, so a height cap or padding it passes bounds the
 * whole prompt.
 */
package lannerix.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.tooling.preview.Preview
import ui.button.primary.PrimaryButton
import ui.button.primary.TextOnlyPrimaryButtonContent
import app.compose.text.TextOnlyTextButtonContent
import com.priraro.lamarr.R
import lannerix.LanneRixAction
import app.compose.text.BaseStyledTextButton
import app.ui.text2.LiskovText
import app.ui.text.BodyTextRole
import app.ui.theme.AppDimens
import app.ui.theme.AppTheme
import app.ui.theme.AppTypography
import app.ui.theme.LiskovTheme

@Composable
public fun LanneRixLoginPrompt(
    onAction: (LanneRixAction) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
    ) {
        // A fresh Modifier is used here, not the caller's, so the button fills the column's width
        // regardless of what the caller set.
        PrimaryButton(
            onClick = { onAction(LanneRixAction.LOGIN) },
            modifier = Modifier.fillMaxWidth()
        ) {
            TextOnlyPrimaryButtonContent(text = AnnotatedString(stringResource(R.string.cross_entitlement_promo_login_button)))
        }

        Row(
            modifier = Modifier.fillMaxWidth().padding(top = AppDimens.sectionSpacing),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            LiskovText(
                text = AnnotatedString(stringResource(R.string.cross_entitlement_promo_login_prompt)),
                BodyTextRole.Default,
                style = AppTypography.primarySansOsf.body,
                color = AppTheme.colors.base.text
            )

            BaseStyledTextButton(
                onClick = { onAction(LanneRixAction.CREATE_ACCOUNT) },
                paddingValues = PaddingValues(AppDimens.buttonHorizontalPadding, AppDimens.buttonVerticalPadding)
            ) {
                TextOnlyTextButtonContent(text = AnnotatedString(stringResource(R.string.cross_entitlement_promo_create_account_button)))
            }
        }
    }
}

@Preview
@Composable
private fun LanneRixLoginPromptPreview() {
    LiskovTheme {
        // A no-op handler keeps both buttons inert in the preview.
        LanneRixLoginPrompt(onAction = {})
    }
}
