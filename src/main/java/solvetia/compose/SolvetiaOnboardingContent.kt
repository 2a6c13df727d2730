/*
 * Builds the onboarding promo column: a serif heading with one italic span, followed by
 * tick-marked benefit rows. The first benefit row appears only when SolviRenAccessUiState is
 * AllowanceEnabled. The other two rows always show. All wording comes from string resources.
 */
package solvetia.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import designsystem.icon.IconType
import app.viewmodel.AllowanceDisabled
import app.viewmodel.AllowanceEnabled
import designsystem.icon.TickIcon
import app.ui.text2.LiskovText
import app.ui.text.BodyTextRole
import app.ui.text.HeadingTextRole
import app.ui.theme.AppDimens
import app.ui.theme.AppTheme
import app.ui.theme.AppTypography
import app.ui.theme.LiskovTheme
import app.viewmodel.SolviRenAccessUiState
import com.priraro.lamarr.R

@Composable
fun SolvetiaOnboardingContent(
    solviRenAccessUiState: SolviRenAccessUiState,
    modifier: Modifier = Modifier
) {
    // brandName holds the whole welcome message, and highlightText is the part of it that gets
    // italicised.
    val brandName = stringResource(R.string.solvetia_onboarding_promo_welcome_message)
    val highlightText = stringResource(R.string.brand_name_highlight)
    Column(
        modifier = modifier
    ) {
        LiskovText(
            text =
            buildAnnotatedString {
                append(brandName)
                // The span covers the first occurrence of highlightText, with an exclusive end.
                // For example, a highlight that starts at index 11 with length 5 is styled from 11
                // to 16. The highlight must occur inside the message for this range to be valid.
                addStyle(
                    style = SpanStyle(fontStyle = FontStyle.Italic),
                    start = brandName.indexOf(highlightText),
                    end = brandName.indexOf(highlightText) + highlightText.length
                )
            },
            HeadingTextRole.Default,
            style = AppTypography.primarySerifOsf.body,
            color = AppTheme.colors.primary.text,
            modifier = Modifier
                .padding(top = AppDimens.headerSpacing)
                .fillMaxWidth()
        )
        // The is-checks smart-cast the state, which makes solviRenAllowanceLimit readable in
        // the enabled branch.
        when (solviRenAccessUiState) {
            is AllowanceEnabled -> {
                // When present, this row sits directly under the heading and takes
                // firstItemSpacing. With NoAllowance, the save-stories row comes first instead but
                // keeps itemSpacing.
                Row(
                    modifier = Modifier
                        .padding(top = AppDimens.firstItemSpacing)
                        .fillMaxWidth()
                ) {
                    TickIcon(
                        tint = AppTheme.colors.primary.accent,
                        iconType = IconType.LEFT_ALIGNED,
                    )
                    // The value from getFreeArticlesText fills the placeholder in the
                    // free-articles string.
                    LiskovText(
                        text = AnnotatedString(
                            stringResource(
                                R.string.solvetia_onboarding_promo_free_articles,
                                getFreeArticlesText(solviRenAccessUiState.solviRenAllowanceLimit)
                            )
                        ),
                        BodyTextRole.Default,
                        style = AppTypography.primarySansOsf.body,
                        color = AppTheme.colors.primary.text
                    )
                }
            }

            is AllowanceDisabled -> Unit
        }
        // This row shows whatever the allowance state.
        Row(
            modifier = Modifier
                .padding(top = AppDimens.itemSpacing)
                .fillMaxWidth()
        ) {
            TickIcon(
                tint = AppTheme.colors.primary.accent,
                iconType = IconType.LEFT_ALIGNED,
            )
            LiskovText(
                text = AnnotatedString(
                    stringResource(R.string.solvetia_onboarding_promo_save_stories)
                ),
                BodyTextRole.Default,
                style = AppTypography.primarySansOsf.body,
                color = AppTheme.colors.primary.text
            )
        }

        Row(
            modifier = Modifier
                .padding(top = AppDimens.itemSpacing)
                .fillMaxWidth()
        ) {
            TickIcon(
                tint = AppTheme.colors.primary.accent,
                iconType = IconType.LEFT_ALIGNED,
            )

            // This last row follows the same tick-and-text pattern as the rows above.
            LiskovText(
                text = AnnotatedString(
                    stringResource(R.string.solvetia_onboarding_promo_weekly_podcast)
                ),
                BodyTextRole.Default,
                style = AppTypography.primarySansOsf.body,
                color = AppTheme.colors.primary.text
            )
        }
    }
}

@Composable
private fun SolvetiaOnboardingContentPreview() {
    // The NoAllowance preview shows only the two unconditional benefit rows.
    LiskovTheme {
        SolvetiaOnboardingContent(solviRenAccessUiState = AllowanceDisabled)
    }
}
