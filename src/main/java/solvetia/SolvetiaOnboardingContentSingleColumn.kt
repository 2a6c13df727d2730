/*
 * Lays out the onboarding screen as one vertical column: an upper column with an illustration and
 * the onboarding content, a divider, then the login prompt at the bottom. The window size class
 * comes from the current configuration and sets two width caps, one for the content column and one
 * for the login prompt. The caller's UI state goes only to SolvetiaOnboardingContent, and its
 * onAction goes only to the login prompt.
 */
package solvetia

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.bumptech.glide.d_2
import com.priraro.lamarr.R
import solvetia.lambdas.SolvetiaAction
import app.viewmodel.SolviRenAccessUiState
import app.ui.theme.AppDimens
import app.ui.theme.LiskovTheme
import theme.windowSizeClassValueOf

@Composable
fun SolvetiaOnboardingContentSingleColumn(
    solviRenAccessUiState: SolviRenAccessUiState,
    modifier: Modifier = Modifier,
    onAction: (SolvetiaAction) -> Unit,
) {
    // Read from LocalConfiguration, so a rotation or resize recomposes with a new size class and
    // new width caps.
    val windowSizeClass = windowSizeClassValueOf(LocalConfiguration.current)
    val layoutDimensions = d_2.t(windowSizeClass)
    // The login prompt is kept narrower on medium-width windows
    val loginPromptMaxWidth = if (windowSizeClass.widthSizeClass == WindowWidthSizeClass.Medium) 264.dp else 384.dp

    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // weight(1f) gives this column all the height the divider and prompt leave, which keeps
        // the prompt at the bottom. The outer Column's centered alignment keeps this column
        // centered once widthIn caps it.
        Column(
            modifier = Modifier
                .weight(1f)
                .widthIn(max = layoutDimensions.content.maxWidth)
                .padding(AppDimens.contentPadding),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The image is decorative, so contentDescription is null and screen readers skip it.
            Image(
                painter = painterResource(id = R.drawable.img_reg_wall),
                contentDescription = null,
                modifier = Modifier.padding(top = AppDimens.imageTopPadding),
            )
            SolvetiaOnboardingContent(solviRenAccessUiState = solviRenAccessUiState)
        }

        HorizontalDivider(color = LiskovTheme.colors.palette.divider)

        // The prompt's width is capped at 264.dp for a Medium width class and 384.dp otherwise.
        // Padding is applied inside that cap, so the buttons get the cap minus the padding.
        SolvetiaOnboardingLoginPrompt(
            onAction = onAction,
            modifier = Modifier
                .widthIn(max = loginPromptMaxWidth)
                .padding(AppDimens.contentPadding),
        )
    }
}

@Composable
private fun SolvetiaOnboardingContentSingleColumnPreview() {
    LiskovTheme {
        // The trailing empty lambda is onAction, so taps in the preview do nothing.
        SolvetiaOnboardingContentSingleColumn(
            solviRenAccessUiState = SolviRenAccessUiState(),
        ) {}
    }
}
