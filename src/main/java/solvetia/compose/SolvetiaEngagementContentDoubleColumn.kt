/*
 * Lays out the solvetia engagement prompt as a row, with an illustration on the left and a column
 * of actions on the right. The right column reuses SolvetiaEngagementContent for the headline, the
 * promo and the subscribe or free-trial button, then adds a divider, an optional free-article
 * allowance message and a register button. Every button reports through the one onAction callback,
 * so the caller handles all solvetia events in one place. The allowance message depends only on the
 * SolviRenAccessUiState passed in, and the whole row scrolls vertically.
 */
package solvetia.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.priraro.lamarr.R
import app.ui.theme.AppTheme
import app.ui.theme.AppTypography
import app.ui.theme.DividerSpacing
import app.ui.theme.SectionSpacing
import app.viewmodel.AllowanceEnabled
import app.viewmodel.SolviRenAccessUiState
import app.viewmodel.AllowanceDisabled
import app.viewmodel.SolvetiaEngagementUiAction
import app.ui.text.BodyTextRole
import app.compose4.SecondaryButton
import app.ui.text2.LiskovText

@Composable
fun SolvetiaEngagementContentDoubleColumn(
    solviRenAccessUiState: SolviRenAccessUiState,
    modifier: Modifier = Modifier,
    freeTrial: Boolean = false,
    onAction: (SolvetiaEngagementUiAction) -> Unit,
) {
    // The width is capped before scrolling is added. The padding comes after verticalScroll, so
    // the 70dp top gap and the bottom spacing scroll with the content. rememberScrollState keeps
    // the scroll position across recompositions.
    Row(
        modifier = modifier
            .widthIn(max = AppTheme.dimen.sizes.contentMaxWidth)
            .verticalScroll(rememberScrollState())
            .padding(bottom = SectionSpacing, top = 70.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A null contentDescription marks the illustration as decorative, so accessibility
        // services skip it. Its size comes from the theme rather than from the content.
        Image(
            painter = painterResource(R.drawable.img_reg_wall),
            contentDescription = null,
            modifier = Modifier
                .height(AppTheme.dimen.sizes.illustrationHeight)
                .width(AppTheme.dimen.sizes.illustrationWidth),
        )
        Column {
            // freeTrial and onAction are forwarded unchanged, so the top button's label and the
            // event it sends follow the same flag as in the single-column layout.
            SolvetiaEngagementContent(freeTrial = freeTrial, onAction = onAction)
            HorizontalDivider(
                modifier = Modifier.padding(vertical = DividerSpacing),
                thickness = AppTheme.dimen.sizes.dividerThickness,
                color = AppTheme.colors.palette.divider,
            )

            Column {
                // Only AllowanceEnabled produces text here. For AllowanceDisabled, nothing is drawn and the
                // register button follows the divider directly.
                when (solviRenAccessUiState) {
                    is AllowanceEnabled -> {
                        // The allowance from the state is formatted by getFreeArticlesText and
                        // inserted as the format argument of the register promo string. The bottom
                        // padding separates the message from the button.
                        LiskovText(
                            text = AnnotatedString(
                                stringResource(
                                    R.string.solvetia_engagement_promo_register,
                                    getFreeArticlesText(solviRenAccessUiState.solviRenAllowanceLimit),
                                )
                            ),
                            typeScale = BodyTextRole.Default,
                            color = AppTheme.colors.palette.text,
                            style = AppTypography.primarySerifOsf.textStyle,
                            modifier = Modifier.padding(bottom = SectionSpacing),
                            textAlign = TextAlign.Center,
                        )
                    }
                    is AllowanceDisabled -> {
                        // No-op
                    }
                }

                // The register button is shown in every state and fills the column width. Clicking
                // it sends SolvetiaEngagementUiAction.Register.
                SecondaryButton(
                    onClick = { onAction(SolvetiaEngagementUiAction.Register) },
                    modifier = Modifier.fillMaxWidth(),
                ) {
                    Text(text = stringResource(R.string.solvetia_engagement_register_button))
                }
            }
        }
    }
}
