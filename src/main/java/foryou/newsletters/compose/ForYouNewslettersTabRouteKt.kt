/*
 * Draws the newsletters tab of the For You area: it reads state from two view models, routes tab
 * events to them, shows the newsletters screen and, while a local flag is set, overlays a
 * cross-entitlement bottom sheet. The flag isCrossEntitleModalVisible is created here and passed
 * as a mutable state to AlignmentProvider once at launch, and the sheet's dismiss callback clears
 * it. Reselecting the tab calls onTopReached(true), and both a screen resume and the get started
 * button call checkForEntitledContent on the account view model.
 */
package foryou.newsletters.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.lifecycle.viewmodel.compose.viewModel as hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import app.account.viewmodel.AccountFlowViewModel
import app.lifecycle3.ForYouEventCallbacks
import app.lifecycle3.ForYouEvents
import app.ui.theme.AppTheme as ThemeAccessor
import app.theme.sizeClass
import app.theme.windowSizeClassOf
import app.ui.foryou.ForYouTab
import app.ui.foryou.ForYouViewModel
import kotlinx.coroutines.launch

@Composable
fun ForYouNewslettersTabRoute(
    navController: NavController,
    onTopReached: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    accountFlowViewModel: AccountFlowViewModel = hiltViewModel(),
    forYouViewModel: ForYouViewModel = hiltViewModel(),
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least started, so these
    // values can lag while the screen is in the background.
    val forYouUiState by forYouViewModel.state.collectAsStateWithLifecycle()
    val accountFlowState by accountFlowViewModel.state.collectAsStateWithLifecycle()

    val coroutineScope = rememberCoroutineScope()
    // Recomputed from the current configuration on every recomposition, so a rotation or resize
    // hands the sheet a new size class.
    val currentWindowSizeClass = windowSizeClassOf(LocalConfiguration.current).sizeClass

    val isCrossEntitleModalVisible = remember { mutableStateOf(false) }
    // Keyed on Unit, so this runs once when the route enters composition and is cancelled when it
    // leaves; it gets the mutable flag itself, not its current value, so it can change visibility
    // later.
    LaunchedEffect(Unit) {
        AlignmentProvider(accountFlowViewModel, navController,isCrossEntitleModalVisible)
    }


    // selectedTabType is null when no tab data is selected, while tabType fixes which tab these
    // callbacks answer for.
    ForYouEvents(
        selectedTabType = forYouUiState.selectedTabData()?.forYouTabItem,
        events = forYouViewModel.events,
        forYouEventCallbacks = ForYouEventCallbacks(
            tabReselected = { coroutineScope.launch { onTopReached(true) } },
            screenResumed = { accountFlowViewModel.checkForEntitledContent() },
        ),
        tabType = ForYouTab.NEWSLETTERS,
    )

    ForYouNewslettersScreen(
        isInternetAvailable = accountFlowState.isLoggedIn,
        isUserLoggedIn = accountFlowState.reloadNewslettersOnForeground,
        onGetStartedClick = { accountFlowViewModel.checkForEntitledContent() },
        onNavigateBack = { navController.popBackStack() },
        modifier = modifier.padding(bottom = ThemeAccessor.dimen.spacing.bottomContentPadding),
    )

    // Reading value here subscribes this composable, so any write to the flag recomposes and adds
    // or removes the sheet.
    if (isCrossEntitleModalVisible.value) {
        NewslettersLanneRixBottomSheet(
            onAuthenticate = { accountFlowViewModel.entitledContentCheckComplete(it) },
            onDismiss = { isCrossEntitleModalVisible.value = false },
            windowSizeClass = currentWindowSizeClass,
        )
    }
}
