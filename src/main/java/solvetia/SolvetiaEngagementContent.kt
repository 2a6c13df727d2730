/*
 * Renders a centered headline, a promo paragraph with the brand name in italics, and a full-width
 * primary button, all switched by the freeTrial flag. The flag picks the promo string, the button
 * label and the action sent to onAction (StartFreeTrial or Subscribe), so the wording shown and
 * the action reported always agree. The composable keeps no state of its own; the caller decides
 * what each action does.
 */
package solvetia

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

import app.ui.theme.AppDimens
import theme.LamarrTheme
import app.ui.theme.AppTypography

import app.ui.text2.LiskovText

import ui.button.primary.PrimaryButton
import ui.button.primary.TextOnlyPrimaryButtonContent

import app.typography.Tier1Three
import app.typography.Tier3Seven

import app.solvetia.SolvetiaAction

/**
 * The modifier is applied only to the outer Column; the texts and the button below use their own
 * spacing from AppDimens.
 */
@Composable
internal fun SolvetiaEngagementContent(
    modifier: Modifier = Modifier,
    freeTrial: Boolean = false,
    onAction: (SolvetiaAction) -> Unit,
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        LiskovText(
            text = AnnotatedString(stringResource(R.string.solvetia_engagement_promo_headline)),
            style = Tier3Seven,
            fontFamily = AppTypography.primarySerifLf.itc,
            color = LamarrTheme.colors.content.text,
            textAlign = TextAlign.Center,
        )
        // True selects the free-trial wording and false the subscribe wording; the button below
        // makes the same choice separately from the same flag.
        val textRes =
            if (freeTrial) R.string.solvetia_engagement_promo_free_trial else R.string.solvetia_engagement_promo_subscribe

        // The brand name inside the promo text is shown in italics
        val subscribeText = buildAnnotatedString {
            val textToDisplay = stringResource(textRes)
            val brandName = stringResource(R.string.brand_name_highlight)
            // The italic span covers only the first occurrence of brandName; for example, with
            // text "Read more with Brand today" and brand "Brand", start is 15 and the exclusive
            // end is 20.
            val startIndex = textToDisplay.indexOf(brandName)
            val endIndex = startIndex + brandName.length
            // The text is appended before addStyle so the span indices fall inside the built
            // string.
            append(textToDisplay)
            addStyle(
                style = SpanStyle(fontStyle = FontStyle.Italic),
                start = startIndex,
                end = endIndex,
            )
        }
        // The top padding separates this paragraph from the headline above it.
        LiskovText(
            text = subscribeText,
            style = Tier1Three,
            fontFamily = AppTypography.primarySerifOsf.itc,
            color = LamarrTheme.colors.content.text,
            modifier = Modifier.padding(top = AppDimens.textSpacing),
            textAlign = TextAlign.Center,
        )
        // The lambda reads freeTrial from the current composition, so a click always reports the
        // action that matches the label on screen.
        PrimaryButton(
            onClick = {
                onAction(if (freeTrial) SolvetiaAction.StartFreeTrial else SolvetiaAction.Subscribe)
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = AppDimens.buttonSpacing),
        ) {
            TextOnlyPrimaryButtonContent(
                text = AnnotatedString(
                    stringResource(
                        if (freeTrial) {
                            R.string.solvetia_engagement_start_free_trial_button
                        } else {
                            R.string.solvetia_engagement_subscribe_button
                        },
                    ),
                ),
            )
        }
    }
}
