/*
 * Connects a PreferenceViewModel to a Compose screen. The route collects the view model's UI state
 * and forwards user actions and lifecycle events to it. It also listens to the view model's
 * one-off events and owns the flag that shows the notification-auth bottom sheet. State and a
 * single action callback pass down to PreferenceScreen, which puts a top bar and a content area
 * inside a Scaffold. PreferenceScreenContent picks one of four bodies by the runtime type of
 * collectionsState, and both error bodies retry by sending Refresh back through the same callback.
 */
package app.torlalia.compose2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import bravovel.CollectionsSuccess
import bravovel.GenericError
import app.torlalia.compose.LoadingState
import app.torlalia.compose.NetworkError
import bravovel.PreferenceUiAction as PreferenceEvent
import bravovel.PreferenceEvents
import bravovel.PreferenceUiState
import bravovel.TorlaLiaViewModel as PreferenceViewModel
import app.preference.model.PreferenceSection
import app.preference.compose.ManageNotificationAuthBottomSheet
import app.preference.compose.PreferenceCollections
import ui.compose.button.BackIconButton
import compose.error.ErrorMessageGeneric
import compose.error.ErrorMessageNoInternet
import app.loading.LoadingMessage
import app.ui.theme.AppTheme
import app.ui.theme.LiskovThemePreview
import app.ui.theme.computeWindowSizeClass
import com.priraro.lamarr.R
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.RectangleShape

@Composable
public fun TorlaLiaScreenRoute(
    openNotificationSetting: () -> Unit,
    openAuthPage: (Boolean) -> Unit,
    onNavigateUp: () -> Unit,
    preferenceViewModel: PreferenceViewModel,
    modifier: Modifier = Modifier,
) {
    // collectAsStateWithLifecycle pauses collection while the lifecycle is below STARTED by
    // default. Reading value here makes this route recompose on every new state.
    val preferenceUiState: PreferenceUiState = preferenceViewModel.state.collectAsStateWithLifecycle().value
    // Remembered per view model, so the same lambda instance reaches the children across
    // recompositions. A new lambda on each pass would count as a changed parameter and could
    // recompose them needlessly.
    val onUIAction: (PreferenceEvent) -> Unit = remember(preferenceViewModel) {
        { event: PreferenceEvent -> preferenceViewModel.dispatchAction(event) }
    }
    // Kept as local composition state rather than in the view model, so it is lost when the route
    // leaves composition. Only the showNotificationBottomSheet callback sets it true, and only the
    // sheet's onDismiss sets it back to false.
    var showBottomSheet: Boolean by remember { mutableStateOf(false) }
    val lifecycleOwner: LifecycleOwner = LocalLifecycleOwner.current
    // Keyed on the lifecycle owner. If the owner changes, onDispose removes the old observer
    // before a new one is added. This means the view model never gets events from two owners at
    // once, or after the route is gone.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { source, event -> if (event == Lifecycle.Event.ON_RESUME) preferenceViewModel.onResume(source) }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }
    val preferenceEventsFlow = preferenceViewModel.eventFlow
    // Turns the view model's event flow into side effects. Opening system notification settings
    // goes to the caller, and the bottom-sheet request flips the local flag.
    PreferenceEvents(
        events = preferenceEventsFlow,
        openNotificationSetting = openNotificationSetting,
        showAuthBottomSheet = { showBottomSheet = true },
    )
    PreferenceScreen(
        preferenceUiState = preferenceUiState,
        onUIAction = onUIAction,
        modifier = modifier,
        onNavigateUp = onNavigateUp,
    )
    if (showBottomSheet) {
        // Read from the current configuration only while the sheet is visible. A rotation or
        // resize while it is open recomposes the sheet with the new width class.
        val windowSizeClass = computeWindowSizeClass(LocalConfiguration.current).widthSizeClass
        ManageNotificationAuthBottomSheet(
            onAuthenticate = openAuthPage,
            onDismiss = { showBottomSheet = false },
            authState = windowSizeClass,
        )
    }
}

@Composable
private fun BravoVelGenericErrorPagePreview() {
    LiskovThemePreview(TorlaLiaScreenSingletons.genericErrorPage)
}

@Composable
private fun BravoVelLoadingPagePreview() {
    LiskovThemePreview(TorlaLiaScreenSingletons.loadingPage)
}

@Composable
private fun BravoVelNetworkErrorPagePreview() {
    LiskovThemePreview(TorlaLiaScreenSingletons.networkErrorPage)
}

/**
 * Renders the success body from a caller-supplied section list with a no-op action handler, so no
 * view model is involved.
 */
@Composable
private fun BravoVelPagePreview(sampleSections: List<PreferenceSection>) {
    LiskovThemePreview {
        PreferenceScreen(
            preferenceUiState = PreferenceUiState(
                collectionsState = CollectionsSuccess(
                    collections = sampleSections,
                ),
            ),
            onUIAction = {},
        )
    }
}

/**
 * Takes plain state and a callback instead of the view model, which is what lets the previews
 * render it. onNavigateUp defaults to doing nothing.
 */
@Composable
public fun PreferenceScreen(
    preferenceUiState: PreferenceUiState,
    onUIAction: (PreferenceEvent) -> Unit,
    modifier: Modifier = Modifier,
    onNavigateUp: () -> Unit = {},
) {
    // The same surface background colour is applied both to the modifier and as containerColor, so
    // the area behind the Scaffold and its own container match.
    Scaffold(
        modifier = modifier.background(
                    color = AppTheme.getColors().surface.background,
                    shape = RectangleShape,
                ).statusBarsPadding().navigationBarsPadding(),
        topBar = {
            PageTopBar(onBack = onNavigateUp)
        },
        containerColor = AppTheme.getColors().surface.background,
        content = { paddingValues ->
            PreferenceScreenContent(
                preferenceUiState = preferenceUiState,
                onUIAction = onUIAction,
                modifier = Modifier.padding(paddingValues = paddingValues),
            )
        },
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun PageTopBar(
    onBack: () -> Unit,
) {
    TopAppBar(
        title = TorlaLiaScreenSingletons.title,
        navigationIcon = { BackIconButton(onClick = onBack) },
        colors = TopAppBarDefaults.largeTopAppBarColors(
            containerColor = AppTheme.getColors().surface.background,
            scrolledContainerColor = AppTheme.getColors().surface.background,
            titleContentColor = AppTheme.getColors().surface.onBackground,
            navigationIconContentColor = AppTheme.getColors().surface.onBackground,
            actionIconContentColor = AppTheme.getColors().surface.onBackground,
        ),
    )
}

@Composable
private fun PreferenceScreenContent(
    preferenceUiState: PreferenceUiState,
    onUIAction: (PreferenceEvent) -> Unit,
    modifier: Modifier = Modifier,
) {
    Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        val collectionsState = preferenceUiState.collectionsState

        // Exactly one body is shown per state. Only the success branch reads the other UI-state
        // flags, so those flags have no effect while loading or showing an error.
        when (collectionsState) {
            is LoadingState -> {
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    LoadingMessage(text = stringResource(id = R.string.generic_loading))
                }
            }
            is NetworkError -> {
                ErrorMessageNoInternet(
                    modifier = Modifier.padding(AppTheme.getDimen().layout.spacing.large),
                    onRetryClick = { onUIAction(PreferenceEvent.Refresh) },
                    messageRes = R.string.network_error_message,

                    )
            }
            is GenericError -> {
                ErrorMessageGeneric(
                    modifier = Modifier.padding(AppTheme.getDimen().layout.spacing.large),
                    onRetryClick = { onUIAction(PreferenceEvent.Refresh) },
                    messageArg = collectionsState.errorCode,
                    messageRes = R.string.generic_error_message,
                )
            }
            is CollectionsSuccess -> {
                PreferenceCollections(
                    showTitle = preferenceUiState.isNotificationsEnabled,
                    showSubtitle = preferenceUiState.blockAnonymousUserAction,
                    showToggle = preferenceUiState.showCreateAccountBannerInfo,
                    showDescription = preferenceUiState.areAllOptionalNotificationsOff,
                    collectionsState = collectionsState,
                    onUIAction = onUIAction,
                    modifier = Modifier,
                )
            }
        }
    }
}
