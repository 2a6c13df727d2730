/*
 * Places a fixed-size decorative image beside a column holding the onboarding benefit list and the
 * login prompt, as a wide side-by-side layout. The row's height is capped by the theme's
 * contentMaxHeight, and content taller than that scrolls vertically. The access state goes
 * straight to SolvetiaOnboardingContent. onAction goes only to SolvetiaOnboardingLoginPrompt, so
 * every action this layout emits comes from the prompt.
 */
package solvetia

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.PreviewLightDark
import app.ui.theme.AppDimens
import app.ui.theme.LiskovTheme
import app.ui.theme.AppTheme
import com.priraro.lamarr.R
import app.viewmodel.SolviRenAccessUiState
import app.solvetia.SolvetiaEnabled
import solvetia.lambdas.SolvetiaAction

@Composable
fun SolvetiaOnboardingContentDoubleColumn(
    solviRenAccessUiState: SolviRenAccessUiState,
    modifier: Modifier = Modifier,
    onAction: (SolvetiaAction) -> Unit,
) {
    // Modifier order matters here. heightIn caps the outer size first, and verticalScroll then
    // lets taller content scroll inside that cap. Because the padding comes after the scroll, it
    // belongs to the scrolled content and moves with it. CenterVertically centers the image and
    // the column against each other.
    Row(
        modifier = modifier
            .heightIn(max = AppTheme.getDimen().sizes.contentMaxHeight)
            .verticalScroll(rememberScrollState())
            .padding(vertical = AppDimens.itemSpacing),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(space = AppDimens.sectionSpacing),
    ) {
        // The null contentDescription marks the image as decorative, so accessibility services
        // skip it. Its size comes from theme dimensions, not from the drawable.
        Image(
            modifier = Modifier
                .height(height = AppTheme.getDimen().sizes.imageHeight)
                .width(width = AppTheme.getDimen().sizes.imageWidth),
            painter = painterResource(
                id = R.drawable.img_reg_wall,
            ),
            contentDescription = null,
        )
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // No modifier is passed, so the benefit list uses its default Modifier and takes the
            // column's width.
            SolvetiaOnboardingContent(solviRenAccessUiState)
            Spacer(
                modifier = Modifier
                    .height(height = AppDimens.sectionSpacing),
            )
            // The caller's onAction is forwarded unchanged.
            SolvetiaOnboardingLoginPrompt(
                onAction = onAction,
            )
        }
    }
}

@Composable
@PreviewLightDark
@PreviewLocalisation
private fun SolvetiaOnboardingContentDoubleColumnPreview() {
    LiskovTheme {
        Surface {
            // The no-op onAction means prompt interactions do nothing in the preview.
            SolvetiaOnboardingContentDoubleColumn(
                solviRenAccessUiState = SolvetiaEnabled(
                    solviRenAllowanceLimit = FIVE_FREE_ARTICLES,
                ), onAction = {},
            )
        }
    }
}
