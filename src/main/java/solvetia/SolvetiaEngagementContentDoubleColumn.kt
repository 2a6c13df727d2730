/*
 * Arranges a fixed-size image beside a column holding the shared engagement content, a divider and
 * content that depends on the access state. freeTrial and onAction pass straight into
 * SolvetiaEngagementContent, and the same onAction also receives Replica from the secondary
 * button, so one handler serves both buttons. solviRenAccessUiState only decides whether the
 * register promo line is shown. The row caps its height and scrolls vertically, so content taller
 * than the cap stays reachable.
 */
package solvetia

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.priraro.lamarr.R

import app.ui.theme.AppDimens
import theme.LamarrTheme
import app.ui.theme.AppTypography

import app.ui.text2.LiskovText

import app.compose4.SecondaryButton
import secondarybutton.TextOnlyTertiaryButtonContent

import app.typography.Tier1Three

import app.viewmodel.SolviRenAccessUiState
import app.solvetia.SolvetiaAction
import regwallmodel.SolvetiaDisabled
import app.solvetia.SolvetiaEnabled

/**
 * Lays the image beside a column of the shared engagement content, a divider, an optional promo
 * line and a button that sends SolvetiaAction.Replica.
 */
@Composable
internal fun SolvetiaEngagementContentDoubleColumn(
    solviRenAccessUiState: SolviRenAccessUiState,
    modifier: Modifier = Modifier,
    freeTrial: Boolean = false,
    onAction: (SolvetiaAction) -> Unit,
) {
    // The order matters: heightIn before verticalScroll caps the visible viewport, and padding
    // placed after the scroll applies inside the scrolled content, so the 70dp top gap scrolls
    // away with it.
    Row(
        modifier = modifier
            .heightIn(max = LamarrTheme.dimen.sizes.maxContentHeight)
            .verticalScroll(rememberScrollState())
            .padding(top = 70.dp, bottom = AppDimens.textSpacing),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A null contentDescription marks the image as decorative for accessibility services; its
        // height and width come from the theme's xl and lg sizes.
        Image(
            painter = painterResource(R.drawable.img_reg_wall),
            contentDescription = null,
            modifier = Modifier
                .height(LamarrTheme.dimen.sizes.xl)
                .width(LamarrTheme.dimen.sizes.lg),
        )
        Column {
            // No modifier is passed, so the shared content gets the default Modifier and only the
            // flag changes its wording and action.
            SolvetiaEngagementContent(freeTrial = freeTrial, onAction = onAction)
            HorizontalDivider(
                thickness = LamarrTheme.dimen.sizes.xs,
                color = LamarrTheme.colors.content.divider,
                modifier = Modifier.padding(vertical = AppDimens.dividerSpacing),
            )
            Column {
                // The promo line is shown only for SolvetiaEnabled. For SolvetiaDisabled nothing
                // takes its place, but the button below still appears.
                when (solviRenAccessUiState) {
                    is SolvetiaEnabled -> {
                        // The value from getFreeArticlesText for the current allowance limit is
                        // passed as the format argument of the register string.
                        val text = stringResource(
                            R.string.solvetia_engagement_promo_register,
                            getFreeArticlesText(solviRenAccessUiState.solviRenAllowanceLimit),
                        )
                        LiskovText(
                            text = AnnotatedString(text),
                            style = Tier1Three,
                            fontFamily = AppTypography.primarySerifOsf.itc,
                            color = LamarrTheme.colors.content.text,
                            modifier = Modifier.padding(bottom = AppDimens.textSpacing),
                            textAlign = TextAlign.Center,
                        )
                    }

                    is SolvetiaDisabled -> Unit
                }
                // This button sits outside the when, so it appears in both solvetia states.
                SecondaryButton(
                    onClick = { onAction(SolvetiaAction.Replica) },
                    modifier = Modifier
                        .fillMaxWidth(),
                ) {
                    // This label is fixed and does not depend on freeTrial or the access state.
                    TextOnlyTertiaryButtonContent(text = AnnotatedString(stringResource(R.string.solvetia_engagement_a_different_way_to_read_button)))
                }
            }
        }
    }
}
