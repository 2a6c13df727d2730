/*
 * Renders the onboarding benefit list as a vertical stack: an italic welcome header, then ticked
 * benefit rows. Which rows appear depends on the access state passed in. SolvetiaEnabled adds a
 * free-article allowance row before the fixed rows, and SolvetiaDisabled adds nothing. The
 * save-stories and weekly-podcast rows always follow. Every ticked row repeats the same layout: an
 * accent-tinted left-aligned TickIcon beside sans-serif Tier1Two text.
 */
package solvetia

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.tooling.preview.PreviewLightDark
import app.viewmodel.SolviRenAccessUiState
import app.solvetia.SolvetiaDisabled
import app.solvetia.SolvetiaEnabled
import app.ui.theme.AppDimens
import app.ui.theme.LiskovTheme
import app.ui.theme.AppTheme
import app.ui.theme.AppTypography
import app.typography.Tier1Two
import app.typography.Tier3Six
import app.ui.text2.LiskovText
import com.priraro.lamarr.R
import designsystem.icon.IconType2
import designsystem.icon.TickIcon

/**
 * Builds the onboarding benefit list: a welcome header, then one ticked line per benefit. The
 * free-article line appears only for SolvetiaEnabled.
 */
@Composable
fun SolvetiaOnboardingContent(
    solviRenAccessUiState: SolviRenAccessUiState,
    modifier: Modifier = Modifier,
) {
    // Children stack in source order from the top and hug the start edge, so the order of the
    // blocks below is the on-screen order.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The header is the only serif, Tier3Six text in the list. Its whole welcome message is
        // appended with an italic SpanStyle, and the brand-name string is passed alongside as
        // highlightString.
        LiskovText(
            linkedText = buildAnnotatedString {
                append(
                    text = stringResource(R.string.solvetia_onboarding_promo_welcome_message),
                    styles = SpanStyle(
                        fontStyle = FontStyle.Italic,
                    ),
                    highlightString = stringResource(R.string.brand_name_highlight),
                )
            },
            typographyTheme = Tier3Six,
            modifier = Modifier
                .padding(top = AppDimens.headerSpacing)
                .fillMaxWidth(),
            fontFamily = AppTypography.getPrimarySerifOsf().regular,
            textColor = AppTheme.getColors().palette.text,
        )
        // Only SolvetiaEnabled carries solviRenAllowanceLimit. The smart cast in this branch is
        // what lets the free-articles text read it.
        when (solviRenAccessUiState) {
            is SolvetiaEnabled -> {
                // This row uses firstItemSpacing, while the later rows use itemSpacing. When the
                // state is disabled, the save-stories row sits directly under the header with only
                // itemSpacing above it.
                Row(
                    modifier = Modifier
                        .padding(top = AppDimens.firstItemSpacing)
                        .fillMaxWidth(),
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.Start,
                ) {
                    TickIcon(
                        tint = AppTheme.getColors().palette.accent,
                        type = IconType2.LEFT_ALIGNED,
                    )
                    // The allowance limit's getFreeArticlesText() result is the format argument of
                    // the free-articles string resource. For FIVE_FREE_ARTICLES, that text is
                    // substituted into the resource's placeholder.
                    LiskovText(
                        linkedText = AnnotatedString(
                            text = stringResource(
                                R.string.solvetia_onboarding_promo_free_articles,
                                solviRenAccessUiState.solviRenAllowanceLimit.getFreeArticlesText(),
                            ),
                        ),
                        typographyTheme = Tier1Two,
                        fontFamily = AppTypography.getPrimarySansOsf().regular,
                        textColor = AppTheme.getColors().palette.text,
                    )
                }
            }

            is SolvetiaDisabled -> {
                // No free-article allowance line is shown when the solvetia is disabled.
            }
        }

        // The save-stories row is shown for every access state.
        Row(
            modifier = Modifier
                .padding(top = AppDimens.itemSpacing)
                .fillMaxWidth(),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start,
        ) {
            TickIcon(
                tint = AppTheme.getColors().palette.accent,
                type = IconType2.LEFT_ALIGNED,
            )
            LiskovText(
                linkedText = AnnotatedString(
                    text = stringResource(R.string.solvetia_onboarding_promo_save_stories),
                ),
                typographyTheme = Tier1Two,
                fontFamily = AppTypography.getPrimarySansOsf().regular,
                textColor = AppTheme.getColors().palette.text,
            )
        }
        // The podcast row is shown for every access state and closes the list. It has no bottom
        // padding, so spacing below comes from the caller.
        Row(
            modifier = Modifier
                .padding(top = AppDimens.itemSpacing)
                .fillMaxWidth(),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start,
        ) {
            TickIcon(
                tint = AppTheme.getColors().palette.accent,
                type = IconType2.LEFT_ALIGNED,
            )
            LiskovText(
                linkedText = AnnotatedString(
                    text = stringResource(R.string.solvetia_onboarding_promo_weekly_podcast),
                ),
                typographyTheme = Tier1Two,
                fontFamily = AppTypography.getPrimarySansOsf().regular,
                textColor = AppTheme.getColors().palette.text,
            )
        }
    }
}

/**
 * Only the enabled state with FIVE_FREE_ARTICLES is previewed, in light and dark themes and under
 * PreviewLocalisation. The disabled layout has no preview here.
 */
@Composable
@PreviewLightDark
@PreviewLocalisation
private fun SolvetiaOnboardingContentPreview() {
    LiskovTheme {
        Surface {
            SolvetiaOnboardingContent(
                solviRenAccessUiState = SolvetiaEnabled(
                    solviRenAllowanceLimit = FIVE_FREE_ARTICLES,
                ),
            )
        }
    }
}
