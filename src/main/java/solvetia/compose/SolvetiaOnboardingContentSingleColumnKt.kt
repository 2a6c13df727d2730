/*
 * Lays out the registration-wall onboarding screen as one vertical column: an illustration and the
 * onboarding content fill the space above a divider, and the login prompt sits below it. The
 * current configuration is turned into a window size class and then into dimensions, which cap the
 * content width and pick the prompt's maximum width. Actions from the prompt pass straight up
 * through onAction, and this layout keeps no state of its own.
 */
package solvetia.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.priraro.lamarr.R
import app.ui.theme.AppDimens
import app.ui.theme.AppTheme
import app.ui.theme.LiskovTheme
import app.ui.theme.computeWindowSizeClass
import app.viewmodel.SolviRenAccessUiState
import solvetia.onboarding.SolvetiaOnboardingAction
import app.ui.theme.dimensFor

@Composable
internal fun SolvetiaOnboardingContentSingleColumn(
    solviRenAccessUiState: SolviRenAccessUiState,
    modifier: Modifier = Modifier,
    onAction: (SolvetiaOnboardingAction) -> Unit,
) {
    // Read from LocalConfiguration on every recomposition, so rotating or resizing the window
    // updates both the content cap and the prompt width.
    val windowSizeClass = computeWindowSizeClass(LocalConfiguration.current)
    val dimens = dimensFor(windowSizeClass)
    // The login prompt is kept narrower on medium-width windows
    val promptMaxWidth = if (windowSizeClass.widthSizeClass == WindowWidthSizeClass.Medium) 264.dp else 384.dp

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Weight 1 with fill gives this block all the height left after the divider and prompt are
        // measured, which keeps the prompt at the bottom of the screen.
        Column(
            modifier = Modifier
                .weight(1f, fill = true)
                .widthIn(max = dimens.content.maxWidth)
                .padding(AppDimens.screenPadding),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The image is decorative, so contentDescription is null and screen readers skip it.
            Image(
                painter = painterResource(id = R.drawable.img_reg_wall),
                contentDescription = null,
                modifier = Modifier.padding(top = AppDimens.imageTopPadding),
            )
            SolvetiaOnboardingContent(solviRenAccessUiState)
        }

        HorizontalDivider(
            color = AppTheme.colors.ui.divider,
        )

        // Because widthIn comes before padding, the screen padding is taken out of that limit: on
        // a Medium window the prompt is at most 264dp wide including padding, otherwise 384dp.
        SolvetiaOnboardingLoginPrompt(
            onAction = onAction,
            modifier = Modifier
                .widthIn(max = promptMaxWidth)
                .padding(AppDimens.screenPadding),
        )
    }
}

@Preview
@Composable
private fun SolvetiaOnboardingContentSingleColumnPreview() {
    LiskovTheme {
        // Uses a default SolviRenAccessUiState and an action handler that does nothing, so the
        // layout renders without live data.
        SolvetiaOnboardingContentSingleColumn(
            solviRenAccessUiState = app.viewmodel.AllowanceDisabled,
            onAction = { },
        )
    }
}
