/*
 * Shows the privacy consent settings screen: the route collects the view model's state flow and
 * hands each state to a private screen composable. That composable always draws a top bar with a
 * back button, then a body chosen by state: a centred loading indicator with text while loading,
 * or an embedded Android view once it is ready. Closing is forwarded to the view model.
 */
package settings.privacy.compose

import account.HistoryState
import account.ViewReady
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.theme.LiskovThemeTokens
import app.loading.MediumLoadingIndicator
import app.theme.Dimens
import app.ui.theme.LiskovTheme
import com.priraro.liskov.feature.settings.privacy.viewmodel.PrivacySettingViewModel
import mvi.State
import com.priraro.lamarr.R

/**
 * Stateless screen: everything it shows comes from the given state, and the back button only calls
 * onClose, so the caller decides what closing does.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun PrivacyConsentScreen(
    state: State,
    onClose: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(LiskovThemeTokens.colors.base.background),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The container colour and the scrolled container colour are both the background, so the
        // bar keeps the same colour when content scrolls beneath it.
        TopAppBar(
            title = { Text(stringResource(R.string.action_title)) },
            navigationIcon = {
                IconButton(onClick = onClose) {
                    Icon(
                        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                        contentDescription = stringResource(R.string.action_back),
                    )
                }
            },
            colors = TopAppBarDefaults.largeTopAppBarColors(
                containerColor = LiskovThemeTokens.colors.base.background,
                scrolledContainerColor = LiskovThemeTokens.colors.base.background,
                navigationIconContentColor = LiskovThemeTokens.colors.base.content,
                titleContentColor = LiskovThemeTokens.colors.base.content,
                actionIconContentColor = LiskovThemeTokens.colors.base.content,
            ),
        )
        // This is a when statement with no else branch, so any state other than these two leaves
        // only the top bar on screen.
        when (state) {
            is HistoryState.Loading -> {
                Column(
                    modifier = Modifier
                        .fillMaxSize(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    MediumLoadingIndicator()
                    Text(
                        text = stringResource(R.string.generic_loading),
                        modifier = Modifier.padding(top = Dimens.medium),
                        color = LiskovThemeTokens.colors.base.content,
                        fontSize = LiskovThemeTokens.fontSize.scale.fontSizeHeading,
                        style = app.theme.TypographyTheme.primarySansLf.body,
                    )
                }
            }

            is ViewReady -> {
                // AndroidView calls the factory when the view is first created; later
                // recompositions keep that same view instead of building a new one.
                androidx.compose.ui.viewinterop.AndroidView(
                    factory = state.factory,
                    modifier = Modifier.fillMaxSize(),
                )
            }
        }
    }
}

/**
 * Renders the screen inside LiskovTheme with a close callback that does nothing, for any
 * HistoryState passed in.
 */
@Composable
private fun PrivacyConsentScreenPreview(state: HistoryState) {
    LiskovTheme {
        PrivacyConsentScreen(
            state = state,
            onClose = {},
        )
    }
}



@Composable
fun PrivacySettingScreenRoute(
    viewModel: PrivacySettingViewModel,
    modifier: Modifier = Modifier,
) {
    // Reading the collected value here makes the route recompose on each new state emitted by the
    // flow.
    val state = viewModel.stateContainer.stateFlow.collectAsState().value

    // The back button's click is passed on to the view model's onClose.
    PrivacyConsentScreen(
        state = state,
        onClose = { viewModel.onClose() },
        modifier = modifier,
    )
}
