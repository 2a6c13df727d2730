/*
 * Draws the debug menu and sends every user interaction to the view model as an action. It holds
 * no state of its own. It collects two flows from the view model, and it recomposes when either of
 * them emits. The Scaffold's top bar gives a back button that dispatches BackButtonClick. The body
 * passes the collected values into DebugScreenContent, and each of its callbacks dispatches one
 * fixed action. All colors are read from ThemeAccessor, so the bar and the screen background
 * follow the theme.
 */
package settings.debug

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.theme.ThemeAccessor

/**
 * TopAppBar and TopAppBarDefaults are marked experimental in Material3, so this opt-in is needed
 * to use them.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DebugScreenRoute(
    viewModel: DebugSettingsViewModel,
    modifier: Modifier = Modifier,
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED. Reading
    // .value here makes each emission cause a recomposition.
    val state = viewModel.state.collectAsStateWithLifecycle().value
    // This value is passed to the content below as userStoreCountry.
    val shortcutState = viewModel.shortcutState.collectAsStateWithLifecycle().value

    // The container color and the scrolled container color are the same background, so the bar
    // keeps its color on scroll. Scaffold's paddingValues go to the Column, which keeps the
    // content out from under the top bar.
    Scaffold(
        modifier = modifier,
        topBar = {
            TopAppBar(
                title = { Text(text = "Debug Menu") },
                navigationIcon = {
                    IconButton(
                        onClick = { viewModel.dispatchAction(BackButtonClick) },
                        content = { Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back") },
                    )
                },
                colors = TopAppBarDefaults.largeTopAppBarColors(
                    containerColor = ThemeAccessor.colors.base.background,
                    scrolledContainerColor = ThemeAccessor.colors.base.background,
                    navigationIconContentColor = ThemeAccessor.colors.base.content,
                    titleContentColor = ThemeAccessor.colors.base.content,
                    actionIconContentColor = ThemeAccessor.colors.base.content,
                ),
            )
        },
        containerColor = ThemeAccessor.colors.base.background,
        content = { paddingValues ->
            Column(
                modifier = Modifier.padding(paddingValues).fillMaxSize(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                 // The shortcut switch and the config-detail click dispatch the same actions that
                 // DebugActionHandler sends for kind 0 and for its other kinds. appVariant gets
                 // subscriptionType, which may be null.
                 DebugScreenContent(
                     debugShortcutState = state.isDebugShortcutEnabled,
                     onSetDebugShortcutState = { isEnabled -> viewModel.dispatchAction(SetDebugShortcutStateAction(isEnabled)) },

                     tabs = state.tabs,

                     userStoreCountry = shortcutState,

                     appVariant = state.subscriptionType,

                     onSubscriptionTypePressed = { viewModel.dispatchAction(SubscriptionTypeClick) },
                     onMockGraphQlQueriesPressed = { viewModel.dispatchAction(MockGraphQlQueriesClick) },
                     onForceRefreshFcxTokenPressed = { viewModel.dispatchAction(ForceRefreshFcxTokenClick) },
                     onAirshipDetailPressed = { viewModel.dispatchAction(AirshipDetailClick) },
                     onElriFenDetailPressed = { viewModel.dispatchAction(ElriFenDetailClick) },
                     onPaywallDetailPressed = { viewModel.dispatchAction(PaywallDetailClick) },
                     onPaywallEditorPressed = { viewModel.dispatchAction(PaywallEditorClick) },
                     onAuthInfoPressed = { viewModel.dispatchAction(AuthInfoClick) },
                     onVideoPlayerDetailPressed = { viewModel.dispatchAction(VideoPlayerDetailClick) },
                     onSolviRenAllowancePressed = { viewModel.dispatchAction(SolviRenAllowanceClick) },
                     onInsiderOnboardingPressed = { viewModel.dispatchAction(InsiderOnboardingClick) },
                     onResetAllTooltips = { viewModel.dispatchAction(ResetAllTooltipsClick) },

                     onConfigDetailClick = { key -> viewModel.dispatchAction(OnConfigDetailClick(key)) },
                )
            }
        },
    )
}
