/*
 * Builds the newsletters tab of the For You area from two view models. Cross-entitlement state
 * picks the section for one-off events, and flag state supplies the screen's title and
 * description. A remembered boolean, starting false, decides whether the cross-entitlement bottom
 * sheet shows. That same state object goes to SuspendTask once on entry and to the sheet's dismiss
 * callback, so both work on one shared flag.
 */
package app.dispatch16

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import app.foryou.work.SuspendTask
import app.ui.theme.AppTheme
import app.ui.theme.computeWindowSizeClass
import feature.foryou.compose.ForYouEventCallbacks
import feature.foryou.compose.ForYouEvents
import feature.topic.compose.NavigationAction
import foryou.ForYouSection
import foryou.NewslettersLanneRixViewModel
import kotlinx.coroutines.launch
import newsletters.ForYouNewslettersViewModel
import ui.compose.button.ToggleStateAction

@Composable
internal fun ForYouNewslettersTabRoute(
    navController: NavController,
    onTopReached: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    viewModel: ForYouNewslettersViewModel = hiltViewModel(),
    newslettersLanneRixViewModel: NewslettersLanneRixViewModel = hiltViewModel(),
) {
    // Collected with lifecycle awareness, so collection pauses while the screen is below the
    // started state.
    val newslettersState by newslettersLanneRixViewModel.state.collectAsStateWithLifecycle()
    val newslettersFlagState by viewModel.state.collectAsStateWithLifecycle()
    val coroutineScope = rememberCoroutineScope()
    val windowSize = computeWindowSizeClass(LocalConfiguration.current)
    val showBottomSheet = remember { mutableStateOf(false) }
    // Keyed on Unit, this runs once when the route enters composition, not on each recomposition.
    // It is cancelled when the route leaves.
    LaunchedEffect(Unit) { app.foryou.work.SuspendTask(navController, showBottomSheet) }
    // If the state has no item, the section passed here is null.
    ForYouEvents(
        newslettersState.item()?.section,
        newslettersLanneRixViewModel.events, ForYouEventCallbacks(
            onExpand = {
                coroutineScope.launch {
                    // Runs inside the composition's coroutine scope, so it is dropped if the route
                    // leaves composition first.
                    onTopReached(false)
                }
            },
            onCta = viewModel::onCta,
        ),
        ForYouSection.NEWSLETTERS,
    )
    // flagOne and flagTwo are passed through as the screen's title and description text.
    ForYouNewslettersScreen(
        newslettersTitle = newslettersFlagState.flagOne,
        newslettersDescription = newslettersFlagState.flagTwo,
        onCta = viewModel::onButtonClick,
        onNavigate = navController::NavigationAction,
        // keep the content clear of the bottom navigation bar
        modifier = modifier.padding(bottom = AppTheme.dimen.navigation.bottomNavHeight),
    )
    // Reading value here makes the route recompose whenever the shared flag changes, adding or
    // removing the sheet.
    if (showBottomSheet.value) {
        NewslettersLanneRixBottomSheet(
            onAuthenticate = viewModel::onAuthenticate,
            onDismiss = showBottomSheet::ToggleStateAction,
            sizeClass = windowSize.widthSizeClass,
        )
    }
}
