/*
 * Shows the privacy consent settings screen. A public route composable collects the view model's
 * state and passes it, with a back callback, to a private screen composable. The screen always
 * draws a top bar with a title and back icon. Below it, the body depends on the state: a centered
 * loading indicator with text, or an embedded Android view built from the state's view factory.
 * The back icon calls the view model's navigateBack.
 */
package settings.privacy.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidView
import app.coroutines5.PrivacySettingsViewModel
import app.ui.loading.MediumLoadingIndicator
import app.ui.theme.AppTheme
import app.ui.theme.AppTypography
import app.ui.theme.LiskovTheme
import com.priraro.lamarr.R
import consent.PrivacyConsentState
import consent.PrivacyLoadingState
import consent.PrivacyWebViewState

/**
 * Stateless screen: everything it draws comes from state, and it only reports back presses through
 * onBackClick.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun PrivacyConsentScreen(
    state: PrivacyConsentState,
    onBackClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The root column fills the screen with the theme background and stacks the top bar above the
    // state-dependent body.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(
                color = AppTheme.colors.base.background,
                shape = RectangleShape
            )
    ) {
        // Every colour slot uses the same base background and content colours, so the bar looks
        // the same whether or not content is scrolled under it.
        TopAppBar(
            title = PrivacySettingComposables.getPrivacySettingsTitle(),
            navigationIcon = {
                IconButton(
                    onClick = onBackClick,
                    content = PrivacySettingComposables.getPrivacySettingBackIcon()
                )
            },
            colors = TopAppBarDefaults.largeTopAppBarColors(
                containerColor = AppTheme.colors.base.background,
                scrolledContainerColor = AppTheme.colors.base.background,
                navigationIconContentColor = AppTheme.colors.base.content,
                titleContentColor = AppTheme.colors.base.content,
                actionIconContentColor = AppTheme.colors.base.content
            )
        )

        // Only the top bar stays across states; the body below it is chosen by the runtime type of
        // state.
        when (state) {
            is PrivacyLoadingState -> {
                // Fills the space under the bar and centers the indicator and its label both ways.
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    MediumLoadingIndicator()

                    Text(
                        stringResource(R.string.generic_loading),
                        modifier = Modifier.padding(top = AppTheme.dimen.spacing.vertical.medium),
                        color = AppTheme.colors.base.content,
                        fontSize = AppTheme.fontSize.standard.small,
                        style = AppTypography.primarySansLf.body,
                    )
                }
            }

            is PrivacyWebViewState -> {
                // AndroidView calls factory only when it first enters composition, so a later
                // PrivacyWebViewState with a different factory keeps the existing view.
                AndroidView(
                    factory = state.viewFactory,
                    modifier = Modifier.fillMaxSize()
                )
            }
        }
    }
}

/**
 * Renders the screen inside LiskovTheme with a no-op back handler, for any state passed in.
 */
@Composable
private fun PrivacyConsentScreenPreview(
    state: PrivacyConsentState,
) {
    LiskovTheme {
        PrivacyConsentScreen(state = state, onBackClick = {})
    }
}

@Composable
fun PrivacySettingScreenRoute(
    viewModel: PrivacySettingsViewModel,
    modifier: Modifier = Modifier
) {
    // collectAsState recomposes this route on each new emission, so the screen's body switches as
    // the state changes.
    val state = viewModel.state.collectAsState().value
    return PrivacyConsentScreen(
        state = state,
        onBackClick = {
            viewModel.navigateBack()
        },
        modifier = modifier
    )
}
