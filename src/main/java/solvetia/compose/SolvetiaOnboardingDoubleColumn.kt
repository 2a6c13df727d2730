/*
 * Lays out the registration-wall onboarding side by side, with an illustration on one side and a
 * column holding the promo text and then the login prompt on the other. The free-article state
 * goes only to SolvetiaOnboardingContent, and onAction goes only to SolvetiaOnboardingLoginPrompt,
 * so all user input leaves through that callback.
 */
package solvetia.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.ui.theme.AppDimens
import app.ui.theme.AppTheme
import app.ui.theme.LiskovTheme
import app.viewmodel.SolviRenAccessUiState
import com.priraro.lamarr.R
import solvetia.onboarding.OnboardingAction

@Composable
fun SolvetiaOnboardingContentDoubleColumn(
    solviRenAccessUiState: SolviRenAccessUiState,
    modifier: Modifier = Modifier,
    onAction: (OnboardingAction) -> Unit
) {
    // The caller's modifier comes first. The width cap is set before verticalScroll, so the scroll
    // container itself is bounded. The padding follows verticalScroll, so it sits inside the
    // scrolled content and scrolls with it.
    Row(
        modifier = modifier
            .widthIn(max = AppTheme.dimen.layout.maxContentWidth)
            .verticalScroll(state = rememberScrollState())
            .padding(vertical = AppDimens.itemSpacing),
        horizontalArrangement = Arrangement.spacedBy(AppDimens.sectionSpacing),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A null contentDescription marks the image as decorative, so accessibility services skip
        // it.
        Image(
            painter = painterResource(
                R.drawable.img_reg_wall
            ),
            contentDescription = null,
            modifier = Modifier
                .height(AppTheme.dimen.layout.solvetiaImageHeight)
                .width(AppTheme.dimen.layout.solvetiaImageWidth)
        )
        Column {
            SolvetiaOnboardingContent(solviRenAccessUiState)
            // The gap between the text and the prompt reuses the sectionSpacing that also
            // separates the image from the column.
            Spacer(modifier = Modifier.height(AppDimens.sectionSpacing))
            SolvetiaOnboardingLoginPrompt(onAction)
        }
    }
}

@Composable
private fun SolvetiaOnboardingContentDoubleColumnPreview() {
    // The preview uses NoAllowance, so the free-articles row is absent.
    LiskovTheme {
        SolvetiaOnboardingContentDoubleColumn(
            solviRenAccessUiState = app.viewmodel.AllowanceDisabled,
            onAction = { }
        )
    }
}
