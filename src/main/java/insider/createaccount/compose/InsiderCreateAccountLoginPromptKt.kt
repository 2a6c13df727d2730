/*
 * Renders the actions at the foot of the create-account form: a primary button and, under it, a
 * row joining a static prompt line with a text-button link. All labels come from string resources,
 * nothing is remembered between recompositions, and the only output is the event passed to
 * onAction. A private preview shows it in the default theme.
 */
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
import insider.createaccount.InsiderCreateAccountEvent
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString as AnnotatedText
import app.ui.text2.LiskovText
import app.compose.text.BaseStyledTextButton
import app.ui.text.BodyTextRole
import app.ui.theme.AppDimens
import app.ui.theme.AppTheme
import app.ui.theme.AppTypography
import app.ui.theme.LiskovTheme

/**
 * A full-width create-account button, with a centred "log in" line beneath it. Each click sends a
 * different InsiderCreateAccountEvent to onAction, so the caller decides what happens next.
 */
@Composable
public fun InsiderCreateAccountLoginPrompt(
    onAction: (InsiderCreateAccountEvent) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier is applied only to the outer column; the button and row build their
    // own modifiers, so padding passed in wraps the whole prompt rather than either child.
    Column(modifier = modifier) {
        // Sends InsiderCreateAccountEvent.CreateAccount. The button fills the column width.
        PrimaryButton(
            onClick = { onAction(InsiderCreateAccountEvent.CreateAccount) },
            modifier = Modifier.fillMaxWidth(),
        ) {
            LiskovText(AnnotatedText(stringResource(R.string.cross_entitlement_promo_create_account_button)))
        }
        // Arrangement.Center centres the prompt text and link as one group across the full width,
        // and the top padding separates that group from the button.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = AppDimens.promptTopPadding),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Plain text with no click handler; its style and colour are set here rather than left
            // to defaults.
            LiskovText(
                AnnotatedText(stringResource(R.string.cross_entitlement_promo_login_prompt)),
                BodyTextRole.Default,
                style = AppTypography.primarySansOsf.body,
                color = AppTheme.colors.ui.promptText,
            )
            // Sends InsiderCreateAccountEvent.Login. The padding is set explicitly so the link lines up with the
            // prompt text.
            BaseStyledTextButton(
                onClick = { onAction(InsiderCreateAccountEvent.Login) },
                paddingValues = PaddingValues(
                    horizontal = AppDimens.textButtonHorizontalPadding,
                    vertical = AppDimens.textButtonVerticalPadding,
                ),
            ) {
                // Only this link label is clickable; the prompt text beside it sends nothing.
                LiskovText(AnnotatedText(stringResource(R.string.cross_entitlement_promo_login_button)))
            }
        }
    }
}

@Composable
private fun InsiderCreateAccountLoginPromptPreview() {
    LiskovTheme {
        // The explicitly typed lambda discards every event, so both buttons do nothing in the
        // preview.
        InsiderCreateAccountLoginPrompt(onAction = { _: InsiderCreateAccountEvent -> })
    }
}
