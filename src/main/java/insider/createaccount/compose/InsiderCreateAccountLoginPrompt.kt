/*
 * Draws the sign-in calls to action: a full-width primary button and, beneath it, a centred line
 * of prompt text followed by a text button. Each tappable element only forwards a fixed
 * InsiderCreateAccountUiAction to onAction: KeepReadingClicked from the primary button and
 * SignInClicked from the text button. Navigation and state changes are therefore left to whoever
 * handles the callback. All labels are read from string resources and wrapped in AnnotatedString
 * for LiskovText.
 */
package insider.createaccount.compose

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
import app.createaccount.callbacks.InsiderCreateAccountUiAction
import app.ui.components.buttons.PrimaryButton
import app.ui.text2.LiskovText
import app.ui.components.textbutton.BaseStyledTextButton
import app.ui.text.LiskovTextType
import app.ui.theme.AppDimens
import app.ui.theme.AppTheme
import app.ui.theme.AppTypography
import app.ui.theme.LiskovTheme
import com.priraro.lamarr.R

@Composable
fun InsiderCreateAccountLoginPrompt(
    onAction: (InsiderCreateAccountUiAction) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier applies only to this outer column; the children build their own from a
    // fresh Modifier, so outside sizing reaches them only through the column's constraints.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // fillMaxWidth stretches the button to the column's width, which in the double-column
        // layout is whatever width the right column receives.
        PrimaryButton(
            onClick = { onAction(InsiderCreateAccountUiAction.KeepReadingClicked) },
            modifier = Modifier.fillMaxWidth(),
        ) {
            LiskovText(
                text = AnnotatedString(stringResource(R.string.cross_entitlement_promo_keep_reading)),
                type = LiskovTextType.Body,
            )
        }
        // The row fills the width and centres its children, so the prompt text and sign-in button
        // sit together as one centred group, spaced below the primary button by the top padding.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    top = AppDimens.spacingMedium
                ),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // This label sets its style and primary text colour explicitly, while the sign-in
            // label inside the text button relies on the defaults.
            LiskovText(
                text = AnnotatedString(stringResource(R.string.cross_entitlement_promo_login_prompt)),
                type = LiskovTextType.Body,
                style = AppTypography.primarySansOsf.body,
                color = AppTheme.colors.text.primary,
            )
            // The two-argument PaddingValues gives small horizontal and extra-small vertical
            // padding, keeping the tappable label close to the prompt text.
            BaseStyledTextButton(
                onClick = { onAction(InsiderCreateAccountUiAction.SignInClicked) },
                contentPaddingValues = PaddingValues(
                    AppDimens.spacingSmall,
                    AppDimens.spacingXSmall
                ),
            ) {
                LiskovText(
                    text = AnnotatedString(stringResource(R.string.cross_entitlement_promo_login)),
                    type = LiskovTextType.Body,
                )
            }
        }
    }
}

/**
 * previews
 */
@Composable
private fun InsiderCreateAccountLoginPromptPreview() {
    // Uses LiskovTheme without a brand argument and a no-op onAction, so taps do nothing in the
    // preview.
    LiskovTheme {
        InsiderCreateAccountLoginPrompt(
            onAction = { _: InsiderCreateAccountUiAction -> },
        )
    }
}
