/*
 * Renders a centred column with a headline, a promo paragraph and a full-width primary button. The
 * single freeTrial flag chooses between the free-trial and subscribe variants of the promo text,
 * the button label and the event passed to onAction, so these three always agree. Within the
 * promo, the brand name is styled in italics.
 */
package solvetia.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.style.TextAlign
import com.priraro.lamarr.R
import app.ui.theme.AppTheme
import app.ui.theme.AppTypography
import app.ui.theme.ButtonSpacing
import app.ui.theme.SectionSpacing
import ui.button.primary.PrimaryButton
import ui.button.primary.TextOnlyPrimaryButtonContent
import app.viewmodel.SolvetiaEngagementUiAction
import app.ui.text.BodyTextRole
import app.ui.text.HeadingTextRole
import app.ui.text2.LiskovText

@Composable
fun SolvetiaEngagementContent(
    modifier: Modifier = Modifier,
    freeTrial: Boolean = false,
    onAction: (SolvetiaEngagementUiAction) -> Unit,
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        LiskovText(
            text = AnnotatedString(stringResource(R.string.solvetia_engagement_promo_headline)),
            typeScale = HeadingTextRole.Default,
            color = AppTheme.colors.palette.text,
            style = AppTypography.primarySerifLf.textStyle,
            textAlign = TextAlign.Center,
        )

        // The choice between the free-trial and subscribe promo is made once, outside the builder,
        // and read by stringResource below.
        val promoRes = if (freeTrial) R.string.solvetia_engagement_promo_free_trial
        else R.string.solvetia_engagement_promo_subscribe
        LiskovText(
            text = buildAnnotatedString {
                // buildAnnotatedString is inline, so the composable stringResource can be called
                // inside its block.
                val promo = stringResource(promoRes)
                val brandName = stringResource(R.string.brand_name_highlight)
                // The brand name inside the promo text is set in italics
                val start = promo.indexOf(brandName)
                // The end index is exclusive. For example, with the promo "Read X daily" and the
                // brand "X", start is 5 and end is 6, so only "X" is italic.
                val end = brandName.length + start
                // The promo text is appended before addStyle is called, so the range refers to
                // text that already exists in the builder.
                append(promo)
                addStyle(SpanStyle(fontStyle = FontStyle.Italic), start, end)
            },
            typeScale = BodyTextRole.Default,
            color = AppTheme.colors.palette.text,
            style = AppTypography.primarySerifOsf.textStyle,
            modifier = Modifier.padding(top = SectionSpacing),
            textAlign = TextAlign.Center,
        )

        // The event sent on click is chosen from the same flag as the label, so a free-trial label
        // always sends StartFreeTrial.
        PrimaryButton(
            onClick = {
                onAction(
                    if (freeTrial) SolvetiaEngagementUiAction.StartFreeTrial
                    else SolvetiaEngagementUiAction.Subscribe
                )
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = ButtonSpacing),
        ) {
            TextOnlyPrimaryButtonContent(
                text = AnnotatedString(
                    stringResource(
                        if (freeTrial) R.string.solvetia_engagement_start_free_trial_button
                        else R.string.solvetia_engagement_subscribe_button
                    )
                ),
            )
        }
    }
}
